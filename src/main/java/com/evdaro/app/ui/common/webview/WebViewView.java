package com.evdaro.app.ui.common.webview;

import com.evdaro.app.mvp.AccountView;

/**
 * Adds URL loading to the AccountView contract that web screens use.
 */
public interface WebViewView extends AccountView {

    void loadUrl2(String url);

    /** The billing flow the page belongs to, "billing" or "express billing". */
    void setBillingType(String billingType);
}
