/*
 * Predicate that returns its Boolean input unchanged, so a filter using it keeps only true values.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Predicate

class TrueFilter : Predicate<Boolean> {
    @Throws(Exception::class)
    override fun test(it: Boolean): Boolean = it
}
