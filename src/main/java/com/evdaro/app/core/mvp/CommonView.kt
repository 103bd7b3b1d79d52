package com.evdaro.app.core.mvp

/** The name a sales view uses for AccountView. */
typealias CommonView = com.evdaro.app.mvp.AccountView
