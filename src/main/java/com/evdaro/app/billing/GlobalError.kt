package com.evdaro.app.billing

/**
 * The error kinds a screen shows, as GlobalErrorHandler maps them from a failure. The texts of
 * the last parsed error body are shared in the companion's fields; the other names screens read
 * them under stand for the same values.
 */
enum class GlobalError {
    LOGIN_REQUIRED,
    LOCKED_FOR_CONVERSION,
    LOCKED_AT_LOGIN,
    ACCOUNT_CONVERTED,
    ACCOUNT_ERROR,
    DU_LOGIN_NOT_ALLOWED,
    CUSTOM_ERROR,
    INTERNAL_SERVER_ERROR,
    NOT_IMPLEMENTED,
    SERVICE_UNAVAILABLE,
    INVALID_CART,
    IN_AIRPLANE_MODE,
    NETWORK_DATA_NOT_AVAILABLE,
    FILE_DOWNLOAD_ERROR,
    CELL_NETWORK_CAN_NOT_BE_FORCED,
    MAG_FAILED,
    MAG_ACCESS_FAILED,
    SIMAUTH_FAILED,
    SIMAUTH_ACCESS_FAILED,
    OAUTH_ERROR,
    SECURITY_PIN_ERROR,
    UNKNOWN;

    /** The code of the error body this error was mapped from (the shared errorCode). */
    val code: String
        get() = errorCode

    /** The message of the error body this error was mapped from (the shared errorMessage). */
    val message: String
        get() = errorMessage

    companion object {
        /** Title of the last error body. */
        @JvmField
        var errorTitle: String = ""

        /** Message of the last error body, or the text of an unknown failure. */
        @JvmField
        var customError: String = ""

        /** Code of the last error body, else the HTTP status as text. */
        @JvmField
        var errorCode: String = ""

        /** The message of the last error body, as Java callers read it. */
        @JvmField
        var errorMessage: String = ""

        /** The code and message of the last error body, as the start screen reads them. */
        @JvmField
        var DEFAULT_ERROR_CODE: String = ""

        @JvmField
        var DEFAULT_ERROR_MESSAGE: String = ""

        /** Details of an unhandled action, kept for the error report. */
        @JvmField
        var details: String = ""

        @JvmField
        var message: String = ""

        @JvmField
        var detailMessage: String = ""

        /** Texts of the video-choice error popup. */
        @JvmField
        var videoChoiceErrorTitle: String = ""

        @JvmField
        var videoChoiceErrorDescription: String = ""

        var customTitle: String
            get() = errorTitle
            set(value) {
                errorTitle = value
            }

        var customMessage: String
            get() = customError
            set(value) {
                customError = value
                errorMessage = value
                DEFAULT_ERROR_MESSAGE = value
            }

        val customErrorCode: String
            get() = errorCode

        val DEFAULT_MESSAGE: String
            get() = customMessage

        val B: String
            get() = errorCode

        val C: String
            get() = customTitle

        val D: String
            get() = customMessage
    }
}
