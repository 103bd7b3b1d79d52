/*
 * Fetches a string from a MAG endpoint over the cellular network, choosing one of two request
 * profiles. requestMagData picks the profile, which resolves the URL and builds the chain.
 * getMobileConnection requests a cellular network and emits an opened connection together with its
 * NetworkCallback. A request configurer then sets headers in doOnSuccess, and readMagResponse
 * sends the request and maps the status code to a body or an error string. The callback's
 * registration passes from getMobileConnection to the caller once delivered, and the caller
 * releases it in doFinally. The whole chain is limited to 15 seconds.
 */
package app.auth

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.TextUtils
import app.datasource.Logger
import app.environment.repository.EnvironmentRepositoryImpl
import com.evdaro.core.util.IDeviceUtils
import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class MagNetworkService(private val connectivityManager: ConnectivityManager,
                        private val environmentRepository: EnvironmentRepositoryImpl,
                        private val deviceUtils: IDeviceUtils) {

    /**
     * Only logs; it is attached with doOnError, so the error still reaches the subscriber
     * unchanged.
     */
    private object MagTmoErrorHandler : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.errorWithThrowable("mag_auth", "requestMagDataOnTmo() ${t.message}", t)
        }
    }

    /**
     * Same logging role as MagTmoErrorHandler, but for the requestMagDataOnHomeCarrier chain.
     */
    private object MagHomeCarrierErrorHandler : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.errorWithThrowable("mag_auth", "requestMagDataNorthwind() ${t.message}", t)
        }
    }

    // Requests a cellular network and opens the connection over it
    private fun getMobileConnection(url: String): Single<Pair<HttpURLConnection, NetworkCallback>> {
        // Each subscription registers a fresh network request, so retrying means subscribing
        // again.
        return Single.create { emitter ->
            val networkRequest = NetworkRequest.Builder().apply {
                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            }.build()

            // Marks the handoff of the callback. Once true, the downstream doFinally owns
            // unregistration, so the cancellable below skips it and the callback is unregistered
            // in one place only.
            var delivered = false

            val networkCallback = object : NetworkCallback() {

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    try {
                        (network.openConnection(URL(url)) as HttpURLConnection).let {
                            if (emitter.isDisposed) {
                                it.disconnect()
                            } else {
                                delivered = true
                                // The callback travels with the connection so the consumer can
                                // unregister it after the response is read.
                                emitter.onSuccess(Pair(it, this))
                            }
                        }
                    } catch (e: Exception) {
                        // A Single emitter that is already terminated or disposed would pass a
                        // late error to the global RxJava error handler, so the error is emitted
                        // only while it is live.
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }
                }

                // This can still fire after success; by then the emitter reports disposed and the
                // loss is ignored.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("NETWORK_LOST_ERROR"))
                    }
                }

                // Unavailability is reported with the same error string as a lost network, so
                // callers cannot tell the two apart.
                override fun onUnavailable() {
                    super.onUnavailable()
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("NETWORK_LOST_ERROR"))
                    }
                }

            }

            connectivityManager.requestNetwork(networkRequest, networkCallback)
            // Runs on dispose, including when the outer timeout fires before any network arrives.
            emitter.setCancellable {
                if (!delivered) {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
            }
        }
    }

    /**
     * Outcomes: HTTP 200 with a non-empty body succeeds with that body. HTTP 200 with an empty
     * body gives MAG_FAIL. 400 or 403 gives MAG_ACCESS_FAIL, any other code gives MAG_FAIL, and
     * any thrown exception also gives MAG_FAIL.
     */
    private fun readMagResponse(connection: HttpURLConnection): Single<String> = Single.create { emitter ->
        // The call cannot be forced over the cell network on Android 6.0
        if (Build.VERSION.RELEASE == "6.0") {
            logSixDotZeroWarning()
            emitter.onError(Error("SIX_DOT_ZERO_ERROR"))
            return@create
        }

        try {
            // Reading responseCode is what actually sends the request, so the headers must already
            // be set by the configurer.
            val responseCode = connection.responseCode

            Logger.debug("care", "getNetworkCallSingle() responseCode:$responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val msisdn = readStreamAsString(connection.inputStream)
                Logger.debug("mag_auth", " MagNetworkService.makeCall() success. Response: $msisdn")
                if (!emitter.isDisposed) {
                    if (msisdn.isNotEmpty()) {
                        emitter.onSuccess(msisdn)
                    } else {
                        emitter.onError(Exception("MAG_FAIL"))
                    }
                }
            } else {
                // The error body is read only for logging; it never changes which error string is
                // emitted.
                val responseMsg = connection.errorStream.bufferedReader().use { it.readText() }
                Logger.debug("mag_auth", "getNetworkCallSingle() responseMsg:$responseMsg")
                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST ||
                    responseCode == HttpURLConnection.HTTP_FORBIDDEN
                ) {
                    Logger.debug(
                        "mag_auth",
                        "Returning MAG_ACCESS_FAIL. Mag request failed with code: $responseCode."
                    )
                    if (!emitter.isDisposed) emitter.onError(Exception("MAG_ACCESS_FAIL"))
                } else if (!emitter.isDisposed) {
                    Logger.debug(
                        "mag_auth",
                        "Returning MAG_FAIL. Mag request failed with code: $responseCode and message $responseMsg."
                    )
                    emitter.onError(Exception("MAG_FAIL"))
                }
            }
        } catch (e: Exception) {
            // The original exception is only logged; subscribers receive a generic MAG_FAIL
            // instead.
            Logger.errorWithThrowable(
                "mag_auth",
                "getNetworkCallSingle() exception was thrown: ${e.message}",
                e
            )
            if (!emitter.isDisposed) {
                emitter.onError(Exception("MAG_FAIL"))
            }
        } finally {
            // Disconnects after every outcome of the try block, releasing the connection whether
            // the request succeeded or failed.
            connection.disconnect()
        }

    }

    /**
     * readLine strips line terminators, so a body of "ab\ncd" is returned as "abcd".
     */
    private fun readStreamAsString(stream: InputStream): String {
        return with(StringBuilder()) {
            val reader = BufferedReader(InputStreamReader(stream, Charset.forName("UTF-8")))
            while (true) {
                val line = reader.readLine() ?: break
                append(line)
            }
            reader.close()
            toString()
        }
    }

    /**
     * Runs in doOnSuccess before readMagResponse reads responseCode; HttpURLConnection rejects
     * request properties added after it has connected, so this order is required.
     */
    private class MagTmoRequestConfigurer(private val mdn: String) : io.reactivex.functions.Consumer<Pair<HttpURLConnection, NetworkCallback>> {

        override fun accept(t: Pair<HttpURLConnection, NetworkCallback>) {
            t.first.apply {
                requestMethod = "GET"
                addRequestProperty("ApplicationId", "YOUR_APP_ID")
                addRequestProperty("platform", "Android")
                addRequestProperty("MCC", "310")
                addRequestProperty("MNC", "260")
                addRequestProperty("Content-Type", "application/json")

                // The MDN-Test header is sent only for a non-null, non-empty mdn; an empty string
                // omits it entirely.
                if (!TextUtils.isEmpty(mdn)) {
                    addRequestProperty("MDN-Test", mdn)
                }

                Logger.debug("mag_auth", "MAG Method:$requestMethod")
                Logger.debug("mag_auth", "MAG url:$url")
                // requestProperties holds every header added so far, so each one is logged with
                // its list of values.
                val headers = requestProperties
                for (key in headers.keys) {
                    Logger.debug("mag_auth", "MAG header $key:${headers[key]}")
                }
            }
        }
    }

    private fun logSixDotZeroWarning() {
        var logMsg = "\n\n"
        logMsg += "---------------------------------------------------------------\n"
        logMsg += "Cannot force network call over the cell network on Android 6.0\n"
        logMsg += "For MAG authentication to work on this device, upgrade to 6.0.1\n"
        logMsg += "---------------------------------------------------------------"
        Logger.error("6.0 MAG Error", logMsg)
    }

    /**
     * Blank-URL fallback, connection, header setup and response reading happen in that order, and
     * the callback is released in doFinally.
     */
    private fun requestMagDataOnTmo(mdn: String, magTMOURL: String): Single<String> {
        Logger.debug("mag_auth", "Requesting MAG data on TMO")

        // A URL of only whitespace counts as blank and falls back to the environment's magTMOUrl.
        val url = if (magTMOURL.isBlank()) environmentRepository.getEnvironment().magTMOUrl else magTMOURL

        // The timeout covers acquiring the network as well as the response. When it fires,
        // disposal runs either the cancellable or the doFinally below, and subscribers get a
        // TimeoutException.
        return getMobileConnection(url)
                .doOnSuccess(MagTmoRequestConfigurer(mdn))
                .flatMap { (connection, callback) ->
                    readMagResponse(connection)
                            .doFinally {
                                // doFinally runs on success, error or disposal of the inner
                                // Single, so the cellular request is released after every response
                                // attempt.
                                connectivityManager.unregisterNetworkCallback(callback)
                            }
                }.timeout(15, TimeUnit.SECONDS)
                .doOnError(MagTmoErrorHandler)
    }

    /**
     * Differs from MagTmoRequestConfigurer by also sending x-app, using a different MNC value, and
     * sending the mdn under two header names.
     */
    private class MagHomeCarrierRequestConfigurer(private val mdn: String) : io.reactivex.functions.Consumer<Pair<HttpURLConnection, NetworkCallback>> {

        override fun accept(t: Pair<HttpURLConnection, NetworkCallback>) {
            t.first.apply {
                requestMethod = "GET"
                addRequestProperty("x-app", "YOUR_APP_ID")
                addRequestProperty("ApplicationId", "YOUR_APP_ID")
                addRequestProperty("platform", "Android")
                addRequestProperty("MCC", "310")
                addRequestProperty("MNC", "120")
                addRequestProperty("Content-Type", "application/json")

                if (!TextUtils.isEmpty(mdn)) {
                    addRequestProperty("x-pcs-mdn-test", mdn)
                    addRequestProperty("MDN-Test", mdn)
                }

                Logger.debug("mag_auth", "MAG Method: $requestMethod")
                Logger.debug("mag_auth", "MAG url: $url")
                val headers = requestProperties
                for (key in headers.keys) {
                    Logger.debug("mag_auth", "MAG header $key:${headers[key]}")
                }
            }
        }
    }

    private fun requestMagDataOnHomeCarrier(mdn: String, magServiceURL: String): Single<String> {
        Logger.debug("mag_auth", "Requesting MAG data on Northwind")

        // Same fallback rule as requestMagDataOnTmo: a blank argument uses the environment's
        // magServiceUrl.
        val magUrl = magServiceURL.ifBlank { environmentRepository.getEnvironment().magServiceUrl }

        Logger.debug("mag_auth", "Attempting to get mobile connection with MAG url string:$magUrl")

        return getMobileConnection(magUrl)
                .doOnSuccess(MagHomeCarrierRequestConfigurer(mdn))
                .flatMap { (connection, callback) ->
                    readMagResponse(connection)
                            .doFinally {
                                connectivityManager.unregisterNetworkCallback(callback)
                            }
                }.timeout(15, TimeUnit.SECONDS)
                .doOnError(MagHomeCarrierErrorHandler)
    }

    /**
     * An explicit customBrand is checked first and overrides the device's carrier. The device
     * carrier flags decide only when no brand string matches. Otherwise the method fails with
     * MAG_ACCESS_FAIL without touching the network.
     */
    fun requestMagData(mdn: String, customBrand: String, magSprintURLFromAEM: String, magTMOURLFromAEM: String): Single<String> {
        Logger.debug("mag_auth", "MagNetworkService.class requestMagData()")

        // The comparison ignores case, so "Cross-provision" and "CROSS-PROVISION" both select the
        // same path.
        if (customBrand.equals("sprint", true)) {
            return requestMagDataOnHomeCarrier(mdn, magSprintURLFromAEM)
        } else if (customBrand.equals("Cross-provision", true)) {
            return requestMagDataOnTmo(mdn, magTMOURLFromAEM)
        } else if (deviceUtils.isCarrierSprint) {
            return requestMagDataOnHomeCarrier(mdn, magSprintURLFromAEM)
        } else if (deviceUtils.isCarrierMagenta) {
            return requestMagDataOnTmo(mdn, magTMOURLFromAEM)
        } else {
            Logger.debug("mag_auth", "Returning MAG_ACCESS_FAIL. Unsupported brand - only Northwind & TMO allowed")
            return Single.error(Exception("MAG_ACCESS_FAIL"))
        }
    }
}
