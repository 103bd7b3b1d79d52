package app.payment.api;

import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse;
import com.evdaro.core.payments.entities.futuredated.FDPRequest;
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse;

import d.a.Completable;
import d.a.Single;

import j.b0.Body;
import j.b0.DELETE;
import j.b0.POST;
import j.b0.PUT;
import j.b0.Path;

public interface FutureDatedPaymentApi {
  /**
   * Create has no voucher number in its path. Modify and delete address one payment by accountId
   * and voucherNumber on the same path and differ only by HTTP method.
   */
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
