package com.evdaro.app.ui.login

/** The name screens use for LoginPresenter, which signs the user in and unlocks content. */
typealias ContentUnlockManager = LoginPresenter
