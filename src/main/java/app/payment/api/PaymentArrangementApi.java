package app.payment.api;

import com.evdaro.core.payments.entities.arrangement.CreatePAResponse;
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse;
import com.evdaro.core.payments.entities.arrangement.PARequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse;

import d.a.Completable;
import d.a.Single;

import j.b0.Body;
import j.b0.DELETE;
import j.b0.POST;
import j.b0.PUT;
import j.b0.Path;

public interface PaymentArrangementApi {
  /**
   * Create and eligibility sit directly under the account. Modify and delete add
   * "/payments/{voucherNumber}" and share one path, told apart only by HTTP method.
   */
  @POST("v1/pa/accounts/{accountId}/payment-arrangement")
  Single<CreatePAResponse> createPaymentArrangement(@Path("accountId") String accountId,
      @Body PARequest request);

  @DELETE("v1/pa/accounts/{accountId}/payments/{voucherNumber}/payment-arrangement")
  Completable deletePaymentArrangement(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber);

  /**
   * Uses POST because the eligibility check carries a PaymentEligibilityRequest body.
   */
  @POST("v1/pa/accounts/{accountId}/payment-eligibility")
  Single<PaymentEligibilityResponse> getPaymentEligibility(@Path("accountId") String accountId,
      @Body PaymentEligibilityRequest request);

  @PUT("v1/pa/accounts/{accountId}/payments/{voucherNumber}/payment-arrangement")
  Single<ModifyPAResponse> modifyPaymentArrangement(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber, @Body PARequest request);
}
