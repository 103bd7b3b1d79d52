/*
 * Checks how ErrorMapper turns a failed request into the GlobalError a screen shows: plain
 * IOExceptions, the connectivity exception, retrofit HttpExceptions read by status and JSON body,
 * and any other exception. The mapping also leaves a custom title, message and error code on
 * GlobalError.Companion. The getters read whatever the latest mapping call stored, so each getter
 * check must come right after the mapping call it belongs to.
 */
package com.evdaro.app;

import static org.junit.Assert.assertEquals;

import app.datasource.network.ConnectivityException;

import com.evdaro.app.billing.GlobalError;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

/** The failure a request ends in, as ErrorMapper turns it into the error a screen shows. */
public class ErrorMapperTest {

    /**
     * Builds the exception a failed retrofit call raises, with a real JSON error body, so the
     * mapper can read both the status and the body.
     */
    private static HttpException http(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void noConnectionIsTheNetworkError() {
        // A plain IOException, such as a reset connection, counts as having no data network.
        assertEquals(GlobalError.NETWORK_DATA_NOT_AVAILABLE, ErrorMapper.toGlobalError(new IOException("reset")));
    }

    @Test
    public void noCellularConnectionIsAirplaneMode() {
        // This case goes through mapError rather than toGlobalError.
        assertEquals(GlobalError.IN_AIRPLANE_MODE, ErrorMapper.mapError(new ConnectivityException()));
    }

    @Test
    public void unauthorizedAsksForSignIn() {
        assertEquals(GlobalError.LOGIN_REQUIRED, ErrorMapper.toGlobalError(http(401, "{}")));
    }

    @Test
    public void forbiddenTakesTheAccountStateFromTheBodyCode() {
        // A 403 is decided by the body's "code", and the body's title and message are kept for the
        // dialog.
        assertEquals(GlobalError.ACCOUNT_CONVERTED,
            ErrorMapper.toGlobalError(http(403, "{\"code\":\"AUTH-403-12\",\"title\":\"Moved\",\"message\":\"Your account moved.\"}")));
        assertEquals("Moved", GlobalError.Companion.getCustomTitle());
        assertEquals("Your account moved.", GlobalError.Companion.getCustomMessage());
        // A 422 with an empty body still maps to an account error, and its status text becomes the
        // error code.
        assertEquals(GlobalError.ACCOUNT_ERROR, ErrorMapper.toGlobalError(http(422, "{}")));
        assertEquals("422", GlobalError.Companion.getCustomErrorCode());
    }

    @Test
    public void serverErrorCode345IsShownAsTheServersOwnMessage() {
        // Only the first entry of "errors" is read.
        assertEquals(GlobalError.CUSTOM_ERROR, ErrorMapper.toGlobalError(http(500,
            "{\"errors\":[{\"code\":\"345\",\"description\":\"Try again later.\"},{\"code\":\"1\",\"message\":\"other\"}]}")));
        // The shown text comes from the first entry's "description", not from a "message" field.
        assertEquals("Try again later.", GlobalError.Companion.getCustomMessage());
        assertEquals("345", GlobalError.Companion.getCustomErrorCode());
    }

    @Test
    public void serverErrorWithoutACodeIsTheInternalError() {
        // With no code, a 500 keeps the body's top-level "message".
        assertEquals(GlobalError.INTERNAL_SERVER_ERROR, ErrorMapper.toGlobalError(http(500, "{\"message\":\"Failed\"}")));
        assertEquals("Failed", GlobalError.Companion.getCustomMessage());
    }

    @Test
    public void unreadableErrorBodyKeepsTheStatusAndDropsTheMessage() {
        // The body is cut off mid-object, yet the code read before the break is kept while the
        // message is left empty.
        assertEquals(GlobalError.NOT_IMPLEMENTED, ErrorMapper.toGlobalError(http(501, "{\"code\":\"77\",\"message\":\"half\",")));
        assertEquals("77", GlobalError.Companion.getCustomErrorCode());
        assertEquals("", GlobalError.Companion.getCustomMessage());
    }

    @Test
    public void unavailableWithCode999IsMaintenance() {
        // Only code 999 on a 503 counts as maintenance; its title and message are shown as given.
        assertEquals(GlobalError.SERVICE_UNAVAILABLE,
            ErrorMapper.toGlobalError(http(503, "{\"code\":\"999\",\"title\":\"Maintenance\",\"message\":\"Back at 6 AM.\"}")));
        assertEquals("Maintenance", GlobalError.Companion.getCustomTitle());
        assertEquals("Back at 6 AM.", GlobalError.Companion.getCustomMessage());
    }

    @Test
    public void unavailableWithoutTheMaintenanceCodeIsACustomError() {
        // A 503 without code 999 falls through to the custom error.
        assertEquals(GlobalError.CUSTOM_ERROR, ErrorMapper.toGlobalError(http(503, "{\"message\":\"Busy\"}")));
    }

    @Test
    public void deviceUserSignInIsRefused() {
        // Status 418 is the refusal of a device user's sign-in.
        assertEquals(GlobalError.DU_LOGIN_NOT_ALLOWED, ErrorMapper.toGlobalError(http(418, "{}")));
    }

    @Test
    public void anInvalidCartOrOrderCodeIsTheInvalidCart() {
        // The cart or order code is found under either a nested "error.code" or a top-level
        // "errorCode", whatever the status.
        assertEquals(GlobalError.INVALID_CART, ErrorMapper.toGlobalError(http(400, "{\"error\":{\"code\":\"INVALID_CART_ID\"}}")));
        assertEquals(GlobalError.INVALID_CART, ErrorMapper.toGlobalError(http(404, "{\"errorCode\":\"INVALID_ORDER_ID\"}")));
        // A 400 with any other code is a custom error rather than an invalid cart.
        assertEquals(GlobalError.CUSTOM_ERROR, ErrorMapper.toGlobalError(http(400, "{\"code\":\"270403\"}")));
    }

    @Test
    public void aForcedCellularFailureIsToldByItsMessage() {
        // This exception is recognised by its message text alone.
        assertEquals(GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED,
            ErrorMapper.toGlobalError(new IllegalStateException("SIX_DOT_ZERO_ERROR")));
    }

    @Test
    public void anyOtherFailureIsUnknownWithItsText() {
        assertEquals(GlobalError.UNKNOWN, ErrorMapper.toGlobalError(new IllegalStateException("boom")));
        // The kept message is the exception's toString, with its class name, a colon and then its
        // message.
        assertEquals("java.lang.IllegalStateException: boom", GlobalError.Companion.getCustomMessage());
    }
}
