/*
 * Presenter for a screen with bottom navigation. It reads account and user state through the
 * interactors inherited from BasePresenter and uses them to choose the menu type. It also adds a
 * profile entry taken from AEM tab content and exposes a billing-label stream. Each subscription
 * it starts is passed to addDisposable, and results reach the view only when getView() returns
 * non-null. The chosen menu type is saved in SharedPreferences under "bottom_nav_menu_type", so
 * the view is told only when the type changes; sharedPrefs must therefore be injected before
 * updateMenuType runs.
 */
package com.evdaro.app.mvp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.NavigationUtils;
import com.evdaro.core.account.entities.Account;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Singles;

import java.util.Collections;
import java.util.Iterator;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseNavigationPresenter<T extends BaseNavigationPresenter.NavigationView> extends BasePresenter<T> {

    /**
     * Field-injected: NavigationPresenterMembersInjector.injectSharedPrefs assigns it directly, so
     * it stays null until that injection has run.
     */
    @Inject
    public SharedPreferences sharedPrefs;

    public final SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    @Override
    public void clearViewState() {
        // Nothing to clear
    }

    /**
     * Sends a "Navigation Menu" analytics event with a fixed site section and the tab name as
     * subsection; a null tab name is sent as an empty string.
     */
    public final void trackNavigationMenu(String tabName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MyCarrierApp");
        params.put("app.siteSubSection", tabName != null ? tabName : "");
        analytics.trackEvent("Navigation Menu", params.build());
    }

    /**
     * Chains the account id lookup into the account-data request and maps the account through
     * CanceledOrSuspendedPredicate. When the result is false, nothing happens. Any failure along
     * the chain is converted by ErrorMapper and passed to processGlobalError.
     */
    public final void checkCanceledOrSuspended() {
        // Notifies the view when the account status is "S" or "N"
        Disposable disposable = getUserInteractor().getAccountId()
                .flatMap(accountId -> getAccountInteractor().getAccountData(accountId))
                .map(CanceledOrSuspendedPredicate.INSTANCE)
                .subscribe(canceledOrSuspended -> {
                    if (canceledOrSuspended) {
                        T view = getView();
                        if (view != null) {
                            view.navigateToHome();
                        }
                    }
                }, throwable -> processGlobalError(ErrorMapper.toGlobalError(throwable)));
        addDisposable(disposable);
    }

    /**
     * Resolves one of three menu types from account status, the migration flag and the subscriber
     * count, then compares it with the saved type. When they are equal it returns early, with no
     * write and no view call; otherwise it saves the new type and then notifies the view. Example:
     * status "O", not migrated, 0 subscribers and saved "NORMAL" gives NO_SUBS, which is saved,
     * and then setMenuType("NO_SUBS") is called.
     */
    public final void updateMenuType() {
        Disposable disposable = getUserInteractor().getAccountId()
                .flatMap(accountId -> Singles.INSTANCE.zip(getAccountInteractor().getAccountData(accountId), getUserInteractor().isMigrated())
                )
                .subscribe(
                        accountAndMigrated -> {
                            Account account = accountAndMigrated.component1();
                            Boolean migrated = accountAndMigrated.component2();
                            String savedMenuType;
                            // Falls back to NORMAL when nothing is saved, so a first run that also
                            // resolves to NORMAL writes nothing and leaves the view untouched.
                            savedMenuType = sharedPrefs.getString("bottom_nav_menu_type", MenuType.NORMAL.name());
                            // Only open ("O"), non-migrated accounts get the NO_SUBS or NORMAL menu
                            if (!"O".equals(account.getAccountStatus()) || migrated) {
                                if (MenuType.CANCELED_BAN.name().equals(savedMenuType)) {
                                    return;
                                }
                                // The preference is written before the view check, so the new type
                                // is kept even when no view is attached; a later call then finds
                                // it saved and does not notify the view again.
                                sharedPrefs.edit().putString("bottom_nav_menu_type", MenuType.CANCELED_BAN.name()).apply();
                                T view1 = getView();
                                if (view1 == null) {
                                    return;
                                }
                                view1.setMenuType(MenuType.CANCELED_BAN.name());
                            } else if (getSelectedSubscriberManager().getTotalSubscribers() == 0) {
                                if (MenuType.NO_SUBS.name().equals(savedMenuType)) {
                                    return;
                                }
                                sharedPrefs.edit().putString("bottom_nav_menu_type", MenuType.NO_SUBS.name()).apply();
                                T view = getView();
                                if (view == null) {
                                    return;
                                }
                                view.setMenuType(MenuType.NO_SUBS.name());
                            } else {
                                if (MenuType.NORMAL.name().equals(savedMenuType)) {
                                    return;
                                }
                                sharedPrefs.edit().putString("bottom_nav_menu_type", MenuType.NORMAL.name()).apply();
                                T view2 = getView();
                                if (view2 == null) {
                                    return;
                                }
                                view2.setMenuType(MenuType.NORMAL.name());
                            }
                        },
                        throwable -> processGlobalError(ErrorMapper.toGlobalError(throwable))
                );
        addDisposable(disposable);
    }

    /**
     * Requests AEM content for the account tab, using the current language-country code and app
     * version, and adds at most one navigation item: the first one whose id is PROFILE. A null
     * item list is treated as empty, so nothing is added. Failures go only to AemErrorLogger, not
     * to processGlobalError.
     */
    public final void loadBottomNavigation() {
        Disposable disposable = getBottomNavigationInteractor().getAEMContentForTab(ApplicationTabContent.TabId.account,
                LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion())
                .subscribe(aemItems -> {
                    Iterable<ActionItem> items = aemItems.getItems();
                    if (items == null) {
                        items = Collections.emptyList();
                    }
                    ActionItem item = null;
                    Iterator iterator = items.iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Stops at the first PROFILE match, so any later PROFILE entries are
                        // ignored.
                        if (((ActionItem) element).getId() == ActionItem.ActionItemId.PROFILE) {
                            item = (ActionItem) element;
                            break;
                        }
                    }

                    ActionItem profileNavigationItem = item;
                    if (profileNavigationItem != null) {
                        T view = getView();
                        if (view != null) {
                            // The view gets the item title and a click action from
                            // buildNavigationCommand; the action's navigation logic runs only when
                            // it is invoked.
                            view.addNavigationItem(profileNavigationItem.getTitle(), buildNavigationCommand(profileNavigationItem));
                        }
                    }
                }, AemErrorLogger.INSTANCE);
        addDisposable(disposable);
    }

    /**
     * Pairs "role is among AppConstants owner roles" with isSupportedATST and maps the pair to
     * "billing" only when both are true, otherwise to "express billing". Nothing subscribes here,
     * so the caller must subscribe. An error passes through GlobalErrorHandler via doOnError and
     * is still delivered to the caller.
     */
    public final Single<String> getBillingLabel() {
        Single<String> single = getUserInteractor().getRole()
                .map(RoleAllowedPredicate.INSTANCE).zipWith(getUserInteractor().isSupportedATST(), BooleanPairCombiner.INSTANCE)
                .map(BillingLabelMapper.INSTANCE)
                .doOnError(GlobalErrorHandler.INSTANCE);
        return single;
    }

    /**
     * Builds the click action for internal items. If AppUtils.isVersionSupported rejects the
     * item's minimum version, the action finishes the view. Otherwise only the action URI
     * "PROFILE" opens AccountPreferenceActivity, and every other URI gets NoOpAction.
     */
    private final ClickAction buildVersionedCommand(final ActionItem item) {
        if (!AppUtils.isVersionSupported(item.getMinVersion())) {
            return new RunnableAction(new Function0<Unit>() {
                public final void run() {
                    T view = getView();
                    if (view != null) {
                        view.finishView();
                    }
                }

                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            });
        } else {
            Function0<Unit> action;
            String actionUri = item.getActionUri();
            // The action URI must be non-null here, because a switch on a null String throws
            // NullPointerException.
            switch (actionUri) {
                case "PROFILE":
                    action = new Function0<Unit>() {
                        public final void run() {
                            // Extras for AccountPreferenceActivity: the account_id_check flag plus
                            // the analytics subsection and page name.
                            Bundle data = new Bundle();
                            data.putBoolean("account_id_check", true);
                            data.putString("analytics_subsection", "Profile");
                            data.putString("analytics_pagename", "Account Profile");
                            T view = getView();
                            if (view != null) {
                                view.openActivity(AccountPreferenceActivity.class, data);
                            }
                        }

                        @Override
                        public Unit invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    };
                    return new RunnableAction(action);
            }

            // Reached for every URI other than "PROFILE", since that case returns early.
            action = NoOpAction.INSTANCE;
            return new RunnableAction(action);
        }
    }

    /**
     * Wraps the item in a click action that calls navigateWithAuthCheck with the item's TFA and
     * require-login flags. Internal items get their inner command from buildVersionedCommand;
     * every other action type gets it from NavigationUtils.buildItem. The inner command is built
     * inside run(), so it is created, and reads getView(), only at click time.
     */
    private final ClickAction buildNavigationCommand(final ActionItem item) {
        Function0<Unit> action;
        if (item.getActionType() == ActionItem.ActionItemType.internal) {
            action = new Function0<Unit>() {
                public final void run() {
                    navigateWithAuthCheck(item.isTFA(), item.isRequireLogin(), buildVersionedCommand(item));
                }

                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            };
        } else {
            action = new Function0<Unit>() {
                public final void run() {
                    navigateWithAuthCheck(item.isTFA(), item.isRequireLogin(),
                            NavigationUtils.buildItem(item.getActionType(), item.getActionUri(), item.isRequireLogin(), item.getAnalyticsId(), item.getTitle(), getView()));
                }

                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            };
        }
        return new RunnableAction(action);
    }

    /**
     * View contract this presenter drives; setMenuType receives a MenuType name such as
     * "CANCELED_BAN".
     */
    public interface NavigationView extends AccountView {
        void setMenuType(String menuType);

        void addNavigationItem(String profileTitle, ClickAction profileCommand);

        void resetNavigation();

        void showBillingLabel(String string);
    }


}
