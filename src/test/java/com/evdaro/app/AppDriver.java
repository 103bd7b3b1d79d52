package com.evdaro.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import app.datasource.DataSourceFactory;

import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.login.LoginActivity;
import com.evdaro.data.datastore.DataStoreDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendStandIn;

/**
 * Drives the program as a user would, under Robolectric: the backend stand-in is started before
 * the application builds its graph (so the LOCAL environment is chosen), the launcher activity is
 * started from the launcher intent, and the activities it starts are followed one by one. Rx work
 * runs on its real threads against the stand-in; the main looper is run until a condition holds.
 */
public final class AppDriver {
    private static final long TIMEOUT_MS = 20_000;
    private static final long PAUSE_MS = 20;

    private static final int CELLULAR_NETWORK_ID = 100;
    private static final String HOME_OPERATOR = "00101";
    private static final Set<ConnectivityManager.NetworkCallback> ANSWERED =
        Collections.newSetFromMap(new WeakHashMap<>());

    private static BackendStandIn backend;
    private static Application processOf;
    private static Application seededFor;

    private AppDriver() {
    }

    /** The one backend stand-in of this test JVM, started on first use and reset for each test. */
    public static synchronized BackendStandIn backend() {
        try {
            if (backend == null) {
                backend = BackendStandIn.start();
            } else if (seededFor != RuntimeEnvironment.getApplication()) {
                // An earlier test's app may still send requests: they are answered, not refused.
                backend.reset(true);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seededFor = RuntimeEnvironment.getApplication();
        // A test class with its own sandbox has its own stand-in: the app is pointed at this one.
        System.setProperty(BackendStandIn.URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** The launcher activity, started the way the launcher starts it. */
    public static HomeActivity startApp() {
        backend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName());
        return start(HomeActivity.class, launch);
    }

    /**
     * Signs the stand-in's demo user in with its password through the app's own sign-in screen,
     * opened as a screen's sign-in menu opens it, and returns once that screen has closed with
     * the user signed in.
     */
    public static void signIn() {
        LoginActivity login = start(LoginActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("redirect_home", false));
        EditText userName = shown(login, ViewIds.userNameTextField);
        userName.setText("demo");
        ((EditText) login.findViewById(ViewIds.passwordTextField)).setText("Demo-2024");
        click(login.findViewById(ViewIds.loginButton));
        waitUntil("the sign-in screen to close", login::isFinishing);
    }

    /** Creates, starts and resumes an activity from an intent. */
    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        backend();
        startProcess();
        // The device holds a SIM of the home network (the operator code in carrier_home_operators).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(HOME_OPERATOR);
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Waits until {@code from} starts an activity of the given type, then starts that activity
     * from the intent it was given.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> type) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return start(type, next);
                }
            }
            pause();
        }
        fail(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + "; the backend received " + received());
        return null;
    }

    /** Runs the main looper until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        fail("timed out waiting for " + what + "; the backend received " + received());
    }

    /**
     * Runs the steps with the app's io work done one task at a time, in the order it is started.
     * The app clears a cached answer on one io thread and reads it again on another, and takes the
     * clear to come first; on a busy machine the read can win and show the answer from before.
     * The thread is left running: work started in the steps may go on after them.
     */
    public static void inIoOrder(Runnable steps) {
        ExecutorService io = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "io in order");
            thread.setDaemon(true);
            return thread;
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Waits until the view with this id is shown, and returns it. */
    public static <V extends View> V shown(Activity activity, int id) {
        waitUntil("view " + id + " shown", () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
        V view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Clicks a view and lets the main looper run; a view a user can't tap (disabled or not shown) fails the test. */
    public static void click(View view) {
        if (!view.isEnabled() || !view.isShown()) {
            fail(describe(view) + " can't be tapped: it is " + (view.isShown() ? "disabled" : "not shown"));
        }
        view.performClick();
        idle();
    }

    /** Presses the device's back button; a screen that finishes on it is closed, as the device closes it. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
        if (activity.isFinishing()) {
            controllerOf(activity).pause().stop().destroy();
            idle();
        }
    }

    /** The controller that started the screen, which plays its lifecycle as the device does. */
    public static ActivityController<?> controllerOf(Activity screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** Taps the item of the activity's bar menu; an item a user can't tap (disabled or not shown) fails the test. */
    public static void clickMenuItem(Activity activity, int id) {
        ActionMenuView bar = find(activity.getWindow().getDecorView(), ActionMenuView.class);
        MenuItem item = bar == null ? null : bar.getMenu().findItem(id);
        if (item == null || !item.isVisible() || !item.isEnabled()) {
            fail("menu item " + activity.getResources().getResourceEntryName(id) + " can't be tapped: it is "
                + (item == null ? "not in the menu" : item.isVisible() ? "disabled" : "not shown"));
        }
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name += " " + view.getId();
            }
        }
        return view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }

    /** The device's cellular network: its connections go out through this machine's network. */
    private static final class CellularNetwork extends Network {
        CellularNetwork() {
            super(CELLULAR_NETWORK_ID);
        }

        @Override
        public URLConnection openConnection(URL url) throws IOException {
            return url.openConnection();
        }
    }

    /**
     * Each test's application is a new process: the app's database and cached-source singletons
     * and its count of started screens, which a process would lose, are dropped or reset, and the
     * manifest's content providers are created as the device creates them (the push library keeps
     * its context from there); Robolectric leaves that to the test. Starting an activity does this; a test that starts with a broadcast or a service
     * calls it first.
     */
    @SuppressWarnings("unchecked")
    public static void startProcess() {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        if (processOf == app) {
            return;
        }
        processOf = app;
        try {
            Field database = DataStoreDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            Field started = AppInitializer.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            started.setInt(null, 0);
            DataSourceFactory.Companion.setInstance(null);
            ((App) app).reset(app);
            ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String received() {
        StringBuilder all = new StringBuilder();
        for (BackendStandIn.Received r : backend().requests()) {
            all.append("\n  ").append(r.method).append(' ').append(r.path);
        }
        return all.toString();
    }

    /**
     * Runs the main looper. The device's cellular network (the MAG sign-in asks for it) is played
     * here: each network request the app registers is answered as available.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (ANSWERED.add(callback)) {
                callback.onAvailable(new CellularNetwork());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Lets 20 ms pass, on the wall clock for the app's threads and on the main looper's clock. */
    private static void pause() {
        try {
            Thread.sleep(PAUSE_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PAUSE_MS));
    }
}
