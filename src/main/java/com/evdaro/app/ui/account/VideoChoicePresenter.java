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

import d.a.a0;
import d.a.d0.b_2;
import d.a.f0.n;
import d.a.m;
import d.a.q;

import java.util.List;
import java.util.Map;

import kotlin.d0.l0;
import kotlin.i0.d.k;
import kotlin.m0.l;
import kotlin.w;

/**
 * Presenter for the video choice account card. Attaching a view sends the link at once, and
 * setPageName must run before buildListItems.
 */
public final class VideoChoicePresenter extends FeaturedServiceHelper {
    private final AccountInteractor accountInteractor;
    private final UserInteractor userInteractor;
    private final GetAccountDigitalRightsInteractor digitalRightsInteractor;
    private final ResourceHelper resources;
    private final AEMPageContentInteractor aemPageContentInteractor;
    private final AnalyticsTracker analytics;
    private final b_2 disposables = new b_2();
    /**
     * This is null after detach. Every callback copies it into a local and checks it, so results
     * that arrive after detach change nothing.
     */
    private VideoChoiceView view;
    private String pageName;
    private boolean analyticsNameSet;
    /**
     * This is set only by fetchActionItems, and a null pattern is stored as "". It is read when
     * the notification request is built, so a send that starts before any item fetch passes it as
     * null.
     */
    private String vcTextPtn;
    /**
     * This is set in fetchActionItems and read by every list item built after that, so it shows
     * the result of the latest fetch.
     */
    private boolean hasDigitalRights;
    private final Map<String, String> sectionData = l0.l(
        w.a("app.siteSection", "MyExampleApp"),
        w.a("app.siteSubSection", "Account")
    );
    /**
     * setPageName writes into this map, so it must accept put.
     */
    private final Map<String, String> widgetData = l0.m(
        w.a("app.widgetInteraction", "MyExampleApp : Resend Link")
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
        super(bottomNavigationInteractor, environmentsInteractor);
        this.accountInteractor = accountInteractor;
        this.userInteractor = userInteractor;
        this.digitalRightsInteractor = getDigitalRightsInteractor;
        this.resources = res;
        this.aemPageContentInteractor = aemPageContentInteractor;
        this.analytics = analytics;
    }

    /**
     * Every attach starts one more send of the SMS link.
     */
    public final void attach(VideoChoiceView view) {
        this.view = view;
        requestVideoChoiceLink();
    }

    /**
     * The view is cleared before disposables, so any callback that still runs sees no view.
     */
    public final void detach() {
        this.view = null;
        disposables.d();
    }

    // Picks the sign-up item when the account has no digital rights, otherwise the manage item if requested.
    private m<ActionItem> fetchActionItems(final boolean showActionPlan) {
        // The steps are account id, then digital rights, then featured services for the chosen id.
        // Each item list is paired with its rights response so the next step can see both.
        return userInteractor.getAccountId()
            .u(new n<String, q<? extends kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>>>() {
                @Override
                public q<? extends kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>> apply(String it) {
                    k.e(it, "it");

                    return digitalRightsInteractor.getDigitalRights(it)
                        .u(new n<DigitalRightsResponse, q<? extends kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>>>() {
                            @Override
                            public q<? extends kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>> apply(
                                DigitalRightsResponse digitalRightsResponse
                            ) {
                                k.e(digitalRightsResponse, "digitalRightsResponse");

                                DigitalRights data = digitalRightsResponse
                                    .getDigitalRightsResponse();
                                ActionItem.ActionItemId id;
                                // Missing rights data falls through to VIDEO_CHOICE_MANAGE. Only a
                                // known count of zero selects VIDEO_CHOICE_SIGNUP.
                                if (data != null && data.getTotalDigitalRights() == 0) {
                                    id = ActionItem.ActionItemId.VIDEO_CHOICE_SIGNUP;
                                } else {
                                    id = ActionItem.ActionItemId.VIDEO_CHOICE_MANAGE;
                                }
                                return getFeaturedServices(id)
                                    .h(new ActionItemsMapper(digitalRightsResponse));
                            }
                        });
                }
            })
            .h(new n<kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse>, q<? extends ActionItem>>() {
                @Override
                public q<? extends ActionItem> apply(
                    kotlin.q<? extends List<? extends ActionItem>, ? extends DigitalRightsResponse> pair
                ) {
                    k.e(pair, "<name for destructuring parameter 0>");
                    List<? extends ActionItem> items = pair.a();
                    DigitalRightsResponse digitalRightsResponse = pair.b();

                    m<ActionItem> result;

                    DigitalRights digitalRightsData = digitalRightsResponse
                        .getDigitalRightsResponse();
                    // When the account is not eligible or has no rights data, no item comes out,
                    // and vcTextPtn and hasDigitalRights keep their earlier values.
                    if (
                        digitalRightsResponse.isVideoChoiceEligible() && digitalRightsData != null
                    ) {
                        // In this branch the rights data is non-null, so this is true exactly when
                        // the total is not zero.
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
                            // Items are matched by action URI against the enum name as a string.
                            // The first match wins, and no match yields no item.
                            for (ActionItem item : items) {
                                if (k.a(item.getActionUri(), "VIDEO_CHOICE_SIGNUP")) {
                                    actionItem = item;
                                    break;
                                }
                            }
                        } else if (showActionPlan) {
                            for (ActionItem item : items) {
                                if (k.a(item.getActionUri(), "VIDEO_CHOICE_MANAGE")) {
                                    actionItem = item;
                                    break;
                                }
                            }
                        }

                        if (actionItem == null) {
                            result = m.g();
                        } else {
                            result = m.n(actionItem);
                        }

                        // The pattern is updated even when no item is found, so a later send uses
                        // the new value.
                        String ptn = digitalRightsData.getVcTextPtn();
                        vcTextPtn = ptn == null ? "" : ptn;
                    } else {
                        result = m.g();
                    }

                    return result;
                }
            });
    }

    public final m<ListItem> buildListItems(
        final boolean showActionPlan,
        final kotlin.i0.c.l<? super ActionItem, ? extends ClickAction> action
    ) {
        // Click tracking uses pageName, which only setPageName fills in.
        if (!analyticsNameSet) {
            throw new IllegalStateException(
                "You must set analytics name before getting list adapter item"
            );
        }

        return fetchActionItems(showActionPlan)
            .h(
                new n<ActionItem, q<? extends kotlin.q<? extends ActionItem, ? extends Drawable>>>() {
                    @Override
                    public q<? extends kotlin.q<? extends ActionItem, ? extends Drawable>> apply(ActionItem actionItem) {
                        k.e(actionItem, "actionItem");
                        // Each item waits for its icon before it becomes a list item.
                        return loadIcon(actionItem);
                    }
                }
            )
            .o(
                new n<kotlin.q<? extends ActionItem, ? extends Drawable>, ListItem>() {
                    @Override
                    public ListItem apply(
                        kotlin.q<? extends ActionItem, ? extends Drawable> pair
                    ) {
                        k.e(pair, "<name for destructuring parameter 0>");
                        final ActionItem item = pair.a();
                        Drawable icon = pair.b();

                        // Tracks the click, then runs the caller's action for this item.
                        final class ItemClickHandler extends kotlin.i0.d.m implements kotlin.i0.c.a_2 {
                            ItemClickHandler() {
                                super(0);
                            }

                            public final void invokeAction() {
                                // Tracking runs before the caller's action, so a failing action
                                // still leaves the click recorded.
                                analytics.trackClick(pageName, sectionData);
                                action.invoke(item).execute();
                            }

                            @Override
                            public Object d() {
                                invokeAction();
                                return kotlin.a0.a;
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
        // Each call adds another subscription to disposables. Sends from resendLink pile up until
        // detach.
        disposables.b(
            aemPageContentInteractor
                .getPageComponent(DashBoardPageFactory.INSTANCE, CarePage.DASHBOARD, CarePageComponent.VIDEO_CHOICE)
                .A()
                .o(VideoChoiceErrorTextSaver.INSTANCE)
                .s(
                    new n<DashBoardPage, a0<? extends kotlin.q<? extends String, ? extends DashBoardPage>>>() {
                        @Override
                        public a0<? extends kotlin.q<? extends String, ? extends DashBoardPage>> apply(
                            final DashBoardPage dashboardPage
                        ) {
                            k.e(dashboardPage, "dashboardPage");
                            // The account id is paired with the page so the success handler still
                            // has the page's popup texts.
                            return userInteractor
                                .getAccountId()
                                .y(
                                    new n<String, kotlin.q<? extends String, ? extends DashBoardPage>>() {
                                        @Override
                                        public kotlin.q<String, DashBoardPage> apply(String it) {
                                            k.e(it, "it");
                                            return w.a(it, dashboardPage);
                                        }
                                    }
                                );
                        }
                    }
                )
                .s(
                    new n<kotlin.q<? extends String, ? extends DashBoardPage>, a0<? extends kotlin.q<? extends AccountNotificationResponse, ? extends DashBoardPage>>>() {
                        @Override
                        public a0<? extends kotlin.q<? extends AccountNotificationResponse, ? extends DashBoardPage>> apply(
                            kotlin.q<? extends String, ? extends DashBoardPage> pair
                        ) {
                            k.e(pair, "<name for destructuring parameter 0>");
                            final String accountId = pair.a();
                            final DashBoardPage dashboardPage = pair.b();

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
                                .y(
                                    new n<AccountNotificationResponse, kotlin.q<? extends AccountNotificationResponse, ? extends DashBoardPage>>() {
                                        @Override
                                        public kotlin.q<AccountNotificationResponse, DashBoardPage> apply(
                                            AccountNotificationResponse it
                                        ) {
                                            k.e(it, "it");
                                            return w.a(it, dashboardPage);
                                        }
                                    }
                                );
                        }
                    }
                )
                .n(
                    new d.a.f0.f_2<d.a.d0.c_2>() {
                        @Override
                        public void f(d.a.d0.c_2 disposable) {
                            // This shows the sending state: loading on, a popup with no title and
                            // the "sending" text, and the resend controls hidden with empty
                            // labels.
                            VideoChoiceView currentView = view;
                            if (currentView != null) {
                                currentView.showLoading(true);
                                currentView.showPopup(null, resources.getString(R.string.sending));
                                currentView.showResendPopup(false, "", "");
                            }
                        }
                    }
                )
                .o(
                    new d.a.f0.f_2<kotlin.q<? extends AccountNotificationResponse, ? extends DashBoardPage>>() {
                        @Override
                        public void f(
                            kotlin.q<? extends AccountNotificationResponse, ? extends DashBoardPage> pair
                        ) {
                            VideoChoiceView currentView;
                            AccountNotificationResponse response = pair.a();
                            DashBoardPage dashboardPage = pair.b();
                            currentView = view;
                            // On success, loading turns off, the popup shows the page texts, and
                            // the resend controls appear. Missing labels become "".
                            if (currentView != null) {
                                currentView.showLoading(false);
                                String popupDescription;
                                String title = dashboardPage.getVideoChoicePopupTitle();
                                popupDescription = dashboardPage.getVideoChoicePopupDescription();
                                if (popupDescription != null) {
                                    // Only a non-null description goes through l.F with the
                                    // "${phonenumber}" token and a value taken from vcTextPtn. A
                                    // null description reaches showPopup as null.
                                    String vc = l.Y0(vcTextPtn, 4);
                                    popupDescription = l.F(
                                        popupDescription,
                                        "${phonenumber}",
                                        vc,
                                        false,
                                        4,
                                        null
                                    );
                                }
                                currentView.showPopup(title, popupDescription);

                                String resendLabel = dashboardPage.getVideoChoicePopupResendLink();
                                if (resendLabel == null) {
                                    resendLabel = "";
                                }
                                String cTALabel = dashboardPage.getVideoChoicePopupOkButton();
                                if (cTALabel == null) {
                                    cTALabel = "";
                                }
                                currentView.showResendPopup(true, resendLabel, cTALabel);
                            }
                        }
                    }
                )
                .I(
                    NoOpConsumer.INSTANCE,
                    new d.a.f0.f_2<Throwable>() {
                        @Override
                        public void f(Throwable it) {
                            VideoChoiceView currentView = view;
                            if (currentView != null) {
                                k.d(it, "it");
                                currentView.showError(it);
                            }
                        }
                    }
                )
        );
    }

    /**
     * For example, "Video" gives "MyExampleApp : Account : Video Send Video Subscription Link".
     * The same name is stored under app.pageNameForOnClick for the resend tracking.
     */
    public final void setPageName(String pageName) {
        k.e(pageName, "pageName");
        analyticsNameSet = true;
        this.pageName = "MyExampleApp : Account : " + pageName + " Send Video Subscription Link";
        widgetData.put("app.pageNameForOnClick", this.pageName);
    }

    /**
     * This sends again and then tracks the resend with both analytics maps. Before setPageName,
     * the action name reads "null - Resend Link".
     */
    public final void resendLink() {
        requestVideoChoiceLink();
        analytics.trackAction(
            pageName + " - Resend Link",
            pageName,
            l0.o(widgetData, sectionData)
        );
    }

    public interface VideoChoiceView {
        void showLoading(boolean visible);

        /**
         * fLabel receives the page's resend link text and cta2Label its OK button text. Hiding the
         * controls passes "" for both.
         */
        void showResendPopup(boolean visible, String fLabel, String cta2Label);

        void showPopup(String title, String description);

        void showError(Throwable error);
    }
}
