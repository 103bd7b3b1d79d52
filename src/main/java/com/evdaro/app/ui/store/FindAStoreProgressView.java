/*
 * Declares five argument-free view callbacks for loading, error, empty-state and directions
 * display.
 */
package com.evdaro.app.ui.store;

public interface FindAStoreProgressView {
    void showLoading();

    void hideLoading();

    void showError();

    void showEmptyState();

    void openDirections();
}
