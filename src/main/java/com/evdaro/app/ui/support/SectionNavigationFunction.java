/*
 * Maps one navigation section to its list items through the presenter's static bridge, using the
 * parent's presenter and role and the captured login flag; the single result becomes an observable
 * for concatMap.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.aem.entities.ActionSection;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class SectionNavigationFunction<T, R> implements Function<ActionSection, ObservableSource<? extends List<? extends ListItem> > > {

    final RoleNavigationFunction parent;
    final Boolean isLoggedIn;

    SectionNavigationFunction(RoleNavigationFunction parent, Boolean isLoggedIn) {
        this.parent = parent;
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public final ObservableSource<? extends List<ListItem>> apply(ActionSection section) {
        return SupportActivityPresenter.getSectionItems(parent.presenter, parent.role, section, isLoggedIn).toObservable();
    }

}
