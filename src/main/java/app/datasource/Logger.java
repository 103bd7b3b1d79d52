/*
 * Wraps android.util.Log for debug and error output behind a build-type check. Each call requires
 * a non-null tag, and errorWithThrowable also requires a non-null throwable. A null message is
 * logged as an empty string.
 */
package app.datasource;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final void debug(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.d(tag, message == null ? "" : message);
        }
    }

    public static final void error(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.e(tag, message == null ? "" : message);
        }
    }

    public static final void errorWithThrowable(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.e(tag, message == null ? "" : message, throwable);
        }
    }
}
