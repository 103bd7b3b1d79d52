/*
 * Zip combiner: casts every result to Product, appends them in order to the supplied list, and
 * returns that same list.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.lookup.Product
import io.reactivex.functions.Function

internal class ProductListCombiner(
    private val list: MutableList<Product>
) : Function<Array<Any?>, List<Product>> {
    override fun apply(responses: Array<Any?>): List<Product> {
        list.addAll(responses.map { it as Product }.asIterable())
        return list
    }
}
