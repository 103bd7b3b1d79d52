package com.evdaro.app.ui.common.maintenance;

/**
 * Each get() returns a new UpdatePresenter; no instance is shared.
 */
public final class UpdatePresenterFactory implements e.a.a_2 {
    public UpdatePresenter get() {
        return create();
    }

    public static UpdatePresenter create() {
        return new UpdatePresenter();
    }
}
