package com.evdaro.app.core.mvp.dialog

/** The name a checkout screen uses for ButtonDialog.DialogType. */
typealias DialogStyle = com.evdaro.app.mvp.ButtonDialog.DialogType
