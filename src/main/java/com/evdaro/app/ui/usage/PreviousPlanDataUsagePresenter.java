/*
 * Loads usage from prior plans for one subscriber and shows it on the attached view.
 * loadPreviousUsage zips two streams: the account's usage entries narrowed to that subscriber, and
 * a map from subscription ID to formatted phone number. PreviousUsageInteractor turns the pair
 * plus localized labels into view models. Errors go to the base presenter's global handling.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.usage.entity.PreviousPlanViewModel;
import com.evdaro.core.usage.entity.SubscriberUsage;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * A presenter of prior-plan usage.
 *
 * @property accountSubscriptionsInteractor Gets this account's phone numbers for lookup
 * @property usageInteractor Gets the current usage lines to filter by the subscriber ID
 * @property previousUsageInteractor Gets prior plans for this subscriber
 * @property stringManager Localizes strings
 */
public final class PreviousPlanDataUsagePresenter extends BasePresenter<PreviousPlanDataUsagePresenter.PreviousPlanDataUsageView> {

    public interface PreviousPlanDataUsageView extends AccountView
    {
        /**
         * Shows the given prior plans
         *
         * @param previousPlans The prior plans
         */
        void showPreviousPlans(List<PreviousPlanViewModel> previousPlans);
    }

    private final GetAccountSubscriptionsInteractor accountSubscriptionsInteractor;

    private final UsageInteractor usageInteractor;

    private final PreviousUsageInteractor previousUsageInteractor;

    private final ResourceHelper stringManager;

    public PreviousPlanDataUsagePresenter(GetAccountSubscriptionsInteractor accountSubscriptionsInteractor, UsageInteractor usageInteractor, PreviousUsageInteractor previousUsageInteractor, ResourceHelper stringManager) {
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.usageInteractor = usageInteractor;
        this.previousUsageInteractor = previousUsageInteractor;
        this.stringManager = stringManager;
    }

    /**
     * Collects the account's subscriptions into one map, emitted once, keyed by ID with formatted
     * phone numbers as values. If two subscriptions share an ID, the later phone number replaces
     * the earlier one. An account with no subscriptions yields an empty map.
     */
    private Observable<Map<String, String>> getSubscriptionPhoneNumbers(String accountId)
    {
        return accountSubscriptionsInteractor.getSubscriptions(accountId)
                .flatMapObservable(AccountSubscriptionFlattener.INSTANCE)
                .toMap(SubscriptionIdMapper.INSTANCE, SubscriptionPhoneMapper.INSTANCE)
                .toObservable();
    }

    /**
     * Called once per zipped pair, so the labels are looked up when the result is produced rather
     * than when loading starts.
     */
    private PreviousUsageInteractor.DisplayStrings buildDisplayStrings()
    {
        return new PreviousUsageInteractor.DisplayStrings(
                stringManager.getString(R.string.category_data),
                stringManager.getString(R.string.category_talk),
                stringManager.getString(R.string.category_text),
                stringManager.getString(R.string.category_push_to_talk),
                stringManager.getString(R.string.used_date)
        );
    }

    /**
     * Keeps only entries whose subscriber ID equals subscriberId. With no match, the stream
     * completes without items.
     */
    private Observable<SubscriberUsage> getSubscriberUsageObservable(String accountId, String subscriberId)
    {
        return usageInteractor.getSubscriberUsage(accountId, subscriberId)
                .flatMapObservable(SubscriberUsageFlattener.INSTANCE)
                .filter(new SubscriberIdFilter<>(subscriberId));
    }

    @Override
    public void clearViewState() {
        // Each call builds a new PageViewEvent and stores it through setAnalyticsObject.
        setAnalyticsObject(new PageViewEvent("ExampleCarrierPortal", "Usage", null, "View Usage Details", null));
    }

    /**
     * Loads the prior usage plans for the given subscriber
     *
     * @param accountId The account to query
     * @param subscriberId The subscriber to query
     */
    public void loadPreviousUsage(final String accountId, final String subscriberId)
    {
        // zip pairs items by position and stops at the shorter source. The phone map emits exactly
        // once, so at most one result reaches the view. Example: for entries [A, B, C] where only
        // B matches, one pair (B, map) is produced. With no match, nothing is shown and no error
        // is raised.
        final Disposable disposable = Observable.zip(
                getSubscriberUsageObservable(accountId, subscriberId),
                getSubscriptionPhoneNumbers(accountId),
                SubscriberUsageZipper.INSTANCE
        )
                .map(it -> previousUsageInteractor.getPreviousUsage(it.getFirst(), it.getSecond(), buildDisplayStrings()))
                .subscribe(
                        list -> {
                            // The view may be detached before the result arrives; in that case the
                            // list is dropped.
                            PreviousPlanDataUsageView view = getView();

                            if (view != null)
                            {
                                view.showPreviousPlans(list);
                            }
                        },
                        error -> BasePresenter.processGlobalError$default(this, ErrorMapper.toGlobalError(error), false, 2, null)
                );

        // Hands the subscription to BasePresenter; this method keeps no other reference to it.
        addDisposable(disposable);
    }

}
