/*
 * Holds the fields of a callback request. Wrapper nests one request as a single property of an
 * outer object.
 */
package com.evdaro.core.callback.entities

data class ClickToCallBack(
        val callbackNumber: String,
        val intent: String,
        val sessionId: String,
        val callbackType: String,
        val callbackDateTime: String,
        val banPtn: String,
        val customerName: String,
        val isAuthenticated: Boolean = false,
        val brand: String,
        val location: String
) {
    data class Wrapper(internal val clickToCallBack: ClickToCallBack)
}
