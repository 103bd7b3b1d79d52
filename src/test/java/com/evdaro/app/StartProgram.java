package com.evdaro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: {@code mvn -B -Pstart test}): starts the program from its launcher
 * intent under Robolectric, against the backend stand-in, and follows the screens it opens until
 * the home tab, drawing each one to {@code target/screens/NN-Name.png}. Screens opened for a
 * result (what's new, the location policy, a new campaign) are closed with RESULT_OK, as a user
 * who goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final int MAX_SCREENS = 6;
    private static final long WAIT_MS = 20_000;

    @Test
    public void start() throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        Deque<Activity> openers = new ArrayDeque<>();
        Activity screen = AppDriver.startApp();
        for (int n = 1; n <= MAX_SCREENS && screen != null; n++) {
            draw(screen, dir, n);
            Activity after = next(screen, n == 1 ? WAIT_MS : 3_000);
            // A screen that waits for the user: the user goes on, so it closes with RESULT_OK,
            // which its opener receives, and so on down while the openers close too.
            while (after == null && !openers.isEmpty()) {
                screen.setResult(Activity.RESULT_OK);
                screen.finish();
                Activity opener = openers.pop();
                try {
                    shadowOf(opener).receiveResult(screen.getIntent(), Activity.RESULT_OK, new Intent());
                } catch (RuntimeException notForResult) {
                    return;
                }
                after = next(opener, WAIT_MS);
                screen = opener;
            }
            openers.push(screen);
            screen = after;
        }
    }

    /** The activity this one starts next, started from the intent it built, or null. */
    private static Activity next(Activity from, long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            AppDriver.idle();
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shadowOf(from).getNextStartedActivity();
                    return AppDriver.start(type, next);
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    private static void draw(Activity activity, File dir, int n) throws IOException {
        System.out.println("screen " + n + ": " + activity.getClass().getName());
        File file = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
