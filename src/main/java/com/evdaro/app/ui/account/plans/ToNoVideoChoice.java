/*
 * Error handler for the video choice load: it ignores the throwable and returns the shared
 * NoVideoChoice, leaving that section out.
 */
package com.evdaro.app.ui.account.plans;

import io.reactivex.functions.Function;

final class ToNoVideoChoice<T, R> implements Function<Throwable, PlansServicesPresenter.VideoChoice> {
    public static final ToNoVideoChoice<?, ?> INSTANCE = new ToNoVideoChoice<>();

    @Override
    public final PlansServicesPresenter.VideoChoice apply(Throwable it) {
        return PlansServicesPresenter.VideoChoice.NoVideoChoice.INSTANCE;
    }
}
