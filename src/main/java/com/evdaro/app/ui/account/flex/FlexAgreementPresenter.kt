/*
 * Loads a subscriber's lease and loan agreements and turns them into cards for a list view.
 * loadAgreements first resolves the account id and lease-to-loan eligibility, then fetches
 * contracts and builds one row per contract from buyout info, device details and bundled items.
 * buildListItems turns those rows into cards with their click actions. The ids, the eligibility
 * flag and the device storage text live in fields that later actions read, so loadAgreements must
 * run before cancelLoanContract, reloadContracts or any card action. Errors from the main load and
 * from cancel go to processGlobalError after ErrorMapper.map.
 */
package com.evdaro.app.ui.account.flex

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.account.card.InstallmentAgreementCard
import com.evdaro.app.ui.account.continuedbilling.items.ContractBundleItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.Money
import com.evdaro.app.util.rx.toListAdapterItemsList
import com.evdaro.care.R
import com.evdaro.core.account.entities.BuyoutInfo
import com.evdaro.core.account.entities.BxgxBundleItem
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.LeaseInfo
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse
import com.evdaro.core.account.entities.LoanContractCancel
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.Singles
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.rx.download.ResponseFileWriter

class FlexAgreementPresenter(
    private val resManager: ResourceHelper,
    private val contractInteractor: GetContractInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val environmentsInteractor: EnvironmentsInteractor
) :
    BasePresenter<FlexAgreementPresenter.FlexAgreementView>() {

    /**
     * Set only inside getEligibility's flatMap; reading it before that stream has emitted throws
     * UninitializedPropertyAccessException, and that applies to every request below that passes
     * the account id.
     */
    private lateinit var accountId: String
    /**
     * These three are written only by loadAgreements and reused by reloadContracts,
     * createPurchaseOptionsItem, cancelLoanContract and the card actions; an empty contractId
     * makes fetchContracts keep every contract that has an itemId.
     */
    private lateinit var contractId: String
    private lateinit var subscriberId: String
    private lateinit var phoneNumber: String
    /**
     * Holds the first lease info entry of the eligibility response; left unset when that list is
     * empty.
     */
    private lateinit var leaseInfo: LeaseInfo
    /**
     * Copied from leaseInfo.eligibilityCheckInd; when a later eligibility response has no lease
     * info, the value from the previous load stays. It gates the purchase-flow and info actions on
     * lease cards.
     */
    private var leaseToLoanEligible: Boolean = false
    /**
     * Formats the pending PPO first installment due date as two-digit month, day and year
     * separated by slashes.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy")

    init {
        DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }

    /**
     * Written by extractDeviceInfo and read by buildListItems for each card subtitle and the
     * purchase flow; loadDeviceImageInfo never sets them, so they keep whatever the last
     * extractDeviceInfo call stored, or stay empty.
     */
    private var storageText = ""
    private var storageAndColorText = ""

    init {
        BxgxBundleItem()
    }


    /**
     * Stores the ids, then runs eligibility and the contract fetch in sequence; fetchContracts
     * needs accountId, which getEligibility sets, so the flatMap order cannot be swapped.
     */
    fun loadAgreements(subscriberId: String, contractId: String, phoneNumber: String) {
        this.subscriberId = subscriberId
        this.contractId = contractId
        this.phoneNumber = phoneNumber

        view?.showProgressDialog(resManager.getString(R.string.progress_message))
        addDisposable(getEligibility()
            .flatMap({
                // An empty lease info list leaves leaseInfo unset and leaseToLoanEligible
                // unchanged.
                if (it.leaseInfo.isNotEmpty()) {
                    leaseInfo = it.leaseInfo.first()
                    leaseToLoanEligible = leaseInfo.eligibilityCheckInd
                }
                fetchContracts(accountId, subscriberId, contractId)
            })
            .subscribe({
                // Receives all rows at once; a failure in any single row sends the whole load to
                // the error branch instead.
                view?.refreshContent()
                buildListItems(it, phoneNumber)
                trackPage("View Agreement")
            }, {
                processGlobalError(ErrorMapper.map(it))
            }))
    }

    /**
     * Builds the path the agreement PDF is saved to.
     *
     * @param fileName name of the pdf file
     */
    private fun buildPdfUrl(fileName: String): String = "${contextManager.filesDirPath}/$fileName.pdf"

    /**
     * Downloads the agreement PDF and shows it once it has been saved.
     *
     * @param fileName contract id, also used as the PDF file name
     */
    private fun downloadAgreementPdf(fileName: String, contractType: Contract.Type, startDate: LocalDate) {
        // Hides the loading dialog before the download starts, and nothing here shows a new one
        // while the PDF is fetched.
        view?.hideLoadingDialog()
        // LocalDate.toString gives the ISO year-month-day form, and the enum name is sent as the
        // type, so downloadPdf receives plain strings.
        val stringDate = startDate.toString()
        val type = contractType.name
        // The boolean from writeResponseToFile feeds the subscriber, which calls buildPdfUrl again
        // with the same name, so the shown path matches the written file.
        addDisposable(
            accountInteractor
                .downloadPdf(accountId, stringDate, fileName, type)
                .map { body -> ResponseFileWriter.instance.writeResponseToFile(body, buildPdfUrl(fileName)) }
                .subscribe({
                    // showPdf runs only when writeResponseToFile returns true. A false result shows
                    // nothing and reports no error.
                    if (it) view?.showPdf(buildPdfUrl(fileName))
                }, {
                    processGlobalError(ErrorMapper.map(it))
                })
        )

    }

    /**
     * Returns the device title and image for an item. The image is typed Any because it is either
     * the drawable id R.drawable.ic_accessories or a URL string built from baseAEMUrl plus the SKU
     * image path. Fetch errors are logged and replaced by an empty response, so a failed details
     * call does not fail this Single.
     */
    private fun loadDeviceImageInfo(itemId: String): Single<Pair<String, Any>> {
        return deviceDetailsInteractor
            .getDeviceDetails(itemId)
            .onErrorReturn { throwable ->
                AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=" + itemId)
                throwable.printStackTrace()
                // ignore error and
                // return empty object to provide default device image
                DeviceDetailsResponse()

            }
            .map { response ->
                var skuImagePath: Any = R.drawable.ic_accessories
                val deviceTitle: String
                // A response that reports default gets the generic accessory name and keeps the
                // drawable.
                if (!response.isDefault()) {
                    val deviceGroupDetails = response.getDeviceGroupForEnsembleId(itemId)
                    val deviceDetails = deviceGroupDetails.getDeviceDetailForEnsembleId(itemId)
                    // The URL replaces the drawable only when the SKU path is non-empty; base URL
                    // and path are joined with no separator added.
                    if (deviceDetails.getSkuColorDataForEnsembleId(itemId).skuImagePath.isNotEmpty()) {
                        skuImagePath = "" + environmentsInteractor.getEnvironment().baseAEMUrl +
                                deviceDetails.getSkuColorDataForEnsembleId(itemId).skuImagePath
                    }
                    // The title is the group name, a space and the formatted storage, e.g. group
                    // "Phone" and storage "64GB" give "Phone 64GB"; an empty group name falls back
                    // to the generic accessory name.
                    deviceTitle = if (deviceGroupDetails.groupName.isNotEmpty())
                        deviceGroupDetails.groupName + " " +
                                deviceDetails.formattedStorage
                    else
                        resourceStringManager.getString(R.string.generic_accessory_name)
                } else {
                    deviceTitle = resourceStringManager.getString(R.string.generic_accessory_name)
                }
                Pair(deviceTitle, skuImagePath)
            }
    }

    /**
     * Builds one ContractBundleItem per bundled item id and uses only the title from
     * loadDeviceImageInfo. flatMap subscribes to all lookups and merges their results, so item
     * order is not guaranteed to follow the id order.
     */
    private fun buildContractItems(contract: Contract): Observable<List<ListItem>> {
        return Observable.fromIterable(contract.bundledItemIds)
            .flatMap({ bundledItemId ->
                loadDeviceImageInfo(bundledItemId).toObservable()
            })
            .map { ContractBundleItem(it.first) }
            .compose(toListAdapterItemsList())
    }

    /**
     * Builds the row triple for one contract: buyout info, the (title, image) pair and the bundled
     * item list. contract.itemId must be non-null, since the !! below throws otherwise.
     */
    private fun buildContractRow(contract: Contract, subscriberId: String): Single<Triple<BuyoutInfo, Pair<String, Any>, List<ListItem>>> {
        // Buyout info is requested only when the contract can be paid off; otherwise
        // BuyoutInfo.default stands in, and buildListItems drops the purchase option when the
        // buyout reports isDefault.
        val getBuyout = when {
            contract.canPayoffLease || contract.canPayoffLoan -> contractInteractor.getBuyoutInfo(accountId, getSequenceNumber(contract), subscriberId)
            else -> Single.just(BuyoutInfo.default)
        }

        // Declared with out variance so that the Pair<String, String> from loadDeviceNameAndImage
        // fits beside the Pair<String, Any> from loadDeviceImageInfo.
        val getDeviceInfo: Single<out Pair<String, Any>> = if (contract.deviceAccessoryType == Contract.DeviceAccessoryType.A) {
            loadDeviceImageInfo(contract.itemId!!)
        } else {
            loadDeviceNameAndImage(contract.itemId!!)
        }

        // zip waits for both the buyout and device Singles and fails if either fails. Only the
        // first list emitted by buildContractItems is taken, and an empty stream there becomes a
        // NoSuchElementException.
        return Singles.zip(getBuyout, getDeviceInfo)
            .flatMap({ response ->
                buildContractItems(contract).firstOrError()
                    .map {
                        Triple(response.first, response.second, it)
                    }
            })

    }

    /**
     * Fetches all contracts, keeps the wanted ones and builds a row for each, pairing every row
     * with its contract.
     */
    private fun fetchContracts(accountId: String, subscriberId: String, contractId: String): Single<List<Pair<Triple<BuyoutInfo, Pair<String, Any>, List<ListItem>>, Contract>>> {
        // With a non-empty contractId only the matching contract survives and its itemId is not
        // checked; with an empty one every contract that has an itemId survives. concatMapSingle
        // builds rows one contract at a time, so the list keeps the response order.
        return contractInteractor.getContracts(accountId, subscriberId)
            .flatMapObservable(ContractResponseFlattener)
            .filter({ contract ->
                if (contractId.isNotEmpty())
                    contract.contractId == contractId
                else
                    contract.itemId != null
            })
            .concatMapSingle { contract ->
                buildContractRow(contract, subscriberId)
                    .map { rows -> rows to contract }
            }
            .toList()

    }

    /**
     * A default response, including the error fallback when it reports default, is filtered out,
     * and toSingle then fails with NoSuchElementException; that failure fails the whole contract
     * row. A non-default response goes through extractDeviceInfo and updates the storage fields.
     */
    private fun loadDeviceNameAndImage(ensembleId: String): Single<Pair<String, String>> {
        return deviceDetailsInteractor.getDeviceDetails(ensembleId)
            .onErrorReturn { throwable ->
                AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=" + ensembleId)
                throwable.printStackTrace()
                // ignore error and return empty object
                DeviceDetailsResponse()
            }
            .filter(DefaultDeviceDetailsFilter)
            .map { response -> extractDeviceInfo(response, ensembleId) }
            .toSingle()
    }

    /**
     * Returns the group name and the image URL for the ensemble id, and overwrites storageText and
     * storageAndColorText as a side effect. Every card built later reads those fields, so with
     * several contracts they hold the values of the last one processed here.
     */
    private fun extractDeviceInfo(value: DeviceDetailsResponse, ensembleId: String): Pair<String, String> {
        val deviceGroupDetails = value.getDeviceGroupForEnsembleId(ensembleId)
        val deviceDetails = deviceGroupDetails.getDeviceDetailForEnsembleId(ensembleId)
        // Unlike loadDeviceImageInfo, this does not check for an empty SKU path; the base URL is
        // prefixed either way.
        val skuImagePath = environmentsInteractor
            .getEnvironment()
            .baseAEMUrl + deviceDetails.getSkuColorDataForEnsembleId(ensembleId).skuImagePath

        val deviceColor = deviceDetails.getSkuColorDataForEnsembleId(ensembleId).safeColor

        // For example, storage "128GB" and color "Black" give "128GB Black", which is later passed
        // to openPurchaseFlow.
        storageAndColorText = "${deviceDetails.formattedStorage} ${deviceColor}"
        storageText = deviceDetails.formattedStorage

        return Pair(deviceGroupDetails.groupName.toString(), skuImagePath)
    }

    /**
     * Uses the lease sequence number when it is set and non-zero, else the loan sequence number:
     * lease 3 gives "3", and lease 0 with loan 12 gives "12".
     */
    private fun getSequenceNumber(contract: Contract): String {
        return if (contract.leaseSequenceNumber != null && contract.leaseSequenceNumber!! != 0) {
            contract.leaseSequenceNumber.toString()
        } else {
            contract.loanSequenceNumber.toString()
        }
    }

    /**
     * Builds an activity action for PurchaseOptionsActivity carrying the subscriber id, the
     * contract id and the phone number from the last loadAgreements call; returns null when no
     * view is attached.
     */
    private fun createPurchaseOptionsItem(contract: Contract): ClickAction? {
        val bundle = Bundle()
        bundle.putString("extra_subscription_id", subscriberId)
        bundle.putString("extra_contract_id", contract.contractId)
        bundle.putString("extra_phone_number", phoneNumber)

        return view?.createActivityAction(PurchaseOptionsActivity::class.java, bundle)
    }

    /**
     * Turns each (row, contract) pair into cards and shows them all in one showItems call. A lease
     * contract gets one card, plus a pending card placed before it when its PPO details are
     * pending. A loan contract gets one card, and any other type adds nothing.
     */
    private fun buildListItems(items: List<Pair<Triple<BuyoutInfo, Pair<String, Any>, List<ListItem>>, Contract>>, phoneNumber: String) {

        val listItems = ArrayList<ListItem>()
        items.forEach {
            val contract = it.second
            val itemName = it.first.second.first
            val itemImagePath = it.first.second.second
            val bundled = it.first.third
            val buyoutInfo = it.first.first
            when (contract.type) {
                Contract.Type.LEASE -> {
                    if (contract.ppoContractDetails != null) {
                        val ppo = contract.ppoContractDetails!!
                        if (ppo.isPending()) {
                            // Pending PPO agreement card
                            val date = ppo.ppoFirstInstallmentDueDate.format(dateFormatter)
                            // The pending card combines the PPO term and installment with the
                            // contract's time remaining and the buyout amount.
                            val title = resManager.getStringFormatted(R.string.pending_agreement_title, date)
                            val subtitle = "${itemName} ${storageText}"

                            val currentLeaseTitle = resManager.getString(R.string.lease_terms)
                            val contractDurationLabel = resManager.getString(R.string.contract_duration_label)
                            val duration = resManager.getStringFormatted(R.string.months_format, ppo.ppoTerm)
                            val timeRemainingLabel = resManager.getString(R.string.contract_time_remaining_label)
                            val timeRemaining = resManager.getStringFormatted(R.string.months_format, contract.timeRemainingInMonths)
                            val installmentLabel = resManager.getString(R.string.installment_amount_label)
                            val installmentAmount = Money.format(ppo.ppoInstallmentAmount).toString()
                            val paymentValueLabel = resManager.getString(R.string.own_it_label)
                            val paymentValue = Money.format(buyoutInfo.amtFromCustToPurchase).toString()
                            // Cancel passes the lease sequence number and the name to
                            // onLoanCancelled, which only updates the view and analytics;
                            // leaseSequenceNumber must be non-null here. The request itself is
                            // sent by cancelLoanContract.
                            val cancelAction = RunnableAction {
                                onLoanCancelled(contract.leaseSequenceNumber!!, itemName)
                            }

                            // The purchase action is dropped only when all four hold: the contract
                            // can sign, the status is M2M, the duration is under one month and it
                            // is not eligible. && short-circuits, so durationInMonths is read only
                            // once the first two hold.
                            val rightAction: RunnableAction? =
                                if (contract.canSignIBPPO && contract.currentLeaseTermStatus == "M2M" &&
                                    contract.durationInMonths!! < 1 && !leaseToLoanEligible
                                ) {
                                    null
                                } else {
                                    RunnableAction {
                                        view?.openPurchaseFlow(subscriberId, itemName, storageAndColorText, phoneNumber, itemImagePath.toString())
                                    }
                                }

                            var rightAction2: RunnableAction? = null
                            // The info dialog is set only when the contract cannot sign, the
                            // status is not M2M, the duration is at least one month and
                            // leaseToLoanEligible is true. For example, canSignIBPPO false, any
                            // other status, 5 months and eligible sets it. durationInMonths must
                            // be non-null whenever the inner check runs.
                            if (!contract.canSignIBPPO && contract.currentLeaseTermStatus != "M2M") {
                                if (contract.durationInMonths!! >= 1 && leaseToLoanEligible) {
                                    rightAction2 = RunnableAction {
                                        view?.showInfoDialog("", resManager.getString(R.string.lease_to_loan_info_ball_message), "OK")
                                    }
                                }
                            }

                            // Passes true as the first flag, unlike the current lease and loan
                            // cards, and fills the cancel slot instead of the view-agreement and
                            // purchase-option slots.
                            listItems.add(
                                InstallmentAgreementCard(
                                    true,
                                    true,
                                    title,
                                    subtitle,
                                    itemImagePath,
                                    phoneNumber,
                                    currentLeaseTitle,
                                    contractDurationLabel,
                                    duration,
                                    timeRemainingLabel,
                                    timeRemaining,
                                    installmentLabel,
                                    installmentAmount,
                                    paymentValueLabel,
                                    paymentValue,
                                    "",
                                    "",
                                    "",
                                    null,
                                    cancelAction,
                                    null,
                                    bundled,
                                    rightAction,
                                    rightAction2
                                )
                            )
                        }
                    }

                    // The current lease card is always added, even after a pending card.
                    val title = resManager.getString(R.string.current_agreement_title)
                    val subtitle = itemName + " " + storageText
                    val currentLeaseTitle = resManager.getString(R.string.lease_terms)
                    val contractDurationLabel = resManager.getString(R.string.contract_duration_label)
                    val duration = resManager.getStringFormatted(R.string.months_format, contract.termInMonths)
                    val timeRemainingLabel = resManager.getString(R.string.contract_time_remaining_label)
                    val timeRemaining = resManager.getStringFormatted(R.string.months_format, contract.timeRemainingInMonths)
                    val installmentLabel = resManager.getString(R.string.installment_amount_label)
                    val installmentAmount = Money.format(contract.monthlyPayment).toString()
                    val paymentValueLabel = resManager.getString(R.string.own_it_label)
                    val paymentValue = Money.format(buyoutInfo.amtFromCustToPurchase).toString()
                    // View agreement tracks the click, then downloads the PDF with the contract id
                    // as the file name; contractId, type and startDate must be non-null when
                    // tapped.
                    val viewAgreementAction = RunnableAction {
                        trackClick("Clicked View PDF Agreement", "View Agreement")
                        downloadAgreementPdf(contract.contractId!!, contract.type!!, contract.startDate!!)
                    }

                    // Purchase options are offered only when the buyout info does not report
                    // isDefault.
                    val purchaseOptionItem = if (buyoutInfo.isDefault) {
                        null
                    } else {
                        createPurchaseOptionsItem(contract)
                    }

                    // Uses the same condition as rightAction2 below, so on this card the
                    // purchase-flow and info actions are either both set or both null.
                    var rightAction: RunnableAction? = null
                    if (!contract.canSignIBPPO && contract.currentLeaseTermStatus != "M2M") {
                        if (contract.durationInMonths!! >= 1 && leaseToLoanEligible) {
                            rightAction = RunnableAction {
                                view?.openPurchaseFlow(subscriberId, itemName, storageAndColorText, phoneNumber, itemImagePath.toString())
                            }

                        } else
                            rightAction = null
                    } else
                        rightAction = null

                    var rightAction2: RunnableAction? = null
                    if (!contract.canSignIBPPO && contract.currentLeaseTermStatus != "M2M") {
                        if (contract.durationInMonths!! >= 1 && leaseToLoanEligible) {
                            rightAction2 = RunnableAction {
                                view?.showInfoDialog("", resManager.getString(R.string.lease_to_loan_info_ball_message), "OK")
                            }
                        }

                    }

                    // The second flag is true for both lease cards and false for the loan card.
                    listItems.add(
                        InstallmentAgreementCard(
                            false,
                            true,
                            title,
                            subtitle,
                            itemImagePath,
                            phoneNumber,
                            currentLeaseTitle,
                            contractDurationLabel,
                            duration,
                            timeRemainingLabel,
                            timeRemaining,
                            installmentLabel,
                            installmentAmount,
                            paymentValueLabel,
                            paymentValue,
                            "",
                            "",
                            "",
                            viewAgreementAction,
                            null,
                            purchaseOptionItem,
                            bundled,
                            rightAction,
                            rightAction2
                        )
                    )
                }
                // Loan cards use loan labels and the payoff label for the buyout amount, and never
                // get right-side actions.
                Contract.Type.LOAN -> {
                    val title = resManager.getString(R.string.current_agreement_title)
                    val subtitle = itemName + " " + storageText
                    val termsLabel = resManager.getString(R.string.loan_terms)
                    val contractDurationLabel = resManager.getString(R.string.contract_duration_label)
                    val duration = resManager.getStringFormatted(R.string.months_format, contract.termInMonths)
                    val timeRemainingLabel = resManager.getString(R.string.contract_time_remaining_label)
                    val timeRemaining = resManager.getStringFormatted(R.string.months_format, contract.timeRemainingInMonths)
                    val installmentLabel = resManager.getString(R.string.installment_label)
                    val installmentAmount = Money.format(contract.monthlyPayment).toString()
                    val payoffLabel = resManager.getString(R.string.payoff_amount_label)
                    val payoffAmount = Money.format(buyoutInfo.amtFromCustToPurchase).toString()
                    val viewAgreementAction = RunnableAction {
                        trackClick("Clicked View PDF Agreement", "View Agreement")
                        downloadAgreementPdf(contract.contractId!!, contract.type!!, contract.startDate!!)
                    }

                    val purchaseOptionItem = if (buyoutInfo.isDefault) {
                        null
                    } else {
                        createPurchaseOptionsItem(contract)
                    }

                    listItems.add(
                        InstallmentAgreementCard(
                            false,
                            false,
                            title,
                            subtitle,
                            itemImagePath,
                            phoneNumber,
                            termsLabel,
                            contractDurationLabel,
                            duration,
                            timeRemainingLabel,
                            timeRemaining,
                            installmentLabel,
                            installmentAmount,
                            payoffLabel,
                            payoffAmount,
                            "",
                            "",
                            "",
                            viewAgreementAction,
                            null,
                            purchaseOptionItem,
                            bundled,
                            null, null
                        )
                    )
                }
                else -> {
                }
            }
        }
        // Shows the complete list once; empty input shows an empty list.
        view?.showItems(listItems)

    }

    /**
     * Only reports success to the view and tracks the page; it sends no request.
     */
    private fun onLoanCancelled(contractNumber: Int, deviceName: String) {
        view?.showCancelSuccess(contractNumber, deviceName)
        trackPage("Cancel Acme Flex Installment Agreement")
    }

    /**
     * Sends the cancel request for the given contract number, converted to a string, and needs
     * accountId and subscriberId from an earlier loadAgreements. On success it hides progress,
     * shows the confirmation with the device name and tracks the confirmation page; on error it
     * hides progress before the global error handling.
     */
    fun cancelLoanContract(contractNumber: Int, deviceName: String) {
        view?.showProgress(resManager.getString(R.string.progress_message))
        val cancel = LoanContractCancel(contractNumber.toString())
        val disposable = contractInteractor.cancelLoan(accountId, subscriberId, cancel)
            .subscribe(Action {
                view?.hideProgress()
                view?.showCancelConfirmation(resManager.getStringFormatted(R.string.contract_cancel_dialog_message, deviceName))
                trackPage("Cancel Acme Flex Installment Agreement Confirmation Page")
            }, {
                AppLogger.log("jnr", "subscribe onError time=" + System.currentTimeMillis())
                view?.hideProgress()
                processGlobalError(ErrorMapper.map(it))
            })
        addDisposable(disposable)
    }

    // Clears the stored contracts and loads the agreements again.
    fun reloadContracts() {
        // Cleared first so that the following load does not get the stored contracts. It reuses
        // the ids and phone number from the last loadAgreements, so calling it before that throws
        // on the unset accountId.
        contractInteractor.clearContractsByStatus(accountId, subscriberId)
        loadAgreements(subscriberId, contractId, phoneNumber)
    }


    /**
     * Resolves the account id and stores it in accountId before asking for lease-to-loan
     * eligibility; each later request that passes accountId relies on this having run.
     * subscriberId must already be set.
     */
    fun getEligibility(): Single<LeaseToIbEligibilityResponse> {
        return userInteractor.accountId
            .flatMap {
                accountId = it
                accountInteractor.getLeaseToIbEligibility(accountId, subscriberId)
            }
    }

    override fun clearViewState() {
        // Resets the page-view analytics event to the View Agreement page.
        analyticsObject = PageViewEvent("MyAcmeApp", "Account", null, "View Agreement", null)
    }

    /**
     * Sends the same section and subsection as trackPage, plus the page name as the on-click page
     * parameter.
     */
    fun trackClick(actionName: String, pageName: String) {
        val parms = AnalyticsTracker.AnalyticsParams()
        parms.add("app.siteSection", "MyAcmeApp")
        parms.add("app.siteSubSection", "Account")
        parms.add("app.pageNameForOnclick", pageName)

        analytics.track(actionName, pageName, parms.build())
    }

    fun trackPage(pageName: String) {
        val parms = AnalyticsTracker.AnalyticsParams()
        parms.add("app.siteSection", "MyAcmeApp")
        parms.add("app.siteSubSection", "Account")

        analytics.trackPage(pageName, parms.build())
    }

    /**
     * Callbacks the presenter drives; each call goes through the nullable view, so it is skipped
     * when no view is attached.
     */
    interface FlexAgreementView : AccountView {
        fun showItems(items: List<ListItem>)
        fun openPurchaseFlow(subscriberId: String, deviceName: String,
                             storageAndColor: String, phoneNumber: String, imagePath: String)
        fun showCancelSuccess(contractNumber: Int, deviceName: String)
        fun showCancelConfirmation(message: String)
        fun hideLoadingDialog()
        fun showInfoDialog(title: String, message: String, buttonText: String)
        fun hideProgress()
        fun showPdf(path: String)
        fun showProgress(message: String)

    }
}
