/*
 * Runnable that makes its view transparent and then VISIBLE, so fadeTo always starts from alpha
 * zero.
 */
package com.evdaro.app.util

import android.view.View

internal class ShowWithFadeRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }
}
