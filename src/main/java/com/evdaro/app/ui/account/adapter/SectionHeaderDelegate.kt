/*
 * Binds HeaderActionItem rows to a section header with a title and an optional action button. The
 * adapter uses canHandle to pick this delegate and createViewHolder to inflate the header layout.
 * It then calls setItem on each bind, which decides the button's visibility, label, trailing icon
 * and tap action.
 */
package com.evdaro.app.ui.account.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdaro.app.ui.account.card.HeaderActionItem
import com.evdaro.app.ui.base.actions.FormAction
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.care.R

class SectionHeaderDelegate(layout: Int) : AbstractListItem<HeaderActionItem>(layout, null) {

    class SectionHeaderViewHolder(parent: ViewGroup, layout: Int, click: ((ClickAction?, Int) -> Unit)?, adapter: ListAdapter<*>) :
            ListViewHolder<HeaderActionItem>(parent, layout, click, adapter) {
        private val titleView: TextView = itemView.findViewById(R.id.title_tv)
        private val actionButton: Button = itemView.findViewById(R.id.action_btn)

        override fun setItem(data: HeaderActionItem) {
            super.setItem(data)
            titleView.text = data.headerText
            // The button appears only when both a label and an action exist. For example, an item
            // with actionText "" and a non-null action leaves it hidden.
            if (data.actionText.isNotEmpty() && data.action != null) {
                actionButton.visibility = View.VISIBLE
                actionButton.text = data.actionText
                // A new listener is set on every bind, so a recycled view never keeps the previous
                // item's action.
                actionButton.setOnClickListener {
                    // A FormAction first receives the tapped button through withArgs and is
                    // executed after that; other actions run directly.
                    if (data.action is FormAction) {
                        val action = data.action as FormAction
                        action.withArgs(actionButton)
                        action.execute()
                    } else {
                        data.action?.execute()
                    }
                }
                if (data.icon != null) {
                    // Tint a mutated drawable so the shared icon state is left untouched
                    val icon: Drawable = data.icon.mutate()
                    icon.setTint(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                    actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                } else {
                    // Clearing the drawables keeps an icon from a previously bound item off a
                    // recycled button.
                    actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the row
                // lays out the same with or without an action.
                actionButton.visibility = View.INVISIBLE
            }
        }
    }


    override fun createViewHolder(parent: ViewGroup,
                                  click: ((ClickAction?, Int) -> Unit)?,
                                  adapter: ListAdapter<*>): ListViewHolder<HeaderActionItem> {
        // Always inflates list_item_dashboard_section_header, whatever layout was passed to the
        // constructor.
        return SectionHeaderViewHolder(parent, R.layout.list_item_dashboard_section_header, click, adapter)
    }

    override fun canHandle(data: ListItem): Boolean {
        return data is HeaderActionItem
    }
}
