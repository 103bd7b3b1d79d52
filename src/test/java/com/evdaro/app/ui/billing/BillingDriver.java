package com.evdaro.app.ui.billing;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.di.AppGraph;
import com.evdaro.psdg.apis.provider.InitLibProvider;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The billing tests' own steps: sign-in and reading what a screen shows. */
public final class BillingDriver {
    private BillingDriver() {
    }

    /** Signs the stand-in's demo user in through the graph's interactors, as the sign-in screen does. */
    public static void signIn() {
        AppDriver.startProcess();
        // A device creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(InitLibProvider.class, "com.evdaro.care.initlibprovider");
        AtomicReference<Object> result = new AtomicReference<>();
        AppGraph graph = ((App) RuntimeEnvironment.getApplication()).graph();
        // As the sign-in screen does: the token, then the user record that holds the account id.
        graph.getLoginInteractor().logIn("demo", "Demo-2024", false, false)
            .flatMap(oauth -> graph.getUserInteractor().getUser(null))
            .subscribe(result::set, result::set);
        AppDriver.waitUntil("sign-in", () -> result.get() != null);
        if (result.get() instanceof Throwable) ((Throwable) result.get()).printStackTrace();
        assertFalse(String.valueOf(result.get()), result.get() instanceof Throwable);
    }

    /** The texts of the text views under root, one a line. */
    public static String text(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView && root.isShown()) {
            all.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(text(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The shown view under root whose text is this, or null. */
    public static View withText(View root, String wanted) {
        if (root instanceof TextView && root.isShown() && wanted.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with this text on the dialog shown last. */
    public static void clickOnDialog(String label) {
        AppDriver.waitUntil("dialog with " + label, () -> ShadowDialog.getLatestDialog() != null
            && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        AppDriver.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** A finger's tap on the middle of the view: the window hands it to the view that takes the touch there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /**
     * Lets two seconds pass on the main looper's clock, at a person's pace: past the forms' input
     * debounce (1.5 s) and the click throttle (1 s from the device's start).
     */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.idle();
    }
}
