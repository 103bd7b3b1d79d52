/*
 * Provider that returns a newly built UpdatePresenter on every get call, with no caching.
 */
package com.evdaro.app.ui.common.maintenance;

public final class UpdatePresenterFactory implements javax.inject.Provider {
    public UpdatePresenter get() {
        return create();
    }

    public static UpdatePresenter create() {
        return new UpdatePresenter();
    }
}
