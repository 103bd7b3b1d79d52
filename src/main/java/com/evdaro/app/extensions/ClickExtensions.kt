package com.evdaro.app.extensions

import android.view.View
import com.evdaro.app.util.onClick

/** The click helper under the package one layout imports it from. */
fun View.setOnClick(action: (View) -> Unit) = onClick(action)
