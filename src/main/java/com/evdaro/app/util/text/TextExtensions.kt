package com.evdaro.app.util.text

import android.text.Spanned
import com.evdaro.app.util.ViewTextHelper

/** The HTML text as styled text. */
fun String.fromHtml(): Spanned = ViewTextHelper.fromHtml(this)
