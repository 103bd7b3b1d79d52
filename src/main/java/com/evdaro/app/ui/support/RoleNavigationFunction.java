/*
 * Given the login flag, fetches the support tab's bottom navigation for the current
 * language-country code and app version code. It then maps each section to that section's list
 * items, passing itself to SectionNavigationFunction, which reads the presenter and role from it.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.AppUtils;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class RoleNavigationFunction<T, R> implements Function<Boolean, ObservableSource<? extends List<? extends ListItem>>> {

    final User.Role role;
    final SupportActivityPresenter presenter;

    RoleNavigationFunction(SupportActivityPresenter presenter, User.Role role) {
        this.presenter = presenter;
        this.role = role;
    }

    @Override
    public final ObservableSource<? extends List<? extends ListItem>> apply(Boolean isLoggedIn) {

        // concatMap keeps sections in the order the navigation request emits them and subscribes
        // to one section's items only after the previous section completes.
        return this.presenter.getBottomNavigationInteractor().getBottomNavigationForTab(
                ApplicationTabContent.TabId.support,
                LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersionCode())
                .concatMap(new SectionNavigationFunction<>(this, isLoggedIn));

    }
}
