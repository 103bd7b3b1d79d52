package com.evdaro.app.listscreen

import com.evdaro.app.listitems.ItemDelegate
import com.evdaro.app.listitems.SectionHeaderDelegate2
import com.evdaro.app.ui.base.list.AdapterDelegatesManager
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem

/**
 * List of a header (ValueItem) and icon rows (IconLabelItem), laid out on the grid that its
 * delegates size.
 */
class ListScreen : ListAdapter<ListItem>(SectionHeaderDelegate2::class.java, ItemDelegate::class.java) {

    val spanCount: AdapterDelegatesManager<ListItem>
        get() = getDelegatesManager()

    fun setItemActionListener(listener: (ClickAction, Int) -> Unit) {
        setClickListener(listener)
    }
}
