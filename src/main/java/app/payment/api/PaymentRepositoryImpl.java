/*
 * Payment repository combining PaymentService, TokenizerService and a key-value DataStoreAccessor.
 * Reads of payment methods, past and future payments and the channel policy go through
 * DataSourceFactory's cached source under string keys, then a session-refresh wrapper and common
 * schedulers. Writes go to the network and delete the cache entries their results would make
 * stale. Keys are built as loginStatus.toString() + prefix field + accountId, with ids or boolean
 * flags appended, so every read and every invalidation must concatenate the same parts in the same
 * order. Payoffs, partial payments, validation and tokenization bypass the cache.
 */
package app.payment.api;

import app.datasource.DataSourceFactory;
import app.datasource.RxExtensionsKt;
import app.datasource.SourceType;

import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.core.payments.entities.FuturePayment;
import com.evdaro.core.payments.entities.PastPayment;
import com.evdaro.core.payments.entities.Payment;
import com.evdaro.core.payments.entities.PaymentChannelPolicy;
import com.evdaro.core.payments.entities.PaymentConfirmation;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethodPost;
import com.evdaro.core.payments.entities.PaymentMethodValidator;
import com.evdaro.core.payments.entities.PaymentMethods;
import com.evdaro.core.payments.entities.TokenizerRequest;
import com.evdaro.core.payments.entities.TokenizerResponse;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRepositoryImpl implements PaymentRepository {
	/**
	 * All network traffic except tokenization goes through this service.
	 */
	private final PaymentService networkApi;

	/**
	 * Shared key-value cache; postPayment, clearPaymentMethods and clearPayments delete its
	 * entries by name directly.
	 */
	private final DataStoreAccessor dataStore;

	/**
	 * Used only by getEphemeralToken.
	 */
	private final TokenizerService tokenizerService;

	/**
	 * Five-minute lifetime applied to payment method and payment history reads; the channel policy
	 * uses CacheDuration.defaultDuration() instead.
	 */
	private final CacheDuration cacheTimeout;

	/**
	 * Prefix for list keys: getPaymentMethods appends accountId and the filterInactive flag, so
	 * for loginStatus text S, account 123, unfiltered, the key is S + payment_methods123false.
	 */
	private final String paymentMethodsKey;

	/**
	 * Prefix for single-method keys; getPaymentMethod appends accountId, then paymentMethodId, and
	 * no write in this class deletes those entries.
	 */
	private final String paymentMethodKey;

	/**
	 * Prefix for future payment keys, built like past payment keys with both boolean flags
	 * appended.
	 */
	private final String futurePaymentsKey;

	/**
	 * Shared by getPastPayments, clearPayments and postPayment; the full key ends with the
	 * fddScheduledView flag, then the isSplitPay flag.
	 */
	private final String pastPaymentsKey;

	private final String paymentAmountDetailsKey;

	/**
	 * Used alone as the key, so one channel policy entry is shared by every login status and
	 * account.
	 */
	private final String paymentChannelPolicyKey;

	/**
	 * Keys and lifetime are fixed here, so instances given the same DataStoreAccessor build
	 * identical keys and read or delete the same entries.
	 */
	public PaymentRepositoryImpl(PaymentService networkApi, DataStoreAccessor dataStore, TokenizerService tokenizerService) {
		Intrinsics.checkNotNullParameter(networkApi, "networkCall");
		Intrinsics.checkNotNullParameter(dataStore, "dataStore");
		Intrinsics.checkNotNullParameter(tokenizerService, "tokenizerService");

		this.networkApi = networkApi;
		this.dataStore = dataStore;
		this.tokenizerService = tokenizerService;
		this.cacheTimeout = CacheDuration.Companion.of(5, TimeUnit.MINUTES);
		this.paymentMethodsKey = "payment_methods";
		this.paymentMethodKey = "payment_method";
		this.futurePaymentsKey = "futurePayments";
		this.pastPaymentsKey = "pastPayments";
		this.paymentAmountDetailsKey = "paymentamountdetails";
		this.paymentChannelPolicyKey = "PaymentChannelPolicy";
	}

	/**
	 * Static accessors over private fields: the anonymous Consumer in postPayment reaches the data
	 * store through getDataStore, and the cached reads take their lifetime from getCacheTimeout.
	 */
	public static final CacheDuration getCacheTimeout(PaymentRepositoryImpl repository) {
		return repository.cacheTimeout;
	}

	public static final DataStoreAccessor getDataStore(PaymentRepositoryImpl repository) {
		return repository.dataStore;
	}

	@Override
	public Single<PaymentConfirmation> postPayment(final LoginStatus loginStatus, String accountId, boolean isSplitPay, Payment payment) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(payment, "payment");
		// Both keys are built before the request and captured by the Consumer, which removes the
		// amount details entry and the past payment entries for this split pay flag when it
		// receives the PaymentConfirmation.
		final String amountDetailsKey = loginStatus.toString() + this.paymentAmountDetailsKey + accountId;
		final String pastPaymentsKey = loginStatus.toString() + this.pastPaymentsKey + accountId;
		// doOnSuccess runs the deletions only after submitPayment emits a confirmation; on error,
		// the cached entries stay as they were.
		return RxExtensionsKt.useAllUtilsSingle(this.networkApi.submitPayment(accountId, isSplitPay, payment).doOnSuccess(new Consumer<PaymentConfirmation>() {
			@Override
			public final void accept(PaymentConfirmation confirmation) {
				PaymentRepositoryImpl.getDataStore(PaymentRepositoryImpl.this).deleteEntityByName(amountDetailsKey);
				// Covers both fddScheduledView values: for accountId 7 and isSplitPay false, this
				// deletes S + pastPayments7truefalse and S + pastPayments7falsefalse. Future
				// payment entries are not touched.
				PaymentRepositoryImpl.getDataStore(PaymentRepositoryImpl.this).deleteEntityByName(pastPaymentsKey + true + isSplitPay);
				PaymentRepositoryImpl.getDataStore(PaymentRepositoryImpl.this).deleteEntityByName(pastPaymentsKey + false + isSplitPay);
			}
		}));
	}

	@Override
	public Single<PaymentConfirmation> payoffContract(String accountId, Payment payment) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(payment, "payment");
		// No cache entry is read or deleted here, nor in payoffAgreement or partialPayment; cached
		// payment lists for the account keep their entries until the five-minute lifetime ends or
		// clearPayments runs.
		Single single = this.networkApi.payoffContract(accountId, payment);
		return RxExtensionsKt.useAllUtilsSingle(single);
	}

	@Override
	public Single<PaymentConfirmation> payoffAgreement(String accountId, String subscriptionId, Payment payment) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
		Intrinsics.checkNotNullParameter(payment, "payment");
		Single single = this.networkApi.payoffAgreement(accountId, subscriptionId, payment);
		return RxExtensionsKt.useAllUtilsSingle(single);
	}

	@Override
	public Single<PaymentConfirmation> partialPayment(String accountId, String subscriptionId, Payment payment) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
		Intrinsics.checkNotNullParameter(payment, "payment");
		Single single = this.networkApi.partialPayment(accountId, subscriptionId, payment);
		return RxExtensionsKt.useAllUtilsSingle(single);
	}

	@Override
	public Single<PaymentMethodValidator> validatePaymentMethod(PaymentMethod paymentMethod) {
		Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
		// This method builds no cache key, so validation results are not stored by this class.
		Single aSingle = this.networkApi.validatePaymentMethod(paymentMethod);
		return RxExtensionsKt.useAllUtilsSingle(aSingle);
	}

	@Override
	public Single<PaymentMethod> addPaymentMethod(String accountId, PaymentMethodPost paymentMethod, LoginStatus loginStatus, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		// Clearing the list keys makes the next getPaymentMethods fetch again. Single entries
		// cached by getPaymentMethod are left alone.
		String cacheKey = loginStatus.toString() + this .paymentMethodsKey + accountId;
		Single aSingle = this.networkApi.addPaymentMethod(accountId, isSplitPay, paymentMethod);
		// The inner wrapper gets the key ending in true, the outer the one ending in false,
		// matching both filterInactive suffixes that getPaymentMethods reads.
		return RxExtensionsKt.useAllUtilsSingle(RxExtensionsKt.clearCacheOnSuccess(RxExtensionsKt.clearCacheOnSuccess(aSingle, cacheKey + true), cacheKey + false));
	}

	@Override
	public Single<PaymentMethod> getPaymentMethod(LoginStatus loginStatus, String accountId, String paymentMethodId) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
		// Example: account 123 and method abc give the key S + payment_method123abc, cached for
		// five minutes.
		String cacheKey = loginStatus.toString() + this .paymentMethodKey + accountId + paymentMethodId;
		Single call = this.networkApi.getPaymentMethod(accountId, paymentMethodId);
		CacheDuration cacheTime = getCacheTimeout(this);
		DataSourceFactory util = DataSourceFactory.Companion.getInstance();
		// Every cached read in this class uses this same compose, refreshSessionSingle and
		// applyCommonSchedulersSingle chain, differing only in key, element class and duration.
		Single netAndCacheSingle = call.compose(util != null ? util.createCachedSource(call, cacheKey, PaymentMethod.class, cacheTime, SourceType.Single, true) : null);
		Intrinsics.checkNotNullExpressionValue(netAndCacheSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
		return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netAndCacheSingle));
	}

	@Override
	public Single<PaymentMethods> getPaymentMethods(LoginStatus loginStatus, String accountId, boolean filterInactive) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// filterInactive is part of the key, so filtered and unfiltered results are cached
		// separately.
		String cacheKey = loginStatus.toString() + this .paymentMethodsKey + accountId + filterInactive;
		// accountId and filterInactive go to the service and also form the key, so each distinct
		// request has its own entry.
		Single call = this.networkApi.getPaymentMethods(accountId, filterInactive);
		CacheDuration cacheTime = getCacheTimeout(this);
		DataSourceFactory util = DataSourceFactory.Companion.getInstance();
		Single netAndCacheSingle = call.compose(util != null ? util.createCachedSource(call, cacheKey, PaymentMethods.class, cacheTime, SourceType.Single, true) : null);
		Intrinsics.checkNotNullExpressionValue(netAndCacheSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
		return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netAndCacheSingle));
	}

	@Override
	public Completable updatePaymentMethod(LoginStatus loginStatus, String accountId, String paymentMethodId, PaymentMethodPost paymentMethod, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
		Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
		// Uses the same list keys as getPaymentMethods and clears them on completion. Cached single
		// payment methods stay until they expire.
		String cacheKey = loginStatus.toString() + this .paymentMethodsKey + accountId;
		Completable completable = this.networkApi.updatePaymentMethod(accountId, paymentMethodId, isSplitPay, paymentMethod);
		// Completable counterpart of the addPaymentMethod wrapping, covering the list keys ending
		// in true and in false.
		return RxExtensionsKt.useAllUtilsCompletable(RxExtensionsKt.clearCacheOnComplete(RxExtensionsKt.clearCacheOnComplete(completable, cacheKey + true), cacheKey + false));
	}

	@Override
	public Completable deletePaymentMethod(LoginStatus loginStatus, String accountId, String paymentMethodId, PaymentMethod paymentMethodToDelete, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
		Intrinsics.checkNotNullParameter(paymentMethodToDelete, "paymentMethodToDelete");
		// Deletion covers the same two list keys as update; the deleted method's own entry under
		// paymentMethodKey is not removed here.
		String cacheKey = loginStatus.toString() + this .paymentMethodsKey + accountId;
		Completable completable = this.networkApi.deletePaymentMethod(accountId, paymentMethodId, isSplitPay, paymentMethodToDelete);
		return RxExtensionsKt.useAllUtilsCompletable(RxExtensionsKt.clearCacheOnComplete(RxExtensionsKt.clearCacheOnComplete(completable, cacheKey + true), cacheKey + false));
	}

	@Override
	public void clearPaymentMethods(LoginStatus loginStatus, String accountId) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// Must match the keys built in getPaymentMethods exactly.
		String cacheKey = loginStatus.toString() + this.paymentMethodsKey + accountId;
		this.dataStore.deleteEntityByName(cacheKey + true);
		this.dataStore.deleteEntityByName(cacheKey + false);
	}

	@Override
	public Single<TokenizerResponse> getEphemeralToken(TokenizerRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");
		// Tokenization goes to the separate TokenizerService and is never cached.
		Single Single = this.tokenizerService.getEphemeralToken(request);
		return RxExtensionsKt.useAllUtilsSingle(Single);
	}

	@Override
	public Single<List<PastPayment>> getPastPayments(LoginStatus loginStatus, String accountId, boolean fddScheduledView, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// Example: account 7, fddScheduledView true and isSplitPay false give S +
		// pastPayments7truefalse, the same form that postPayment deletes.
		String cacheKey = loginStatus.toString() + this .pastPaymentsKey + accountId + fddScheduledView + isSplitPay;
		Single call = this.networkApi.getPastPayments(accountId, fddScheduledView, isSplitPay);
		CacheDuration cacheTime = getCacheTimeout(this);
		DataSourceFactory util = DataSourceFactory.Companion.getInstance();
		// PastPayment[].class gives the cache a concrete element type, which List<PastPayment>
		// cannot supply as a Class object because of erasure; singleArrayToList then turns the
		// array result into the List that the interface returns.
		Single netAndCacheSingle = call.compose(util != null ? util.createCachedSource(call, cacheKey, PastPayment[].class, cacheTime, SourceType.Single, true) : null);
		Intrinsics.checkNotNullExpressionValue(netAndCacheSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
		return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netAndCacheSingle)));
	}

	@Override
	public Single<List<FuturePayment>> getFuturePayments(LoginStatus loginStatus, String accountId, boolean fddScheduledView, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// Future payment keys follow the past payment form with futurePaymentsKey, and in this
		// class only clearPayments deletes them.
		String cacheKey = loginStatus.toString() + this .futurePaymentsKey + accountId + fddScheduledView + isSplitPay;
		Single call = this.networkApi.getFuturePayments(accountId, fddScheduledView, isSplitPay);
		CacheDuration cacheTime = getCacheTimeout(this);
		DataSourceFactory util = DataSourceFactory.Companion.getInstance();
		Single netAndCacheSingle = call.compose(util != null ? util.createCachedSource(call, cacheKey, FuturePayment[].class, cacheTime, SourceType.Single, true) : null);
		Intrinsics.checkNotNullExpressionValue(netAndCacheSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
		return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netAndCacheSingle)));
	}

	@Override
	public void clearPayments(LoginStatus loginStatus, String accountId, boolean fddScheduledView, boolean isSplitPay) {
		Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// Removes just the one fddScheduledView and isSplitPay combination given; the other three
		// combinations stay cached.
		String pastPayments = loginStatus.toString() + this .pastPaymentsKey + accountId + fddScheduledView + isSplitPay;
		String futurePayments = loginStatus.toString() + this .futurePaymentsKey + accountId + fddScheduledView + isSplitPay;
		this.dataStore.deleteEntityByName(pastPayments);
		this.dataStore.deleteEntityByName(futurePayments);
	}

	@Override
	public Single<PaymentChannelPolicy> getPaymentChannelPolicy() {
		// Both arguments are the literal "APP"; the cache key does not include them.
		Single call = this.networkApi.getPaymentChannelPolicy("APP", "APP");
		String cacheKey = this.paymentChannelPolicyKey;
		CacheDuration cacheTime = CacheDuration.defaultDuration();
		DataSourceFactory util = DataSourceFactory.Companion.getInstance();
		Single netAndCacheSingle = call.compose(util != null ? util.createCachedSource(call, cacheKey, PaymentChannelPolicy.class, cacheTime, SourceType.Single, true) : null);
		Intrinsics.checkNotNullExpressionValue(netAndCacheSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
		return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netAndCacheSingle));
	}
}
