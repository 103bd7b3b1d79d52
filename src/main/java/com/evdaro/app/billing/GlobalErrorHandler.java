/*
 * Turns a Throwable from a network or device call into a GlobalError constant and keeps the
 * server's error details in static fields for the UI to read. For HTTP failures, handleError first
 * has applyErrorBody reset the four static fields, parse the JSON error body into them and copy
 * them onto GlobalError's static fields. The status code and the parsed code then choose the
 * constant. Other throwables are matched by type and then by exact message text. All state is
 * static and shared by every caller, so each HTTP error handled overwrites the details of the one
 * before.
 */
package com.evdaro.app.billing;

import com.squareup.moshi.JsonReader;

import com.evdaro.app.util.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import app.datasource.network.ConnectivityException;
import app.datasource.network.NetworkCheckException;
import app.rx.download.DownloadFailedException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalErrorHandler {

    /**
     * Title from the last parsed error body; reset to empty before each parse.
     */
    private static String errorTitle = "";
    private static String errorMessage = "";
    /**
     * Parsed code from the body, or the HTTP status as text when the body has none; "0" when
     * applyErrorBody gets a non-HTTP throwable.
     */
    private static String errorCode = "0";
    /**
     * Cleared at the start of each applyErrorBody and set again only when a parsed code is exactly
     * "345".
     */
    private static boolean customErrorFlag = false;

    /**
     * Holds the parsing and classification logic; the outer class's static handleError delegates
     * to this single instance.
     */
    public static final Companion Companion = new Companion();

    /** The handler as doOnError's callback: it records the error in the fields above. */
    public static final io.reactivex.functions.Consumer<Throwable> INSTANCE = Companion::handleError;

    /**
     * Static entry point giving the same result as Companion.handleError.
     */
    public static final GlobalError handleError(Throwable throwable) {
        return Companion.handleError(throwable);
    }

    public static final boolean isCustomErrorFlag() {
        return GlobalErrorHandler.customErrorFlag;
    }

    public static final String getErrorMessage() {
        return GlobalErrorHandler.errorMessage;
    }

    public static final String getErrorCode() {
        return GlobalErrorHandler.errorCode;
    }

    public static final String getErrorTitle() {
        return GlobalErrorHandler.errorTitle;
    }

    public static final void setCustomErrorFlag(boolean flag) {
        GlobalErrorHandler.customErrorFlag = flag;
    }

    public static final void setErrorMessage(String message) {
        GlobalErrorHandler.errorMessage = message;
    }

    public static final void setErrorCode(String code) {
        GlobalErrorHandler.errorCode = code;
    }

    public static final void setErrorTitle(String title) {
        GlobalErrorHandler.errorTitle = title;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads one JSON object from the current position and stores message, description and code
         * values into the handler fields. When both a message key and a description key appear,
         * whichever comes later wins. Keys are matched exactly, and any other key's value is
         * skipped whole, so nested data does not leave the reader out of step. A nested "errors"
         * value is followed recursively, whether it is an array or an object; anything else there
         * is skipped.
         */
        private final void parseErrorObject(JsonReader reader) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name != null) {
                    switch (name) {
                        case "message":
                        case "errorMessage":
                            String message = reader.nextString();
                            Intrinsics.checkNotNullExpressionValue(message, "reader.nextString()");
                            GlobalErrorHandler.setErrorMessage(message);
                            break;
                        case "errorDescription":
                        case "description":
                            String description = reader.nextString();
                            Intrinsics.checkNotNullExpressionValue(description, "reader.nextString()");
                            GlobalErrorHandler.setErrorMessage(description);
                            break;
                        case "errorCode":
                        case "code":
                            // Moshi's nextString also returns a JSON number in string form, so
                            // {"code":345} sets the custom flag just as {"code":"345"} does.
                            String code = reader.nextString();
                            Intrinsics.checkNotNullExpressionValue(code, "reader.nextString()");
                            GlobalErrorHandler.setErrorCode(code);
                            // Code 345 marks the error as a custom error
                            if (Intrinsics.areEqual(GlobalErrorHandler.getErrorCode(), "345")) {
                                GlobalErrorHandler.setCustomErrorFlag(true);
                            }
                            break;
                        case "errors": {
                            JsonReader.Token token = reader.peek();
                            if (token == JsonReader.Token.BEGIN_ARRAY) {
                                parseErrorArray(reader);
                            } else if (token == JsonReader.Token.BEGIN_OBJECT) {
                                parseErrorObject(reader);
                            } else {
                                reader.skipValue();
                            }
                            break;
                        }
                        default:
                            reader.skipValue();
                            break;
                    }
                } else {
                    reader.skipValue();
                }
            }
            // endObject consumes the closing brace, so the caller's loop continues at the next
            // key.
            reader.endObject();
        }

        /**
         * Consumes the whole array so the reader ends past its closing bracket. An empty array
         * leaves the fields untouched.
         */
        private final void parseErrorArray(JsonReader reader) throws IOException {
            reader.beginArray();
            int i = 0;
            // Only the first element is parsed, the rest are skipped
            while (reader.hasNext()) {
                if (i == 0) {
                    // The first element must be an object; beginObject throws otherwise, and the
                    // exception reaches applyErrorBody's catch.
                    parseErrorObject(reader);
                } else {
                    reader.skipValue();
                }
                i++;
            }
            reader.endArray();
        }

        /** The name some presenters use for handleError. */
        public final GlobalError fromThrowable(Throwable throwable) {
            return handleError(throwable);
        }

        /**
         * Logs the throwable, then picks a GlobalError. For HTTP errors the result can depend on
         * the code parsed from the body, so every HTTP branch calls applyErrorBody before that
         * code is read. The branches are tried in order and the first match returns.
         */
        public final GlobalError handleError(Throwable throwable) {
            // Throws NullPointerException on a null throwable before anything is logged.
            Intrinsics.checkNotNullParameter(throwable, "e");
            AppLogger.logException("Care", "GlobalErrorHandler.class handleError()", throwable);
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                int code = httpException.code();
                // 400 skips the status branches and goes straight to the cart-code check below, as
                // do statuses that are not named.
                if (code != 400) {
                    if (code == 401) {
                        Response<?> response = httpException.response();
                        applyErrorBody(throwable, response != null ? response.errorBody() : null);
                        return GlobalError.LOGIN_REQUIRED;
                    } else if (code == 403 || code == 422) {
                        Response<?> response = httpException.response();
                        applyErrorBody(throwable, response != null ? response.errorBody() : null);
                        // Reads GlobalError.errorCode, which applyErrorBody copies only when the
                        // body is non-null. For example, a 403 body {"code":"AUTH-403-11"} yields
                        // LOCKED_AT_LOGIN, and a 403 with no recognised code yields ACCOUNT_ERROR.
                        switch (GlobalError.errorCode) {
                            case "ACCOUNT_LOCKED_FOR_CONVERSION":
                                return GlobalError.LOCKED_FOR_CONVERSION;
                            case "AUTH-403-11":
                                return GlobalError.LOCKED_AT_LOGIN;
                            case "AUTH-403-12":
                                return GlobalError.ACCOUNT_CONVERTED;
                            default:
                                return GlobalError.ACCOUNT_ERROR;
                        }
                    } else if (code == 418) {
                        Response<?> response = httpException.response();
                        applyErrorBody(throwable, response != null ? response.errorBody() : null);
                        return GlobalError.DU_LOGIN_NOT_ALLOWED;
                    } else if (code != 503) {
                        Response<?> response = httpException.response();
                        if (code == 500) {
                            applyErrorBody(throwable, response != null ? response.errorBody() : null);
                            // The flag comes from the body just parsed: a 500 with {"code":"345"}
                            // gives CUSTOM_ERROR, and any other 500 gives INTERNAL_SERVER_ERROR.
                            return GlobalErrorHandler.isCustomErrorFlag() ? GlobalError.CUSTOM_ERROR : GlobalError.INTERNAL_SERVER_ERROR;
                        }
                        if (code == 501) {
                            applyErrorBody(throwable, response != null ? response.errorBody() : null);
                            return GlobalError.NOT_IMPLEMENTED;
                        }
                        // For example, a 404 continues past this point with the body's code, or
                        // with "404" if the body has none.
                        applyErrorBody(throwable, response != null ? response.errorBody() : null);
                    } else {
                        Response<?> response = httpException.response();
                        applyErrorBody(throwable, response != null ? response.errorBody() : null);
                        AppLogger.logDebug("care", "GlobalErrorHandler.class handleError() GlobalError.errorTitle:" + GlobalError.errorTitle);
                        AppLogger.logDebug("care", "GlobalErrorHandler.class handleError() GlobalError.customError:" + GlobalError.customError);
                        String serviceErrorCode = GlobalError.errorCode;
                        // The hashCode comparison only short-cuts the string test, so
                        // SERVICE_UNAVAILABLE is returned only when the parsed code equals "999".
                        // A 503 whose body carries no code leaves errorCode at "503" and so
                        // returns CUSTOM_ERROR.
                        if (serviceErrorCode.hashCode() != 56601 || !serviceErrorCode.equals("999")) {
                            return GlobalError.CUSTOM_ERROR;
                        }
                        return GlobalError.SERVICE_UNAVAILABLE;
                    }
                } else {
                    Response<?> response = httpException.response();
                    applyErrorBody(throwable, response != null ? response.errorBody() : null);
                }
                // Reached for 400 and for unnamed statuses such as 404. Each hash test is paired
                // with an equals check, so INVALID_CART is returned only for a code exactly equal
                // to "INVALID_CART_ID" or "INVALID_ORDER_ID". Anything else, including the bare
                // status text, gives CUSTOM_ERROR.
                String cartErrorCode = GlobalError.errorCode;
                int hashCode = cartErrorCode.hashCode();
                if (hashCode != -1666251726) {
                    if (hashCode == 1112325428 && cartErrorCode.equals("INVALID_ORDER_ID")) {
                        return GlobalError.INVALID_CART;
                    }
                } else if (cartErrorCode.equals("INVALID_CART_ID")) {
                    return GlobalError.INVALID_CART;
                }
                return GlobalError.CUSTOM_ERROR;
            } else if (throwable instanceof ConnectivityException) {
                return GlobalError.IN_AIRPLANE_MODE;
            } else {
                // NetworkCheckException and any other IOException both map to
                // NETWORK_DATA_NOT_AVAILABLE; the type checks run in this order and the first
                // match wins.
                if (throwable instanceof NetworkCheckException) {
                    return GlobalError.NETWORK_DATA_NOT_AVAILABLE;
                }
                if (throwable instanceof IOException) {
                    return GlobalError.NETWORK_DATA_NOT_AVAILABLE;
                }
                if (throwable instanceof DownloadFailedException) {
                    return GlobalError.FILE_DOWNLOAD_ERROR;
                }
                // The remaining checks compare the exact message text; a null message skips all of
                // them.
                if (throwable.getMessage() != null && Intrinsics.areEqual(throwable.getMessage(), "SIX_DOT_ZERO_ERROR")) {
                    return GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED;
                }
                if (throwable.getMessage() != null && Intrinsics.areEqual(throwable.getMessage(), "MAG_FAIL")) {
                    return GlobalError.MAG_FAILED;
                }
                if (throwable.getMessage() != null && Intrinsics.areEqual(throwable.getMessage(), "MAG_ACCESS_FAIL")) {
                    return GlobalError.MAG_ACCESS_FAILED;
                }
                if (throwable.getMessage() != null && Intrinsics.areEqual(throwable.getMessage(), "SIMAUTH_FAIL")) {
                    return GlobalError.SIMAUTH_FAILED;
                }
                if (throwable.getMessage() != null && Intrinsics.areEqual(throwable.getMessage(), "SIMAUTH_ACCESS_FAIL")) {
                    return GlobalError.SIMAUTH_ACCESS_FAILED;
                }
                // An unmatched throwable stores its toString() in GlobalError.customError,
                // overwriting the message copied from the last error body.
                GlobalError.customError = throwable.toString();
                return GlobalError.UNKNOWN;
            }
        }

        /**
         * Resets the four handler fields, parses the optional JSON error body into them, then
         * copies the result onto GlobalError's static fields. Top-level keys are read directly. A
         * nested "error" object, or the first entry of an "errors" array, is read with
         * parseErrorObject. Later keys overwrite earlier ones, nested or not.
         */
        public final void applyErrorBody(Throwable throwable, ResponseBody errorBody) {
            Intrinsics.checkNotNullParameter(throwable, "e");
            GlobalErrorHandler.setErrorTitle("");
            GlobalErrorHandler.setErrorMessage("");
            // The default code is the HTTP status as text, so GlobalError.errorCode reads, for
            // example, "503" when the body gives no code.
            GlobalErrorHandler.setErrorCode(throwable instanceof HttpException ? String.valueOf(((HttpException) throwable).code()) : "0");
            GlobalErrorHandler.setCustomErrorFlag(false);
            // With no body the method returns before the copy at the end. GlobalError's fields
            // then keep what the previous call stored, while the handler fields hold the reset
            // values.
            if (errorBody == null) {
                return;
            }
            try {
                // A malformed or non-object body throws out of this block into the catch below.
                JsonReader reader = JsonReader.of(errorBody.source());
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name != null) {
                        switch (name) {
                            case "title":
                            case "errorTitle":
                                String title = reader.nextString();
                                Intrinsics.checkNotNullExpressionValue(title, "reader.nextString()");
                                GlobalErrorHandler.setErrorTitle(title);
                                break;
                            case "message":
                            case "errorMessage":
                                String message = reader.nextString();
                                Intrinsics.checkNotNullExpressionValue(message, "reader.nextString()");
                                GlobalErrorHandler.setErrorMessage(message);
                                break;
                            case "errorCode":
                            case "code":
                                String code = reader.nextString();
                                Intrinsics.checkNotNullExpressionValue(code, "reader.nextString()");
                                GlobalErrorHandler.setErrorCode(code);
                                // Code 345 marks the error as a custom error
                                if (Intrinsics.areEqual(GlobalErrorHandler.getErrorCode(), "345")) {
                                    GlobalErrorHandler.setCustomErrorFlag(true);
                                }
                                break;
                            // Only an object is parsed under "error"; a string or array there is
                            // skipped.
                            case "error": {
                                JsonReader.Token token = reader.peek();
                                if (token == JsonReader.Token.BEGIN_OBJECT) {
                                    Intrinsics.checkNotNullExpressionValue(reader, "reader");
                                    parseErrorObject(reader);
                                } else {
                                    reader.skipValue();
                                }
                                break;
                            }
                            // At the top level only an array is parsed under "errors"; an object
                            // here is skipped, whereas parseErrorObject accepts both forms.
                            case "errors": {
                                JsonReader.Token token = reader.peek();
                                if (token == JsonReader.Token.BEGIN_ARRAY) {
                                    Intrinsics.checkNotNullExpressionValue(reader, "reader");
                                    parseErrorArray(reader);
                                } else {
                                    reader.skipValue();
                                }
                                break;
                            }
                            default:
                                reader.skipValue();
                                break;
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                AppLogger.logException("care", "GlobalErrorHandler.class handleError()", e);
                GlobalErrorHandler.setErrorMessage("");
            }
            // Mirrors the handler fields onto GlobalError, where handleError reads errorCode. The
            // body's message becomes customError, errorMessage and DEFAULT_ERROR_MESSAGE alike.
            GlobalError.errorTitle = GlobalErrorHandler.getErrorTitle();
            GlobalError.customError = GlobalErrorHandler.getErrorMessage();
            GlobalError.errorCode = GlobalErrorHandler.getErrorCode();
            GlobalError.errorMessage = GlobalError.DEFAULT_ERROR_MESSAGE = GlobalError.customError;
            GlobalError.DEFAULT_ERROR_CODE = GlobalError.errorCode;
        }
    }
}
