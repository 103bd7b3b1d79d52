/*
 * Turns a raw Retrofit response from message polling into a GetMessage chosen by HTTP status code,
 * so callers get a value instead of an HTTP error.
 */
package com.evdaro.data.support.chat;

import com.evdaro.core.chat.entities.GetMessage;

import io.reactivex.functions.Function;

import retrofit2.Response;

import java.util.ArrayList;

final class GetMessageMapper<T, R> implements Function<Response<GetMessage>, GetMessage> {
    /**
     * Stateless shared instance used by every getMessage call.
     */
    public static final GetMessageMapper INSTANCE = new GetMessageMapper();

    GetMessageMapper() {
    }

    @Override
    public final GetMessage apply(Response<GetMessage> it) {
        GetMessage getMessage;
        // 200 returns the body as sent, 204 gives an empty list, and 400 through 599 gives a
        // GetMessage with a null list. Any other code uses the body, or an empty list when there
        // is none: a 404 yields a null list, and a 202 with no body yields an empty list.
        if (it.code() == 200) {
            getMessage = it.body();
        } else if (it.code() == 204) {
            getMessage = new GetMessage(new ArrayList());
        } else {
            boolean isErrorCode = false;
            if (400 <= it.code() && 599 >= it.code()) {
                isErrorCode = true;
            }
            // Client and server errors yield a message without a list
            if (isErrorCode) {
                getMessage = new GetMessage(null);
            } else {
                GetMessage body = it.body();
                if (body == null) {
                    body = new GetMessage(new ArrayList());
                }
                getMessage = body;
            }
        }
        return getMessage;
    }
}
