/*
 * Joins the header list (banner and search) with the sorted navigation items; when navigation
 * starts with a ComponentListItem, a transparent spacer of 16 goes between them. The first list is
 * changed in place and returned.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.base.viewmodel.SpacerItem;
import com.evdaro.app.ui.support.listitems.ComponentListItem;

import io.reactivex.functions.BiFunction;

import java.util.List;

final class SupportItemsZipper<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t, T2 u) {

        List navItemList = (List)u;
        List listItem =  (List)t;
        if(!navItemList.isEmpty()) {
            if (navItemList.get(0) instanceof ComponentListItem) {
                listItem.add(new SpacerItem(16, com.evdaro.care.R.color.transparent));
            }
        }

        listItem.addAll(navItemList);
        return (R) listItem;

    }

}
