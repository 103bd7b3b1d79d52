/*
 * Builds the list of financing contracts shown on an account screen. loadContractList first loads
 * AEM strings and config, then reads the account id, then zips two streams: contracts found per
 * subscription and contracts found by item. buildContractItems turns each contract into a
 * ContractItem, fetching device or accessory details for its name and image and formatting its
 * term text from the AEM strings. The merged result gets phone-number headers, an "other
 * contracts" section and a leading description before it reaches the view. Contracts can only be
 * formatted after loadAemData has succeeded, which the order of the flatMap chain ensures.
 */
package com.evdaro.app.ui.account.continuedbilling

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsParams
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.base.viewmodel.ValueItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.account.continuedbilling.items.ContractBundleItem
import com.evdaro.app.ui.account.continuedbilling.items.ContractItem
import com.evdaro.app.ui.account.continuedbilling.items.ContractsListDescription
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivity
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AEMStringDictionary
import com.evdaro.core.aem.entities.AccessoryDetailsResponse
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.lang.String.format

/**
 * resourceStringManager, userInteractor, analytics, analyticsObject, view and addDisposable are
 * used here but not declared in this class. The generic argument ties every view call to
 * ContinuedBillingView.
 */
class ContinuedBillingPresenter(private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
                                         private val environmentsInteractor: EnvironmentsInteractor,
                                         private val configInteractor: GetConfigInteractor,
                                         private val subscriptionsInteractor: GetAccountSubscriptionsInteractor,
                                         private val contractInteractor: GetContractInteractor) : BasePresenter<ContinuedBillingPresenter.ContinuedBillingView>() {

    /**
     * Used as the page name both in trackScreenView and in the PageViewEvent built by
     * clearViewState, so changing it changes both.
     */
    private val screenTitle = "View Financing Agreements"

    /**
     * Reading this before loadAemData succeeds throws UninitializedPropertyAccessException.
     * formatContractName reads it, so every contract must be built after the AEM load completes.
     */
    private lateinit var aemStrings: AEMStringDictionary
    /**
     * Set together with aemStrings from the same zipped response.
     */
    private var aemConfig: AEMConfig? = null

    interface ContinuedBillingView : AccountView {

        /**
         * Receives the final list, whose first element is always a ContractsListDescription.
         */
        fun showContracts(items: List<ListItem>)
    }

    /**
     * Both requests use the current language-country code. If either fails, the zip fails and
     * loadContractList ends in its onError handler. The emitted true only marks completion and is
     * discarded downstream.
     */
    private fun loadAemData(): Single<Boolean> {
        return Singles.zip(configInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode()),
                configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()))
                .doOnSuccess { (stringDictionary, config) ->
                    aemStrings = stringDictionary
                    aemConfig = config
                }.map { true }
    }

    /**
     * Returns a pair of display name and image URL for a bundled accessory. A failed lookup is
     * logged and replaced by an empty response, so one bad accessory does not fail the whole
     * bundle.
     */
    private fun fetchAccessoryDetails(itemId: String): Single<Pair<String, String>> = deviceDetailsInteractor.getAccessoryDetails(itemId)
            .onErrorReturn {
                AppLogger.logError("xvq", "Error ${it.message} retrieving AEM accessory details for itemId=$itemId")
                AccessoryDetailsResponse()
            }.map {
                // With details present, the name prefers cmsdisplayname over displayname and falls
                // back to "". The image is the environment's AEM base URL plus the first image
                // path. The let returns from map early, so the generic-name pair below is reached
                // only when accessoryDetails is null.
                it.accessoryDetails?.let { accessory ->
                    val name = accessory.values.cmsdisplayname ?: accessory.values.displayname
                    val image = environmentsInteractor.getEnvironment().baseAEMUrl + accessory.values.image[0]
                    return@map Pair(name ?: "", image)
                }
                Pair(resourceStringManager.getString(R.string.generic_accessory_name), "")
            }

    /**
     * loadContractList passes the account id here. Contracts without an itemId are dropped.
     * Because flatMap emits each inner Single as it completes, results may arrive in a different
     * order than the contracts.
     */
    private fun getItemContracts(itemId: String) = contractInteractor.getContracts(itemId)
            .flatMapObservable { accountContracts ->
                return@flatMapObservable Observable.fromIterable(accountContracts.contracts)
            }.filter { contract ->
                !contract.itemId.isNullOrEmpty()
            }.flatMap { contract ->
                return@flatMap buildContractItems(contract).toObservable()
            }

    private fun formatContractName(contract: Contract): String {
        //Look up the display name for the contract type from the AEM strings.
        val contractType = when (contract.type) {
            // An extended lease takes precedence over the flex flag, so a contract marked both
            // gets the extended lease name.
            Contract.Type.LEASE -> {
                if (contract.isExtendedLease) {
                    aemStrings.extendedLeaseName
                } else if (contract.flexLeaseInd) {
                    "${aemStrings.flexLeaseName}"
                } else {
                    "${aemStrings.leaseName}"
                }
            }
            Contract.Type.LOAN -> "${aemStrings.loanName}"
            Contract.Type.SUBSIDY -> "${aemStrings.subsidyName}"
            else -> ""
        }

        //If we can get the number of months for the contract, which should be for all except Extended Device Lease,
        //get a plural of the appropriate months string, based on the value.
        var months = ""
        // Extended leases show no term. For example, an extended lease yields just its type name,
        // while a 24-month loan yields the plural months text, a space, and then the loan name.
        if (!contract.isExtendedLease) {
            // A missing term counts as 0, so the zero form of the plural is shown rather than an
            // empty string.
            val contractMonths = contract.termInMonths ?: 0
            months = resourceStringManager.getPlural(R.plurals.ad_months_total, contractMonths, contractMonths)
        }

        //Combine these strings, if we have both, like 24 month device lease.
        return if (contractType.isNullOrEmpty() && months.isEmpty()) {
            ""
        } else if (months.isNotEmpty()) {
            "$months $contractType"
        } else {
            contractType ?: ""
        }
    }

    private fun formatRemainingMonths(contract: Contract): String {
        // A missing remaining time also becomes 0 and uses the zero plural.
        val months = contract.timeRemainingInMonths ?: 0
        return resourceStringManager.getPlural(R.plurals.ad_months_remaining, months, months)
    }

    /**
     * The two-argument lookup scopes contracts to one subscription and emits them one at a time.
     */
    private fun getAccountContracts(accountId: String, subscriptionId: String): Observable<Contract> = contractInteractor.getContracts(accountId, subscriptionId)
            .flatMapObservable { accountContracts ->
                return@flatMapObservable Observable.fromIterable(accountContracts.contracts)
            }

    /**
     * Returns a model text and an image URL for an item. A failed lookup becomes a default
     * response, which short-circuits to a pair of empty strings that callers must handle.
     */
    private fun fetchDeviceDetails(itemId: String): Single<Pair<String, String>> = deviceDetailsInteractor.getDeviceDetails(itemId)
            .onErrorReturn {
                AppLogger.logError("zpt", "Error retrieving AEM device details for itemId=$itemId")
                it.printStackTrace()
                DeviceDetailsResponse()
            }
            .map {
                if (it.isDefault()) {
                    return@map Pair("", "")
                }
                // Both the group and the detail are looked up by the same itemId.
                val deviceGroup = it.getDeviceGroupForEnsembleId(itemId)
                val deviceDetail = deviceGroup.getDeviceDetailForEnsembleId(itemId)
                // An empty SKU image path yields "" instead of a bare base URL.
                val resultImage = if (deviceDetail.getSkuColorDataForEnsembleId(itemId).skuImagePath.isEmpty()) "" else environmentsInteractor.getEnvironment().baseAEMUrl + deviceDetail.getSkuColorDataForEnsembleId(itemId).skuImagePath
                // The model is the group name plus the formatted storage, or "" when the group has
                // no name.
                val model = if (deviceGroup.groupName.isNotEmpty()) "${deviceGroup.groupName} ${deviceDetail.formattedStorage}" else ""
                return@map Pair(model, resultImage)
            }

    /**
     * concatMap keeps all of one subscription's contracts together and in subscription order.
     * loadContractList relies on this so each phone-number header is inserted only once per run of
     * items. Subsidy contracts are excluded here but not from getItemContracts.
     */
    private fun getSubscriptionContractItems(accountId: String) = subscriptionsInteractor.getSubscriptions(accountId)
            .flatMapObservable { accountSubscriptions ->
                return@flatMapObservable Observable.fromIterable(accountSubscriptions)
            }.concatMap { subscription ->
                return@concatMap getAccountContracts(accountId, subscription.id).filter { contract ->
                    contract.type != Contract.Type.SUBSIDY
                }.flatMap { contract ->
                    return@flatMap buildContractItems(contract, subscription.phoneNumber, subscription.id).toObservable()
                }
            }

    /**
     * Three paths: an accessory contract without an item is built at once with a generic name and
     * icon; an accessory contract with an item uses device details; any other contract also
     * gathers its bundled accessories. monthlyPayment must be non-null, otherwise the Single fails
     * and the whole load goes to onError. The click action carries the contract, subscriber and
     * phone values, which are "" for item contracts.
     */
    private fun buildContractItems(contract: Contract, phoneNumber: String = "", subscriberId: String = ""): Single<ContractItem> {
        return if (contract.deviceAccessoryType == Contract.DeviceAccessoryType.A) {
            if (contract.itemId.isNullOrEmpty()) {
                val model = resourceStringManager.getString(R.string.generic_accessory_name)
                val image = R.drawable.ic_accessories
                val detailText = formatContractName(contract)
                val monthsRemaining = formatRemainingMonths(contract)
                val payment = contract.monthlyPayment!!
                val paymentType = resourceStringManager.getString(R.string.monthly)
                val contractClicked = RunnableAction {
                    val params = Bundle()
                    params.putString("extra_contract_id", contract.contractId)
                    params.putString("selected_subscriber_id", subscriberId)
                    params.putString("extra_phone_number", phoneNumber)
                    view?.openActivity(ViewInstallAgreementsActivity::class.java, params)
                }
                Single.just(ContractItem(phoneNumber, model, image, detailText, monthsRemaining, payment, paymentType, null, contractClicked))
            } else {
                fetchDeviceDetails(contract.itemId!!).map {
                    // Empty device results fall back to the generic accessory name and icon.
                    val model = if (it.first.isEmpty()) resourceStringManager.getString(R.string.generic_accessory_name) else it.first
                    val image = if (it.second.isEmpty()) {
                        // Typed Any? so the image can be either a drawable resource id or a URL
                        // string.
                        R.drawable.ic_accessories as Any?
                    } else {
                        it.second
                    }
                    val detailText = formatContractName(contract)
                    val monthsRemaining = formatRemainingMonths(contract)
                    val payment = contract.monthlyPayment!!
                    val paymentType = resourceStringManager.getString(R.string.monthly)
                    val contractClicked = RunnableAction {
                        val params = Bundle()
                        params.putString("extra_contract_id", contract.contractId)
                        params.putString("selected_subscriber_id", subscriberId)
                        params.putString("extra_phone_number", phoneNumber)
                        view?.openActivity(ViewInstallAgreementsActivity::class.java, params)
                    }
                    ContractItem(phoneNumber, model, image, detailText, monthsRemaining, payment, paymentType, null, contractClicked)
                }
            }
        } else {
            // Accessory lookups run through flatMap, so bundle order may differ from
            // bundledItemIds. An empty id list still yields an empty list and continues to the
            // device lookup.
            Observable.fromIterable(contract.bundledItemIds)
                    .flatMap { itemId -> fetchAccessoryDetails(itemId).toObservable() }
                    .map { ContractBundleItem(it.first) }
                    .toList().flatMap { bundledItems ->
                        fetchDeviceDetails(contract.itemId!!).map {
                            val detailText = formatContractName(contract)
                            val monthsRemaining = formatRemainingMonths(contract)
                            val payment = contract.monthlyPayment!!
                            val paymentType = resourceStringManager.getString(R.string.monthly)
                            val contractClicked = RunnableAction {
                                val params = Bundle()
                                params.putString("extra_contract_id", contract.contractId)
                                params.putString("selected_subscriber_id", subscriberId)
                                params.putString("extra_phone_number", phoneNumber)
                                view?.openActivity(ViewInstallAgreementsActivity::class.java, params)
                            }
                            // Unlike the accessory path, empty model and image strings are passed
                            // through unchanged.
                            ContractItem(phoneNumber, it.first, it.second, detailText, monthsRemaining, payment,
                                    paymentType, bundledItems, contractClicked)
                        }
                    }
        }
    }

    fun loadContractList() {
        addDisposable(
                loadAemData()
                        .flatMap { userInteractor.accountId }
                        .flatMap { accountId ->
                            Singles.zip(
                                    getSubscriptionContractItems(accountId).toList(),
                                    getItemContracts(accountId).toList()
                            )
                        }
                        .map {
                            // Subscription items come first with headers, then item contracts
                            // under one shared header.
                            val listItems: MutableList<ListItem> = mutableListOf()
                            // Insert a phone number header whenever the phone number changes
                            var currentPhoneNumber = ""
                            // A header is added only when the formatted number differs from the
                            // previous one. For example, items for numbers A, A, B produce header
                            // A, item, item, header B, item.
                            it.first.forEach { contractItem ->
                                val formattedNumber = format(resourceStringManager.getString(R.string.contract_phone_number), PhoneNumbers.formatPhoneNumber(contractItem.phoneNumber))
                                if (currentPhoneNumber != formattedNumber) {
                                    listItems += ValueItem(formattedNumber)
                                    currentPhoneNumber = formattedNumber
                                }
                                listItems += contractItem
                            }
                            // The "other contracts" header appears only when at least one item
                            // contract exists.
                            if (it.second.size > 0) {
                                listItems += ValueItem(resourceStringManager.getString(R.string.other_contracts_header))
                                listItems.addAll(it.second)
                            }
                            listItems
                        }
                        .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                        .doFinally {
                            // Runs after success or error, so the view is refreshed either way.
                            view?.refreshContent()
                        }
                        .doOnSuccess {
                            // Counts headers too, so any contract switches to the non-empty
                            // description; the description is inserted at index 0 above every
                            // header.
                            if (it.size > 0) {
                                it.add(0, ContractsListDescription(resourceStringManager.getString(R.string.contracts_list_description)))
                            } else {
                                it.add(0, ContractsListDescription(resourceStringManager.getString(R.string.contracts_list_empty_description)))
                            }
                            view?.showContracts(it)
                        }
                        .subscribeBy(
                                onError = { throwable -> view?.getAnalyticsPair(ErrorMapper.map(throwable)) }
                        )
        )
    }

    /**
     * Sends the page view with the same section values that clearViewState puts into
     * analyticsObject.
     */
    fun trackScreenView() {
        analytics.track(screenTitle,
                AnalyticsParams.Builder().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "Account")
                }.build())
    }

    override fun clearViewState() {
        // Rebuilds the page event from the same section values and screenTitle used by
        // trackScreenView.
        analyticsObject = PageViewEvent("MySprintApp", "Account", null, screenTitle, null)
    }
}
