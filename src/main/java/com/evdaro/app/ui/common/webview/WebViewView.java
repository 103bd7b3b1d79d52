package com.evdaro.app.ui.common.webview;

import com.evdaro.app.mvp.AccountView;

/**
 * Adds URL loading to the AccountView contract that web screens use.
 */
public interface WebViewView extends AccountView {

    void loadUrl2(String url);

    /** The billing flow the page was opened from, which decides where a deep link returns to. */
    String getFlowName();

    void setFlowName(String flowName);
}
