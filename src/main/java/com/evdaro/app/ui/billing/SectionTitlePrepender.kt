package com.evdaro.app.ui.billing

import com.evdaro.app.base.viewmodel.ValueItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.listitems.ComponentListItem
import com.evdaro.core.aem.entities.ActionSection
import io.reactivex.functions.Function

// Puts the section title first unless the list is empty or holds only a component item.
internal class SectionTitlePrepender(
    private val section: ActionSection
) : Function<List<ListItem>, List<ListItem>> {
    override fun apply(list: List<ListItem>) =
        list.toMutableList().also {
            // For example, a lone ComponentListItem stays untitled, while two items of any kind
            // get the title.
            if (it.size > 0 && (it.size != 1 || it[0] !is ComponentListItem))
                it.add(0, ValueItem(section.title))
        }
}
