/*
 * Thin repository over FutureDatedPaymentApi. Each method rejects null arguments with an
 * exception, then returns the Retrofit stream wrapped by the shared useAllUtilsSingle or
 * useAllUtilsCompletable helper. This class builds no cache keys, and since Retrofit's Rx streams
 * are deferred, no request is sent until the returned Single or Completable is subscribed.
 */
package app.payment.api;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.payments.FutureDatedPaymentRepository;
import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse;
import com.evdaro.core.payments.entities.futuredated.FDPRequest;
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FutureDatedPaymentRepositoryImpl implements FutureDatedPaymentRepository {
  private final FutureDatedPaymentApi service;

  public FutureDatedPaymentRepositoryImpl(FutureDatedPaymentApi service) {
    // Checked here, so a missing API fails at construction rather than on the first call.
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }

  @Override
  public Completable deleteFutureDatedPayment(String accountId, String voucherNumber) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(voucherNumber, "voucherNumber");
    // Delete and modify share one URL path, so the HTTP method alone decides which operation the
    // server runs.
    return RxExtensionsKt.useAllUtilsCompletable(service.deleteFutureDatedPayment(accountId, voucherNumber));
  }

  @Override
  public Single<ModifyFDPResponse> modifyFutureDatedPayment(String accountId, String voucherNumber, FDPRequest request) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(voucherNumber, "voucherNumber");
    Intrinsics.checkNotNullParameter(request, "request");
    return RxExtensionsKt.useAllUtilsSingle(service.modifyFutureDatedPayment(accountId, voucherNumber, request));
  }

  @Override
  public Single<CreateFDPResponse> createFutureDatedPayment(String accountId, FDPRequest request) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(request, "request");
    return RxExtensionsKt.useAllUtilsSingle(service.createFutureDatedPayment(accountId, request));
  }
}
