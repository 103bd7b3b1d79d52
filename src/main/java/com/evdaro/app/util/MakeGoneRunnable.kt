/*
 * Runnable that hides its view with GONE; fadeOut runs it when its animation ends.
 */
package com.evdaro.app.util

import android.view.View

internal class MakeGoneRunnable(
    private val view: View
) : Runnable {
    override fun run() { view.visibility = View.GONE }
}
