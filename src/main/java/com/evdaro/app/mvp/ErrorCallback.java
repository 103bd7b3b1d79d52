/*
 * Single-method callback that receives a Throwable reporting a failure.
 */
package com.evdaro.app.mvp;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
