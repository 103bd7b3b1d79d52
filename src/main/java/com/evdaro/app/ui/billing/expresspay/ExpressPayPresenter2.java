/*
 * Runs a one-off bill payment for a phone number, from amount entry to confirmation.
 * bindPaymentMethod stores the chosen method and loads the user's phone number and payment channel
 * policy together, then fills the view with amount limits, phone number, today's date and method
 * name. reviewPayment shows a summary whose submit action calls submitPayment. submitPayment posts
 * a Payment built from the stored method, then shows a confirmation list, sends analytics and
 * clears the cached financial status. bindPaymentMethod must run first, and its load must succeed
 * before the limits or isAmountValid are used, since they read the fields it sets.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.base.viewmodel.ConfirmationComment;
import com.evdaro.app.base.viewmodel.ConfirmationItem;
import com.evdaro.app.base.viewmodel.SpacerItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.payments.entities.Payment;
import com.evdaro.core.payments.entities.PaymentChannelPolicy;
import com.evdaro.core.payments.entities.PaymentConfirmation;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class ExpressPayPresenter2 extends BasePresenter<ExpressPayPresenter2.ExpressPayView> {
   private String userMdn;
   /**
    * Set only in bindPaymentMethod's success path; computeMinAmount and computeMaxAmount
    * dereference it, so they throw until that load has finished.
    */
   private PaymentChannelPolicy paymentChannelPolicy;
   private PaymentMethod paymentMethod;
   private final DateTimeFormatter dateTimeFormatter;
   private final FinancialStatusInteractor financialStatusInteractor;
   private final PaymentsInteractor paymentsInteractor;
   private final ResourceHelper resManager;

   public ExpressPayPresenter2(FinancialStatusInteractor financialStatusInteractor, PaymentsInteractor paymentsInteractor, ResourceHelper resManager) {
      super();
      this.financialStatusInteractor = financialStatusInteractor;
      this.paymentsInteractor = paymentsInteractor;
      this.resManager = resManager;
      // Month/day/two-digit-year format, used for both the amount-entry date and the confirmation
      // date so the two match.
      this.dateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yy");
      this.userMdn = "";
   }

   /**
    * Reports the finished self-service flow, tagging it with the payment type's analytics name.
    */
   private final void sendConfirmation(String methodName) {
      AnalyticsTracker analytics = this.getAnalytics();
      AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
      params.put("app.siteSubSection", "Billing");
      params.put("app.selfServiceComplete", "1");
      params.put("app.selfServiceType", "Express Pay Bill");
      params.put("app.paymentType", methodName);
      analytics.trackState("Express Pay Confirmation", params.build());
   }

   private final void sendPage(String pagename) {
      AnalyticsTracker analytics = this.getAnalytics();
      AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
      params.put("app.siteSubSection", "Billing");
      analytics.trackState(pagename, params.build());
   }

   /**
    * Shows a progress dialog, copies the card details from the stored method into a Payment, then
    * posts it under the account id; needs paymentMethod already bound.
    */
   private final void submitPayment(final BigDecimal amount) {
      ExpressPayPresenter2.ExpressPayView view = this.getView();
      if (view != null) {
         view.showProgressDialog(this.resManager.getString(com.evdaro.care.R.string.progress_message));
      }

      final Payment payment = new Payment();
      payment.setAmount(amount);
      payment.setType(this.paymentMethod.getType().toString());
      payment.setExpirationDate(this.paymentMethod.getExpDate());
      payment.setSecurityCode(this.paymentMethod.getSecurityCode());
      payment.setZip(this.paymentMethod.getZip());
      payment.setPinlessDebit(this.paymentMethod.isPinlessDebit());
      payment.setNumber(this.paymentMethod.getNumber());
      // flatMap makes the post wait for the account id; the subscription is registered through
      // addDisposable like the one in bindPaymentMethod.
      Disposable disposable = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends PaymentConfirmation>>() {
         @Override
         public final SingleSource<? extends PaymentConfirmation> apply(String it) {
            return paymentsInteractor.postPayment(it, true, payment);
         }
      }).doFinally(new Action() {
         // doFinally runs after success, error or disposal, so refreshContent is called whatever
         // the outcome.
         @Override
         public final void run() {
            ExpressPayPresenter2.ExpressPayView view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               view.refreshContent();
            }

         }
      }).subscribe(new Consumer<PaymentConfirmation>() {
         @Override
         public final void accept(PaymentConfirmation confirmation) {
            // Rows are added in display order: phone, confirmation number with a leading "#",
            // amount, today's date, method nickname, then a 16-unit spacer and the closing
            // comment.
            List items = new ArrayList();
            String label = resManager.getString(com.evdaro.care.R.string.phone_number);
            String value = PhoneNumbers.formatPhoneNumber(userMdn);
            items.add(new ConfirmationItem(label, value, -1));
            label = resManager.getString(com.evdaro.care.R.string.confirmation_number);
            value = "#" + confirmation.getConfirmation();
            items.add(new ConfirmationItem(label, value, -1));
            label = resManager.getString(com.evdaro.care.R.string.confirmation_payment_amount);
            value = Money.Companion.from(amount).toString();
            items.add(new ConfirmationItem(label, value, -1));
            label = resManager.getString(com.evdaro.care.R.string.confirmation_payment_date);
            value = LocalDate.now().format(dateTimeFormatter);
            items.add(new ConfirmationItem(label, value, -1));
            label = resManager.getString(com.evdaro.care.R.string.confirmation_payment_method);
            // A null nickname shows as an empty row value rather than failing.
            String nickname = paymentMethod.getNickname();
            value = nickname;
            if (nickname == null) {
               value = "";
            }

            items.add(new ConfirmationItem(label, value, -1));
            items.add(new SpacerItem(16, com.qualtrics.R.color.white));
            String comment = resManager.getString(com.evdaro.care.R.string.express_pay_confirmation_comment);
            items.add(new ConfirmationComment(comment));
            ExpressPayPresenter2.ExpressPayView view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               view.showConfirmation(com.evdaro.care.R.string.payment_confirmation, items);
            }

            // Clearing the financial status cache after a successful post means later balance
            // reads are not served from data fetched before the payment.
            sendConfirmation(paymentMethod.getType().getAnalyticsName());
            financialStatusInteractor.clearFinancialStatusCache();
         }
      }, new Consumer<Throwable>() {
         // Errors go to the global handler with its second argument left at its default, unlike
         // bindPaymentMethod, which passes true.
         @Override
         public final void accept(Throwable it) {
            // Kotlin default-argument bridge: the second parameter keeps its default
            BasePresenter.handleGlobalError$default(ExpressPayPresenter2.this, ErrorMapper.map(it), false, 2, null);
         }
      });
      this.addDisposable(disposable);
   }

   /**
    * Stores the method at once, before the load, so reviewPayment and submitPayment can use it
    * even though the limits are not ready yet.
    */
   public final void bindPaymentMethod(final PaymentMethod pm) {
      this.paymentMethod = pm;
      // zip emits only when both the phone number and the policy arrive; if either fails, the
      // error consumer runs instead. doOnSuccess stores both values before the subscriber runs, so
      // computeMinAmount and computeMaxAmount see the new policy.
      Disposable disposable = Singles.INSTANCE.zip(this.getUserInteractor().getUserMDN(), this.paymentsInteractor.getPaymentChannelPolicy()).doOnSuccess(new Consumer<Pair<String, PaymentChannelPolicy>>() {
         @Override
         public final void accept(Pair<String, PaymentChannelPolicy> it) {
            userMdn = it.getFirst();
            paymentChannelPolicy = it.getSecond();
         }
      }).subscribe(new Consumer<Pair<String, PaymentChannelPolicy>>() {
         @Override
         public final void accept(Pair<String, PaymentChannelPolicy> it) {
            // The view is fetched again before each call because it may be detached (null) at any
            // point.
            ExpressPayPresenter2.ExpressPayView view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               view.showAmountLimits(ExpressPayPresenter2.this.computeMinAmount(), ExpressPayPresenter2.this.computeMaxAmount());
            }

            view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               view.showPhoneNumber(PhoneNumbers.formatPhoneNumber(it.getFirst()));
            }

            view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               String date = ExpressPayPresenter2.this.dateTimeFormatter.format(LocalDate.now());
               view.showPaymentDate(date);
            }

            view = ExpressPayPresenter2.this.getView();
            if (view != null) {
               String nickname = pm.getNickname();
               String methodName = nickname;
               if (nickname == null) {
                  methodName = "";
               }

               view.showPaymentMethod(methodName);
            }

            ExpressPayPresenter2.this.sendPage("Express Pay Payment Amount");
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            ExpressPayPresenter2.this.handleGlobalError(ErrorMapper.map(it), true);
         }
      });
      this.addDisposable(disposable);
   }

   @Override
   public void clearViewState() {
      // Sets the page-view event reported for the payment-error state.
      this.setAnalyticsObject(new PageViewEvent("MySprintApp", "Billing", null, "Express Pay - Payment Error", null));
   }

   /**
    * Bounds are inclusive and come from the guest tier: with a minimum of 5 and a maximum of 500,
    * 4.99 fails, and both 5 and 500 pass.
    */
   public final boolean isAmountValid(double amount) {
      return amount >= 0 && amount >= this.computeMinAmount() && amount <= this.computeMaxAmount();
   }

   /**
    * Builds the review with today's date and the stored nickname. Submission happens only when the
    * view triggers the wrapped action. The review page view is tracked even when no view is
    * attached.
    */
   public final void reviewPayment(final BigDecimal amount) {
      LocalDate date = LocalDate.now();
      String nickname = this.paymentMethod.getNickname();
      QuickPayOverviewViewModel overview = new QuickPayOverviewViewModel(amount, date, nickname, false);
      ExpressPayPresenter2.ExpressPayView view = this.getView();
      if (view != null) {
         // Adapts submitPayment to a Kotlin Function0 so it can be wrapped in a RunnableAction;
         // amount is captured from the review call.
         class SubmitAction implements Function0<Unit> {
            public final void submit() {
               ExpressPayPresenter2.this.submitPayment(amount);
            }

            @Override
            public Unit invoke() {
               this.submit();
               return Unit.INSTANCE;
            }
         }

         SubmitAction submitAction = new SubmitAction();
         view.showPaymentReview(overview, new RunnableAction(submitAction));
      }

      this.sendPage("Express Pay Review Payment");
   }

   /**
    * Reads the guest maximum from the bill-pay limits and converts it to double for the view and
    * validation.
    */
   private final double computeMaxAmount() {
      return this.paymentChannelPolicy.getBillPayMinMaxAmount().getGuest().getMaxAmount().doubleValue();
   }

   private final double computeMinAmount() {
      return this.paymentChannelPolicy.getBillPayMinMaxAmount().getGuest().getMinAmount().doubleValue();
   }

   /**
    * Display contract the presenter drives; the limits come from the guest tier of the policy.
    */
   public interface ExpressPayView extends AccountView {
      void showAmountLimits(double minAmount, double maxAmount);

      void showConfirmation(int titleRes, List<? extends ListItem> items);

      void showPaymentDate(String date);

      void showPaymentMethod(String methodName);

      void showPhoneNumber(String phoneNumber);

      void showPaymentReview(QuickPayOverviewViewModel overview, ClickAction submitAction);
   }
}
