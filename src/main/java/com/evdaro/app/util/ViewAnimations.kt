package com.evdaro.app.util

import android.view.View

/**
 * View animations under the names the screens use. They hand on to ViewTextHelper's fades: a fade
 * in also slides the view back to its place, a fade out slides it down 300 px and hides it.
 */
object ViewAnimations {
    fun fadeIn(view: View) = ViewTextHelper.fadeIn(view)

    fun fadeOut(view: View, isSpecial: Boolean) = ViewTextHelper.fadeOut(view, isSpecial)

    /** Fades the view out, then gives it this visibility. */
    fun fadeOut(view: View, visibility: Int) = ViewTextHelper.fadeOutThenSetVisibility(view, visibility)

    fun slideIn(view: View) = ViewTextHelper.fadeIn(view)

    fun slideOut(view: View, isSpecial: Boolean) = ViewTextHelper.fadeOut(view, isSpecial)

    fun fadeTo(view: View, value: Float = 1f) = ViewTextHelper.fadeTo(view, value)

    fun fadeInView(view: View) = ViewTextHelper.fadeTo(view)

    fun fadeVisibility(view: View, visibility: Int) = ViewTextHelper.fadeOutThenSetVisibility(view, visibility)

    fun fadeOutThenSetVisibility(view: View, visibility: Int) = ViewTextHelper.fadeOutThenSetVisibility(view, visibility)

    fun setVisibleAnimated(view: View, visible: Boolean) = view.setVisibleAnimated(visible)

    fun View.expand() = ViewTextHelper.expand(this)

    @JvmName("fadeInOn")
    fun View.fadeIn() = ViewTextHelper.fadeIn(this)

    @JvmName("setVisibleAnimatedOn")
    fun View.setVisibleAnimated(visible: Boolean) =
        if (visible) ViewTextHelper.fadeIn(this) else ViewTextHelper.fadeOut(this, false)

    /**
     * Fades to VISIBLE; any other visibility is set at once, so a show that follows (a fade, an
     * expand) is not undone by a fade-out still running, nor left transparent.
     */
    fun View.setVisibilityAnimated(visibility: Int) =
        if (visibility == View.VISIBLE) ViewTextHelper.fadeTo(this)
        else setVisibility(visibility)

    fun View.fadeAlpha(value: Float = 1f) = ViewTextHelper.fadeTo(this, value)

    /** Fades in after a short pause, so it follows the content that appears first. */
    fun View.fadeInWithDelay(delay: Long = 300L) {
        postDelayed({ ViewTextHelper.fadeIn(this) }, delay)
    }

    fun View.setFadeState(visible: Boolean) = setVisibleAnimated(visible)
}
