/*
 * Adds the section title in front of a section's item list when the list calls for one.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.support.listitems.ComponentListItem;
import com.evdaro.core.aem.entities.ActionSection;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class SectionTitleFunction<T, R> implements Function<List<? extends ListItem>, List<? extends ListItem>> {

    final ActionSection section;

    SectionTitleFunction(ActionSection section) {
        this.section = section;
    }

    @Override
    public final List<ListItem> apply(List list) {
        List items = CollectionsKt.toMutableList(list);
        boolean emptyListorOneBanner = false;

        if (!items.isEmpty()) {
            // The flag is set when the list is non-empty and is not exactly one ComponentListItem:
            // [] and [ComponentListItem] stay untitled, while [IconLabelItem] or any two items get
            // a ValueItem with the title at index 0.
            if (!(items.size() == 1) || !(items.get(0) instanceof ComponentListItem)) {//NOTE: means only banner, No List
                emptyListorOneBanner = true;
            }
        }

        if(emptyListorOneBanner) {
            items.add(0, new ValueItem(this.section.getTitle()));
        }

        return CollectionsKt.toList(items);
    }
}
