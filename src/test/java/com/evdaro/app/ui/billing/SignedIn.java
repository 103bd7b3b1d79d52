package com.evdaro.app.ui.billing;

import static org.junit.Assert.assertFalse;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.di.AppGraph;
import java.util.concurrent.atomic.AtomicReference;

import com.evdaro.psdg.apis.provider.InitLibProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs the stand-in's demo user in through the graph's interactors, as the sign-in screen does. */
public final class SignedIn {
    private SignedIn() {
    }

    public static void demo() {
        AppDriver.backend();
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
}
