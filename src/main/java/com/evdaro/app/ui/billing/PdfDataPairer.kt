/*
 * Tags a downloaded response body with the label given at construction, giving a label-body pair.
 */
package com.evdaro.app.ui.billing

import okhttp3.ResponseBody
import io.reactivex.functions.Function

internal class PdfDataPairer(
    private val label: String
) : Function<ResponseBody, Pair<String, ResponseBody>> {
    override fun apply(data: ResponseBody) = Pair(label, data)
}
