/*
 * Runnable that makes its view VISIBLE; fadeIn runs it as its animation starts.
 */
package com.evdaro.app.util

import android.view.View

internal class MakeVisibleRunnable(
    private val view: View
) : Runnable {
    override fun run() { view.visibility = View.VISIBLE }
}
