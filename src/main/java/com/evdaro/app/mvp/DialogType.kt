package com.evdaro.app.mvp

/** The name some screens use for ButtonDialog.DialogType. */
typealias DialogType = ButtonDialog.DialogType
