package com.evdaro.app.ui.sales.cart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.ContractInfo;
import com.evdaro.core.sales.entities.PackageRequest;
import com.evdaro.core.sales.entities.iconic.IconicReservation;
import com.evdaro.core.sales.entities.iconic.IconicReservations;
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Sign-in and cart set-up through the app's own use cases, for the cart and checkout tests. */
public final class CartDriver {
    private CartDriver() {
    }

    /** Signs the demo user in through the sign-in screen, with nothing left in the cart or reserved. */
    public static App signIn() {
        AppDriver.signIn();
        App app = (App) RuntimeEnvironment.getApplication();
        clearShopping(app);
        return app;
    }

    /**
     * The stand-in lives as long as the test JVM: what an earlier test left in the cart or
     * reserved is taken out first, through the app's own use cases.
     */
    private static void clearShopping(App app) {
        Cart cart = await("the cart", app.graph().getCartInteractor().getCart("CURRENT"));
        if (cart.getPackages() != null) {
            for (CartPackage pack : cart.getPackages()) {
                await("package removed", app.graph().getCartInteractor().removePackage("CURRENT", pack.getPackageId()).toSingleDefault(true));
            }
        }
        IconicReservations reservations = await("the reservations", app.graph().getIconicInteractor().getIconicReservations("912345678", null));
        for (IconicReservation reservation : reservations.getReservations()) {
            await("reservation cancelled", app.graph().getIconicInteractor().deleteIconicReservation(reservation.getFlow(),
                new UpdateDeleteIconicReservation(reservation.getItemId(), "", reservation.getUid(), "912345678", null)).toSingleDefault(true));
        }
        app.graph().getCartInteractor().clearCartCaches();
    }

    /** Puts an upgrade of a line to a device, with any services given, in the cart through the app's cart use case. */
    public static void addUpgrade(String subscriberId, String itemId, String... serviceSocs) {
        addUpgrade(subscriberId, itemId, null, serviceSocs);
    }

    /** The same, the device paid as the contract says (the catalogue's id, e.g. "FRP" for in full; installments when null). */
    public static void addUpgrade(String subscriberId, String itemId, String contractId, String[] serviceSocs) {
        App app = (App) RuntimeEnvironment.getApplication();
        CartPackage.SubPackage sub = new CartPackage.SubPackage();
        CartPackage.SubPackage.CurrentSubscriberInfo line = new CartPackage.SubPackage.CurrentSubscriberInfo();
        line.setSubscriberID(subscriberId);
        sub.setCurrentSubscriberInfo(line);
        CartPackage.SubPackage.Device device = new CartPackage.SubPackage.Device();
        device.setItemId(itemId);
        if (contractId != null) {
            device.setContractInfo(new ContractInfo());
            device.getContractInfo().setContractId(contractId);
        }
        sub.setDevice(device);
        sub.setServices(services(serviceSocs));
        CartPackage pack = new CartPackage();
        pack.setPackageType(CartPackage.CartPackageType.UPGRADE);
        pack.setSubpackages(Collections.singletonList(sub));
        await("package added", app.graph().getCartInteractor().addPackage("CURRENT", null, new PackageRequest(Collections.singletonList(pack))));
    }

    /** Puts a new line with a device, a plan and services in the cart. */
    public static void addLine(String itemId, String planSoc, String... serviceSocs) {
        App app = (App) RuntimeEnvironment.getApplication();
        CartPackage.SubPackage sub = new CartPackage.SubPackage();
        CartPackage.SubPackage.Device device = new CartPackage.SubPackage.Device();
        device.setItemId(itemId);
        sub.setDevice(device);
        CartPackage.SubPackage.Plan plan = new CartPackage.SubPackage.Plan();
        plan.setPlanSOCSKU(planSoc);
        sub.setPlan(plan);
        sub.setServices(services(serviceSocs));
        CartPackage pack = new CartPackage();
        pack.setPackageType(CartPackage.CartPackageType.GROSS_ADD);
        pack.setSubpackages(Collections.singletonList(sub));
        await("line added", app.graph().getCartInteractor().addPackage("CURRENT", null, new PackageRequest(Collections.singletonList(pack))));
    }

    private static List<CartPackage.SubPackage.Service> services(String... socs) {
        List<CartPackage.SubPackage.Service> services = new ArrayList<>();
        for (String soc : socs) {
            CartPackage.SubPackage.Service service = new CartPackage.SubPackage.Service();
            service.setServiceSOCSKU(soc);
            services.add(service);
        }
        return services;
    }

    /** Runs a use case's call to its end and returns its value. */
    public static <T> T await(String what, Single<T> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        AppDriver.waitUntil(what, () -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError(what + " failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /** Lets the screen's animations run (they wait for frames): the clock moves on a little. */
    public static boolean settled() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return true;
    }

    /** The row of a list that shows a text containing the given one. */
    public static View row(ViewGroup list, String text) {
        find(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shopper scrolls the list down until a row shows the text. */
    public static boolean scrolledTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle();
            if (find(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** A user's tap, a moment after the last one (the screens ignore a second tap within a second). */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.click(view);
    }

    /** The item of the menu popped up last that shows the label. */
    public static View popupItem(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.waitUntil("the menu's " + label, () -> popup != null && popup.isShowing() && findText(popup.getContentView(), label) != null);
        return findText(popup.getContentView(), label);
    }

    /** The view under this one that shows a text containing the given one, laid out first. */
    public static View find(View root, String text) {
        if (root.getWidth() == 0) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 6000);
        }
        return findText(root, text);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
