/*
 * Retrofit declaration of the future-dated payment endpoints. A payment is created by POST under
 * the account, and a specific payment, addressed by account and voucher number, is modified by PUT
 * or deleted by DELETE. Each {placeholder} is filled from the matching @Path argument, and
 * FDPRequest objects are serialized as the request body.
 */
package app.payment.api;

import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse;
import com.evdaro.core.payments.entities.futuredated.FDPRequest;
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FutureDatedPaymentApi {
  @POST("v1/fdp/accounts/{accountId}/payments/future-dated-payment")
  Single<CreateFDPResponse> createFutureDatedPayment(@Path("accountId") String accountId,
      @Body FDPRequest request);

  @DELETE("v1/fdp/accounts/{accountId}/payments/{voucherNumber}/future-dated-payment")
  Completable deleteFutureDatedPayment(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber);

  @PUT("v1/fdp/accounts/{accountId}/payments/{voucherNumber}/future-dated-payment")
  Single<ModifyFDPResponse> modifyFutureDatedPayment(@Path("accountId") String accountId,
      @Path("voucherNumber") String voucherNumber, @Body FDPRequest request);
}
