/*
 * Loads an account's subscriptions for eBill and turns the text-capable ones into selectable
 * ContactItem rows. fetchSubscriptions maps the account id through AccountIdSubscriptionsMapper,
 * which zips the subscription list with communication contact info. SubscriptionsContactZipper
 * then filters, builds rows, and preselects the default number's row. The view gets
 * showSubscriptionList from inside the zipper, then refreshContent plus either showSubscriptions
 * or the global error handler. The zipper resets and sets selectedIndex, and each row's listener
 * overwrites it when invoked.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.ebill.contact.ContactItem;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.ContactInfo;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

/**
 * Presenter for displaying Account Subscriptions.
 */
public final class EbillSubscriptionsPresenter
    extends BasePresenter<EbillSubscriptionsPresenter.EbillSubscriptionsView> {

  private final GetAccountSubscriptionsInteractor subscriptionsInteractor;
  private final GetContractInteractor contractInteractor;

  /**
   * Position of the preselected subscription, -1 until one matches the default number or the user
   * picks a row. Each fetch resets it to -1, so a later fetch without a match returns -1.
   */
  private int selectedIndex;

  public EbillSubscriptionsPresenter(
      GetAccountSubscriptionsInteractor subscriptionsInteractor,
      GetContractInteractor contractInteractor
  ) {
    super();
    Intrinsics.checkNotNullParameter(subscriptionsInteractor, "subscriptionsInteractor");
    Intrinsics.checkNotNullParameter(contractInteractor, "contractInteractor");
    this.subscriptionsInteractor = subscriptionsInteractor;
    this.contractInteractor = contractInteractor;
    this.selectedIndex = -1;
  }

  /**
   * Only the row position in the second element is kept; the subscription is ignored. Example: the
   * pair (B, 0) sets selectedIndex to 0.
   */
  private void setSelectedSubscription(Pair<AccountSubscription, Integer> selection) {
    selectedIndex = ((Number) selection.getSecond()).intValue();
  }

  /**
   * A null defaultNumber throws before any work. Each call starts a new request and adds its own
   * disposable without disposing earlier ones, so overlapping calls each reach the view when they
   * finish.
   */
  public final void fetchSubscriptions(String defaultNumber) {
    Intrinsics.checkNotNullParameter(defaultNumber, "defaultNumber");
    EbillSubscriptionsView view = getView();
    if (view != null) {
      view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
    }
    io.reactivex.disposables.Disposable subscribe =

        getUserInteractor().getAccountId().flatMap(
            new AccountIdSubscriptionsMapper(this, defaultNumber)
        ).subscribe(
            new io.reactivex.functions.Consumer<Pair<? extends List<? extends ListItem>, Integer>>() {
              @Override public final void accept(
                  Pair<? extends List<? extends ListItem>, Integer> selection
              ) {
                // The view is read again before each call, so a view gone after refreshContent
                // gets no rows. The second element of selection is -1 when no row matched.
                EbillSubscriptionsView view = getView();
                if (view != null) {
                  view.refreshContent();
                }
                view = getView();
                if (view != null) {
                  Intrinsics.checkNotNullExpressionValue(selection, "it");
                  view.showSubscriptions(selection);
                }
              }
            },
            new io.reactivex.functions.Consumer<Throwable>() {
              @Override public final void accept(Throwable e) {
                // Failures from getAccountId, getSubscriptions or getContactInfo all arrive here.
                // refreshContent runs first, as on success, and the mapped error then goes to
                // processGlobalError with false as its second argument.
                EbillSubscriptionsView view = getView();
                if (view != null) {
                  view.refreshContent();
                }
                EbillSubscriptionsPresenter presenter = EbillSubscriptionsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                BasePresenter.processGlobalError$default(presenter, ErrorMapper.map(e), false, 2, null);
              }
            }
        );
    Intrinsics.checkNotNullExpressionValue(subscribe, "userInteractor.accountId\u2026                        )");
    addDisposable(subscribe);
  }

  /**
   * Sets only the page-view analytics object, leaving selectedIndex and the shown rows unchanged.
   */
  @Override public void clearViewState() {
    setAnalyticsObject(new PageViewEvent("ExampleCarePortal", "Billing", null, "Payment Activity", null));
  }

  /**
   * showSubscriptionList gets the filtered subscriptions in row order. showSubscriptions gets the
   * rows and the preselected position, or -1 if there is none.
   */
  public interface EbillSubscriptionsView extends AccountView {

    void showSubscriptions(Pair<? extends List<? extends ListItem>, Integer> selection);

    void showSubscriptionList(List<AccountSubscription> list);
  }

  final class AccountIdSubscriptionsMapper
      implements io.reactivex.functions.Function<String, io.reactivex.SingleSource<? extends Pair<? extends List<? extends ListItem>, Integer>>> {
    final EbillSubscriptionsPresenter presenter;
    final String defaultNumber;

    AccountIdSubscriptionsMapper(EbillSubscriptionsPresenter presenter, String defaultNumber) {
      this.presenter = presenter;
      this.defaultNumber = defaultNumber;
    }

    @Override public final io.reactivex.SingleSource<? extends Pair<? extends List<? extends ListItem>, Integer>> apply(
        String accountId
    ) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      io.reactivex.rxkotlin.Singles internet = io.reactivex.rxkotlin.Singles.INSTANCE;
      // zip waits for both Singles and calls the zipper once with their values. If either fails,
      // the zipper never runs and selectedIndex keeps its earlier value.
      io.reactivex.Single single =
          io.reactivex.Single.zip(
              presenter.subscriptionsInteractor.getSubscriptions(accountId),
              presenter.contractInteractor.getContactInfo(
                  accountId,
                  ContactInfo.FetchInfo.COMMUNICATION
              ), new SubscriptionsContactZipper(
                  this
              )
          );
      Intrinsics.checkNotNull(single, "Single.zip(s1, s2, BiFun\u2026-> zipper.invoke(t, u) })");
      return single;
    }

    final class SubscriptionsContactZipper
        implements io.reactivex.functions.BiFunction<List<? extends AccountSubscription>, ContactInfo, Pair<? extends List<? extends ListItem>, Integer>> {
      final AccountIdSubscriptionsMapper mapper;

      SubscriptionsContactZipper(AccountIdSubscriptionsMapper mapper) {
        this.mapper = mapper;
      }

      @Override public final Pair<List<ListItem>, Integer> apply(List<? extends AccountSubscription> t,
          ContactInfo u
      ) {
        Intrinsics.checkNotNullExpressionValue(t, "t");
        Intrinsics.checkNotNullExpressionValue(u, "u");
        List<ListItem> contactItems = new ArrayList<>();
        List<AccountSubscription> subscriptions = new ArrayList<>();
        // index counts every subscription in t, listed or not, while selectedIndex and each row's
        // action hold positions in contactItems. Example: t = [A, B, C], only B and C are
        // text-capable, and C has the default number. Two rows are built and selectedIndex is
        // 1.
        selectedIndex = -1;
        int index = 0;
        for (AccountSubscription subscription : t) {
          int i = index + 1;
          // Guards the counter against wrapping past Integer.MAX_VALUE, which only a longer list
          // could trigger.
          if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
            throw null;
          }
          AccountSubscription acct = subscription;
          // A null list means no subscription is listed, and selectedIndex stays -1.
          List<String> textCapablePTNs = u.getTextCapablePTNs();
          if (textCapablePTNs != null) {
            // only subscriptions whose number can receive texts are listed
            boolean textCapable = false;
            for (String ptn : textCapablePTNs) {
              // areEqual treats two nulls as equal, so a null phone number matches a null entry in
              // the list.
              if (Intrinsics.areEqual(ptn, acct.getPhoneNumber())) {
                textCapable = true;
                break;
              }
            }
            if (textCapable) {
              // This is read before the add below, so row is the position the new item takes: 0
              // for the first listed subscription, 1 for the second.
              int row = contactItems.size();
              // If several listed subscriptions share the default number, the last one wins,
              // because each match overwrites selectedIndex.
              if (Intrinsics.areEqual(acct.getPhoneNumber(), defaultNumber)) {
                selectedIndex = row;
              }
              // subscriptions and contactItems grow together, so position n in one matches
              // position n in the other.
              subscriptions.add(acct);
              contactItems.add(
                new ContactItem(
                  acct.component3(),
                  acct.component5(),
                  acct.component4(),
                  new ValueAction(
                      new Pair<>(acct, row),
                      new SubscriptionSelectionListener(u, subscriptions, contactItems, this)
                  )
                  )
              );
            }
          }
          index = i;
        }
        // Called inside the zipper, so the view gets the subscription list before the success
        // consumer runs.
        EbillSubscriptionsView view = getView();
        if (view != null) {
          view.showSubscriptionList(subscriptions);
        }
        return new Pair<>(contactItems, selectedIndex);
      }

      /**
       * Receives the contact info and both lists but keeps only the zipper. Invoking it sets the
       * presenter's selectedIndex from the given pair.
       */
      final class SubscriptionSelectionListener extends Lambda implements Function1 {
        final SubscriptionsContactZipper zipper;

        SubscriptionSelectionListener(
            ContactInfo contactInfo,
            List subscriptions,
            List contactItems,
            SubscriptionsContactZipper zipper
        ) {
          super(1);
          this.zipper = zipper;
        }

        public final void onSubscriptionSelected(Pair<AccountSubscription, Integer> it) {
          Intrinsics.checkNotNullParameter(it, "it");
          setSelectedSubscription(it);
        }

        /**
         * The cast means a non-Pair argument throws ClassCastException, and a null throws at the
         * check in onSubscriptionSelected.
         */
        @Override public Object invoke(Object obj) {
          onSubscriptionSelected((Pair) obj);
          return Unit.INSTANCE;
        }
      }
    }
  }
}
