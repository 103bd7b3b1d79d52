package sdk.identify.log

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.UnsupportedEncodingException

/**
 * The tag is baseTag alone, or "baseTag.suffix" when the suffix is not blank.
 */
class Logger(tagSuffix: String?) {
    private var tagSuffix = ""

    private fun buildFullTag(): String {
        // Trimming drops every char at or below space, so a suffix made of whitespace or control
        // chars leaves baseTag alone.
        return if (tagSuffix.trim { it <= ' ' }.isEmpty()) baseTag else "${baseTag}.${tagSuffix}"
    }


    /**
     * Send a `Log.VERBOSE` log message, split into chunks of at most [maxChunkLength] characters
     * @param msg The message you would like logged
     */
    tailrec fun verbose(msg: String) {
        if (!isLoggable(Log.VERBOSE)) {
            return
        }
        // Example: 9000 chars are logged as lines of 4000, 4000 and 1000. Because of tailrec this
        // runs as a loop, so long messages do not deepen the stack.
        if (msg.length > maxChunkLength) {
            Log.v(buildFullTag(), msg.substring(0, maxChunkLength))
            verbose(msg.substring(maxChunkLength))
        } else {
            Log.v(buildFullTag(), msg)
        }
    }

    /**
     * Send a `Log.DEBUG` log message, split into chunks of at most [maxChunkLength] characters
     * @param msg The message you would like logged
     */
    tailrec fun debug(msg: String) {
        if (!isLoggable(Log.DEBUG)) {
            return
        }

        if (msg.length > maxChunkLength) {
            Log.d(buildFullTag(), msg.substring(0, maxChunkLength))
            debug(msg.substring(maxChunkLength))
        } else {
            Log.d(buildFullTag(), msg)
        }
    }

    companion object factory {
        /** Maximum length of a single log line  */
        private const val maxChunkLength = 4000

        /** Base tag shared by all loggers  */
        var baseTag = ""

        /** Is logging enabled? Must manually enable log with [LoggerFactory.initialize] */
        var enabled = false

        /** The minimum level of logging  */
        var minLevel = -1

        /**
         * Return a generated logger for the given Class.
         * @param clazz The Class that would like to log to
         * @return a Logger to be used for logging
         */
        @JvmName("getLogger")
        fun newLogger(clazz: Class<*>): Logger {
            return Logger(clazz.simpleName)
        }

        /**
         * Initialize the Logger class with a context and the base class tag
         * @param ctx should be the Android application context
         * @param tag tag of the application
         */
        fun initialize(ctx: Context, tag: String) {
            // Only the first call sets baseTag. Later calls change nothing here.
            if (!enabled) {
                baseTag = tag

                // Before Android O, tags over 23 characters are rejected by the logging API. The
                // check counts UTF-8 bytes, so a 30-byte tag is cut to its first 21 bytes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val maxLength = 23
                    try {
                        val bytes = baseTag.toByteArray(charset("UTF8"))
                        if (bytes.size > maxLength) {
                            // Keep only the first 21 bytes of the tag
                            val buff = ByteArray(21)
                            for (i in 0..20) {
                                buff[i] = bytes[i]
                            }
                            baseTag = String(buff, charset("UTF8"))
                        }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
                enabled = true
            }
        }

        /**
         * Initialize the logger with a given context, tag and minimum level desired
         * @param ctx should be the Android application context
         * @param tag tag of the application
         * @param level minimum log level
         */
        fun initializeWithLevel(ctx: Context, tag: String, level: Int) {
            // minLevel is overwritten on every call, even when initialize ignores the tag.
            minLevel = level
            initialize(ctx, tag)
        }


        /**
         * Is logging enabled?
         * @param level Check if the log level enabled?
         * @return true if the level is equal or higher than the minimum log level
         */
        private fun isLoggable(level: Int): Boolean {
            // Until initialize runs, nothing is logged and each attempt emits this info line
            // instead.
            if (!enabled) {
                Log.i(baseTag, "No initial log")
                return false
            }
            // A per-tag system log level can enable a level that minLevel would drop. With
            // minLevel INFO, DEBUG passes only when the tag is enabled that way.
            return if (Log.isLoggable(baseTag, level)) {
                true
            } else level >= minLevel
        }
    }

    /**
     * Constructor for Logger
     * @param tagSuffix suffix tag of the logger
     */
    init {
        // The parameter is nullable, so null is rejected at runtime with IllegalArgumentException.
        if (tagSuffix == null) throw IllegalArgumentException("The tag suffix cannot be null") else this.tagSuffix = tagSuffix
    }
}
