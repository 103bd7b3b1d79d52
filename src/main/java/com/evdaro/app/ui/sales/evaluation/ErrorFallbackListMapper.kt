/*
 * An error fallback that replaces any failure with the list given at construction.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ui.base.list.ListItem
import io.reactivex.functions.Function

internal class ErrorFallbackListMapper(private val list: List<ListItem>) : Function<Throwable, List<ListItem>> {

    override fun apply(it: Throwable) = list
}
