package com.evdaro.app.util

import android.content.Context
import android.text.SpannableString
import com.evdaro.app.ui.base.list.ClickAction
import java.math.BigDecimal

/* Text helpers under the names some screens import them by; each hands on to the helper that has it. */

fun String.asPhoneNumber(): String = PhoneNumbers.formatPhoneNumber(this)

fun String.formatPhoneNumber(): String = PhoneNumbers.formatPhoneNumber(this)

fun BigDecimal.toMoneyString(): String = AemImageUtils.toMoneyString(this)

fun createLinkSpannable(ctx: Context, fullText: String, linkText: String, action: ClickAction?): SpannableString =
    ViewTextHelper.createLinkSpannable(ctx, fullText, linkText, action)

fun formatExpiryDate(month: Int, year: Int): String = ViewTextHelper.formatExpiryDate(month, year)
