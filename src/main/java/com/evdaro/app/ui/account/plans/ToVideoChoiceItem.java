/*
 * Wraps the list item built by the video choice manager in a VideoChoiceItem, marking that the
 * video choice section should be shown with it.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.app.ui.base.list.ListItem;

import io.reactivex.functions.Function;

final class ToVideoChoiceItem<T, R> implements Function<ListItem, PlansServicesPresenter.VideoChoice> {
    public static final ToVideoChoiceItem<?, ?> INSTANCE = new ToVideoChoiceItem<>();

    @Override
    public final PlansServicesPresenter.VideoChoice apply(ListItem it) {
        return new PlansServicesPresenter.VideoChoice.VideoChoiceItem(it);
    }
}
