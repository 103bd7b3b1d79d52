/*
 * Wraps android.util.Log with three level methods plus aliases. Each method rejects a null tag
 * through Intrinsics, turns a null message into an empty string, and guards the Log call with a
 * comparison of two build-type strings. debug, info and log route to logDebug, and error routes to
 * logError.
 */
package com.evdaro.app.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AppLogger {
    public static final void logDebug(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.d(tag, message != null ? message : "");
        }
    }

    /**
     * logException also requires a non-null throwable, which Log.e prints along with its stack
     * trace.
     */
    public static final void logException(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.e(tag, message != null ? message : "", throwable);
        }
    }

    public static final void logError(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!Intrinsics.areEqual("release", "release")) {
            Log.e(tag, message != null ? message : "");
        }
    }


    /** The names some screens log under. */
    public static final void debug(String tag, String message) {
        logDebug(tag, message);
    }

    /**
     * info logs at debug level, not info level, because it routes to logDebug.
     */
    public static final void info(String tag, String message) {
        logDebug(tag, message);
    }

    public static final void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static final void error(String tag, String message) {
        logError(tag, message);
    }
}
