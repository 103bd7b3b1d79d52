package com.evdaro.app.core.base

import com.evdaro.app.mvp.ButtonDialog

/* The button setters of ButtonDialog under the names the settings screen uses; a click dismisses. */

fun ButtonDialog.positiveButton(text: String) = setPositiveButtonText(text)

fun ButtonDialog.positiveButton(text: Int) = setPositiveButton(text)

fun ButtonDialog.negativeButton(text: String) = setNegativeButtonText(text)

fun ButtonDialog.negativeButton(text: Int) = setNegativeButton(text)
