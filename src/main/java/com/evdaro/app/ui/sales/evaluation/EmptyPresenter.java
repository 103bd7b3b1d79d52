/*
 * Presenter for AccountView whose only override, clearViewState, is empty.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.mvp.BasePresenter;

public final class EmptyPresenter extends BasePresenter<com.evdaro.app.mvp.AccountView> {
    @Override
    public void clearViewState() {
    }
}
