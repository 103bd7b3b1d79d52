package com.evdaro.app.ui.billing

import okhttp3.ResponseBody as h0
import io.reactivex.functions.Function

internal class PdfDataPairer(
    private val label: String
) : Function<h0, Pair<String, h0>> {
    /**
     * Tags each emitted value with the label given at construction.
     */
    override fun apply(data: h0) = Pair(label, data)
}
