package com.evdaro.app.ui.sales;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.care.R;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.usecases.CartInteractor;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The shopper: the program started (device signed in by SIM/MAG), then the demo user signed in
 * with an empty cart (the stand-in's cart lives as long as the test JVM).
 */
public final class SalesDriver {
    private SalesDriver() {
    }

    public static void signIn() {
        HomeActivity home = AppDriver.startApp();
        // The device's own sign-in has ended once the launcher moves on.
        AppDriver.follow(home, WhatsNewActivity.class);
        AppDriver.signIn();
        emptyCart();
    }

    /** Removes what earlier tests put in the cart, as the cart screen's remove does. */
    private static void emptyCart() {
        CartInteractor cart = ((App) RuntimeEnvironment.getApplication()).graph().getCartInteractor();
        AtomicReference<Object> done = new AtomicReference<>();
        cart.getCart("CURRENT")
            .flatMapObservable(c -> Observable.fromIterable(c.getPackages() == null ? java.util.List.<CartPackage>of() : c.getPackages()))
            .flatMapCompletable(p -> p.getPackageId() == null ? Completable.complete() : cart.removePackage("CURRENT", p.getPackageId()))
            .subscribe(() -> done.set(Boolean.TRUE), done::set);
        AppDriver.waitUntil("the cart emptied", () -> done.get() != null);
        if (done.get() instanceof Throwable) {
            throw new AssertionError("emptying the cart failed", (Throwable) done.get());
        }
        cart.clearCartCaches();
    }

    /** A user's tap, a moment after the last one (list rows drop taps less than a second apart). */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.click(view);
    }

    /** The chip of a chip row that shows the label, the row swiped until the whole chip shows. */
    public static View chip(RecyclerView chips, String label) {
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            TextView chip = chipAt(chips, i);
            if (label.contentEquals(chip.getText())) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    /** The chip at this position of a chip row, the row swiped until the whole chip shows. */
    public static TextView chipAt(RecyclerView chips, int at) {
        chips.scrollToPosition(at);
        AppDriver.waitUntil("chip " + at + " in view", () -> {
            RecyclerView.ViewHolder row = chips.findViewHolderForAdapterPosition(at);
            return row != null && row.itemView.getLeft() >= 0 && row.itemView.getRight() <= chips.getWidth();
        });
        return chips.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.chip);
    }

    /** A finger's tap at the middle of the view, a moment after the last one: the view that takes the touch there gets it. */
    public static void touch(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.idle();
        assertTrue(view + " is not shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppDriver.idle();
    }

    /** The labels of the checked chips of a chip row. */
    public static List<String> checkedChips(RecyclerView chips) {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            CompoundButton chip = chips.getChildAt(i).findViewById(R.id.chip);
            if (chip.isChecked()) {
                checked.add(chip.getText().toString());
            }
        }
        return checked;
    }
}
