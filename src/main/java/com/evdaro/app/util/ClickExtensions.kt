package com.evdaro.app.util

import android.view.View

/*
 * Click helpers for views, under the names the screens use. The plain ones run the action on
 * every click; the safe, throttled and single ones drop a click that follows the previous one too
 * closely (see ClickThrottle), so a double tap does not run an action twice.
 */

infix fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.setOnClick(action: (View) -> Unit) = onClick(action)

fun View.setOnClickAction(action: (View) -> Unit) = onClick(action)

fun View.setClickAction(action: (View) -> Unit) = onClick(action)

fun View.setClickListener(action: (View) -> Unit) = onClick(action)

fun View.onClickAction(action: (View) -> Unit) = onClick(action)

fun View.clicked(action: (View) -> Unit) = onClick(action)

fun View.clicks(action: (View) -> Unit) = onClick(action)

fun View.setSafeClickListener(action: (View) -> Unit) = setOnClickListener(ThrottledClickListener(action))

fun View.setOnSafeClickListener(action: (View) -> Unit) = setSafeClickListener(action)

fun View.setThrottledClickListener(action: (View) -> Unit) = setSafeClickListener(action)

fun View.single(action: (View) -> Unit) = setSafeClickListener(action)

fun setOnThrottledClickListener(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)
