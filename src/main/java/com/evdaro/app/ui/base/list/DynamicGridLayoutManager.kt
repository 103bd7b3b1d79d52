/*
 * Grid layout whose per-item width comes from the delegate that renders each row. The grid's span
 * count is the integer resource for LARGE, and the installed lookup asks AdapterDelegatesManager
 * for each position's SpanSize, then turns it into a span count read from resources.
 */
package com.evdaro.app.ui.base.list

import android.content.Context
import androidx.annotation.IntegerRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.care.R

class DynamicGridLayoutManager(
        private val context: Context,
        private val adapterDelegatesManager: AdapterDelegatesManager<*>,
        private val adapter: ListAdapter<*>,
) : GridLayoutManager(
        context,
        context.resources.getInteger(R.integer.span_size_large),
        RecyclerView.VERTICAL,
        false) {

    companion object {

        /**
         * Used when a position has no delegate or its delegate gives no size, so such items fill
         * the row, since LARGE reads the same resource as the grid's span count.
         */
        private val defaultSize = SpanSize.LARGE
    }

    enum class SpanSize(@IntegerRes private val spanRes: Int) {
        SMALL(R.integer.span_size_small),
        MEDIUM(R.integer.span_size_medium),
        LARGE(R.integer.span_size_large);

        fun getSpanRes() = spanRes
    }

    init {
        spanSizeLookup = DynamicSpanSizeLookup()
    }

    inner class DynamicSpanSizeLookup : SpanSizeLookup() {

        // Span counts are read from resources once and cached per size
        private var smallSpan: Int? = null
        private var mediumSpan: Int? = null
        private var largeSpan: Int? = null

        private fun resolveSpanSize(spanSize: SpanSize) : Int {
            return when(spanSize) {
                SpanSize.SMALL -> {
                    smallSpan ?: context.resources.getInteger(spanSize.getSpanRes()).also { smallSpan = it }
                }
                SpanSize.MEDIUM -> {
                    mediumSpan ?: context.resources.getInteger(spanSize.getSpanRes()).also { mediumSpan = it }
                }
                SpanSize.LARGE -> {
                    largeSpan ?: context.resources.getInteger(spanSize.getSpanRes()).also { largeSpan = it }
                }
            }
        }

        override fun getSpanSize(position: Int): Int {
            // Runs for each position during layout, so the delegate lookup happens every time
            // while each resource is read only once per size.
            val spanSize = adapterDelegatesManager.getSpanSize(position, adapter) ?: defaultSize
            return resolveSpanSize(spanSize)
        }

    }

}
