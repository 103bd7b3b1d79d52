/*
 * Fetches campaign content for the device's language and country, turns the first returned
 * component into an ordered list of header, image, text, bullet and button rows, and pushes that
 * list to the attached view. The page title starts as a fixed placeholder, is replaced by the
 * component key once content arrives, and is then read by both the page-view analytics object and
 * the page tracking call. Every view call is guarded by a null check, so results that arrive after
 * the view detaches are dropped without error. The subscription is handed to addDisposable from
 * the base presenter.
 */
package com.evdaro.app.ui.sales.campaign;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.campaign.model.CampaignBulletItem;
import com.evdaro.app.ui.sales.campaign.model.CampaignBulletType;
import com.evdaro.app.ui.sales.campaign.model.CampaignButtonItem;
import com.evdaro.app.ui.sales.campaign.model.CampaignH1Item;
import com.evdaro.app.ui.sales.campaign.model.CampaignH2Item;
import com.evdaro.app.ui.sales.campaign.model.CampaignH3Item;
import com.evdaro.app.ui.sales.campaign.model.CampaignImageItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.CampaignComponent;
import com.evdaro.core.aem.entities.CampaignComponentProperties;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The generic parameter ties getView to CampaignView, so the presenter can call showItems and
 * showButtonText as well as the account view calls.
 */
public final class CampaignPresenter extends BasePresenter<CampaignPresenter.CampaignView> {

    private final EnvironmentsInteractor environmentsInteractor;

    private final CampaignContentInteractor campaignContentInteractor;

    /**
     * Shared by the success callback, clearViewState and trackCampaignPage; it holds the
     * placeholder until a load succeeds with a non-null component key.
     */
    private String pageTitle;

    public CampaignPresenter(
            CampaignContentInteractor campaignContentInteractor,
            EnvironmentsInteractor environmentsInteractor
    ) {
        super();
        this.campaignContentInteractor = campaignContentInteractor;
        this.environmentsInteractor = environmentsInteractor;
        // Analytics use this placeholder until a load supplies a key.
        this.pageTitle = "Campaign Loading Page";
    }

    public final String getPageTitle() {
        return pageTitle;
    }

    public final void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public void clearViewState() {
        // Builds the page-view event from the current pageTitle, so calling this before
        // loadCampaign succeeds reports the placeholder title rather than the campaign key.
        setAnalyticsObject(new PageViewEvent("MySprintApp", "Marketing Pages", "app.siteSubSection", pageTitle, null, null));
    }

    /**
     * Each call starts a new subscription and nothing here cancels earlier ones, so if two loads
     * overlap, whichever result arrives last sets the title, button text and items.
     */
    public final void loadCampaign() {
        CampaignView view = getView();
        if (view != null) {
            // The progress dialog gets an empty message; both callbacks below call refreshContent
            // on the view as their first step.
            view.showProgressDialog("");
        }

        // The locale code is read once per call, so a language change only takes effect on the
        // next load.
        Disposable disposable = campaignContentInteractor.getCampaignContent(LocaleUtil.getLanguageCountryCode())
                .subscribe(new Consumer<CampaignComponentProperties>() {
                    @Override
                    public final void accept(CampaignComponentProperties properties) {
                        CampaignPresenter.CampaignView view = CampaignPresenter.this.getView();
                        if (view != null) {
                            view.refreshContent();
                        }
                        CampaignComponent component;
                        // Only the first component is used; an empty components list gives null,
                        // and every later field read falls back through its null check, so the
                        // view gets an empty item list and the placeholder title is tracked.
                        component = CollectionsKt.firstOrNull(properties.getComponents());

                        String key = component != null ? component.getKey() : null;
                        // A null key, including the no-component case, puts the placeholder back
                        // rather than keeping a title from an earlier load.
                        CampaignPresenter.this.setPageTitle(key != null ? key : "Campaign Loading Page");

                        CampaignPresenter.CampaignView view1 = CampaignPresenter.this.getView();
                        if (view1 != null) {
                            String buttonText = component != null ? component.getButton() : null;
                            // The button label is sent before the list is built and becomes an
                            // empty string when there is no component or no button text.
                            view1.showButtonText(buttonText != null ? buttonText : "");
                        }

                        // Rows are appended in a fixed order: H1 from the header text, image, H2
                        // from overview text 1, H3 from overview text 2, one bullet per
                        // description entry, H3 from overview text 3, then the link button; a null
                        // field just skips its row. For example, a component with only header text
                        // and an image yields exactly two rows.
                        List<ListItem> list = new ArrayList<>();

                        String headerText = component != null ? component.getHeaderText() : null;
                        if (headerText != null) {
                            CampaignH1Item campaignH1Item = new CampaignH1Item(headerText);
                            list.add(campaignH1Item);
                        }

                        String imagePath = component != null ? component.getImage() : null;
                        if (imagePath != null) {
                            // The AEM base URL and the image path are joined as they are, with no
                            // separator added; for example, base B plus path /img/a.png gives
                            // B/img/a.png.
                            String imageURL = environmentsInteractor.getEnvironment().getBaseAEMUrl() + imagePath;
                            CampaignImageItem campaignImageItem = new CampaignImageItem(imageURL);
                            list.add(campaignImageItem);
                        }

                        String overviewText1 = component != null ? component.getOverviewText1() : null;
                        if (overviewText1 != null) {
                            CampaignH2Item campaignH2Item = new CampaignH2Item(overviewText1);
                            list.add(campaignH2Item);
                        }

                        String overviewText2 = component != null ? component.getOverviewText2() : null;
                        if (overviewText2 != null) {
                            CampaignH3Item campaignH3Item = new CampaignH3Item(overviewText2);
                            list.add(campaignH3Item);
                        }

                        List<CampaignComponent.BulletText> bullets = component != null ? component.getDescriptionBullets() : null;

                        if (bullets == null) {
                            // A missing bullet list is treated as empty, so the loop below runs
                            // zero times instead of failing.
                            bullets = CollectionsKt.emptyList();
                        }

                        Iterator<CampaignComponent.BulletText> bulletsIterator = bullets.iterator();
                        while (bulletsIterator.hasNext()) {
                            CampaignComponent.BulletText bulletText = bulletsIterator.next();
                            CampaignBulletType type = CampaignBulletType.ICON;
                            // The environment is fetched again for every bullet, and each icon
                            // path is prefixed with the base URL in the same way as the image.
                            String baseUrl = environmentsInteractor.getEnvironment().getBaseAEMUrl();
                            String bulletUrl = baseUrl + bulletText.getIcon();
                            // Every bullet row is built with the ICON type regardless of its
                            // content, carrying the entry's text and sub text.
                            CampaignBulletItem campaignBulletItem = new CampaignBulletItem(type, bulletUrl, bulletText.getText(), bulletText.getSubText(), null, 16, null);
                            list.add(campaignBulletItem);
                        }

                        String overviewText3 = component != null ? component.getOverviewText3() : null;
                        if (overviewText3 != null) {
                            CampaignH3Item campaignH3Item = new CampaignH3Item(overviewText3);
                            list.add(campaignH3Item);
                        }

                        String linkTextCond = component != null ? component.getLinkText() : null;
                        // The button row needs both a non-empty link text and a non-empty link; if
                        // either is null or empty, no button is added, although showButtonText
                        // above has already been called.
                        if (linkTextCond != null && linkTextCond.length() > 0) {
                            String linkCond = component.getLink();
                            if (linkCond != null && linkCond.length() > 0) {
                                String linkText = component.getLinkText();

                                // Opens the campaign link outside the app when the button is tapped.
                                class OpenLinkAction extends Lambda implements Function0 {
                                    /**
                                     * Arity 0 matches Function0, which takes no arguments.
                                     */
                                    OpenLinkAction() {
                                        super(0);
                                    }

                                    /**
                                     * Reads component.getLink() again at tap time rather than
                                     * using linkCond, then asks the view to start an ACTION_VIEW
                                     * intent for it; nothing happens if the view has detached by
                                     * then.
                                     */
                                    public final void openLink() {
                                        try {
                                            CampaignView view = CampaignPresenter.this.getView();
                                            if (view != null) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(component.getLink()));
                                                view.startActivity(intent);
                                            }
                                        } catch (ActivityNotFoundException exception) {
                                            CampaignView view = CampaignPresenter.this.getView();
                                            if (view != null) {
                                                view.setTitleResource(R.string.entry_error_title);
                                            }
                                            AppLogger.logError("NavigationUtils", "Could not launch external URL" + component.getLink());
                                            exception.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public Object invoke() {
                                        // Function0 callers expect a return value, so the action
                                        // runs and then returns Unit.
                                        openLink();
                                        return Unit.INSTANCE;
                                    }
                                }

                                OpenLinkAction openLinkAction = new OpenLinkAction();

                                // The button's label is the link text, and RunnableAction wraps
                                // the local action so it runs when the row's action fires.
                                CampaignButtonItem campaignButtonItem = new CampaignButtonItem(linkText, new RunnableAction(openLinkAction));
                                list.add(campaignButtonItem);
                            }
                        }
                        CampaignPresenter.CampaignView view2 = CampaignPresenter.this.getView();
                        if (view2 != null) {
                            // The list is sent in one call after every row is added, so the view
                            // never receives a partly built list.
                            view2.showItems(list);
                        }
                        // Tracking runs after the title was updated above, so the page is reported
                        // under the component key or the placeholder.
                        CampaignPresenter.this.trackCampaignPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // On failure the view is still told to refresh before the mapped error
                        // goes to handleGlobalError; no items, title or button text are set on
                        // this path.
                        CampaignPresenter.CampaignView view = CampaignPresenter.this.getView();
                        if (view != null) {
                            view.refreshContent();
                        }
                        CampaignPresenter.this.handleGlobalError(ErrorMapper.mapError(it), true);
                    }
                });

        // Passed to addDisposable so the base presenter holds this subscription.
        addDisposable(disposable);
    }

    /**
     * Sends a page event named by the current pageTitle, with the same section and sub-section
     * values that clearViewState puts in its event.
     */
    private void trackCampaignPage() {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MySprintApp");
        params.put("app.siteSubSection", "Marketing Pages");
        analytics.trackPage(pageTitle, params.build());
    }

    /**
     * Adds list display and button label calls to the account view contract; on each successful
     * load the presenter calls showButtonText before showItems.
     */
    public interface CampaignView extends AccountView {
        void showItems(List<? extends ListItem> listItems);

        void showButtonText(String buttonText);
    }
}
