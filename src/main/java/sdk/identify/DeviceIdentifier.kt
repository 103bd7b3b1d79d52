/*
 * Reports a device id to a listener, reusing a cached id while it is fresh and otherwise fetching
 * a token. Construction wraps the listener in a SettingsPresenter and sets up the shared static
 * Logger at a level that depends on whether the app is debuggable. identifyDevice checks
 * connectivity first and reports error "2002" if there is none. Otherwise it launches a coroutine
 * that takes a mutex shared by every instance, reads DeviceIdCache, fetches through TokenFetcher
 * when the cache is empty, and stores the result with a timestamp. Every failure reaches the
 * listener as an IdentifyException that carries the caller's retry flag.
 */
package sdk.identify

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rendavel.internal.TokenFetcher
import sdk.identify.error.IdentifyException
import sdk.identify.log.Logger

class DeviceIdentifier(listener: NeptuneTokenListener, context: Context, logTag: String) {

    /**
     * Every progress, success and error report from identifyDevice goes through this wrapper
     * rather than the raw listener.
     */
    private val listenerWrapper: SettingsPresenter

    private var logger: Logger? = null

    init {
        listenerWrapper = SettingsPresenter(listener)
        // Debuggable builds get minimum level 1, so Logger.isLoggable passes even VERBOSE and
        // DEBUG. Logger state is static, so a later instance replaces minLevel, while the base tag
        // from the first initialization stays.
        if(isDebuggable(context, logTag)){
            Logger.initializeWithLevel(context, logTag, 1)
        }else{
            Logger.initializeWithLevel(context, logTag, Log.INFO)
        }
        logger = Logger.newLogger(DeviceIdentifier::class.java);

    }

    companion object {

        /**
         * The mutex lives in the companion, so calls on different instances also run one at a
         * time, and a call queued behind another finds the id that call cached.
         */
        private val mutex = Mutex()

        private fun getListener(identifier: DeviceIdentifier) = identifier.listenerWrapper
        fun getMutex() = mutex
        private fun getCachedDeviceId(identifier: DeviceIdentifier): String? {
            // Cached id expires after 12 hours
            if (Calendar.getInstance().timeInMillis - DeviceIdCache.timestamp > 43200000L) {
                // Example: a timestamp 13 hours old differs by 46800000 ms, which is above the
                // limit, so the id is cleared and null is returned.
                DeviceIdCache.deviceId = null
            }
            return DeviceIdCache.deviceId
        }

        private fun isDebuggable(context: Context, logTag : String): Boolean {
            var debuggable = false

            try {
                val pkgManager = context.packageManager
                val appInfo = pkgManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_ACTIVITIES
                ).applicationInfo
                // A null applicationInfo throws here and lands in the catch, so the result is
                // false.
                val flags = appInfo!!.flags
                // Kotlin's infix and binds tighter than !=, so this tests whether the
                // FLAG_DEBUGGABLE bit is set.
                debuggable = 0 != flags and ApplicationInfo.FLAG_DEBUGGABLE
                //Log utils is not ready since no initialization yet
                Log.i(logTag, "isDebugable() isDebugable:${debuggable}")

            } catch (e : Exception){
                // Package info unavailable: treat as not debuggable
                return false
            }

            return debuggable
        }

    }

    fun identifyDevice(context: Context, retry: Boolean) {
        logger?.debug("identifyDevice()")
        val cm: ConnectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // This error goes out on its own coroutine, outside the mutex, and no fetch follows it.
        if (activeNetwork == null || !activeNetwork.isConnected) {
            GlobalScope.launch {
                val identifyException = IdentifyException("2002", " error:No network connection")
                identifyException.setRetry(retry)
                getListener(this@DeviceIdentifier).notifyError(identifyException);
            }
            return
        }
        GlobalScope.launch {
            // The lock is held across the delay and the fetch, so each queued call waits at least
            // half a second.
            getMutex().withLock {
                try {

                    getListener(this@DeviceIdentifier).notifyProgress("Identifying device:")
                    delay(500)

                    // Besides reading, this call clears an expired entry in the shared cache.
                    var token : String? = getCachedDeviceId(this@DeviceIdentifier)

                    if(token.isNullOrBlank()){
                        //Retrieve token
                        val tokenFetcher  = TokenFetcher()
                        token = tokenFetcher.fetchToken(context, getListener(this@DeviceIdentifier), retry);
                        // Storing the current time starts a new 12-hour window for later calls.
                        DeviceIdCache.deviceId = token
                        DeviceIdCache.timestamp = Calendar.getInstance().timeInMillis
                    }

                    getListener(this@DeviceIdentifier).notifySuccess(token, "<<Not_Yet_Implement>>")

                } catch (exp: IdentifyException) {
                    // This catch must come before the generic one, or an IdentifyException would
                    // be replaced by a new one with code 2002.
                    exp.setRetry(retry)
                    getListener(this@DeviceIdentifier).notifyError(exp);
                } catch (e: Exception) {
                    // Any other failure, for example from the fetch, is reported under code 2002
                    // with the exception's text as its message.
                    val exp = IdentifyException("2002", e.toString())
                    exp.setRetry(retry)
                    getListener(this@DeviceIdentifier).notifyError(exp);
                }
            }
        }
    }
}
