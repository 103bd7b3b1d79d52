package device.info;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class Logger {
    private static String globalTag;
    private static boolean initialized;
    /**
     * -1 is below every Android level (VERBOSE is 2), so every level passes this test until
     * initializeWithLevel sets a threshold.
     */
    private static int minLevel = -1;
    private static boolean infoEnabled = true;

    String tagSuffix;

    /**
     * forClass passes a simple name, which is never null but may be empty.
     */
    private Logger(String inTagSuffix) {
        if (inTagSuffix == null) {
            throw new IllegalArgumentException("The tag suffix cannot be null");
        }

        this.tagSuffix = inTagSuffix;
    }

    private String buildTag() {
        // A blank suffix, such as an anonymous class's empty simple name, gives the global tag
        // alone; otherwise "Global.Suffix". Before initialize the global part prints as "null".
        if (tagSuffix.trim().length() == 0) {
            return globalTag;
        } else {
            return globalTag + '.' + tagSuffix;
        }
    }

    public static Logger forClass(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    /**
     * Initialize the logger class.
     * <p/>
     * To enable logging for a specific tag and log level, e.g. #adb or failures, run the following adb
     * command: adb shell setprop log.tag.tag-name level where tag-name is the tag passed into this
     * method and level is the minimum log level threshold, e.g. INFO, VERBOSE.
     *
     * @param baseContext not used
     * @param tag         the overall tag name for this code.
     */
    public static void initialize(Context baseContext, String tag) {
        // Only the first call takes effect; later calls keep the first tag.
        if (!initialized) {
            globalTag = tag;

            // if the tag length > 23 we have to truncate it
            try {
                byte[] utf8Tag = tag.getBytes("UTF8");

                // A tag over 23 bytes keeps only its first 21 bytes, so a 30-byte tag becomes 21
                // bytes.
                if (utf8Tag.length > 23) {
                    byte[] truncatedTag = new byte[21];
                    for (int j = 0; j < 21; j++) {
                        truncatedTag[j] = utf8Tag[j];
                    }
                    globalTag = new String(truncatedTag, "UTF8");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            initialized = true;
        }
    }

    public static void initializeWithLevel(Context baseContext, String tag, int minLogLevel) {
        // Set before initialize, so the threshold changes on every call even after the tag is
        // fixed.
        minLevel = minLogLevel;
        Logger.initialize(baseContext, tag);
    }

    /**
     * Log a message at the debug level
     *
     * @param message the message
     */
    public void debug(String message) {
        String outTag = buildTag();
        if (isLoggable(Log.DEBUG)) {

            Log.d(outTag, message);
        }

    }

    /**
     * Log a message at the error level.
     *
     * @param message the message
     */
    public void error(String message) {
        if (isLoggable(Log.ERROR)) {

            Log.e(buildTag(), message);
        }
    }

    /**
     * Log a message at the error level.
     *
     * @param message        the message
     * @param throwableCause the cause whose stack trace is logged
     */
    public void errorWithCause(String message, Throwable throwableCause) {
        if (isLoggable(Log.ERROR)) {
            boolean permitThrowable = true;

            String stackTrace = Log.getStackTraceString(throwableCause);

            // getStackTraceString returns "" for some causes, such as UnknownHostException chains;
            // the trace is then printed by hand and appended to the message.
            if (stackTrace.length() < 1) {
                permitThrowable = false;
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwableCause.printStackTrace(pw);
                stackTrace = sw.toString();
            }

            if (permitThrowable) {
                Log.e(buildTag(), message, throwableCause);
            } else {
                Log.e(buildTag(), message + '\n' + stackTrace, throwableCause);
            }

        }
    }

    public void info(String message) {
        // Info also needs infoEnabled, on top of the level check.
        if (isLoggable(Log.INFO) && infoEnabled) {
            Log.i(buildTag(), message);
        }
    }

    /**
     * Determines if a level is loggable given the global tag's loggable level. <br>
     * <p>
     * <br>
     * Implements the style of Android's isLoggable without allowing for the limitation of tags having to
     * be less than 23 characters.
     *
     * @param requestedLevel the level for which the caller wishes to determine if its output should be logged.
     * @return true if output at the requested level should be logged
     */
    public boolean isLoggable(int requestedLevel) {

        // Before initialize nothing is logged, and each check writes a "No initial log" info line
        // instead.
        if (!initialized) {
            Log.i(buildTag(), "No initial log");
            return false;
        }

        // The system property is checked against the global tag only, so per-class tags cannot be
        // enabled separately; either the property or minLevel is enough to log.
        if (android.util.Log.isLoggable(globalTag, requestedLevel)) {

            return true;

        } else if (requestedLevel >= minLevel) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Log a message at the verbose level
     *
     * @param message the message
     */
    public void verbose(String message) {
        String outTag = buildTag();
        if (isLoggable(Log.VERBOSE)) {
            Log.v(outTag, message);
        }

    }

    /**
     * Log a message at the warning level
     *
     * @param message the message
     */
    public void warn(String message) {
        String outTag = buildTag();
        if (isLoggable(Log.WARN)) {
            Log.w(outTag, message);
        }

    }

    /**
     * Log a message at the warning level
     *
     * @param message      the message
     * @param cause        the cause to log
     */
    public void warnWithCause(String message, Throwable cause) {
        String outTag = buildTag();
        if (isLoggable(Log.WARN)) {
            Log.w(outTag, message, cause);
        }

    }
}
