package sdk.identify

import rendavel.internal.TokenListener
import sdk.identify.error.IdentifyException

/**
 * Hands the identification steps on to the app's listener. It is also the listener the token
 * fetcher receives.
 */
class SettingsPresenter(private val listener: NeptuneTokenListener) : TokenListener {

    fun notifyProgress(message: String) = listener.onStatusMessage(message)

    fun notifyError(error: IdentifyException) = listener.onTokenError(error)

    /**
     * A missing token is reported as an error, so the listener gets exactly one outcome.
     */
    fun notifySuccess(token: String?, tokenDigest: String) {
        if (token.isNullOrBlank()) {
            listener.onTokenError(IdentifyException("2002", "empty token"))
        } else {
            listener.onTokenReceived(token, tokenDigest)
        }
    }
}
