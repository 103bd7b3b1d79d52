/*
 * Declares the Retrofit calls for an account's payments, payoffs and payment methods, plus two
 * calls not tied to an account: method validation and the channel policy. Calls whose response
 * body is not read are Completables, and the two history calls return arrays.
 */
package app.payment.api;

import com.evdaro.core.payments.entities.FuturePayment;
import com.evdaro.core.payments.entities.PastPayment;
import com.evdaro.core.payments.entities.Payment;
import com.evdaro.core.payments.entities.PaymentChannelPolicy;
import com.evdaro.core.payments.entities.PaymentConfirmation;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethodPost;
import com.evdaro.core.payments.entities.PaymentMethodValidator;
import com.evdaro.core.payments.entities.PaymentMethods;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Payments and payment methods of an account. Paths have no leading slash, so they resolve under
 * the base URL's path. isSplitPay travels as a query flag on every call that takes it.
 */
public interface PaymentService {

  /**
   * Retrofit writes the boolean into the query as the text true or false.
   */
  @POST("v1/payments/accounts/{accountId}/payments")
  Single<PaymentConfirmation> submitPayment(@Path("accountId") String accountId,
      @Query("isSplitPay") boolean isSplitPay, @Body Payment payment);

  /**
   * Contract payoff is keyed by the account alone; the agreement payoff and the partial payment
   * below also name the subscription in the path.
   */
  @POST("v1/payments/accounts/{accountId}/contract-payoff")
  Single<PaymentConfirmation> payoffContract(@Path("accountId") String accountId,
      @Body Payment payment);

  @POST("v1/payments/accounts/{accountId}/subscriptions/{subscriptionId}/agreement-payoff")
  Single<PaymentConfirmation> payoffAgreement(@Path("accountId") String accountId,
      @Path("subscriptionId") String subscriptionId, @Body Payment payment);

  @POST("v1/payments/accounts/{accountId}/subscriptions/{subscriptionId}/partial-payment")
  Single<PaymentConfirmation> partialPayment(@Path("accountId") String accountId,
      @Path("subscriptionId") String subscriptionId, @Body Payment payment);

  /**
   * The path names no account; only the method itself is sent.
   */
  @POST("v1/payments/payment-methods/validation")
  Single<PaymentMethodValidator> validatePaymentMethod(@Body PaymentMethod paymentMethod);

  /**
   * The stored method comes back as the result, while updatePaymentMethod below completes with no
   * body.
   */
  @POST("v1/payments/accounts/{accountId}/payment-methods")
  Single<PaymentMethod> addPaymentMethod(@Path("accountId") String accountId,
      @Query("isSplitPay") boolean isSplitPay, @Body PaymentMethodPost paymentMethod);

  @GET("v1/payments/accounts/{accountId}/payment-methods/{paymentMethodId}")
  Single<PaymentMethod> getPaymentMethod(@Path("accountId") String accountId,
      @Path("paymentMethodId") String paymentMethodId);

  /**
   * filterInactive is always sent, as true or false, since a primitive boolean cannot be left out.
   */
  @GET("v1/payments/accounts/{accountId}/payment-methods")
  Single<PaymentMethods> getPaymentMethods(@Path("accountId") String accountId,
      @Query("filterInactive") boolean filterInactive);

  @PUT("v1/payments/accounts/{accountId}/payment-methods/{paymentMethodId}")
  Completable updatePaymentMethod(@Path("accountId") String accountId,
      @Path("paymentMethodId") String paymentMethodId, @Query("isSplitPay") boolean isSplitPay,
      @Body PaymentMethodPost paymentMethod);

  /**
   * The method being deleted travels as the body, so this is a DELETE with a body.
   */
  @HTTP(method = "DELETE", path = "v1/payments/accounts/{accountId}/payment-methods/{paymentMethodId}", hasBody = true)
  Completable deletePaymentMethod(@Path("accountId") String accountId,
      @Path("paymentMethodId") String paymentMethodId, @Query("isSplitPay") boolean isSplitPay,
      @Body PaymentMethod paymentMethod);

  /**
   * The past and future calls take the same two flags, and both are sent on every call.
   */
  @GET("v1/payments/accounts/{accountId}/past-payments")
  Single<PastPayment[]> getPastPayments(@Path("accountId") String accountId,
      @Query("fddScheduledView") boolean fddScheduledView, @Query("isSplitPay") boolean isSplitPay);

  @GET("v1/payments/accounts/{accountId}/future-payments")
  Single<FuturePayment[]> getFuturePayments(@Path("accountId") String accountId,
      @Query("fddScheduledView") boolean fddScheduledView, @Query("isSplitPay") boolean isSplitPay);

  /**
   * The policy is looked up by channel and subChannel alone; Retrofit leaves out a query parameter
   * whose value is null.
   */
  @GET("v1/payments/channel-policy")
  Single<PaymentChannelPolicy> getPaymentChannelPolicy(@Query("channel") String channel,
      @Query("subChannel") String subChannel);
}
