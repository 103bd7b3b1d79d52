/*
 * Runnable that applies a stored visibility to its view once a fade-out ends.
 */
package com.evdaro.app.util

import android.view.View

internal class SetVisibilityRunnable(
    private val view: View,
    private val visibility: Int
) : Runnable {
    override fun run() { view.visibility = visibility }
}
