package com.evdaro.app.ui.common.webview

/** The name the web view screens use for their presenters' base, WebViewPresenter. */
typealias BaseWebViewPresenter<V> = WebViewPresenter<V>
