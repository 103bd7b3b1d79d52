/*
 * Receives the details sheet's behaviour state changes and close-button clicks.
 */
package com.evdaro.app.ui.store.locator;

public interface StoreDetailsListener {
    void onStateChanged2(int newState);
    void onCloseClicked();
}
