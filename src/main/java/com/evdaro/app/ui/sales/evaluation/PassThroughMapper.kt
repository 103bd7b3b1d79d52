/*
 * Identity combiner for Single.zipArray, so subscribers receive the combined result array as it
 * is.
 */
package com.evdaro.app.ui.sales.evaluation

import io.reactivex.functions.Function

// Returns the zipped results unchanged
internal object PassThroughMapper : Function<Array<Any?>, Array<Any?>> {
    override fun apply(data: Array<Any?>): Array<Any?> {
        return data
    }
}
