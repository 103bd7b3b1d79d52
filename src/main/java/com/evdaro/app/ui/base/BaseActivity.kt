package com.evdaro.app.ui.base

/** The name a payment layout uses for the base activity. */
typealias BaseActivity = com.evdaro.app.mvp.BaseActivity
