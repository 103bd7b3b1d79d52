/*
 * Adapter delegate that claims HeaderItem rows and shows each item's headerText in a single
 * TextView inflated from list_item_payment_confirmation_header. It is built like
 * DisclaimerDelegate, differing only in item type, text field and layout.
 */
package com.evdaro.app.ui.billing.list

import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.billing.payments.HeaderItem
import com.evdaro.care.R

class HeaderDelegate(spanSize: Int) : AbstractListItem<HeaderItem>(spanSize) {

    class HeaderViewHolder(
        parent: ViewGroup,
        layoutRes: Int,
        clickListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<HeaderItem>(parent, layoutRes, clickListener, adapter) {

        /**
         * The layout's root view must be a TextView. Any other root makes this cast throw
         * ClassCastException when the holder is built.
         */
        private val label = itemView as TextView

        override fun setItem(data: HeaderItem) {
            // The base class receives the item before the label text is set.
            super.setItem(data)
            label.text = data.headerText
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        clickListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<HeaderItem> {
        return HeaderViewHolder(
            parent,
            R.layout.list_item_payment_confirmation_header,
            clickListener,
            adapter
        )
    }

    /**
     * Returns true for every HeaderItem and false for any other item type.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is HeaderItem
    }
}
