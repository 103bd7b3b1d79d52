package com.evdaro.app

import com.evdaro.care.R

/** Attribute sets the app's own views read from their XML. */
object Styleables {
    /** SettingsSwitch: 0 checked, 1 description, 2 title. */
    @JvmField
    val SettingsSwitch: IntArray = R.styleable.SettingsSwitch
}
