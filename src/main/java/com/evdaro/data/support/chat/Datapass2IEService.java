/*
 * Declares one Retrofit POST that sends a Datapass2IE object as the request body and reports only
 * completion or error.
 */
package com.evdaro.data.support.chat;

import com.evdaro.core.chat.entities.Datapass2IE;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Datapass2IEService {
    @POST("api/digital/aiva/v1/auth/customer-auth-token/")
    Completable sendDataPass(@Body Datapass2IE datapass2IE);
}
