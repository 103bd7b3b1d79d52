/*
 * Obtains an EAP token for the device and hands it to RxJava as a Single. On each subscription,
 * getEAPToken starts a DeviceIdentifier with a listener, and the listener's callbacks decide the
 * result. A received token is paired with the subscriber ID, but only when hasSimPrivileges
 * approves the TelephonyManager from getTelephonyManager. A missing privilege or an identification
 * error ends the Single with an error. No outcome within 15 seconds becomes a
 * NetworkCheckException.
 */
package app.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.datasource.Logger
import app.datasource.network.NetworkCheckException
import com.evdaro.core.authentication.entities.EAPToken
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeUnit
import sdk.identify.DeviceIdentifier
import sdk.identify.NeptuneTokenListener
import sdk.identify.error.IdentifyException

class EapTokenService(private val context: Context) {

    fun getEAPToken(): Single<EAPToken> {
        Logger.debug("eap_service", "SimAuthNetworkService.getEAPToken()")

        // Single.create runs requestDeviceToken once per subscriber, so subscribing twice starts
        // two identifications. The timeout fallback means callers see NetworkCheckException rather
        // than a TimeoutException.
        return Single.create<EAPToken> { emitter -> requestDeviceToken(context, emitter) }
            .timeout(15, TimeUnit.SECONDS, Single.error(NetworkCheckException()))
    }

    private fun requestDeviceToken(context: Context, emitter: SingleEmitter<EAPToken>) {
        DeviceIdentifier(object : NeptuneTokenListener {
            @SuppressLint("MissingPermission")
            override fun onTokenReceived(token: String, tokenDigest: String) {
                val telephonyManager = getTelephonyManager(context)
                // Reading subscriberId is gated on this check, so a token received without
                // privileges is turned into an error instead of a success.
                if (hasSimPrivileges(telephonyManager)) {
                    val imsi = telephonyManager.subscriberId
                    Logger.debug("eap_service", "deviceToken() token received, IMSI (DeviceID)= $imsi")
                    emitter.onSuccess(EAPToken(token, imsi))
                } else {
                    Logger.error("eap_service", "No Carrier Privileges!")
                    emitter.onError(Exception("No Carrier Privileges!"))
                }
            }

            override fun onTokenError(error: IdentifyException) {
                Logger.error("eap_service", "onNeptuneIndentiferValueError() errorCode: ${error.errorCode} message:${error.errorMessage}")
                emitter.onError(error)
            }

            // Status messages are only logged and never end the Single; only the two callbacks
            // above emit a result.
            override fun onStatusMessage(message: String) {
                Logger.debug("eap_service", "deviceToken() onNeptuneStatusMessage() message:$message")
            }

        }, context, "eap_service").also {
            // This is always false here, so identifyDevice never receives true.
            val isLabEnv = false
            Logger.debug("eap_service", "deviceToken() onNeptuneStatusMessage() isLabEnv:$isLabEnv")
            it.identifyDevice(context, isLabEnv)
        }
    }

    /**
     * True when any of the three checks passes. The || short-circuits, so the permission checks
     * run only when carrier privileges are absent.
     */
    fun hasSimPrivileges(telephonyManager: TelephonyManager): Boolean {
        return telephonyManager.hasCarrierPrivileges()
                || ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") == PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.MODIFY_PHONE_STATE") == PERMISSION_GRANTED
    }

    fun getTelephonyManager(context: Context): TelephonyManager {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
