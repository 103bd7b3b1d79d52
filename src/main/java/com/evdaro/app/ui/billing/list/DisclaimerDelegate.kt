/*
 * Adapter delegate that claims DisclaimerItem rows and shows each item's disclaimerText in a
 * single TextView inflated from list_item_payment_confirmation_disclaimer. canHandle selects this
 * delegate, and createViewHolder builds the holder that binds the text.
 */
package com.evdaro.app.ui.billing.list

import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.billing.payments.DisclaimerItem
import com.evdaro.care.R

class DisclaimerDelegate(spanSize: Int) : AbstractListItem<DisclaimerItem>(spanSize) {

    class DisclaimerViewHolder(
        parent: ViewGroup,
        layoutRes: Int,
        clickListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<DisclaimerItem>(parent, layoutRes, clickListener, adapter) {

        /**
         * The layout's root view must be a TextView. Any other root makes this cast throw
         * ClassCastException when the holder is built.
         */
        private val label = itemView as TextView

        override fun setItem(data: DisclaimerItem) {
            // The base class receives the item before the label text is set.
            super.setItem(data)
            label.text = data.disclaimerText
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        clickListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<DisclaimerItem> {
        return DisclaimerViewHolder(
            parent,
            R.layout.list_item_payment_confirmation_disclaimer,
            clickListener,
            adapter
        )
    }

    /**
     * Returns true for every DisclaimerItem and false for any other item type.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is DisclaimerItem
    }
}
