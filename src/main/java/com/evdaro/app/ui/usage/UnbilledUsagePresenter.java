/*
 * Drives the unbilled usage screen. It loads the user's role, a map from subscription id to
 * formatted phone number, and the account's subscriptions. It then picks the stored or primary
 * subscriber, fetches that subscriber's usage, and shows a list made of usage bucket rows, a
 * billing cycle row, navigation rows built from tab content sections, and a usage key row. The
 * role and phone map live in fields: the first step of loadSubscriptions fills them, and bucket
 * building and action filtering read them later. So loadUnbilledUsageScreen must run before a
 * selection is made; until then the role is UNKNOWN and the map is empty. Analytics events are
 * sent at page load, on subscriber selection, on shared buckets and on bucket toggles.
 */
package com.evdaro.app.ui.usage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.base.viewmodel.IconLabelItem;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BaseNavigationPresenter;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.support.listitems.ComponentListItem;
import com.evdaro.app.ui.usage.model.BillingCycleItem;
import com.evdaro.app.ui.usage.model.UsageBucketItem;
import com.evdaro.app.ui.usage.model.UsageKeyItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.NavigationUtils;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ActionSection;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.usage.entity.BillPeriod;
import com.evdaro.core.usage.entity.SubscriberUsage;
import com.evdaro.core.usage.entity.UsageLineItem;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.Singles;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter that also serves as its own ErrorCallback, so errors passed to onError go through the
 * same global error handling as every failed subscription in this class.
 */
public final class UnbilledUsagePresenter
extends BaseNavigationPresenter<UnbilledUsagePresenter.UnbilledUsageView>
implements ErrorCallback {
    /**
     * Fetches a subscriber's usage and splits it into line items for one bucket type at a time.
     */
    private final UsageInteractor usageInteractor;
    /**
     * Lists the account's subscriptions, used both to decide whether the selector is shown and to
     * build the id-to-phone map.
     */
    private final GetAccountSubscriptionsInteractor accountSubscriptionsInteractor;
    /**
     * Decides, for one subscriber's usage, whether the previous usage navigation row may appear.
     */
    private final PreviousUsageInteractor previousUsageInteractor;
    /**
     * Starts as UNKNOWN and is replaced in loadSubscriptions before any subscriber is selected;
     * buildNavigationItems reads it to filter action items by role.
     */
    private User.Role userRole;
    /**
     * Subscription id to formatted phone number, empty until the zip in loadSubscriptions
     * completes; passed to every getBucket call when building buckets.
     */
    private Map<String, String> subscriberPhoneNumbers;
    /**
     * The usage load for the current selection; selectSubscriber disposes it before starting a new
     * one, so a slow earlier response cannot replace the list for a newer selection.
     */
    private Disposable usageDisposable;

    /**
     * Role and phone map get safe starting values so that bucket building and role filtering have
     * something to read before loadSubscriptions has filled them.
     */
    public UnbilledUsagePresenter(UsageInteractor usageInteractor, GetAccountSubscriptionsInteractor accountSubscriptionsInteractor, PreviousUsageInteractor previousUsageInteractor) {
        super();
        this.usageInteractor = usageInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.previousUsageInteractor = previousUsageInteractor;
        this.userRole = User.Role.UNKNOWN;
        this.subscriberPhoneNumbers = MapsKt.emptyMap();
    }

    /**
     * Static forwarders from here to onBucketCollapsed reach private members for the anonymous
     * inner classes below; each one passes its arguments straight through and adds no logic.
     */
    public static final void invokeTrackUsageAction(UnbilledUsagePresenter $receiver, boolean isLoggedIn, String eventId, String usageType) {
        $receiver.trackUsageAction(isLoggedIn, eventId, usageType);
    }

    public static final void invokeTrackUsagePage(UnbilledUsagePresenter $receiver, boolean isLoggedIn, String pageName, String usageType) {
        $receiver.trackUsagePage(isLoggedIn, pageName, usageType);
    }

    public static final void invokeSelectSubscriber(UnbilledUsagePresenter $receiver, SelectedSubscriber selectedSubscriber) {
        $receiver.selectSubscriber(selectedSubscriber);
    }

    public static final GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor$p(UnbilledUsagePresenter $receiver) {
        return $receiver.accountSubscriptionsInteractor;
    }

    public static final Single<List<ListItem>> invokeBuildPreviousUsageItems(UnbilledUsagePresenter $receiver, String subscriberId, List<SubscriberUsage> subscriberUsages) {
        return $receiver.buildPreviousUsageItems(subscriberId, subscriberUsages);
    }

    public static final Single<List<ListItem>> invokeBuildActionSectionItems(UnbilledUsagePresenter $receiver, ActionSection actionSection, boolean hasPreviousUsage, User.Role userRole, boolean isLoggedIn) {
        return $receiver.buildActionSectionItems(actionSection, hasPreviousUsage, userRole, isLoggedIn);
    }

    public static final User.Role getUserRole$p(UnbilledUsagePresenter $receiver) {
        return $receiver.userRole;
    }

    public static final AccountSubscription invokeGetSelectedAccountSubscription(UnbilledUsagePresenter $receiver) {
        return $receiver.getSelectedAccountSubscription();
    }

    public static final UsageInteractor getUsageInteractor$p(UnbilledUsagePresenter $receiver) {
        return $receiver.usageInteractor;
    }

    public static final UnbilledUsageView getUsageView(UnbilledUsagePresenter $receiver) {
        return $receiver.getView();
    }

    public static final boolean invokeIsActionItemVisible(UnbilledUsagePresenter $receiver, ActionItem actionItem, boolean hasPreviousUsage, User.Role userRole) {
        return $receiver.isActionItemVisible(actionItem, hasPreviousUsage, userRole);
    }

    public static final Single<ListItem> invokeCreateActionItem(UnbilledUsagePresenter $receiver, ActionItem actionItem, boolean isLoggedIn) {
        return $receiver.createActionItem(actionItem, isLoggedIn);
    }

    public static final Single<Pair<List<UsageBucketItem>, BillPeriod>> invokeLoadUsageBuckets(UnbilledUsagePresenter $receiver, String subscriberId, List<SubscriberUsage> subscriberUsages) {
        return $receiver.loadUsageBuckets(subscriberId, subscriberUsages);
    }

    /**
     * Called from the zip callback in loadSubscriptions to store the role that was just read.
     */
    public static final void setUserRole(UnbilledUsagePresenter $receiver, User.Role role) {
        $receiver.userRole = role;
    }

    public static final void setSubscriberPhoneNumbers$p(UnbilledUsagePresenter $receiver, Map<String, String> map) {
        $receiver.subscriberPhoneNumbers = map;
    }

    public static final int invokeCompareItems(UnbilledUsagePresenter $receiver, ListItem item1, ListItem item2) {
        return $receiver.compareItems(item1, item2);
    }

    /**
     * Used by the toggle action that createToggleItem builds for sections with a shared bucket
     * end; it sends the shared details action event.
     */
    public static final void onBucketExpanded(UnbilledUsagePresenter $receiver) {
        $receiver.trackSharedUnbilledUsageDetails();
    }

    /**
     * Used by the toggle action built for sections without a shared bucket end; it sends the
     * individual view-details action event.
     */
    public static final void onBucketCollapsed(UnbilledUsagePresenter $receiver) {
        $receiver.trackViewUsageDetails();
    }

    /**
     * Sends an action event that uses eventId as both of its first two arguments. The
     * sub-sub-section is set to usageType, and the login flag becomes "logged-in" or "not
     * logged-in".
     */
    private final void trackUsageAction(boolean isLoggedIn, String eventId, String usageType) {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Usage");
        analyticsParams.put("app.siteSubSubSection", usageType);
        analyticsParams.put("app.loggedInStatus", isLoggedIn ? "logged-in" : "not logged-in");
        analyticsTracker.trackAction(eventId, eventId, analyticsParams.build());
    }

    /**
     * Entry point for the screen: starts the async subscription load and sends the page state
     * event right away, without waiting for the load to finish.
     */
    public final void loadUnbilledUsageScreen() {
        this.loadSubscriptions();
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Usage");
        analyticsParams.put("app.siteSubSubSection", "Individual");
        // The page URL parameter is the presenter's runtime class name, not a route.
        Class clazz = this.getClass();
        analyticsParams.put("app.pageURL", clazz.getName());
        analyticsTracker.trackState("Unbilled Usage", analyticsParams.build());
    }

    /**
     * Same parameters as trackUsageAction, but recorded as a state event named pageName instead of
     * an action.
     */
    private final void trackUsagePage(boolean isLoggedIn, String pageName, String usageType) {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Usage");
        analyticsParams.put("app.siteSubSubSection", usageType);
        analyticsParams.put("app.loggedInStatus", isLoggedIn ? "logged-in" : "not logged-in");
        analyticsTracker.trackState(pageName, analyticsParams.build());
    }

    /**
     * Stores the selection, updates the header, cancels any earlier usage load, then fetches usage
     * and shows the assembled list. It is reached from loadSubscriptions and from the selector
     * callback in onSelectUserClicked.
     */
    private final void selectSubscriber(SelectedSubscriber subscriber) {
        AccountSubscription accountSubscription = subscriber.getSubscriber();
        String accountSubscriptionId = accountSubscription != null ? accountSubscription.getId() : null;
        // With no subscription or no id the load still runs with an empty id; findSubscriberUsage
        // then matches only usage entries whose subscriber id is also empty.
        final String subscriberId = accountSubscriptionId != null ? accountSubscriptionId : "";
        // Stored before the fetch, so the previous usage action, which reads the selection when
        // tapped, follows this subscriber.
        this.getSelectedSubscriberManager().setSelectedSubscriber(subscriber);
        AccountSubscription selectedSubscription = subscriber.getSubscriber();
        // hideSelectedSubscriber runs only when the selection has no subscription and a view is
        // attached; with no view neither method runs.
        boolean subscriberShown = false;
        if (selectedSubscription != null) {
            UnbilledUsageView unbilledUsageView = this.getView();
            if (unbilledUsageView != null) {
                unbilledUsageView.showSelectedSubscriber(selectedSubscription.getPhoneNumber(), selectedSubscription.getNickName());
                subscriberShown = true;
            }
        }
        if (!subscriberShown) {
            UnbilledUsageView unbilledUsageView = this.getView();
            if (unbilledUsageView != null) {
                unbilledUsageView.hideSelectedSubscriber();
            }
        }
        // Disposing the earlier load also fires its doFinally, which hides the loading state
        // before the new load shows the progress dialog again.
        if (this.usageDisposable != null) {
            this.usageDisposable.dispose();
        }
        // The usage list is fetched once and feeds two builders, the bucket rows with their bill
        // period and the navigation rows, combined with a zip.
        Disposable disposable = this.fetchSubscriberUsage(subscriberId).flatMap(new Function<List<SubscriberUsage>, SingleSource<Pair<Pair<List<UsageBucketItem>, BillPeriod>, List<ListItem>>>>(){

            @Override
            public final SingleSource<Pair<Pair<List<UsageBucketItem>, BillPeriod>, List<ListItem>>> apply(List<SubscriberUsage> subscriberUsages) {
                return Singles.INSTANCE.zip(UnbilledUsagePresenter.this.loadUsageBuckets(subscriberId, subscriberUsages), UnbilledUsagePresenter.this.buildPreviousUsageItems(subscriberId, subscriberUsages));
            }
        }).map(new Function<Pair<Pair<List<UsageBucketItem>, BillPeriod>, List<ListItem>>, List<ListItem>>(){

            @Override
            public final List<ListItem> apply(Pair<Pair<List<UsageBucketItem>, BillPeriod>, List<ListItem>> pair) {
                // List order is buckets, then the billing cycle row (only when a bill period was
                // found), then navigation rows, then the usage key. Example: 3 buckets, a period
                // and 2 navigation rows give 7 items, with the key last.
                ArrayList<ListItem> result = new ArrayList<ListItem>();
                result.addAll(pair.getFirst().getFirst());
                BillPeriod billPeriod = pair.getFirst().getSecond();
                if (billPeriod != null) {
                    result.add(new BillingCycleItem(billPeriod.getStart(), billPeriod.getEnd()));
                }
                result.addAll(pair.getSecond());
                result.add(new UsageKeyItem());
                return result;
            }
        }).doOnSubscribe(new Consumer<Disposable>(){

            // The progress dialog appears on subscribe; doFinally hides it after success, after an
            // error, or when the load is disposed.
            @Override
            public final void accept(Disposable disposable) {
                UnbilledUsageView usageView = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                if (usageView != null) {
                    usageView.showProgressDialog("");
                }
            }
        }).doFinally(new Action(){

            @Override
            public final void run() {
                UnbilledUsageView usageView = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                if (usageView != null) {
                    usageView.hideLoading();
                }
            }
        }).subscribe(new Consumer<List<ListItem>>(){

            @Override
            public final void accept(List<ListItem> listAdapterItems) {
                UnbilledUsageView usageView = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                if (usageView != null) {
                    usageView.showUsageItems(listAdapterItems);
                }
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable error) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                // Load failures are mapped to a global error and handled by the base presenter; no
                // list is shown for this selection.
                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
            }
        });
        // Kept in the presenter's shared disposables for teardown and also in usageDisposable so
        // the next selection can cancel just this load.
        this.addDisposable(disposable);
        this.usageDisposable = disposable;
    }

    /**
     * Requests the data, talk, text and push to talk buckets, pulls hotspot lines out of data, and
     * builds one UsageBucketItem per non-empty section in the order data, talk, text, push to
     * talk, hotspot. A section's toggle depends on whether any of its lines ends a shared bucket,
     * and one shared page event is sent if any section does.
     */
    private final List<UsageBucketItem> buildUsageBuckets(SubscriberUsage subscriberUsage, List<SubscriberUsage> subscriberUsages, String usageLabel) {
        // Bucket rows do nothing when clicked
        RunnableAction action = new RunnableAction(new Function0<Unit>(){

            @Override
            public final Unit invoke() {
                return Unit.INSTANCE;
            }
        });
        AppLogger.debug("UsageLog", "MAKING USAGE FOR SUBSCRIBER..............");
        // The four calls differ only in bucket type; each one receives the same subscriber, the
        // full usage list, the phone map and the label.
        List<UsageLineItem> dataBucket = this.usageInteractor.getBucket(subscriberUsage, subscriberUsages, this.subscriberPhoneNumbers, usageLabel, UsageInteractor.BucketType.DATA);
        List<UsageLineItem> talkBucket = this.usageInteractor.getBucket(subscriberUsage, subscriberUsages, this.subscriberPhoneNumbers, usageLabel, UsageInteractor.BucketType.TALK);
        List<UsageLineItem> textBucket = this.usageInteractor.getBucket(subscriberUsage, subscriberUsages, this.subscriberPhoneNumbers, usageLabel, UsageInteractor.BucketType.TEXT);
        List<UsageLineItem> pushToTalkBucket = this.usageInteractor.getBucket(subscriberUsage, subscriberUsages, this.subscriberPhoneNumbers, usageLabel, UsageInteractor.BucketType.PUSH_TO_TALK);
        AppLogger.info("UsageLog", "WE GOT BUCKETS, now build views.");
        List<UsageBucketItem> bucketItems = new ArrayList<UsageBucketItem>();
        ArrayList<UsageLineItem> hotspotLineItems = new ArrayList<UsageLineItem>();
        boolean hotspotSharedBucketsEnd = false;
        boolean dataSharedBucketsEnd;
        if (!dataBucket.isEmpty()) {
            AppLogger.debug("UsageLog", "data not empty " + dataBucket.size());
            // Works on a mutable copy so that removing the hotspot lines leaves the interactor's
            // returned list as it was.
            List<UsageLineItem> dataLineItems = CollectionsKt.toMutableList(dataBucket);
            // Hotspot usage comes inside the data bucket and gets its own section
            List<UsageLineItem> hotspotItemsInData = new ArrayList<UsageLineItem>();
            Iterator<UsageLineItem> iterator = dataLineItems.iterator();
            while (iterator.hasNext()) {
                UsageLineItem lineItem = iterator.next();
                // A data line counts as hotspot when its code equals the category_code resource
                // string. Example: codes [X, category_code, Y] leave data as [X, Y] and hotspot as
                // the single middle line.
                if (Intrinsics.areEqual(lineItem.getCode(), this.getResourceStringManager().getString(R.string.category_code))) {
                    hotspotItemsInData.add(lineItem);
                }
            }
            Iterator<UsageLineItem> hotspotIterator = hotspotItemsInData.iterator();
            while (hotspotIterator.hasNext()) {
                hotspotLineItems.add(hotspotIterator.next());
            }
            // removeAll drops every element equal to one of the hotspot lines, so the data section
            // keeps only the remaining lines.
            dataLineItems.removeAll(hotspotItemsInData);
            // The shared flag is computed after the hotspot lines are removed, so a shared hotspot
            // line marks only the hotspot section, not data.
            dataSharedBucketsEnd = this.hasSharedBucketsEnd(dataLineItems);
            ValueAction<?> toggleItem = this.createToggleItem(dataSharedBucketsEnd);
            bucketItems.add(new UsageBucketItem(this.getResourceStringManager().getString(R.string.category_data), dataLineItems, toggleItem, action));
        } else {
            dataSharedBucketsEnd = false;
        }
        boolean talkSharedBucketsEnd;
        if (!talkBucket.isEmpty()) {
            AppLogger.debug("UsageLog", "talk not empty " + talkBucket.size());
            talkSharedBucketsEnd = this.hasSharedBucketsEnd(talkBucket);
            ValueAction<?> toggleItem = this.createToggleItem(talkSharedBucketsEnd);
            bucketItems.add(new UsageBucketItem(this.getResourceStringManager().getString(R.string.category_talk), talkBucket, toggleItem, action));
        } else {
            talkSharedBucketsEnd = false;
        }
        boolean textSharedBucketsEnd;
        if (!textBucket.isEmpty()) {
            AppLogger.debug("UsageLog", "text not empty " + textBucket.size());
            textSharedBucketsEnd = this.hasSharedBucketsEnd(textBucket);
            ValueAction<?> toggleItem = this.createToggleItem(textSharedBucketsEnd);
            bucketItems.add(new UsageBucketItem(this.getResourceStringManager().getString(R.string.category_text), textBucket, toggleItem, action));
        } else {
            textSharedBucketsEnd = false;
        }
        boolean pushToTalkSharedBucketsEnd;
        if (!pushToTalkBucket.isEmpty()) {
            AppLogger.debug("UsageLog", "push2talk not empty " + pushToTalkBucket.size());
            pushToTalkSharedBucketsEnd = this.hasSharedBucketsEnd(pushToTalkBucket);
            ValueAction<?> toggleItem = this.createToggleItem(pushToTalkSharedBucketsEnd);
            bucketItems.add(new UsageBucketItem(this.getResourceStringManager().getString(R.string.category_push_to_talk), pushToTalkBucket, toggleItem, action));
        } else {
            pushToTalkSharedBucketsEnd = false;
        }
        // The hotspot section comes last even though its lines came from data, and it exists only
        // when data held matching lines.
        if (!hotspotLineItems.isEmpty()) {
            hotspotSharedBucketsEnd = this.hasSharedBucketsEnd(hotspotLineItems);
            ValueAction<?> toggleItem = this.createToggleItem(hotspotSharedBucketsEnd);
            bucketItems.add(new UsageBucketItem(this.getResourceStringManager().getString(R.string.category_hotspot), hotspotLineItems, toggleItem, action));
        }
        // The shared page event is sent once per build, however many sections are shared.
        if (dataSharedBucketsEnd || talkSharedBucketsEnd || textSharedBucketsEnd || pushToTalkSharedBucketsEnd || hotspotSharedBucketsEnd) {
            this.trackSharedUnbilledUsage();
        }
        AppLogger.debug("UsageLog", "TOTAL BUCKETS " + bucketItems.size());
        return bucketItems;
    }

    /**
     * Returns null when no usage entry matches the subscriber; the list then has no billing cycle
     * row.
     */
    private final BillPeriod findBillPeriod(String subscriberId, List<SubscriberUsage> subscriberUsages) {
        SubscriberUsage subscriberUsage = this.findSubscriberUsage(subscriberId, subscriberUsages);
        return subscriberUsage != null ? subscriberUsage.getBillPeriod() : null;
    }

    /**
     * Zips role, account id and the phone map, stores the first two side values, then fetches
     * subscriptions and shows the selector only for multi-line accounts. Each subscription becomes
     * a SelectedSubscriber; the one the manager reports as selected is kept, with the primary
     * subscriber as fallback, and is passed to selectSubscriber.
     */
    private final void loadSubscriptions() {
        // The zip waits for all three sources, and an error in any of them fails the whole chain,
        // which then reaches the global error consumer.
        Single<String> accountIdSingle = Single.zip(this.getUserInteractor().getRole(), this.getUserInteractor().getAccountId(), this.fetchSubscriberPhoneNumbers(), new Function3<User.Role, String, Map<String, String>, String>(){

            @Override
            public final String apply(User.Role role, String accountId, Map<String, String> phoneNumbers) {
                // Both fields are written here, upstream of subscriber selection, so bucket
                // building and role filtering later see the loaded values.
                UnbilledUsagePresenter.setUserRole(UnbilledUsagePresenter.this, role);
                UnbilledUsagePresenter.setSubscriberPhoneNumbers$p(UnbilledUsagePresenter.this, phoneNumbers);
                return accountId;
            }
        });
        Disposable disposable = accountIdSingle.flatMap(new Function<String, SingleSource<List<AccountSubscription>>>(){

            @Override
            public final SingleSource<List<AccountSubscription>> apply(String it) {
                return UnbilledUsagePresenter.getAccountSubscriptionsInteractor$p(UnbilledUsagePresenter.this).getSubscriptions(it);
            }
        }).doOnSuccess(new Consumer<List<AccountSubscription>>(){

            @Override
            public final void accept(List<AccountSubscription> subscriptions) {
                UnbilledUsageView usageView = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                if (usageView != null) {
                    // One subscription hides the selector and two or more show it; an empty list
                    // hides it as well.
                    usageView.setSubscriberSelectorVisible(subscriptions.size() > 1);
                }
            }
        }).compose(RxTransformers.Companion.indexedListTransformer()).flatMapObservable(new Function<List<Pair<AccountSubscription, Integer>>, ObservableSource<Pair<AccountSubscription, Integer>>>(){

            @Override
            public final ObservableSource<Pair<AccountSubscription, Integer>> apply(List<Pair<AccountSubscription, Integer>> it) {
                return Observable.fromIterable(it);
            }
        }).map(new Function<Pair<AccountSubscription, Integer>, SelectedSubscriber>(){

            @Override
            public final SelectedSubscriber apply(Pair<AccountSubscription, Integer> it) {
                return new SelectedSubscriber(it);
            }
        }).filter(new Predicate<SelectedSubscriber>(){

            @Override
            public final boolean test(SelectedSubscriber it) {
                // Keeps only subscribers the manager reports as already selected; if several
                // match, selectSubscriber runs for each, and each run cancels the load started
                // before it.
                return UnbilledUsagePresenter.this.getSelectedSubscriberManager().isSelectedSubscriber(it);
            }
        }).switchIfEmpty(this.getSelectedSubscriberManager().getPrimarySubscriber().toObservable()).doOnSubscribe(new Consumer<Disposable>(){

            @Override
            public final void accept(Disposable disposable) {
                UnbilledUsageView usageView = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                if (usageView != null) {
                    // No step in this chain hides the dialog; hideLoading comes from the doFinally
                    // of the usage load that selectSubscriber starts.
                    usageView.showProgressDialog("");
                }
            }
        }).subscribe(new Consumer<SelectedSubscriber>(){

            @Override
            public final void accept(SelectedSubscriber it) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                UnbilledUsagePresenter.invokeSelectSubscriber(unbilledUsagePresenter, it);
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable error) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    @Override
    public void onError(Throwable error) {
        // Same error path as the subscriptions in this class: map the throwable, then hand it to
        // the base presenter.
        BasePresenter.processGlobalError$default(this, ErrorMapper.toGlobalError(error), false, 2, null);
    }

    /**
     * Builds the tap handler for an internal action item. The version check comes first, and only
     * then is the URI checked.
     */
    private final ClickAction createListItemAction(final String actionUri, String minVersion, String analyticsUri, boolean isLoggedInRequired) {
        // An item whose minimum version is not supported shows the update dialog when tapped,
        // whatever its URI.
        if (!AppUtils.isVersionSupported(minVersion)) {
            return new RunnableAction(new Function0<Unit>(){

                @Override
                public final Unit invoke() {
                    AccountView view = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                    if (view != null) {
                        view.showFeatureUpdateDialog();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        // A Java switch on a String throws NullPointerException if actionUri is null, when the
        // item is built rather than when it is tapped.
        switch (actionUri) {
            case "PREVIOUS_USAGE":
                return new RunnableAction(new Function0<Unit>(){

                    @Override
                    public final Unit invoke() {
                        // The selection is read when the row is tapped, not when it is built, so
                        // it follows whichever subscriber is selected at that moment.
                        AccountSubscription selectedAccountSubscription = UnbilledUsagePresenter.invokeGetSelectedAccountSubscription(UnbilledUsagePresenter.this);
                        String selectedId = selectedAccountSubscription != null ? selectedAccountSubscription.getId() : null;
                        final String finalSubscriberId = selectedId != null ? selectedId : "";
                        UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                        // The account id is fetched on each tap, and the target activity gets the
                        // account and subscriber ids in a bundle; an empty subscriber id is passed
                        // when no subscription is selected.
                        Disposable disposable = unbilledUsagePresenter.getUserInteractor().getAccountId().subscribe(new Consumer<String>(){

                            @Override
                            public final void accept(String accountId) {
                                Bundle bundle = new Bundle();
                                bundle.putString("INTENT_ACCOUNT_ID", accountId);
                                bundle.putString("INTENT_SUBSCRIBER_ID", finalSubscriberId);
                                AccountView view = UnbilledUsagePresenter.getUsageView(UnbilledUsagePresenter.this);
                                if (view != null) {
                                    view.executeActivityAction(PreviousPlanDataUsageActivity.class, bundle);
                                }
                            }
                        }, new Consumer<Throwable>(){

                            @Override
                            public final void accept(Throwable error) {
                                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
                            }
                        });
                        unbilledUsagePresenter.addDisposable(disposable);
                        return Unit.INSTANCE;
                    }
                });
            default:
                return new RunnableAction(new Function0<Unit>(){

                    @Override
                    public final Unit invoke() {
                        // The static message is set before the UNKNOWN error is processed, so it
                        // already holds the unrecognized URI when the error is handled.
                        GlobalError.message = "Internal Action URI is not defined: " + actionUri;
                        BasePresenter.processGlobalError$default(UnbilledUsagePresenter.this, GlobalError.UNKNOWN, false, 2, null);
                        return Unit.INSTANCE;
                    }
                });
        }
    }

    /**
     * Previous usage counts as present only when a usage entry matches the subscriber and the
     * interactor reports it; no match means false.
     */
    private final Single<List<ListItem>> buildPreviousUsageItems(String subscriberId, List<SubscriberUsage> subscriberUsages) {
        SubscriberUsage subscriberUsage = this.findSubscriberUsage(subscriberId, subscriberUsages);
        boolean hasPreviousUsage = subscriberUsage != null ? this.previousUsageInteractor.hasPreviousUsage(subscriberUsage) : false;
        return this.buildNavigationItems(hasPreviousUsage);
    }

    /**
     * Filters a section's items by role and rules, turns each one into a row, sorts the rows with
     * compareItems and puts a title row first.
     */
    private final Single<List<ListItem>> buildActionSectionItems(final ActionSection actionSection, final boolean hasPreviousUsage, final User.Role userRole, final boolean isLoggedIn) {
        Single<List<ListItem>> single = Observable.fromIterable(actionSection.getItems()).filter(new Predicate<ActionItem>(){

            @Override
            public final boolean test(ActionItem it) {
                return UnbilledUsagePresenter.invokeIsActionItemVisible(UnbilledUsagePresenter.this, it, hasPreviousUsage, userRole);
            }
        }).flatMapSingle(new Function<ActionItem, SingleSource<ListItem>>(){

            @Override
            public final SingleSource<ListItem> apply(ActionItem it) {
                // flatMapSingle lets rows whose icon loads over the network finish out of order;
                // the sort that follows decides the final order.
                return UnbilledUsagePresenter.invokeCreateActionItem(UnbilledUsagePresenter.this, it, isLoggedIn);
            }
        }).toSortedList(new Comparator<ListItem>(){

            @Override
            public final int compare(ListItem listItem1, ListItem listItem2) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                return UnbilledUsagePresenter.invokeCompareItems(unbilledUsagePresenter, listItem1, listItem2);
            }
        }).map(new Function<List<ListItem>, List<ListItem>>(){

            @Override
            public final List<ListItem> apply(List<ListItem> listOfItems) {
                // Section title is added unless the only item is a component
                if (!listOfItems.isEmpty() && (listOfItems.size() != 1 || !(listOfItems.get(0) instanceof ComponentListItem))) {
                    // An empty list gets no title, so a section whose items were all filtered out
                    // adds nothing. Example: [component] stays as is, while [component, icon row]
                    // becomes [title, component, icon row].
                    listOfItems.add(0, new ValueItem(actionSection.getTitle()));
                }
                return listOfItems;
            }
        });
        return single;
    }

    /**
     * Sections with a shared bucket end get a TRUE toggle wired to the shared details event, and
     * others get FALSE wired to the view-details event; the Boolean passed to either handler is
     * ignored.
     */
    private final ValueAction<?> createToggleItem(boolean sharedBucketsEnd) {
        return sharedBucketsEnd ? new ValueAction<Boolean>(Boolean.TRUE, new Function1<Boolean, Unit>(){

            @Override
            public final Unit invoke(Boolean value) {
                UnbilledUsagePresenter.onBucketExpanded(UnbilledUsagePresenter.this);
                return Unit.INSTANCE;
            }
        }) : new ValueAction<Boolean>(Boolean.FALSE, new Function1<Boolean, Unit>(){

            @Override
            public final Unit invoke(Boolean value) {
                UnbilledUsagePresenter.onBucketCollapsed(UnbilledUsagePresenter.this);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * May return null when the stored selection carries no subscription; callers then fall back to
     * an empty id.
     */
    private final AccountSubscription getSelectedAccountSubscription() {
        return this.getSelectedSubscriberManager().getSelectedSubscriber().getSubscriber();
    }

    /**
     * Returns the first entry whose subscriber id equals subscriberId, or null when none match or
     * the list is empty; areEqual compares safely when either id is null.
     */
    private final SubscriberUsage findSubscriberUsage(String subscriberId, List<SubscriberUsage> subscriberUsages) {
        Iterator<SubscriberUsage> iterator = subscriberUsages.iterator();
        while (iterator.hasNext()) {
            SubscriberUsage subscriberUsage = iterator.next();
            if (Intrinsics.areEqual(subscriberUsage.getSubscriberId(), subscriberId)) {
                return subscriberUsage;
            }
        }
        return null;
    }

    /**
     * Buckets use the individual usage label; a subscriber with no matching usage entry gets an
     * empty list instead of sections.
     */
    private final List<UsageBucketItem> buildSubscriberBuckets(List<SubscriberUsage> subscriberUsages, String subscriberId) {
        List<UsageBucketItem> list;
        String usageLabel = this.getResourceStringManager().getString(R.string.individual_usage_for);
        SubscriberUsage subscriberUsage = this.findSubscriberUsage(subscriberId, subscriberUsages);
        if (subscriberUsage == null || (list = this.buildUsageBuckets(subscriberUsage, subscriberUsages, usageLabel)) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * The account id is resolved first, then usage is requested for that account and subscriber,
     * so a failed account id lookup fails the usage load as well.
     */
    private final Single<List<SubscriberUsage>> fetchSubscriberUsage(final String subscriberId) {
        AppLogger.debug("UsageLog", "NOW GET USER USAGE DATA............");
        Single<List<SubscriberUsage>> single = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<List<SubscriberUsage>>>(){

            @Override
            public final SingleSource<List<SubscriberUsage>> apply(String it) {
                return UnbilledUsagePresenter.getUsageInteractor$p(UnbilledUsagePresenter.this).getSubscriberUsage(it, subscriberId);
            }
        });
        return single;
    }

    /**
     * Builds a map from subscription id to formatted phone number out of the account's
     * subscription list; with RxJava's toMap, a later subscription with the same id overwrites an
     * earlier one.
     */
    private final Single<Map<String, String>> fetchSubscriberPhoneNumbers() {
        Single<Map<String, String>> single = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<Map<String, String>>>(){

            @Override
            public final SingleSource<Map<String, String>> apply(String accountId) {
                return UnbilledUsagePresenter.getAccountSubscriptionsInteractor$p(UnbilledUsagePresenter.this).getSubscriptions(accountId).flatMapObservable(new Function<List<AccountSubscription>, ObservableSource<AccountSubscription>>(){

                    @Override
                    public final ObservableSource<AccountSubscription> apply(List<AccountSubscription> it) {
                        return Observable.fromIterable(it);
                    }
                }).toMap(new Function<AccountSubscription, String>(){

                    @Override
                    public final String apply(AccountSubscription it) {
                        return it.getId();
                    }
                }, new Function<AccountSubscription, String>(){

                    @Override
                    public final String apply(AccountSubscription it) {
                        return PhoneNumbers.formatPhoneNumber(it.getPhoneNumber());
                    }
                });
            }
        });
        return single;
    }

    /**
     * Only forwards to buildSubscriberBuckets, whose parameters come in the opposite order.
     */
    private final List<UsageBucketItem> getUsageBuckets(String subscriberId, List<SubscriberUsage> subscriberUsages) {
        return this.buildSubscriberBuckets(subscriberUsages, subscriberId);
    }

    /**
     * True as soon as one line item has a shared bucket end; an empty list gives false.
     */
    private final boolean hasSharedBucketsEnd(List<UsageLineItem> lineItems) {
        boolean bl = false;
        if (!lineItems.isEmpty()) {
            Iterator<UsageLineItem> iterator = lineItems.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSharedBucketsEnd()) {
                    bl = true;
                    break;
                }
            }
        }
        return bl;
    }

    /**
     * Role validity is checked by the role's enum name. PREVIOUS_USAGE also needs previous usage,
     * and USAGE_KEY is always hidden here because selectSubscriber appends its own UsageKeyItem.
     * Example: role valid but no previous usage, so the previous usage row is dropped.
     */
    private final boolean isActionItemVisible(ActionItem actionItem, boolean hasPreviousUsage, User.Role userRole) {
        boolean isVisible = actionItem.isValidForRole(userRole.name());
        switch (actionItem.getId()) {
            case PREVIOUS_USAGE: {
                isVisible = isVisible && hasPreviousUsage;
                break;
            }
            case USAGE_KEY: {
                isVisible = false;
                break;
            }
            default:
                break;
        }
        return isVisible;
    }

    private final Single<ListItem> createActionItem(final ActionItem actionItem, final boolean isLoggedIn) {
        // Internal items get a handler from createListItemAction, and every other action type gets
        // one from NavigationUtils.buildItem with the attached view.
        final ClickAction menuItemAction = actionItem.getActionType() == ActionItem.ActionItemType.internal ? this.createListItemAction(actionItem.getActionUri(), actionItem.getMinVersion(), actionItem.getAnalyticsId(), actionItem.isRequireLogin()) : NavigationUtils.buildItem(actionItem.getActionType(), actionItem.getActionUri(), actionItem.isRequireLogin(), actionItem.getAnalyticsId(), actionItem.getTitle(), this.getView());
        Single<ListItem> single;
        // A network icon URL loads an image and keeps the drawable id as well. A non-empty non-URL
        // icon uses only the drawable id, and an empty icon passes -1 with no image.
        if (actionItem.getIcon().length() > 0 && URLUtil.isNetworkUrl(actionItem.getIcon())) {
            single = this.getBottomNavigationInteractor().getAEMImage(actionItem.getIcon()).map(new Function<Drawable, ListItem>(){

                @Override
                public final ListItem apply(Drawable it) {
                    return new IconLabelItem(actionItem.getTitle(), UnbilledUsagePresenter.this.getResourceStringManager().getDrawableId(actionItem.getIcon()), menuItemAction, it, actionItem.isRequireLogin(), isLoggedIn);
                }
            });
        } else {
            single = Single.<ListItem>just(new IconLabelItem(actionItem.getTitle(), actionItem.getIcon().length() == 0 ? -1 : this.getResourceStringManager().getDrawableId(actionItem.getIcon()), menuItemAction, null, actionItem.isRequireLogin(), isLoggedIn));
        }
        return single;
    }

    /**
     * Sends the mid plan change page event as soon as the method is called when previous usage
     * exists. For each login state emitted, it fetches the usage tab sections for the current
     * locale and platform and builds each section's rows. concatMap keeps sections in the order
     * they arrive, and everything is flattened into one list when the stream completes.
     */
    private final Single<List<ListItem>> buildNavigationItems(final boolean hasPreviousUsage) {
        if (hasPreviousUsage) {
            this.trackMidPlanChangeUsage();
        }
        Single<List<ListItem>> single = this.isLoggedIn().toObservable().flatMap(new Function<Boolean, ObservableSource<List<ListItem>>>(){

            @Override
            public final ObservableSource<List<ListItem>> apply(final Boolean isLogged) {
                return UnbilledUsagePresenter.this.getBottomNavigationInteractor().getBottomNavigationForTab(ApplicationTabContent.TabId.usage, LocaleUtil.getLanguageCountryCode(), AppUtils.getPlatform()).concatMap(new Function<ActionSection, ObservableSource<List<ListItem>>>(){

                    @Override
                    public final ObservableSource<List<ListItem>> apply(ActionSection it) {
                        return UnbilledUsagePresenter.invokeBuildActionSectionItems(UnbilledUsagePresenter.this, it, hasPreviousUsage, UnbilledUsagePresenter.getUserRole$p(UnbilledUsagePresenter.this), isLogged).toObservable();
                    }
                });
            }
        }).flatMap(new Function<List<ListItem>, ObservableSource<ListItem>>(){

            @Override
            public final ObservableSource<ListItem> apply(List<ListItem> it) {
                return Observable.fromIterable(it);
            }
        }).toList();
        return single;
    }

    /**
     * Buckets and bill period are computed at once when this is called, not on subscribe;
     * Single.just only wraps the finished pair for the zip in selectSubscriber.
     */
    private final Single<Pair<List<UsageBucketItem>, BillPeriod>> loadUsageBuckets(String subscriberId, List<SubscriberUsage> subscriberUsages) {
        List<UsageBucketItem> usageBuckets = this.getUsageBuckets(subscriberId, subscriberUsages);
        BillPeriod billingPeriod = this.findBillPeriod(subscriberId, subscriberUsages);
        return Single.just(new Pair<List<UsageBucketItem>, BillPeriod>(usageBuckets, billingPeriod));
    }

    // Component items are sorted to the front
    private final int compareItems(ListItem item1, ListItem item2) {
        // Returns -1 whenever the first item is a component and 0 otherwise, so it never pushes a
        // component behind another item.
        return item1 instanceof ComponentListItem ? -1 : 0;
    }

    /**
     * Waits for the login state, then sends the shared details action event. A failure reading the
     * login state goes to the global error handler in the same way as data errors.
     */
    private final void trackSharedUnbilledUsageDetails() {
        Disposable disposable = this.getLoginInteractor().isLoggedIn().subscribe(new Consumer<Boolean>(){

            @Override
            public final void accept(Boolean isLoggedIn) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                UnbilledUsagePresenter.invokeTrackUsageAction(unbilledUsagePresenter, isLoggedIn, "Shared Unbilled Usage Details", "Shared");
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable error) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Sent at once without a login check, with an empty click page name and the Individual
     * sub-sub-section.
     */
    private final void trackViewUsageDetails() {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.pageNameForOnClick", "");
        analyticsParams.put("app.siteSubSection", "Usage");
        analyticsParams.put("app.siteSubSubSection", "Individual");
        analyticsTracker.trackAction("View Usage Details", "View Usage Details", analyticsParams.build());
    }

    @Override
    public void clearViewState() {
        // Resets the stored analytics object to the shared unbilled usage page view, with its null
        // fields left empty.
        this.setAnalyticsObject(new PageViewEvent("MyCarrierApp", "Usage", null, "Shared Unbilled Usage", null));
    }

    /**
     * State event for pageName with menuTab as the sub-section and the runtime class name as the
     * page URL.
     */
    private final void trackPageView(String pageName, String menuTab) {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", menuTab);
        Class clazz = this.getClass();
        analyticsParams.put("app.pageURL", clazz.getName());
        analyticsTracker.trackState(pageName, analyticsParams.build());
    }

    /**
     * Called at most once per bucket build when any section is shared; it looks up the login state
     * before sending the shared page state event.
     */
    private final void trackSharedUnbilledUsage() {
        Disposable disposable = this.getLoginInteractor().isLoggedIn().subscribe(new Consumer<Boolean>(){

            @Override
            public final void accept(Boolean isLoggedIn) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                UnbilledUsagePresenter.invokeTrackUsagePage(unbilledUsagePresenter, isLoggedIn, "Shared Unbilled Usage", "Shared");
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable error) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Action event for opening the subscriber selector, recorded under the Usage sub-section.
     */
    private final void trackMdnSelectorClick() {
        AnalyticsTracker analyticsTracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Usage");
        analyticsTracker.trackAction("Clicked MDN Selector", "Usage", analyticsParams.build());
    }

    /**
     * Sent when previous usage exists, tagged Individual, and reports the login state read when
     * the subscription completes.
     */
    private final void trackMidPlanChangeUsage() {
        Disposable disposable = this.getLoginInteractor().isLoggedIn().subscribe(new Consumer<Boolean>(){

            @Override
            public final void accept(Boolean isLoggedIn) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                UnbilledUsagePresenter.invokeTrackUsagePage(unbilledUsagePresenter, isLoggedIn, "Unbilled Usage \u2013 Mid Plan Change", "Individual");
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable error) {
                UnbilledUsagePresenter unbilledUsagePresenter = UnbilledUsagePresenter.this;
                BasePresenter.processGlobalError$default(unbilledUsagePresenter, ErrorMapper.toGlobalError(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Works only when a view is attached: it opens the selector backed by the selected subscriber
     * manager, routes the chosen subscriber to selectSubscriber, and then sends the page view and
     * click events.
     */
    public final void onSelectUserClicked() {
        UnbilledUsageView usageView = this.getView();
        if (usageView != null) {
            usageView.showSubscriberSelector(this.getSelectedSubscriberManager(), new Function1<SelectedSubscriber, Unit>(){

                @Override
                public final Unit invoke(SelectedSubscriber selectedUser) {
                    UnbilledUsagePresenter.invokeSelectSubscriber(UnbilledUsagePresenter.this, selectedUser);
                    return Unit.INSTANCE;
                }
            });
            this.trackPageView("Select User", "Usage");
            this.trackMdnSelectorClick();
        }
    }

    /**
     * Screen contract that the presenter drives, on top of the base navigation view.
     */
    public static interface UnbilledUsageView
    extends BaseNavigationPresenter.NavigationView {
        /**
         * Called with true only when the account has more than one subscription.
         */
        public void setSubscriberSelectorVisible(boolean visible);

        /**
         * Receives the selected subscriber manager as the controller and a callback that the
         * screen calls with the subscriber the user picks.
         */
        public void showSubscriberSelector(SubscriberSelectionController selectionController, Function1<? super SelectedSubscriber, Unit> onSelected);

        /**
         * Called when the selection carries no subscription, in place of showSelectedSubscriber.
         */
        public void hideSelectedSubscriber();

        /**
         * Receives the subscription's raw phone number and nickname for the header.
         */
        public void showSelectedSubscriber(String phoneNumber, String nickName);

        /**
         * Receives the whole assembled list for the selected subscriber, with the usage key last.
         */
        public void showUsageItems(List<? extends ListItem> items);
    }

}
