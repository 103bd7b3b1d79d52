/*
 * Retrofit declaration of the payment arrangement endpoints under v1/pa/accounts/{accountId}:
 * create, modify and delete an arrangement, plus an eligibility query. Path placeholders come from
 * the @Path arguments, and PARequest or PaymentEligibilityRequest objects are serialized as
 * request bodies. Single results carry one parsed response; the Completable reports only success
 * or failure.
 */
package app.payment.api;

import com.evdaro.core.payments.entities.arrangement.CreatePAResponse;
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse;
import com.evdaro.core.payments.entities.arrangement.PARequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PaymentArrangementApi {
  @POST("v1/pa/accounts/{accountId}/payment-arrangement")
  Single<CreatePAResponse> createPaymentArrangement(@Path("accountId") String accountId,
      @Body PARequest request);

  @DELETE("v1/pa/accounts/{accountId}/payments/{voucherNumber}/payment-arrangement")
  Completable deletePaymentArrangement(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber);

  /**
   * A POST rather than a GET, so the PaymentEligibilityRequest travels in the body.
   */
  @POST("v1/pa/accounts/{accountId}/payment-eligibility")
  Single<PaymentEligibilityResponse> getPaymentEligibility(@Path("accountId") String accountId,
      @Body PaymentEligibilityRequest request);

  /**
   * Same path as the DELETE above; the HTTP verb selects the operation.
   */
  @PUT("v1/pa/accounts/{accountId}/payments/{voucherNumber}/payment-arrangement")
  Single<ModifyPAResponse> modifyPaymentArrangement(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber, @Body PARequest request);
}
