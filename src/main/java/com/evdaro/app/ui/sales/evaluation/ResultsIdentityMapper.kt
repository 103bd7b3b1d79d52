/*
 * Map step that returns the results array it receives unchanged, as the same array instance.
 */
package com.evdaro.app.ui.sales.evaluation

import io.reactivex.functions.Function

internal object ResultsIdentityMapper : Function<Array<Any>, Array<Any>> {

    override fun apply(results: Array<Any>): Array<Any> {

        unwrap(results)

        return results
    }

    fun unwrap(responses: Array<Any>): Array<Any> {
        return responses
    }
}
