package sdk.identify

import sdk.identify.error.IdentifyException

/**
 * Receives the outcome of DeviceIdentifier.identifyDevice: one token or one error, with status
 * messages along the way.
 */
interface NeptuneTokenListener {

    fun onTokenReceived(token: String, tokenDigest: String)

    fun onTokenError(error: IdentifyException)

    fun onStatusMessage(message: String)
}
