/*
 * Click action for a help category: when run, it opens WebViewActivity with the prepared bundle of
 * toolbar title and content URL if a view is attached. The list passed to the constructor is not
 * kept.
 */
package com.evdaro.app.ui.support;

import android.os.Bundle;

import com.evdaro.app.ui.common.webview.WebViewActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WebViewAction extends Lambda implements Function0 {

    final Bundle bundle;
    final SupportActivityPresenter presenter;

    WebViewAction(Bundle bundle, SupportActivityPresenter presenter, List items) {
        super(0);
        this.bundle = bundle;
        this.presenter = presenter;
    }


    public final void perform() {

        SupportActivityPresenter.View2 view = SupportActivityPresenter.getView(presenter);
        if (view != null) {
            view.openActivity(WebViewActivity.class, bundle);
        }

    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
