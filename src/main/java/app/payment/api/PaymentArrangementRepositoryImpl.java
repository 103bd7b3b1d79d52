/*
 * Repository that forwards each payment arrangement operation to PaymentArrangementApi. Every
 * method first rejects null arguments, which throws before any request is built, then wraps the
 * Retrofit stream in the shared useAllUtilsSingle or useAllUtilsCompletable helper from
 * RxExtensionsKt. Unlike the payment method reads in PaymentRepositoryImpl, no cache keys are
 * built or cleared here.
 */
package app.payment.api;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.payments.PaymentArrangementRepository;
import com.evdaro.core.payments.entities.arrangement.CreatePAResponse;
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse;
import com.evdaro.core.payments.entities.arrangement.PARequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest;
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentArrangementRepositoryImpl implements PaymentArrangementRepository {
  private final PaymentArrangementApi service;

  public PaymentArrangementRepositoryImpl(PaymentArrangementApi service) {
    // A null service fails here, at construction, instead of on the first request.
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }

  @Override
  public Single<CreatePAResponse> createPaymentArrangement(String accountId, PARequest request) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(request, "request");
    return RxExtensionsKt.useAllUtilsSingle(service.createPaymentArrangement(accountId, request));
  }

  @Override
  public Completable deletePaymentArrangement(String accountId, String voucherNumber) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(voucherNumber, "voucherNumber");
    // The delete call yields a Completable, so callers learn only success or failure, never a
    // response object.
    return RxExtensionsKt.useAllUtilsCompletable(service.deletePaymentArrangement(accountId, voucherNumber));
  }

  @Override
  public Single<PaymentEligibilityResponse> getPaymentEligibility(String accountId, PaymentEligibilityRequest request) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(request, "request");
    // This class stores no eligibility result; whatever the wrapped stream emits goes straight to
    // the caller.
    return RxExtensionsKt.useAllUtilsSingle(service.getPaymentEligibility(accountId, request));
  }

  @Override
  public Single<ModifyPAResponse> modifyPaymentArrangement(String accountId, String voucherNumber, PARequest request) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(voucherNumber, "voucherNumber");
    Intrinsics.checkNotNullParameter(request, "request");
    // The voucher number goes into the URL path and the whole PARequest into the body of the PUT.
    return RxExtensionsKt.useAllUtilsSingle(service.modifyPaymentArrangement(accountId, voucherNumber, request));
  }
}
