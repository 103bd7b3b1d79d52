/*
 * Loads an account's subscriptions into an adapter as a selection list, with a count header card
 * followed by one card per subscriber, and keeps the selected subscriber ids. loadSubscribers
 * stores the fetched subscriptions and fills the adapter. Taps on a card call toggleSubscriber,
 * and the header's select-all calls updateSelection; both rewrite selectedSubscriberIds, enable
 * Continue only while at least one id is selected and update the header count. Both handlers
 * compare against the stored subscriptions, so they need loadSubscribers to have delivered them
 * first.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.account.adapter.AccountAdapter;
import com.evdaro.app.ui.account.card.PlanSubscriberListItem;
import com.evdaro.app.ui.account.card.SelectedSubscriberCountViewModel;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.billing.entities.AccountAddress;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for showing subscriber addresses
 */

public final class SubscriberAddressesPresenter extends BasePresenter<SubscriberAddressesPresenter.SubscriberAddressesView> {
    /**
     * type definition
     */

    public interface SubscriberAddressesView extends AccountView {
        /**
         * Shown while subscriptions load and hidden in doFinally whether loading succeeds or
         * fails.
         */
        void showProgress(boolean show);
        void setContinueEnabled(boolean enabled);
        void setupSubscriberGrid();
    }

    private final GetAccountSubscriptionsInteractor accountSubscriptionsInteractor;
    private final AccountAdapter adapter;
    /**
     * Null until the load stream delivers the list; set as a side effect inside the stream.
     */
    private List<AccountSubscription> accountSubscribers;
    /**
     * Toggling checks contains before adding, so an id is never added twice through a card tap.
     */
    private List<String> selectedSubscriberIds = new ArrayList<>();

    public SubscriberAddressesPresenter(GetAccountSubscriptionsInteractor accountSubscriptionsInteractor) {
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        // Created once per presenter and handed to the view through getSubscriberAdapter;
        // loadSubscribers replaces its items.
        adapter = new AccountAdapter();
    }

    /**
     * Refresh the selection based on if all or none subscribers are selected
     */
    private void updateSelection() {

        // Compared by size, so with 3 subscribers the list counts as all selected exactly when it
        // holds 3 ids.
        boolean hasSelectedAll = accountSubscribers.size() == selectedSubscriberIds.size();

        // Acts as a select-all toggle: from all selected it clears everything; from any partial
        // state it selects every subscriber.
        if (hasSelectedAll) {
            selectedSubscriberIds.clear();
        }
        else {
            selectedSubscriberIds.clear();

            for (AccountSubscription subscriber : accountSubscribers) {
                selectedSubscriberIds.add(subscriber.getId());
            }
        }

        SubscriberAddressesView view = getView();
        if (view != null) view.setContinueEnabled(!selectedSubscriberIds.isEmpty());

        // Each subscriber card is set to the new state, for example 3 subscribers with 1 selected
        // become 3 selected cards and a header showing 3 and all selected.
        for (ListItem item : adapter.getItems()) {

            if (item instanceof PlanSubscriberListItem) {
                ((PlanSubscriberListItem) item).setSelected(!hasSelectedAll);
            }

            if (item instanceof SelectedSubscriberCountViewModel) {
                ((SelectedSubscriberCountViewModel) item).setAllSelected(!hasSelectedAll);
                ((SelectedSubscriberCountViewModel) item).setSelectedSubscribers(selectedSubscriberIds.size());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles the selection for the passed in subscriber
     */
    private void toggleSubscriber(@NotNull final String subscriberId) {
        // Removes by object, since the argument is a String, so only that id is removed.
        if (selectedSubscriberIds.contains(subscriberId)) {
            selectedSubscriberIds.remove(subscriberId);
        }
        else {
            selectedSubscriberIds.add(subscriberId);
        }

        int numSelected = selectedSubscriberIds.size();

        SubscriberAddressesView view = getView();
        if (view != null) view.setContinueEnabled(!selectedSubscriberIds.isEmpty());

        // For example, with 3 subscribers and [a] selected, tapping b gives [a, b], size 2, so the
        // header shows 2 and not all selected while Continue is enabled.
        boolean hasSelectedAll = numSelected == accountSubscribers.size();

        // Only the header card is updated here; subscriber cards are not touched.
        for (ListItem item : adapter.getItems()) {
            if (item instanceof SelectedSubscriberCountViewModel) {
                ((SelectedSubscriberCountViewModel) item).setAllSelected(hasSelectedAll);
                ((SelectedSubscriberCountViewModel) item).setSelectedSubscribers(selectedSubscriberIds.size());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Load all subscribers for the given account
     */
    public final void loadSubscribers() {
        SubscriberAddressesView view = getView();
        // Continue stays disabled until a selection is made, since no id is selected at load time.
        if (view != null) view.setContinueEnabled(false);

        SubscriberAddressesView view1 = getView();
        if (view1 != null) view1.showProgress(true);

        // A local Kotlin Lambda of arity zero, which is why the constructor passes 0 to super;
        // invoke delegates to updateSelection.
        class SelectAllClick extends Lambda implements Function0 {
            public Object onClick() {
                updateSelection();
                return Unit.INSTANCE;
            }

            public Object invoke() {
                return onClick();
            }

            SelectAllClick() {
                super(0);
            }

        }

        // Looks up the account id, fetches its subscriptions, then emits each subscription
        // separately so it can be mapped to its own card.
        Disposable subscribersDisposable = getUserInteractor().getAccountId()
                .flatMap(
                        (Function<String, SingleSource<List<AccountSubscription>>>) it -> accountSubscriptionsInteractor.getSubscriptions(it)
                )
                .flatMapObservable(
                        (Function<List<AccountSubscription>, ObservableSource<AccountSubscription>>) it -> {
                            SubscriberAddressesPresenter.this.accountSubscribers = it;
                            return Observable.fromIterable(it);
                        }
                )
                .map(
                        (Function<AccountSubscription, ListItem>) subscriber -> {
                            String nickName = subscriber.getNickName();
                            if (nickName == null) nickName = "";
                            // The phone number is always formatted, while missing nickname or
                            // address text becomes an empty string.
                            String phoneNumber = PhoneNumbers.formatPhoneNumber(subscriber.getPhoneNumber());
                            AccountAddress address = subscriber.getAddress();
                            String addressString = address != null ? address.getFormattedAddress() : null;
                            if (addressString == null) addressString = "";
                            // Every card starts unselected.
                            boolean isSelected = false;
                            RunnableAction action = new RunnableAction(new Function0() {
                                @Override
                                public Object invoke() {
                                    onClick();
                                    return Unit.INSTANCE;
                                }


                                public final void onClick() {
                                    // The lambda captures this subscriber, so each card toggles
                                    // its own id.
                                    toggleSubscriber(subscriber.getId());
                                }

                            });
                            return new PlanSubscriberListItem(nickName, phoneNumber, addressString, isSelected, action);
                        }
                )
                .startWith(
                        new SelectedSubscriberCountViewModel(0, false, new RunnableAction(new SelectAllClick()))
                )
                .compose(RxTransformers.Companion.copyListTransformer())
                .doFinally(
                        () -> {
                            SubscriberAddressesView view2 = getView();
                            if (view2 != null) view2.showProgress(false);
                        }
                )
                .subscribe(
                        (Consumer<List<? extends ListItem>>) it -> {
                            // The grid is set up only after the adapter has its items.
                            adapter.setItems(it);
                            SubscriberAddressesView view2 = getView();
                            if (view2 != null) view2.setupSubscriberGrid();
                        },
                        (Consumer<Throwable>) error -> {
                            // Errors from the id lookup, the fetch or the mapping arrive here;
                            // progress is still hidden by doFinally.
                            handleGlobalError(ErrorMapper.map(error), true);
                        }
                );

        addDisposable(subscribersDisposable);
    }

    /**
     * Returns a list of any selected subscribers.
     */
    @NotNull
    public final List<String> getSelectedSubscriberIds() {
        // Returns the live list, not a copy, so callers see later toggles and any change they make
        // alters the presenter's selection.
        return selectedSubscriberIds;
    }

    /**
     * Returns the adapter holding the subscriber list items
     */
    @NotNull
    public final AccountAdapter getSubscriberAdapter() {
        return adapter;
    }

    @Override
    public void clearViewState() {
        // no-op
    }

    /**
     * Tracks a subscriber address page view
     */
    public final void trackPage(@NotNull final String pageName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        // Sends a fixed set of self-service parameters with the given page name, unlike the
        // profile presenter's class-name page URL.
        params.put("app.siteSection", "MySprintApp");
        params.put("app.siteSubSection", "Profile");
        params.put("app.selfServiceInitiation", "1");
        params.put("app.selfServiceType", "Subscriber Addresses");
        analytics.trackView( pageName, params.build());
    }
}
