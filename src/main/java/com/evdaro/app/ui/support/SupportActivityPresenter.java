/*
 * Drives the support screen. loadPageItems resolves the account, migration flag, dashboard banner
 * and subscriptions, picks the subscriber to show and hands it to onSubscriberSelected. That step
 * loads role, eligibility and TEP state into fields, then builds one list from the banner, a
 * search item over help categories and the role-filtered navigation sections, and sends it to the
 * view. Each action item becomes a click action; internal ones are resolved by actionUri into
 * chat, call, report, store or web flows. accountId, accountBannerContent and aemConfig are filled
 * by earlier steps, and later steps throw while they are unset.
 */
package com.evdaro.app.ui.support;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.BaseNavigationPresenter;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.billing.AccountBannerFactory;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.base.viewmodel.IconLabelItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.app.ui.support.chat.ChatActivity;
import com.evdaro.app.ui.support.chat.ChatNotAvailableActivity;
import com.evdaro.app.ui.support.chat.PreChatActivity;
import com.evdaro.app.ui.support.listitems.ComponentListItem;
import com.evdaro.app.ui.support.listitems.SupportHelpCategoryVM;
import com.evdaro.app.ui.support.listitems.SupportSearchVM;
import com.evdaro.app.ui.support.reportissue.ReportIssueActivity;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.NavigationUtils;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;
import com.evdaro.core.account.entities.Services;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ActionSection;
import com.evdaro.core.aem.entities.CarePage;
import com.evdaro.core.aem.entities.CarePageComponent;
import com.evdaro.core.aem.entities.DashBoardPage;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.support.entities.Eligibility;
import com.evdaro.core.support.entities.SupportHelpCategory;
import com.evdaro.core.support.usecases.CanReportTodayInteractor;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.Singles;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SupportActivityPresenter extends BaseNavigationPresenter<SupportActivityPresenter.View2> implements ErrorCallback {

	/**
	 * Static access to the shared call number, matching what getSubscriberNumber returns.
	 */
	public static final Companion Companion = new Companion(null);
	private final GetSupportHelpCategoriesInteractor supportHelpCategoriesInteractor;
	private final GetAccountSubscriptionsInteractor subscriptionsInteractor;
	private final SharedPreferences preferences;
	private final GetAccountServicesInteractor servicesInteractor;
	private final EnvironmentsInteractor environmentsInteractor;
	private final GetConfigInteractor configInteractor;
	private final AEMPageContentInteractor aemContentInteractor;
	private final CanReportTodayInteractor canReportInteractor;
	/**
	 * Set during loadPageItems from the user interactor and passed to the banner factory when the
	 * page is built.
	 */
	private boolean isMigrated;
	/**
	 * Filled by loadPageItems from the user's account id; fetchServices and fetchEligibility throw
	 * while it is still null.
	 */
	private String accountId;
	/**
	 * Written in onSubscriberSelected before navigation is built, so isActionVisible sees the
	 * current values; while it is null, call, contact, outbound and chat actions stay hidden.
	 */
	private Eligibility eligibility;
	/**
	 * Set together with eligibility and read by isActionVisible for the tech-expert actions.
	 */
	private boolean tepEnabled;
	/**
	 * Page name used by clearViewState; error paths overwrite it with the name of the page that
	 * failed.
	 */
	private String pageName = "";
	/**
	 * Cached by fetchAemConfig; openSearch reads the search URL from it.
	 */
	private AEMConfig aemConfig;
	/**
	 * Set by loadPageItems; building the page in onSubscriberSelected throws while it is still
	 * null.
	 */
	private DashBoardPage accountBannerContent;
	/**
	 * Static, so it is shared by all presenter instances: the number stored by the latest
	 * CALL_CARE command, read by dialCareNumber and both static getters.
	 */
	private static String lastCallNumber = "";

	/**
	 * Only the support-specific interactors are injected here; user, account, navigation,
	 * analytics and subscriber-selection access come from inherited getters.
	 */
	public SupportActivityPresenter(
			CanReportTodayInteractor canReportInteractor,
			GetSupportHelpCategoriesInteractor getSupportHelpCategoriesInteractor,
			GetAccountSubscriptionsInteractor subscriptionsInteractor, SharedPreferences prefs,
			GetAccountServicesInteractor serviceInteractor,
			EnvironmentsInteractor environmentsInteractor,
			GetConfigInteractor configInteractor,
			AEMPageContentInteractor aemCareContentInteractor) {

		super();

		this.canReportInteractor = canReportInteractor;
		this.supportHelpCategoriesInteractor = getSupportHelpCategoriesInteractor;
		this.subscriptionsInteractor = subscriptionsInteractor;
		this.preferences = prefs;
		this.servicesInteractor = serviceInteractor;
		this.environmentsInteractor = environmentsInteractor;
		this.configInteractor = configInteractor;
		this.aemContentInteractor = aemCareContentInteractor;

	}

	public static final class Companion {

		private Companion() {
		}

		public final String getCallNumber() {
			return lastCallNumber;
		}

		/**
		 * Takes Kotlin's default-constructor marker, ignores it and runs the private constructor.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

	}

	/**
	 * Makes the given selection current, shows it (or the no-subscriber state when it holds no
	 * subscription) and rebuilds the whole item list for it. Role, eligibility and TEP state load
	 * together; only after all three succeed are help categories, AEM config and navigation
	 * fetched, so navigation filtering reads the new eligibility and tepEnabled values.
	 */
	private void onSubscriberSelected(SelectedSubscriber selectedSub) {

		getSelectedSubscriberManager().setSelectedSubscriber(selectedSub);

		AccountSubscription subscriber = selectedSub.getSubscriber();
		if (subscriber != null) {
			View2 view = getView();
			if (view != null) {
				view.showSubscriber(subscriber.getPhoneNumber(), subscriber.getNickName());
			}
		} else {
			View2 view = getView();
			if (view != null) {
			    view.showNoSubscriber();
			}

		}

		// fetchEligibility is called while this chain is assembled, so a null accountId throws
		// here instead of reaching the error handler below.
		Disposable disposable = Single.zip(
				getUserInteractor().getRole(),
				fetchEligibility(),
				fetchTepEnabled(),
				(User.Role role, Eligibility eligibility, Boolean tepEnabled) -> {
					// Stored as side effects before the role is passed on; the flatMap below
					// relies on them already being set.
					this.eligibility = eligibility;
					this.tepEnabled = tepEnabled;

					return role;
				})
				.<List<ListItem>>flatMap(it -> {
					// Help categories and AEM config load in parallel into the header list
					// (banner, then search); zipWith then pairs that header with the navigation
					// list, and SupportItemsZipper appends the navigation after it.
					return Single.zip(fetchHelpCategories(), fetchAemConfig(), (t, u) -> {

						AEMConfig aemConfig = u;
						List<ListItem> helpCategoryItems = t;

						List<ListItem> listItems = new ArrayList<>();
						AccountBannerFactory bannerFactory = AccountBannerFactory.INSTANCE;
						final boolean isMigrated = this.isMigrated;
						final boolean isBanCancelled = this.isBanCancelled();
						DashBoardPage accountBannerContent = this.accountBannerContent;
						// Throws when loadPageItems has not stored the banner content yet; the
						// exception fails this chain and lands in the error handler below.
						if (accountBannerContent == null) {
							Intrinsics.throwUninitializedPropertyAccessException("accountBannerContent");
							throw null;
						}
						View2 view = getView(this);
						// listItems is handed to the banner factory before the search item is
						// added, so anything it adds comes first.
						bannerFactory.addMigratedUserBanner(isMigrated, isBanCancelled,
								accountBannerContent, listItems, view);

						// Search callback given to the search view model; it forwards the entered
						// text to openSearch.
						final class SearchAction extends Lambda implements Function1 {
							SearchAction() {
								super(1);
							}

							public final void perform(String searchData) {
								SupportActivityPresenter.this.openSearch(searchData);
							}

							@Override
							public Object invoke(Object o) {
								perform((String) o);
								return Unit.INSTANCE;
							}
						}

						listItems.add(new SupportSearchVM(new SearchAction(), helpCategoryItems));

						return listItems;
					}).zipWith(getUserInteractor().getRole().flatMap(
							new Function<User.Role, SingleSource<? extends List<? extends ListItem>>>() {
								@Override
								public final SingleSource<? extends List<ListItem>> apply(
										User.Role role) {
									// The role is fetched again here, apart from the first zip,
									// and drives section visibility in fetchNavigation.
									return fetchNavigation(role);
								}
							}
					), new SupportItemsZipper<>());

				})
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public final void accept(Disposable d) {
						// Shows the progress dialog when the chain is subscribed; doFinally's
						// refreshContent runs after success, error or disposal.
						View2 view = getView(SupportActivityPresenter.this);
						if (view != null) {
							view.showProgressDialog("");
						}
					}
				})
				.doFinally(new Action() {
					@Override
					public final void run() {
						View2 view = getView(SupportActivityPresenter.this);
						if (view != null) {
							view.refreshContent();
						}
					}
				})
				.subscribe(items -> {
					// Hands the combined header and navigation list to the view.
					View2 view = getView(this);
					if (view != null) {
						view.showItems(items);
					}
				}, error -> {
					// Any failure in the chain, including an unset banner, is logged, sets the
					// page name for analytics and goes to global error handling.
					AppLogger.logException("care", "SupportActivityPresenter.class getUserSupportData() onError", error);
					pageName = "Tell us what's wrong";
					BasePresenter.processGlobalError$default(this, ErrorMapper.toGlobalError(error), false, 2, null);
				});

		addDisposable(disposable);

	}

	/**
	 * Builds the navigation part of the page: for the login state it fetches the support tab
	 * sections, turns each section into items in section order, flattens them and sorts them with
	 * compareItems into one list.
	 */
	private Single<List<ListItem>> fetchNavigation(User.Role role) {

		Single<List<ListItem>> navSingle = isLoggedIn()
				.toObservable()
				.concatMap(new RoleNavigationFunction<>(this, role))
				.flatMap(FlattenItemsFunction.INSTANCE)
				.toSortedList(new Comparator<ListItem>() {
					@Override
					public final int compare(ListItem item1, ListItem item2) {
						return SupportActivityPresenter.this.compareItems(item1, item2);
					}
				});

		return navSingle;

	}

	/**
	 * Turns one section into list items: actions that the role or eligibility hide are dropped,
	 * each remaining action gets its icon if one loads, and SectionTitleFunction may prepend the
	 * section title. concatMap keeps the section's order even though icons load asynchronously.
	 */
	private Single<List<ListItem>> fetchSectionItems(User.Role role, ActionSection actionSection, boolean isLoggedIn) {

		Single observable =
				Observable.fromIterable(actionSection.getItems())
						.filter(new Predicate<ActionItem>() {
							@Override
							public final boolean test(ActionItem it) {
								return SupportActivityPresenter.this.isActionVisible(it, role);
							}
						})
						.concatMap(new Function<ActionItem, ObservableSource<? extends ListItem>>() {
							@Override
							public final ObservableSource<ListItem> apply(
									final ActionItem actionItem) {

								return loadIconMaybe(actionItem)
										.map(new Function<Drawable, ListItem>() {
											@Override
											public final ListItem apply(Drawable drawable) {
												return SupportActivityPresenter.this.createActionListItem(
														actionItem, drawable, isLoggedIn);
											}
										})
										.switchIfEmpty(Maybe.fromCallable(() -> createActionListItem(actionItem, null, isLoggedIn)))
										.toObservable();
							}
						})
						.compose(RxTransformers.Companion.copyListTransformer())
						.map(new SectionTitleFunction<>(actionSection))
						.firstOrError();

		return observable;

	}

	/**
	 * Requests services for the stored account and the current subscriber; with no selected
	 * subscription the subscriber id sent is the empty string. Throws while accountId is unset.
	 */
	private Single<Services> fetchServices() {

		GetAccountServicesInteractor servicesInteractor = this.servicesInteractor;
		String accountId = this.accountId;
		if (accountId == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAccountId");
			throw null;
		}
		AccountSubscription subscription = getCurrentSubscription();
		String subscriberId = subscription != null ? subscription.getId() : null;
		if (subscriberId == null) {
			subscriberId = "";
		}
		return servicesInteractor.getServices(accountId, subscriberId);

	}

	/**
	 * Resolves whether tech-expert actions are shown: account id, then account data, then services
	 * only when the account is neither "N" nor "S" and at least one subscriber exists; in any
	 * other case it yields false without calling services.
	 */
	private Single<Boolean> fetchTepEnabled() {

		Single<Boolean> single = getUserInteractor()
				.getAccountId()
				.flatMap(new Function<String, SingleSource<? extends Account>>() {
					@Override
					public final SingleSource<Account> apply(String accountId) {
						return SupportActivityPresenter.this.getAccountInteractor().getAccountData(accountId);
					}
				})
				.flatMap(new Function<Account, SingleSource<? extends Boolean>>() {
					@Override
					public final SingleSource<Boolean> apply(Account acct) {
						// Cancelled ("N") and suspended ("S") accounts never get the TEP option
						if (!Intrinsics.areEqual(acct.getAccountStatus(), "N")
								&& !Intrinsics.areEqual(acct.getAccountStatus(), "S")
								&& SupportActivityPresenter.this.getSelectedSubscriberManager().getTotalSubscribers() != 0) {
							return SupportActivityPresenter.this.fetchServices().map(TepEnabledMapper.INSTANCE);
						} else {
							return Single.just(Boolean.FALSE);
						}
					}
				});

		return single;

	}

	/**
	 * Loads the account for its type and subtype, then asks for support eligibility with those and
	 * the app version. An error from either step becomes the all-false fallback, so eligibility
	 * problems do not fail the page; they only hide eligibility-gated actions.
	 */
	private Single<Eligibility> fetchEligibility() {
		AccountInteractor interactor = getAccountInteractor();
		String accountId = this.accountId;
		if (accountId != null) {
			return interactor.getAccountData(accountId).flatMap(new Function<Account, SingleSource<? extends Eligibility>>() {
				@Override
				public final SingleSource<Eligibility> apply(Account account) {
					String currentAccountId = SupportActivityPresenter.this.accountId;
					if (currentAccountId == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mAccountId");
						throw null;
					}
					return SupportActivityPresenter.this.getSupportEligibilityInteractor().getSupportEligibility(
							currentAccountId, account.getType(), account.getSubtype(), AppUtils.getAppVersion());
				}
			}).onErrorReturn(EligibilityFallback.INSTANCE);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mAccountId");
			throw null;
		}
	}

	/**
	 * Fetches the config for the current locale and caches it in aemConfig when it arrives.
	 */
	private Single<AEMConfig> fetchAemConfig() {

		String languageCountryCode = LocaleUtil.getLanguageCountryCode();
		Single<AEMConfig> single = configInteractor
				.getAEMConfig(languageCountryCode)
				.doOnSuccess(new Consumer<AEMConfig>() {
					@Override
					public final void accept(AEMConfig config) {
						aemConfig = config;
					}
				});

		return single;

	}

	/**
	 * Loads the dashboard page component and maps it to DashBoardPage; toSingle turns an empty
	 * result into an error, which fails loadPageItems.
	 */
	private Single<DashBoardPage> fetchDashboardPage() {

		Single single = aemContentInteractor
				.getPageComponent(DashboardPageMapper.INSTANCE, CarePage.DASHBOARD, CarePageComponent.DASHBOARD)
				.toSingle();

		return single;

	}

	private Single<List<ListItem>> fetchHelpCategories() {

		Single<List<ListItem>> helpCategories = supportHelpCategoriesInteractor
				.getHelpCategories(LocaleUtil.getLanguageCountryCode())
				.map(new Function<List<SupportHelpCategory>, List<ListItem>>() {
					@Override
					public final List<ListItem> apply(List<SupportHelpCategory> it) {
						return SupportActivityPresenter.this.createHelpCategoryItems(it);
					}
				});

		return helpCategories;

	}

	/**
	 * Builds one view model per category in response order: its name, a drawable id looked up from
	 * the icon name, and an action that opens the category's content URL in a web view titled with
	 * that name. An empty response gives an empty list.
	 */
	private List<ListItem> createHelpCategoryItems(List<SupportHelpCategory> response) {

		List<ListItem> items = new ArrayList<>();
		Iterator<SupportHelpCategory> iterator = response.iterator();

		while(iterator.hasNext()) {

			SupportHelpCategory category = iterator.next();

			Bundle bundle = new Bundle();
			bundle.putString("toolbarTitle", category.getCategoryName());
			bundle.putString("destinationPathUrl", category.getContentUrl());
			RunnableAction action = new RunnableAction(new WebViewAction(bundle, this, items));

			int status = getResourceStringManager().getDrawableId(category.getIconName());
			items.add(new SupportHelpCategoryVM(category.getCategoryName(), status, action));

		}

		return items;

	}

	/**
	 * Chooses where an action icon comes from. A full network URL is loaded as given; a path
	 * starting with '/' is loaded from the environment's base AEM URL plus the path when that
	 * joined string is a network URL; anything else, including an empty icon, gives an empty
	 * Maybe, so the caller falls back to no drawable.
	 */
	private Maybe<Drawable> loadIconMaybe(ActionItem actionItem) {

		boolean isRemote;
		boolean isNotEmpty = !TextUtils.isEmpty(actionItem.getIcon());
		boolean isAemResource = false;
		if (isNotEmpty) {
			// Example: icon "/icons/chat.png" is appended to the base AEM URL and used only if the
			// joined string passes isNetworkUrl.
			isAemResource = actionItem.getIcon().charAt(0) == '/'
					&& URLUtil.isNetworkUrl(environmentsInteractor.getEnvironment().getBaseAEMUrl()
					+ actionItem.getIcon());
			isRemote = URLUtil.isNetworkUrl(actionItem.getIcon());
		} else {
			isRemote = false;
		}

		Maybe maybe;
		if (isRemote) {
			maybe = getBottomNavigationInteractor().getAEMImage(actionItem.getIcon()).toMaybe();
		} else {
			if (isAemResource) {
				maybe = getBottomNavigationInteractor().getAEMImage(environmentsInteractor.getEnvironment().getBaseAEMUrl() +
						actionItem.getIcon()).toMaybe();
			} else {
				maybe = Maybe.empty();
			}
		}

		return maybe;

	}

	/**
	 * Wraps an action in a click handler and a list item. Internal actions build their command
	 * only when clicked, through buildVersionedCommand; other types build a NavigationUtils item.
	 * Both go through navigateWithAuthCheck with the item's TFA and login flags.
	 */
	private ListItem createActionListItem(ActionItem actionItem, Drawable drawable, boolean isLoggedIn) {

		final ActionItem item = actionItem;
		RunnableAction action;
		action = actionItem.getActionType() == ActionItem.ActionItemType.internal ?

				new RunnableAction(new Function0() {
            public final void perform() {
                SupportActivityPresenter.this
                        .navigateWithAuthCheck(item.isTFA(), item.isRequireLogin(), buildVersionedCommand(item));
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
        }) :
                new RunnableAction(new Function0() {
            public final void perform() {
                SupportActivityPresenter.this
                        .navigateWithAuthCheck(item.isTFA(), item.isRequireLogin(), NavigationUtils
                                .buildItemFull(item.getActionType(), item.getActionUri(),
                                        item.isRequireLogin(), false, item.getAnalyticsId(), item.getTitle(), item.getId(),
                                        getAnalytics(), getView(SupportActivityPresenter.this)));
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
        });

		// Counted as displayed each time the item is built, so on every page build that includes
		// chat.
		if (item.getId() == ActionItem.ActionItemId.CHAT) {
			trackChatButtonDisplayed();
		}

		ListItem listItem;
		// PINPOINT_ISSUE becomes a ComponentListItem, the type that SectionTitleFunction,
		// compareItems and SupportItemsZipper treat specially; a null subtitle becomes empty.
		if (item.getId() == ActionItem.ActionItemId.PINPOINT_ISSUE) {
			listItem = new ComponentListItem(
					item.getTitle(),
					getResourceStringManager().getDrawableId(item.getIcon()),
					action,
					null != item.getSubTitle() ? item.getSubTitle() : "",
					drawable,
					item.isRequireLogin(),
					isLoggedIn);
		} else {
			// Every other action is a plain icon-and-label item, carrying both the drawable id
			// from the icon name and the loaded drawable.
			listItem = new IconLabelItem(item.getTitle(),
					getResourceStringManager().getDrawableId(item.getIcon()),
					action,
					drawable,
					item.isRequireLogin(),
					isLoggedIn);
		}

		return listItem;

	}

	/**
	 * Maps an internal action to its command. When isVersionSupported rejects the item's minimum
	 * version, the command only finishes the view. Otherwise actionUri picks the behaviour, and an
	 * unrecognised value yields a command that raises an unknown global error naming that value.
	 */
	private ClickAction buildVersionedCommand(ActionItem info) {

		if (!AppUtils.isVersionSupported(info.getMinVersion())) {

			Function0 finishView = new Function0() {
				public final void perform() {
					SupportActivityPresenter.View2 view = getView(SupportActivityPresenter.this);
					if (view != null) {
						view.finishView();
					}
				}

				@Override
				public Object invoke() {
					perform();
					return Unit.INSTANCE;
				}
			};

			return new RunnableAction(finishView);

		} else {
			ClickAction act = null;
			String actionUri = info.getActionUri();
			switch (actionUri) {

				case "REPORT_ISSUE":
					final String analyticsId = info.getAnalyticsId();

					final class ReportIssueAction extends Lambda implements Function1 {
						ReportIssueAction() {
							super(1);
						}

						@Override
						public Object invoke(Object o) {
							perform((String) o);
							return Unit.INSTANCE;
						}

						public final void perform(String it) {
							SupportActivityPresenter.this.reportIssue(it);
						}
					}

					// The analytics id is what reportIssue receives as its argument when the
					// action runs.
					ValueAction reportIssueAction = new ValueAction<>(analyticsId, new ReportIssueAction());
					act = reportIssueAction;
					break;

				case "CHAT":
					final class ChatAction extends Lambda implements Function0 {
						ChatAction() {
							super(0);
						}

						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							Bundle chatExtras = new Bundle();
							View2 view = getView(SupportActivityPresenter.this);
							chatExtras.putString("chatOriginSubsection", view != null ? view.getAnalyticsSiteSubsection() : null);
							// In-app chat needs both availability and login; otherwise web chat
							// opens.
							if (isChatAvailable() && isMagLoggedIn()) {
								boolean hasActiveConversation = preferences.getBoolean(
										"hasActiveConversation", false);
								// An active conversation reopens the chat directly; without one,
								// the stored engagement id decides between the pre-chat screen and
								// the chat.
								if (hasActiveConversation) {
									View2 view2 = getView(SupportActivityPresenter.this);
									if (view2 != null) {
										view2.openActivity(ChatActivity.class, chatExtras);
									}
								} else {
									String asyncEngagementId = getChatEngagementInteractor().getAsyncEngagementId();
									// The async engagement id is only the default for a missing
									// preference; a stored empty string still leads to
									// PreChatActivity.
									String storedValue = preferences.getString(
											"engagementID", asyncEngagementId);
									if (Intrinsics.areEqual(storedValue, "")) {
										View2 view3 = getView(SupportActivityPresenter.this);
										if (view3 != null) {
											view3.openActivity(PreChatActivity.class, chatExtras);
										}
									} else {
										View2 view4 = getView(SupportActivityPresenter.this);
										if (view4 != null) {
											view4.openActivity(ChatActivity.class, chatExtras);
										}
									}
								}
							} else {
								View2 view5 = getView(SupportActivityPresenter.this);
								if (view5 != null) {
									view5.openChatWeb();
								}
							}

						}
					}

					RunnableAction chatAction = new RunnableAction(new ChatAction());
					act = chatAction;
					break;

				case "CHAT_BUSY":

					final class ChatBusyAction extends Lambda implements Function0 {
						ChatBusyAction() {
							super(0);
						}

						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							Bundle bundle = new Bundle();
							bundle.putString("chatNotAvailable",
									getResourceStringManager().getString(R.string.sprint_chat_busy));
							View2 view = getView(SupportActivityPresenter.this);
							bundle.putString("chatOriginSubsection", view != null ? view.getAnalyticsSiteSubsection() : null);
							View2 view2 = getView(SupportActivityPresenter.this);
							if (view2 != null) {
								view2.openActivity(ChatNotAvailableActivity.class, bundle);
							}
						}
					}

					RunnableAction chatBusyAction = new RunnableAction(new ChatBusyAction());
					act = chatBusyAction;
					break;

				case "CALL_CARE":
					String callNum = info.getActionUriExtra();
					// Stored statically at click time, so dialCareNumber, which may run later
					// after the permission request, dials this number; a missing extra stores an
					// empty string.
					lastCallNumber = callNum != null ? callNum : "";
					RunnableAction callCare = new RunnableAction(new Function0() {
						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							dialOrRequestPermission();
						}
					});
					act = callCare;
					break;

				case "CONTACT_OUTBOUND":
					RunnableAction callSupport = new RunnableAction(new Function0() {
						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							Bundle bundle = new Bundle();
							bundle.putString("Outbound Call Number", info.getActionUriExtra());

							// The subscriber's nickname, or null without a current subscription,
							// is passed as SELECTED_CALL_ID along with the outbound number.
							AccountSubscription subscription = getCurrentSubscription();
							String selectedSubscriber = null != subscription ? subscription.getNickName() : null;
							View2 view = getView(SupportActivityPresenter.this);
							bundle.putString("SELECTED_CALL_ID", selectedSubscriber);
							if (view != null) {
								view.openActivity(ContactSupportActivity.class, bundle);
							}
						}
					});
					act = callSupport;
					break;

				case "FIND_STORE":
				case "IMOFINDSTORE":

					final class FindStoreAction extends Lambda implements Function0 {
						FindStoreAction() {
							super(0);
						}

						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							trackFindAStoreClicked();
							View2 view = getView(SupportActivityPresenter.this);
							if (view != null) {
								view.openActivity(ImoFindAStoreActivity.class, null);
							}
						}
					}

					RunnableAction findStore = new RunnableAction(new FindStoreAction());
					act = findStore;
					break;

				default:

					final class UnknownUriAction extends Lambda implements Function0 {
						UnknownUriAction() {
							super(0);
						}

						@Override
						public Object invoke() {
							perform();
							return Unit.INSTANCE;
						}

						public final void perform() {
							// detailMessage is a static field, so the message stays set for
							// whatever reads it next.
							GlobalError.detailMessage = "Internal Action URI is not defined: " + info.getActionUri();
							// Sets the page name so clearViewState reports the Support page for
							// this error.
							pageName = "Support";
							BasePresenter.processGlobalError$default(SupportActivityPresenter.this, GlobalError.UNKNOWN, false, 2, null);
						}
					}
					RunnableAction unknownUri = new RunnableAction(new UnknownUriAction());
					act = unknownUri;
					break;
			}

			return act;
		}
	}

	/**
	 * Runs a click action; null is ignored.
	 */
	public final void executeAction(ClickAction action) {
		if (action != null) {
			action.execute();
		}
	}

	/**
	 * The search term is data with characters at or below space (code 32) removed from both ends.
	 * For example, "  5g  " gives "5g", which is URL-encoded and appended to the configured search URL.
	 */
	private void openSearch(String data) {

		int firstChar;
		int lastChar;
		boolean endOfTheLoop;

		// The loops below strip characters at or below 32 from trimmedData. All-blank input such
		// as "   " trims to length 0, so lastChar is -1, the loop never runs, the term is empty
		// and the method returns early.
		String trimmedData = data.trim();
		int length = trimmedData.length() - 1;
		firstChar = 0;
		lastChar = length;

		// Skip leading, then trailing whitespace
		endOfTheLoop = false;
		// Phase one advances firstChar over leading blanks; the first non-blank flips
		// endOfTheLoop, and phase two walks lastChar back until a non-blank stops it. For "5g":
		// index 0 is non-blank, flip; index 1 is non-blank, break; the range is 0..1.
		while(firstChar <= lastChar) {

			int index;
			index = endOfTheLoop ? lastChar : firstChar;

			boolean match = Intrinsics.compare(trimmedData.charAt(index), 32) <= 0;

			if (!endOfTheLoop) {
				if (!match) {
					endOfTheLoop = true;
				} else {
					++firstChar;
				}
			} else {
				if (!match) {
					break;
				} else {
					--lastChar;
				}
			}
		}

		if (trimmedData.subSequence(firstChar, lastChar + 1).toString().length() == 0) {
			return;
		}

		StringBuilder stringBuilder = new StringBuilder();
		// aemConfig must have been cached by an earlier page build; otherwise this throws.
		AEMConfig searchUrl = this.aemConfig;
		if (searchUrl == null) {
			Intrinsics.throwUninitializedPropertyAccessException("aemConfig");
			throw null;
		}

		stringBuilder.append(searchUrl.getSprintSearchUrl());
		// The same trimming is repeated on data to produce the term that is encoded into the URL.
		String trimmedQuery = data.trim();
		length = trimmedQuery.length() - 1;
		firstChar = 0;
		lastChar = length;

		endOfTheLoop = false;
		while(firstChar <= lastChar) {
			int index = endOfTheLoop ? lastChar : firstChar;
			boolean trimmer = Intrinsics.compare(trimmedQuery.charAt(index), 32) <= 0;

			if (!endOfTheLoop) {
				if (!trimmer) {
					endOfTheLoop = true;
				} else {
					++firstChar;
				}
			} else {
				if (!trimmer) {
					break;
				} else {
					--lastChar;
				}
			}
		}

		CharSequence searchTerm = trimmedQuery.subSequence(firstChar, lastChar + 1);
		stringBuilder.append(Uri.encode(searchTerm.toString()));
		String templateString = stringBuilder.toString();
		Bundle bundle = new Bundle();
		bundle.putString("destinationPathUrl", templateString);
		bundle.putString("toolbarTitle", getResourceStringManager().getString(R.string.search));

		View2 view = getView();
		// The intent is created only when a view is attached, and it gets the search URL and the
		// Search toolbar title as extras.
		Intent intent = view != null ? view.createIntent(WebViewActivity.class) : null;
		if (intent != null) {
			intent.putExtras(bundle);
		}

		view = getView();
		if (view != null) {
		    view.startActivity(intent);
		}

		view = getView();
		if (view != null) {
		    view.refreshPage();
		}

	}

	/**
	 * Asks the interactor whether an issue may be reported now. If allowed, it opens
	 * ReportIssueActivity flagged to enter reporting; if refused, it shows the not-allowed
	 * message; a failure goes to global error handling.
	 */
	private void reportIssue(String id) {

		View2 view = getView();
		if (view != null) {
			view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
		}

		Disposable disposable = canReportInteractor.canReport().subscribe(new Consumer<Boolean>() {
			@Override
			public final void accept(Boolean canReport) {

				// refreshContent runs on the success path, before either branch.
				View2 view = getView(SupportActivityPresenter.this);
				if (view != null) {
					view.refreshContent();
				}

				if (canReport) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("enterReportIssue", true);

					SupportActivityPresenter.View2 reportView = getView(SupportActivityPresenter.this);
					if (reportView != null) {
						reportView.openActivity(ReportIssueActivity.class, bundle);
					}

				} else {
					// pageName is set so the analytics page event names the report screen.
					pageName = "Report An Issue";
					SupportActivityPresenter.View2 reportView = getView(SupportActivityPresenter.this);
					if (reportView != null) {
						reportView.showIssueNotAllowed();
					}
				}

			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable error) {
				pageName = "Report An Issue";
				BasePresenter.processGlobalError$default(SupportActivityPresenter.this, ErrorMapper.toGlobalError(error), false, 2, null);
			}
		});

		addDisposable(disposable);

	}

	/**
	 * Dials at once when the view reports the call permission through findColorResource returning
	 * 0 for CALL_PHONE. With no view or any other result, it asks the view to request that
	 * permission with request code 1004, and nothing is dialled here.
	 */
	public final void dialOrRequestPermission() {
		SupportActivityPresenter.View2 view = getView();
		boolean granted = view != null
				&& view.findColorResource("android.permission.CALL_PHONE") == 0;

		if (granted) {
			dialCareNumber();
		} else {
			SupportActivityPresenter.View2 view2 = getView();
			if (view2 != null) {
				view2.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 1004);
			}
		}
	}

	/**
	 * Reruns the full page load from the account id onward.
	 */
	public final void reload() {
		loadPageItems();
	}

	/**
	 * Loads everything needed before a subscriber can be shown: account id, account data,
	 * migration flag, dashboard banner and subscriptions. It then emits the subscriber to display,
	 * the stored selection if it is among them or else the manager's primary subscriber, and
	 * passes it to onSubscriberSelected, which builds the page.
	 */
	private void loadPageItems() {

		// Starts with the progress dialog and the no-subscriber state until a selection is made.
		View2 view = getView();
		if (view != null) {
			view.showProgressDialog("");
		}

		view = getView();
		if (view != null) {
			view.showNoSubscriber();
		}

		Disposable disposable = getUserInteractor().getAccountId()
				.doOnSuccess(new Consumer<String>() {
					@Override
					public final void accept(String it) {
						// Must be stored before anything reads accountId; fetchEligibility and
						// fetchServices depend on it.
						accountId = it;
					}
				})
				.flatMap(new Function<String, SingleSource<? extends Triple<? extends Account, ? extends Boolean, ? extends DashBoardPage>>>() {
					@Override
					public final SingleSource<Triple<Account, Boolean, DashBoardPage>> apply(
							String accountId) {
						Singles singles = Singles.INSTANCE;
						Single single = getAccountInteractor().getAccountData(accountId);
						Single isMigrated = getUserInteractor().isMigrated();
						Single pageSingle = SupportActivityPresenter.this.fetchDashboardPage();
						// Account data, migration flag and dashboard page load in parallel and
						// arrive together.
						return singles.zip(single, isMigrated, pageSingle);
					}
				})
				.flatMap(new Function<Triple<? extends Account, ? extends Boolean, ? extends DashBoardPage>, SingleSource<? extends List<AccountSubscription>>>() {
					@Override
					public final SingleSource<List<AccountSubscription>> apply(Triple<? extends Account, ? extends Boolean, ? extends DashBoardPage> v) {
						Account account = v.component1();
						Boolean isMigrated = v.component2();
						DashBoardPage content = v.component3();
						// Both are saved for the banner built later in onSubscriberSelected.
						SupportActivityPresenter.this.isMigrated = isMigrated;
						accountBannerContent = content;
						// Cancelled ("N") and suspended ("S") accounts have no subscriptions to load
						if (!Intrinsics.areEqual(account.getAccountStatus(), "N")
								&& !Intrinsics.areEqual(account.getAccountStatus(), "S")) {
							return subscriptionsInteractor.getSubscriptions(account.getId());
						} else {
							// A cancelled or suspended account is marked ban-cancelled and
							// continues with no subscriptions, which the primary-subscriber
							// fallback below handles.
							setBanCancelled(true);
							return Single.just(CollectionsKt.<AccountSubscription>emptyList());
						}
					}
				})
				.doOnSuccess(new Consumer<List<AccountSubscription>>() {
					@Override
					public final void accept(List<AccountSubscription> it) {
						// The selector is shown only with at least one subscription, and marked
						// multiple with two or more.
						SupportActivityPresenter.this.setHasSubscriptions(!it.isEmpty());
						if (SupportActivityPresenter.this.getHasSubscriptions()) {
							SupportActivityPresenter.View2 view = getView(SupportActivityPresenter.this);
							if (view != null) {
								view.showSubscriberSelector();
							}
							view = getView(SupportActivityPresenter.this);
							if (view != null) {
								view.setMultipleSubscribers(it.size() > 1);
							}
						}

					}
				})
				.compose(RxTransformers.Companion.indexedListTransformer())
				.flatMapObservable(FlattenSubscriptionsFunction.INSTANCE)
				.map(SubscriberMapper.INSTANCE)

				.filter(new Predicate<SelectedSubscriber>() {
					@Override
					public final boolean test(SelectedSubscriber it) {
						// The indexed transformer pairs each subscription with an index before it
						// is wrapped; only pairs matching the stored selection pass, and if none
						// do, including an empty list, switchIfEmpty falls back to the primary
						// subscriber.
						return SupportActivityPresenter.this.getSelectedSubscriberManager().isSelectedSubscriber(it);
					}
				})
				.switchIfEmpty(getSelectedSubscriberManager().getPrimarySubscriber().toObservable())
				.subscribe(new Consumer<SelectedSubscriber>() {
					@Override
					public final void accept(SelectedSubscriber it) {
						SupportActivityPresenter.this.onSubscriberSelected(it);
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable error) {
						// A failure anywhere in the load is reported against the Support page.
						SupportActivityPresenter.this.pageName = "Support";
						BasePresenter.processGlobalError$default(SupportActivityPresenter.this, ErrorMapper.toGlobalError(error), false, 2, null);
						AppLogger.logException("care", "SupportActivityPresenter.class getPageItems()", error);
					}
				});

		addDisposable(disposable);

	}

	/**
	 * Opens the subscriber picker over the shared selection manager; the chosen subscriber goes
	 * through onSubscriberSelected and rebuilds the page. Analytics are sent only when a view is
	 * attached.
	 */
	public final void onSelectUserClicked() {

		View2 view = getView();
		if (view != null) {
			view.showSubscriberPicker(getSelectedSubscriberManager(),
					new Function1() {
						@Override
						public Object invoke(Object o) {
							perform((SelectedSubscriber) o);
							return Unit.INSTANCE;
						}

						public final void perform(SelectedSubscriber selectedUser) {
							SupportActivityPresenter.this
									.onSubscriberSelected(selectedUser);
						}
					});
			trackPage("Select User", "Support");

			trackMdnSelectorClicked();
		}

	}

	/**
	 * Returns null when the selection holds no subscription; callers check for that.
	 */
	private AccountSubscription getCurrentSubscription() {
		return getSelectedSubscriberManager().getSelectedSubscriber().getSubscriber();
	}

	/**
	 * Decides whether an action appears for the role. Call-back, contact, outbound and chat
	 * actions also need eligibility and stay hidden while it is null. CALL_CARE and CONTACT are
	 * exclusive: with callBack true only CALL_CARE shows, with it false only CONTACT. Tech-expert
	 * items need tepEnabled; PINPOINT_ISSUE ignores the role and needs an account that is not
	 * ban-cancelled with at least one subscriber.
	 */
	private boolean isActionVisible(ActionItem action, User.Role role) {

		boolean roleAccess = action.isValidForRole(role.name());
		Eligibility eligibility = this.eligibility;

		ActionItem.ActionItemId id = action.getId();

		switch (id) {

			case CALL_CARE:
				if (roleAccess && eligibility != null) {
					return eligibility.getCallBack();
				}
				return false;

			case CONTACT:
				return roleAccess && eligibility != null
						&& !eligibility.getCallBack();

			case CONTACT_OUTBOUND:
				if (roleAccess && eligibility != null) {
					return eligibility.getOutboundCall();
				}
				return false;

			case CHAT:
				if (roleAccess && eligibility != null) {
					return eligibility.getChat();
				}
				return false;

			case CALL_TECH_EXPERT:
			case TECH_EXPERT:

				return (roleAccess && tepEnabled);

			case PINPOINT_ISSUE:

				return !isBanCancelled() && getSelectedSubscriberManager().getTotalSubscribers() != 0;

			default:
				return roleAccess;
		}

	}

	/**
	 * Sent each time a chat item is built, with site section, subsection and an impression label.
	 */
	private void trackChatButtonDisplayed() {

		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSection", "MyCarrierApp");
		analyticsParams.put("app.siteSubSection", "Support");
		analyticsParams.put("app.nonofferimpression", "Chat : Chat Button Displayed");

		analytics.trackAction("Chat : Chat Button Displayed", "Support", analyticsParams.build());

	}

	private void trackFindAStoreClicked() {

		AnalyticsTracker analytics = getAnalytics();

		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSubSection", "Support");
		analytics.trackAction("Support : Find A Store Clicked", "Support", analyticsParams.build());

	}

	private void trackMdnSelectorClicked() {

		AnalyticsTracker analytics = getAnalytics();

		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSubSection", "Support");
		analytics.trackAction("Clicked MDN Selector", "Support", analyticsParams.build());

	}

	/**
	 * The number stored by the latest CALL_CARE command, for callers that have no instance.
	 */
	public static String getSubscriberNumber() {
		return lastCallNumber;
	}

	/**
	 * Starts a direct call to lastCallNumber, so a CALL_CARE command must have stored the number
	 * first.
	 */
	public final void dialCareNumber() {
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + lastCallNumber));
		View2 view = getView();
		if (view != null) {
			view.startActivity(intent);
		}

	}

	@Override
	public void onError(Throwable error) {
		String tag = "SupportActivityPresenter";
		StringBuilder message = new StringBuilder();
		message.append("Dialog error=");
		String errorMessage = error.getMessage();
		message.append(errorMessage);
		AppLogger.debug(tag, message.toString());
	}

	/**
	 * Reports a page state with the given subsection and this presenter's class name as the page
	 * URL.
	 */
	public final void trackPage(String pageName, String subsection) {

		AnalyticsTracker analytics = getAnalytics();

		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();

		analyticsParams.put("app.siteSubSection", subsection);
		Class cls = this.getClass();
		String className = cls.getName();
		analyticsParams.put("app.pageURL", className);

		analytics.trackState(pageName, analyticsParams.build());

	}

	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("MyCarrierApp", "Support",
				null, this.pageName, null));
	}

	/**
	 * Returns -1 whenever the first item is a ComponentListItem and 0 otherwise, whatever the
	 * second item is.
	 */
	private int compareItems(ListItem item1, ListItem item2) {
		// Component banners are placed ahead of the other entries
		if (item1 instanceof ComponentListItem) {
			return -1;
		}
		return 0;
	}

	/**
	 * Static accessor so the helper function classes in this package can reach the view.
	 */
	public static final View2 getView(SupportActivityPresenter presenter) {
		return presenter.getView();
	}

	/**
	 * Bridge that lets SectionNavigationFunction reach the private fetchSectionItems.
	 */
	public static final Single<List<ListItem>> getSectionItems(SupportActivityPresenter presenter, User.Role role,
			ActionSection section, boolean isLoggedIn) {
		return presenter.fetchSectionItems(role, section, isLoggedIn);
	}

	/**
	 * Screen operations the presenter drives, on top of the navigation view it extends.
	 */
	public interface View2 extends BaseNavigationPresenter.NavigationView {

		void showSubscriberSelector();

		void showSubscriber(String number, String name);

		void setMultipleSubscribers(boolean value);

		void openChatWeb();

		void showNoSubscriber();

		void showItems(List<? extends ListItem> items);

		void showSubscriberPicker(SubscriberSelectionController subController,
				Function1<? super SelectedSubscriber, Unit> listener);

		void showIssueNotAllowed();
	}

}
