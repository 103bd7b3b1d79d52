package sdk.identify.error

/**
 * A failed device identification: errorCode is the step's code ("2002" for a local failure) and
 * retry tells whether the failed attempt was itself a retry.
 */
class IdentifyException(val errorCode: String, val errorMessage: String) :
    Exception("$errorCode: $errorMessage") {

    private var retry: Boolean = false

    fun setRetry(retry: Boolean) {
        this.retry = retry
    }
}
