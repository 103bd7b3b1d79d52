/*
 * Runs a screen that texts an account its video choice link and builds that account's one
 * dashboard list entry. attach stores the view and starts the send at once, and resendLink sends
 * again and logs an analytics action. buildListItems reads the account id, then the digital
 * rights, then the featured action items, and keeps one matching item. On the way it stores
 * vcTextPtn, which the SMS request and popup use, and hasDigitalRights, which the list entry uses.
 * setPageName must be called before buildListItems and before clicks or resends are tracked.
 * detach drops the view and cancels pending sends.
 */
package com.evdaro.app.ui.account;

import android.graphics.drawable.Drawable;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.account.card.IconActionListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountNotificationRequest;
import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.account.entities.DigitalRights;
import com.evdaro.core.account.entities.DigitalRightsResponse;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountDigitalRightsInteractor;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.CarePage;
import com.evdaro.core.aem.entities.CarePageComponent;
import com.evdaro.core.aem.entities.DashBoardPage;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

public final class VideoChoicePresenter extends FeaturedServiceHelper {
    private final AccountInteractor accountInteractor;
    private final UserInteractor userInteractor;
    private final GetAccountDigitalRightsInteractor digitalRightsInteractor;
    private final ResourceHelper resources;
    private final AEMPageContentInteractor aemPageContentInteractor;
    private final AnalyticsTracker analytics;
    /**
     * Holds each send subscription so that detach can cancel any send still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This is null before attach and after detach, and every callback reads it fresh and skips UI
     * work when it is null.
     */
    private VideoChoiceView view;
    /**
     * Full analytics page name built by setPageName, and null until that is called.
     */
    private String pageName;
    /**
     * Only setPageName sets this, and buildListItems throws while it is false.
     */
    private boolean analyticsNameSet;
    /**
     * Pattern text from the rights data, which fetchActionItems stores and the SMS request and
     * popup read; it stays null until a fetch reaches an eligible response.
     */
    private String vcTextPtn;
    /**
     * Passed to the list entry; it is true when the rights data reports a non-zero total, and it
     * keeps its old value when the response is not eligible.
     */
    private boolean hasDigitalRights;
    /**
     * Fixed analytics context, sent with every tracked click and resend.
     */
    private final Map<String, String> sectionData = MapsKt.mapOf(
        TuplesKt.to("app.siteSection", "MyExampleApp"),
        TuplesKt.to("app.siteSubSection", "Account")
    );
    /**
     * Mutable because setPageName adds the page name key to it after construction.
     */
    private final Map<String, String> widgetData = MapsKt.mutableMapOf(
        TuplesKt.to("app.widgetInteraction", "MyExampleApp : Resend Link")
    );

    public VideoChoicePresenter(
        AccountInteractor accountInteractor,
        UserInteractor userInteractor,
        BottomNavigationInteractor bottomNavigationInteractor,
        GetAccountDigitalRightsInteractor getDigitalRightsInteractor,
        EnvironmentsInteractor environmentsInteractor,
        ResourceHelper res,
        AEMPageContentInteractor aemPageContentInteractor,
        AnalyticsTracker analytics
    ) {
        // The navigation and environment interactors are only handed to the base class and are not
        // kept here.
        super(bottomNavigationInteractor, environmentsInteractor);
        this.accountInteractor = accountInteractor;
        this.userInteractor = userInteractor;
        this.digitalRightsInteractor = getDigitalRightsInteractor;
        this.resources = res;
        this.aemPageContentInteractor = aemPageContentInteractor;
        this.analytics = analytics;
    }

    public final void attach(VideoChoiceView view) {
        this.view = view;
        // Attaching sends the SMS right away, so every attach makes one more request.
        requestVideoChoiceLink();
    }

    public final void detach() {
        this.view = null;
        // clear, unlike dispose, cancels the pending sends but leaves the container usable, so the
        // presenter can be attached again.
        disposables.clear();
    }

    // Picks the sign-up item when the account has no digital rights, otherwise the manage item if requested.
    private Maybe<ActionItem> fetchActionItems(final boolean showActionPlan) {
        // The chain runs: account id, then digital rights, then featured items for one chosen id,
        // then a filter that emits at most one item.
        return userInteractor.getAccountId()
            .flatMapMaybe(new Function<String, MaybeSource<? extends kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>>>() {
                @Override
                public MaybeSource<? extends kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>> apply(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");

                    return digitalRightsInteractor.getDigitalRights(it)
                        .flatMapMaybe(new Function<DigitalRightsResponse, MaybeSource<? extends kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>>>() {
                            @Override
                            public MaybeSource<? extends kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>> apply(
                                DigitalRightsResponse digitalRightsResponse
                            ) {
                                Intrinsics.checkNotNullParameter(digitalRightsResponse, "digitalRightsResponse");

                                DigitalRights data = digitalRightsResponse
                                    .getDigitalRightsResponse();
                                ActionItem.ActionItemId id;
                                // For example, a total of 0 asks for VIDEO_CHOICE_SIGNUP, while a
                                // total of 2 or missing rights data asks for VIDEO_CHOICE_MANAGE.
                                if (data != null && data.getTotalDigitalRights() == 0) {
                                    id = ActionItem.ActionItemId.VIDEO_CHOICE_SIGNUP;
                                } else {
                                    id = ActionItem.ActionItemId.VIDEO_CHOICE_MANAGE;
                                }
                                // The response is carried along with the items because the next
                                // step needs its eligibility flag and pattern text.
                                return getFeaturedServices(id)
                                    .flatMap(new ActionItemsMapper(digitalRightsResponse));
                            }
                        });
                }
            })
            .flatMap(new Function<kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>, MaybeSource<? extends ActionItem>>() {
                @Override
                public MaybeSource<? extends ActionItem> apply(
                    kotlin.Pair<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse> pair
                ) {
                    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                    List<? extends ActionItem> items = pair.getFirst();
                    DigitalRightsResponse digitalRightsResponse = pair.getSecond();

                    Maybe<ActionItem> result;

                    DigitalRights digitalRightsData = digitalRightsResponse
                        .getDigitalRightsResponse();
                    // Both the eligibility flag and rights data are required; otherwise the chain
                    // completes empty and neither hasDigitalRights nor vcTextPtn changes.
                    if (
                        digitalRightsResponse.isVideoChoiceEligible() && digitalRightsData != null
                    ) {
                        // In this branch the rights data is known to be non-null, so this is true
                        // exactly when the total is not zero: a total of 0 gives false, and 3
                        // gives true.
                        hasDigitalRights =
                            digitalRightsResponse.getDigitalRightsResponse() == null ||
                            digitalRightsResponse
                                .getDigitalRightsResponse()
                                .getTotalDigitalRights() !=
                            0;

                        ActionItem actionItem = null;
                        if (
                            digitalRightsResponse.getDigitalRightsResponse() != null &&
                            digitalRightsResponse
                                .getDigitalRightsResponse()
                                .getTotalDigitalRights() ==
                            0
                        ) {
                            // Items are matched by their actionUri text, the first match wins, and
                            // no match leaves actionItem null, so nothing is emitted.
                            for (ActionItem item : items) {
                                if (Intrinsics.areEqual(item.getActionUri(), "VIDEO_CHOICE_SIGNUP")) {
                                    actionItem = item;
                                    break;
                                }
                            }
                        } else if (showActionPlan) {
                            for (ActionItem item : items) {
                                if (Intrinsics.areEqual(item.getActionUri(), "VIDEO_CHOICE_MANAGE")) {
                                    actionItem = item;
                                    break;
                                }
                            }
                        }

                        if (actionItem == null) {
                            result = Maybe.empty();
                        } else {
                            result = Maybe.just(actionItem);
                        }

                        // This runs whether or not an item was found, so every eligible response
                        // updates vcTextPtn, even one that yields no list entry.
                        String ptn = digitalRightsData.getVcTextPtn();
                        vcTextPtn = ptn == null ? "" : ptn;
                    } else {
                        result = Maybe.empty();
                    }

                    return result;
                }
            });
    }

    public final Maybe<ListItem> buildListItems(
        final boolean showActionPlan,
        final kotlin.jvm.functions.Function1<? super ActionItem, ? extends ClickAction> action
    ) {
        if (!analyticsNameSet) {
            // This throws at call time, before anything subscribes, so setPageName must be called
            // before this method, not just before subscribing.
            throw new IllegalStateException(
                "You must set analytics name before getting list adapter item"
            );
        }

        return fetchActionItems(showActionPlan)
            .flatMap(
                new Function<ActionItem, MaybeSource<? extends kotlin.Pair<? extends ActionItem, ? extends Drawable>>>() {
                    @Override
                    public MaybeSource<? extends kotlin.Pair<? extends ActionItem, ? extends Drawable>> apply(ActionItem actionItem) {
                        Intrinsics.checkNotNullParameter(actionItem, "actionItem");
                        // loadIcon comes from the base class and pairs the item with its drawable
                        // for the mapping step below.
                        return loadIcon(actionItem);
                    }
                }
            )
            .map(
                new Function<kotlin.Pair<? extends ActionItem, ? extends Drawable>, ListItem>() {
                    @Override
                    public ListItem apply(
                        kotlin.Pair<? extends ActionItem, ? extends Drawable> pair
                    ) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        // An empty Maybe from the fetch never reaches this step, so buildListItems
                        // then completes with no list item at all.
                        final ActionItem item = pair.getFirst();
                        Drawable icon = pair.getSecond();

                        // Tracks the click, then runs the caller's action for this item.
                        final class ItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                            ItemClickHandler() {
                                super(0);
                            }

                            public final void invokeAction() {
                                // pageName is read when the click happens, so a later setPageName
                                // changes what the click reports.
                                analytics.trackClick(pageName, sectionData);
                                // The caller's function is applied again on each click, and the
                                // ClickAction it returns runs at once.
                                action.invoke(item).execute();
                            }

                            @Override
                            public Object invoke() {
                                invokeAction();
                                return kotlin.Unit.INSTANCE;
                            }
                        }

                        RunnableAction clickAction = new RunnableAction(new ItemClickHandler());

                        // Default-arguments constructor: mask 64 leaves the seventh argument at its default.
                        return new IconActionListItem(
                            item.getTitle(),
                            item.getSubTitle(),
                            icon,
                            hasDigitalRights,
                            false,
                            clickAction,
                            null,
                            64,
                            null
                        );
                    }
                }
            );
    }

    // Sends the video choice link by SMS and shows the resulting popup.
    private void requestVideoChoiceLink() {
        // Adding the send to disposables lets detach cancel a send that has not finished.
        disposables.add(
            aemPageContentInteractor
                .getPageComponent(DashBoardPageFactory.INSTANCE, CarePage.DASHBOARD, CarePageComponent.VIDEO_CHOICE)
                .toSingle()
                .doOnSuccess(VideoChoiceErrorTextSaver.INSTANCE)
                .flatMap(
                    new Function<DashBoardPage, SingleSource<? extends kotlin.Pair<? extends String, ? extends DashBoardPage>>>() {
                        @Override
                        public SingleSource<? extends kotlin.Pair<? extends String, ? extends DashBoardPage>> apply(
                            final DashBoardPage dashboardPage
                        ) {
                            Intrinsics.checkNotNullParameter(dashboardPage, "dashboardPage");
                            // The page is kept beside the account id because the success step
                            // needs its popup texts and labels.
                            return userInteractor
                                .getAccountId()
                                .map(
                                    new Function<String, kotlin.Pair<? extends String, ? extends DashBoardPage>>() {
                                        @Override
                                        public kotlin.Pair<String, DashBoardPage> apply(String it) {
                                            Intrinsics.checkNotNullParameter(it, "it");
                                            return TuplesKt.to(it, dashboardPage);
                                        }
                                    }
                                );
                        }
                    }
                )
                .flatMap(
                    new Function<kotlin.Pair<? extends String, ? extends DashBoardPage>, SingleSource<? extends kotlin.Pair<? extends AccountNotificationResponse, ? extends DashBoardPage>>>() {
                        @Override
                        public SingleSource<? extends kotlin.Pair<? extends AccountNotificationResponse, ? extends DashBoardPage>> apply(
                            kotlin.Pair<? extends String, ? extends DashBoardPage> pair
                        ) {
                            Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                            final String accountId = pair.getFirst();
                            final DashBoardPage dashboardPage = pair.getSecond();

                            // vcTextPtn is read when this step runs, so the request carries the
                            // value from the latest eligible fetch, or null if none has happened.
                            return accountInteractor
                                .sendAccountNotification(
                                    accountId,
                                    new AccountNotificationRequest(
                                        new AccountNotificationRequest.NotificationRequest(
                                            AccountNotificationRequest.NotificationRequest.NotificationMethod.SMS,
                                            null,
                                            null,
                                            AccountNotificationRequest.NotificationRequest.Flow.videoChoiceSMSLink,
                                            null,
                                            vcTextPtn
                                        )
                                    )
                                )
                                .map(
                                    new Function<AccountNotificationResponse, kotlin.Pair<? extends AccountNotificationResponse, ? extends DashBoardPage>>() {
                                        @Override
                                        public kotlin.Pair<AccountNotificationResponse, DashBoardPage> apply(
                                            AccountNotificationResponse it
                                        ) {
                                            Intrinsics.checkNotNullParameter(it, "it");
                                            return TuplesKt.to(it, dashboardPage);
                                        }
                                    }
                                );
                        }
                    }
                )
                .doOnSubscribe(
                    new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                        @Override
                        public void accept(io.reactivex.disposables.Disposable disposable) {
                            // This runs on subscription, before the page loads: it shows loading
                            // and an untitled sending popup, and hides the resend popup.
                            VideoChoiceView currentView = view;
                            if (currentView != null) {
                                currentView.showLoading(true);
                                currentView.showPopup(null, resources.getString(R.string.sending));
                                currentView.showResendPopup(false, "", "");
                            }
                        }
                    }
                )
                .doOnSuccess(
                    new io.reactivex.functions.Consumer<kotlin.Pair<? extends AccountNotificationResponse, ? extends DashBoardPage>>() {
                        @Override
                        public void accept(
                            kotlin.Pair<? extends AccountNotificationResponse, ? extends DashBoardPage> pair
                        ) {
                            VideoChoiceView currentView;
                            AccountNotificationResponse response = pair.getFirst();
                            DashBoardPage dashboardPage = pair.getSecond();
                            currentView = view;
                            // With no view attached the result is dropped, and the send has still
                            // happened.
                            if (currentView != null) {
                                currentView.showLoading(false);
                                String popupDescription;
                                String title = dashboardPage.getVideoChoicePopupTitle();
                                popupDescription = dashboardPage.getVideoChoicePopupDescription();
                                if (popupDescription != null) {
                                    // Only a non-null description goes through StringsKt.replace with the
                                    // "${phonenumber}" token and a value taken from vcTextPtn. A
                                    // null description reaches showPopup as null.
                                    String vc = StringsKt.takeLast(vcTextPtn == null ? "" : vcTextPtn, 4);
                                    popupDescription = StringsKt.replace(
                                        popupDescription,
                                        "${phonenumber}",
                                        vc,
                                        false
                                    );
                                }
                                // The page's title replaces the untitled sending popup shown at
                                // subscription, and a null title is passed through as is.
                                currentView.showPopup(title, popupDescription);

                                String resendLabel = dashboardPage.getVideoChoicePopupResendLink();
                                if (resendLabel == null) {
                                    resendLabel = "";
                                }
                                String cTALabel = dashboardPage.getVideoChoicePopupOkButton();
                                if (cTALabel == null) {
                                    cTALabel = "";
                                }
                                // Missing labels were turned into empty strings above, so the
                                // resend popup always gets non-null labels.
                                currentView.showResendPopup(true, resendLabel, cTALabel);
                            }
                        }
                    }
                )
                .subscribe(
                    NoOpConsumer.INSTANCE,
                    new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable it) {
                            // Any failure in the chain, whether a missing page, a failed account
                            // id lookup or a failed send, ends here, and with no view it is
                            // dropped.
                            VideoChoiceView currentView = view;
                            if (currentView != null) {
                                Intrinsics.checkNotNullExpressionValue(it, "it");
                                currentView.showError(it);
                            }
                        }
                    }
                )
        );
    }

    public final void setPageName(String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        analyticsNameSet = true;
        // For example, "Settings" gives "MyExampleApp : Account : Settings Send Video Subscription
        // Link".
        this.pageName = "MyExampleApp : Account : " + pageName + " Send Video Subscription Link";
        // The same key is overwritten on each call, so resend tracking always sends the latest
        // name.
        widgetData.put("app.pageNameForOnClick", this.pageName);
    }

    public final void resendLink() {
        // Each resend starts a new subscription and does not cancel one that is still running.
        requestVideoChoiceLink();
        analytics.trackAction(
            pageName + " - Resend Link",
            pageName,
            MapsKt.plus(widgetData, sectionData)
        );
    }

    public interface VideoChoiceView {
        void showLoading(boolean visible);

        /**
         * The subscription step calls this with false and empty labels to hide it, and the success
         * step calls it with true and the page's resend and button labels.
         */
        void showResendPopup(boolean visible, String fLabel, String cta2Label);

        /**
         * The first argument is null for the sending message, and on success it is the page's
         * title, which may also be null.
         */
        void showPopup(String title, String description);

        void showError(Throwable error);
    }
}
