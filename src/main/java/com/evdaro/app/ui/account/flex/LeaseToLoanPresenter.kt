/*
 * Drives the lease-to-loan conversion screen. startConversion loads the account id, the lease
 * eligibility and the page labels, then the loan ids and device images for the lease and its
 * bundled items, and pushes terms, sales tax, device rows and PDF download actions to the view.
 * submitLeaseToLoan later sends the lease and its loan number, plus one entry per bundled item, to
 * either the primary or the bundle endpoint. Fields filled during loading are shared by both
 * steps, so submission and the PDF actions depend on startConversion having succeeded first.
 * Bundle items, their loan numbers, device images and action entries are kept in matching index
 * order.
 */
package com.evdaro.app.ui.account.flex

import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.Analytics
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.mapError
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.Money
import com.evdaro.app.ui.account.card.DependentContractsVM
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.care.R
import com.evdaro.core.account.entities.BxgxBundleItem
import com.evdaro.core.account.entities.BxgxBundleListInfo
import com.evdaro.core.account.entities.LeaseInfo
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse
import com.evdaro.core.account.entities.LeaseToLoanContractSubmit
import com.evdaro.core.account.entities.LeaseToLoanPrimaryContractSubmit
import com.evdaro.core.account.entities.LoanContractIdResponse
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.LeasePurchasePage
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import app.rx.download.ResponseFileWriter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.math.BigDecimal
import java.util.ArrayList
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Each subscription it starts is passed to addDisposable.
 */
class LeaseToLoanPresenter(
    private val contractInteractor: GetContractInteractor,
    private val aemCareContentInteractor: AEMPageContentInteractor,
    private val resManager: ResourceHelper,
    private val deviceDetailsInteractor:  GetDeviceDetailsInteractor,
    private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<LeaseToLoanPresenter.LeaseToLoanView>() {

    /**
     * Set inside the first zip of startConversion. Any read before that throws
     * UninitializedPropertyAccessException, which is why the loan-id and image fetches are created
     * only in the later flatMap.
     */
    private lateinit var leaseInfo: LeaseInfo
    private lateinit var bxgxBundleItemList: List<BxgxBundleItem>
    private lateinit var leasePurchasePage: LeasePurchasePage

    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy")

    /**
     * Device and line details are copied in by startConversion and used for the summary, the first
     * action label and the submit and PDF requests. accountId is filled from userInteractor before
     * any account request.
     */
    private var subscriberId: String = ""
    private var deviceName: String = ""
    private var phoneNumber: String = ""
    private var deviceImage: String = ""
    private var deviceColorStorage: String = ""
    private var accountId: String = ""

    /**
     * Running totals: the lease's estimated tax, plus the tax and installment sums that
     * fetchLoanIds adds as each bundled item is requested. A null amount on an item leaves its
     * total unchanged.
     */
    private var estimatedSalesTaxTotal = BigDecimal.ZERO
    private var bundleSalesTaxTotal = BigDecimal.ZERO
    private var installmentAmountTotal = BigDecimal.ZERO

    /**
     * loanNumber belongs to the primary lease. loanNumbers[i] belongs to bxgxBundleItemList[i],
     * and submitLeaseToLoan and the bundle actions rely on that pairing.
     */
    private var loanNumber = ""
    private var loanNumbers = ArrayList<String>()
    /**
     * Label and download action pairs handed to the view, built by buildActionList after a
     * successful load.
     */
    private var actionItems =
        ArrayList<Pair<String, RunnableAction>>()

    /**
     * One (name, image URL) pair per bundled item, in the same order as bxgxBundleItemList.
     */
    private var deviceImageItems: List<Pair<String, String>> = ArrayList()

    override fun clearViewState() {
        // Resets the page-view analytics event to the lease-to-loan page in the account section.
        analyticsObject = PageViewEvent(
                "MySprintApp",
                "Account",
                null,
                "Lease to Loan Conversion",
                null
        )
    }

    fun submitLeaseToLoan() {
        view?.showProgressDialog("")
        // Pairs each bundled item with the loan number fetched for it at the same index. A null
        // item subscriber id is sent as an empty string.
        val bundleList = mutableListOf<BxgxBundleListInfo>()
        bxgxBundleItemList.forEachIndexed { i, bxgxBundleItem ->
            val (seqNumber, loanNumberItem) =  bxgxBundleItem.leaseSeqNumber.toString() to loanNumbers[i]
            bundleList.add(BxgxBundleListInfo(seqNumber, loanNumberItem, bxgxBundleItem.subscriberId.orEmpty()))
        }

        // With no bundled items only the primary lease is submitted. Otherwise the same lease data
        // goes to the bundle endpoint with one entry per item; a lease with two bundled items
        // sends a list of two entries.
        val disposable = if (bundleList.isEmpty())
            contractInteractor.submitPrimaryLeaseToLoan(
                    accountId,
                    subscriberId,
                    LeaseToLoanPrimaryContractSubmit(
                            leaseInfo.leaseSeqNumber.toString(),
                            leaseInfo.leaseNumber,
                            loanNumber
                    )
            )
                    .subscribe({
                        view?.refreshContent()
                        view?.onSubmitSuccess()
                    }, {
                        // Failures are mapped to a GlobalError and handed to the view through
                        // getAnalyticsPair.
                        view?.apply { getAnalyticsPair(it.mapError()) }
                    })
        else
            contractInteractor.submitLeaseToLoan(
                    accountId,
                    this.subscriberId,
                    LeaseToLoanContractSubmit(
                            leaseInfo.leaseSeqNumber.toString(),
                            leaseInfo.leaseNumber,
                            loanNumber,
                            bundleList
                    )
            )
                    .subscribe(
                            {
                                view?.refreshContent()
                                view?.onSubmitSuccess()
                            },
                            { e ->
                                view?.apply { getAnalyticsPair(e.mapError()) }
                            }
                    )
        addDisposable(disposable)
    }

    /**
     * Must run before submitLeaseToLoan or any action, because it fills the shared fields they
     * read. Loading happens in two phases because the second phase's requests need the account id,
     * the lease and the bundle list from the first.
     */
    fun startConversion(subscriberId: String ,deviceName: String, deviceColorStorage: String, phoneNumber: String, deviceImage: String) {
        this.subscriberId = subscriberId
        this.deviceName = deviceName
        this.deviceColorStorage = deviceColorStorage
        this.phoneNumber = phoneNumber
        this.deviceImage = deviceImage
        view?.showProgressDialog(resManager.getString(R.string.progress_message))
        // accountId is assigned before fetchLeaseEligibility is called, since that request reads
        // the field.
        val subscription = userInteractor.accountId.flatMap {
            accountId = it
            // Eligibility and page content are fetched together. The zip function stores the first
            // lease from the response; an empty lease list makes first() throw, and that error
            // reaches the handler below.
            Single.zip(fetchLeaseEligibility(), fetchLeasePurchasePage(),
                    BiFunction<LeaseToIbEligibilityResponse, LeasePurchasePage, Unit> { leaseEligibilityResponse, leasePurchasePage ->
                        leaseInfo = leaseEligibilityResponse.leaseInfo.first()
                        // A missing offer or tax amount counts as zero.
                        estimatedSalesTaxTotal = leaseInfo.leaseToIbOfferInfo?.estimatedSalesTax ?: BigDecimal.ZERO
                        // A null bundle list becomes empty and null entries are dropped, so every
                        // later index refers to a real item.
                        bxgxBundleItemList = leaseInfo.bxgxBundleList?.filterNotNull() ?: emptyList()
                        this@LeaseToLoanPresenter.leasePurchasePage = leasePurchasePage
                    })
        }
        .flatMap {
            // These three requests read leaseInfo and bxgxBundleItemList, so they are created
            // here, after the first zip has set them. Their results are passed on as one Triple.
            Single.zip(
                fetchLoanIds(),
                fetchLoanIdForLease(),
                fetchDeviceImages(),
                Function3<List<LoanContractIdResponse>, LoanContractIdResponse, List<Pair<String, String>>, Triple<List<LoanContractIdResponse>, LoanContractIdResponse, List<Pair<String, String>>>> {
                    loanContractIdsForBundle, loanContractId, imagesMap -> Triple(loanContractIdsForBundle, loanContractId, imagesMap)
                }
            )
        }
            .subscribe(
                { (loanContractIdsForBundle, loanContractIdForLease, deviceImages) ->
                    view?.refreshContent()
                    // The display order matters. fetchLoanIds has already added up the bundle
                    // totals by now, so the terms and sales tax include them. loanNumber,
                    // loanNumbers and deviceImageItems must also be set before buildActionList
                    // reads them.
                    loanNumber = loanContractIdForLease.loanNumber
                    showBundleContent()
                    showDeviceSummary()
                    showLeaseTerms(leasePurchasePage)
                    showSalesTax()
                    // Loan numbers arrive in bundle order because fetchLoanIds uses concatMap.
                    loanContractIdsForBundle.forEach {
                        loanNumbers.add(it.loanNumber)
                    }
                    deviceImageItems = deviceImages
                    showDeviceImages(deviceImageItems)
                    buildActionList()
                    trackPageView("Lease to Loan Conversion")
                }, {
                    // Any failure in either phase, such as an empty lease list or a null item id,
                    // is mapped and passed to buildAnalyticsPair with true.
                    view?.buildAnalyticsPair(it.mapError(), true)
                }
            )
        addDisposable(subscription)
    }

    /**
     * Sends the page name with the account site section and subsection as analytics parameters.
     */
    fun trackPageView(pageName: String) = analytics.track(pageName, Analytics.Params().apply {
        put("app.siteSection", "MySprintApp")
        put("app.siteSubSection", "Account")
    }.build())

    // Also sums up the sales tax and installment amounts of the bundled items.
    private fun fetchLoanIds(): Single<List<LoanContractIdResponse>> =
        Observable.fromIterable(bxgxBundleItemList)
            .concatMap {
                // These sums are side effects that run only when the Single is subscribed, once
                // per item. For example, item taxes of 1.50 and 2.25 add 3.75 to
                // bundleSalesTaxTotal.
                bundleSalesTaxTotal = it.estimatedSalesTax?.add(bundleSalesTaxTotal) ?: bundleSalesTaxTotal
                installmentAmountTotal = it.installmentAmt?.add(installmentAmountTotal) ?: installmentAmountTotal
                // concatMap requests one loan id at a time in item order, so the resulting list
                // lines up with bxgxBundleItemList.
                contractInteractor.getLoanId(accountId, it.subscriberId.orEmpty(),
                    it.leaseSeqNumber.toString(), true).toObservable()
            }
            .toList()

    /**
     * Reads accountId and subscriberId, so it must be called after both are set.
     */
    private fun fetchLeaseEligibility(): Single<LeaseToIbEligibilityResponse> =
        accountInteractor.getLeaseToIbEligibility(accountId, subscriberId)

    /**
     * Reads leaseInfo when called, so it only works after the eligibility response has been
     * stored.
     */
    private fun fetchLoanIdForLease(): Single<LoanContractIdResponse> =
            contractInteractor.getLoanId(accountId, subscriberId,
                leaseInfo.leaseSeqNumber.toString(), true)

    /**
     * Yields one pair per bundled item in item order, since failed or filtered lookups fall back
     * to a default pair. A null itemId throws and fails the whole load.
     */
    private fun fetchDeviceImages(): Single<List<Pair<String, String>>> =
            Observable.fromIterable(bxgxBundleItemList)
                    .concatMap { fetchDeviceImage(it.itemId!!, it.modelName.orEmpty()).toObservable() }
                    .toList()

    /**
     * Requests the loan contract PDF for one contract under the current account.
     */
    private fun fetchLoanPdf(leaseSeqNumber: String, loanNumber: String, subscriberId: String) =
            contractInteractor.getLoanContractPdf(accountId, subscriberId, leaseSeqNumber, loanNumber, true)

    /**
     * A failed lookup is logged and replaced with an empty response. If the filter then drops it,
     * the item keeps its place in the list with its model name and no image.
     */
    private fun fetchDeviceImage(itemId: String, modelName: String) =
            deviceDetailsInteractor.getDeviceDetails(itemId)
                    .onErrorReturn {
                        AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
                        it.printStackTrace()
                        DeviceDetailsResponse()
                    }
                    .filter(NonDefaultDeviceFilter)
                    .map { buildDeviceImage(it, itemId) }
                    .toSingle(Pair(modelName, ""))

    /**
     * Builds the page from its content map through LeasePurchasePageFactory and converts the
     * result with toSingle.
     */
    private fun fetchLeasePurchasePage(): Single<LeasePurchasePage> =
        aemCareContentInteractor.getPageComponent(
            LeasePurchasePageFactory.INSTANCE,
            CarePage.LEASEPURCHASE,
            CarePageComponent.LEASEPURCHASE
        ).toSingle()

    /**
     * Looks up the group, then the device, then the SKU colour for the same ensemble id. It
     * returns the group name with an image URL made by appending the SKU image path to the
     * environment's AEM base URL; for example, base B and path /img/x.png give B/img/x.png.
     */
    private fun buildDeviceImage(deviceDetailsResponse: DeviceDetailsResponse, itemId: String): Pair<String, String> {
        val deviceGroup = deviceDetailsResponse.getDeviceGroupForEnsembleId(itemId)
        val deviceDetail = deviceGroup.getDeviceDetailForEnsembleId(itemId)
        val skuColor = deviceDetail.getSkuColorDataForEnsembleId(itemId)
        val imagePath = environmentsInteractor.getEnvironment().baseAEMUrl + skuColor.skuImagePath
        return Pair(deviceGroup.groupName.toString(), imagePath)
    }

    /**
     * Builds a file path from the files directory and the loan number; for example, loan 123 gives
     * the files directory path followed by /123.pdf.
     */
    private fun buildPdfUrl(loanNumber: String): String {
        return contextManager.filesDirPath +
                "/$loanNumber" +
                ".pdf"
    }

    // The first action is the primary lease; the others follow the bundle items by index.
    private fun buildActionList() {

        // The description starts with the agreements text and the device name, and each bundled
        // item's name is appended. With items A and B it reads: agreements text, device, A, B.
        var desc = resManager.getString(R.string.agreements_text) + " " + deviceName
        actionItems.add(deviceName to RunnableAction {
            downloadLeaseLoanPdf(leaseInfo.leaseSeqNumber.toString(), loanNumber, subscriberId)
        })
        // Index i of deviceImageItems matches bundle item i and loanNumbers[i], so each action
        // downloads that item's own contract. With two bundled items the view gets three actions.
        deviceImageItems.forEachIndexed { index, pair ->
            actionItems.add(pair.first to RunnableAction {
                downloadLeaseLoanPdf(bxgxBundleItemList[index].leaseSeqNumber.toString(), loanNumbers[index], bxgxBundleItemList[index].subscriberId.orEmpty())

            })
            desc += ", ${pair.first}"
        }
        view?.showActionList(desc, actionItems)
    }

    private fun downloadLeaseLoanPdf(leaseSeqNumber: String, loanNumber: String, subscriberId: String) {
        view?.showProgressDialog("")
        val disposable = fetchLoanPdf(leaseSeqNumber, loanNumber, subscriberId)
            .map {
                val pdfUrl = buildPdfUrl(loanNumber)
                ResponseFileWriter.instance.writeResponseToFile(it, pdfUrl)
                pdfUrl
            }
            .subscribe(
                { pdfUrl ->
                    view?.refreshContent()
                    val pdfViewIntent = contextManager.createPdfViewIntent(pdfUrl)
                    // Without a PDF intent, or with no view attached, a dialog is shown instead of
                    // opening the file.
                    if (pdfViewIntent != null) {
                        view?.startActivity(pdfViewIntent) ?: contextManager.showPdfDialog()
                    } else {
                        contextManager.showPdfDialog()
                    }
                },
                { error ->
                    view?.buildDeviceNameImage(error.mapError())
                }
            )
        addDisposable(disposable)
    }

    private fun showDeviceSummary() {
        view?.showDeviceSummary(deviceName, deviceColorStorage, phoneNumber, deviceImage)
    }

    private fun showDeviceImages(deviceImageList: List<Pair<String, String>>) {
        // Runs only when there are bundled items. Each row pairs the image URL and name with the
        // phone number of the bundle item at the same index, which is empty when null.
        if (bxgxBundleItemList.isNotEmpty()) {
            view?.clearDeviceList()
            val dependentContractVMList = ArrayList<ListItem>()
            deviceImageList.forEachIndexed { i, item ->
                dependentContractVMList.add(DependentContractsVM(item.second, item.first, bxgxBundleItemList[i].ptn.orEmpty()))
            }
            view?.showDeviceImages(dependentContractVMList)
        }
    }

    private fun showBundleContent() {
        // With no bundled items the bundle loader is left as it is.
        if (bxgxBundleItemList.isNotEmpty()) {
            view?.hideBundleLoader()
        }
    }

    private fun showSalesTax() {
        // Shows the lease tax plus the bundled items' tax, for example 10.00 + 3.75 = 13.75,
        // formatted through Money into the sales tax label.
        view?.showSalesTax(resourceStringManager.getStringFormatted(R.string.sales_tax_label, Money.from(estimatedSalesTaxTotal + bundleSalesTaxTotal).toString()))
    }

    /**
     * The contract term is formatted with months_format, or with an empty argument when the offer
     * has none.
     */
    private fun showLeaseTerms(leasePurchasePage: LeasePurchasePage) {
        // The installment shown is the lease amount plus the bundle total, for example 40.00 +
        // 25.00 = 65.00. It shows zero when the offer has no amount. The due dates are parsed as
        // ISO local dates and printed as MM/dd/yy; a missing date shows empty and a malformed one throws.
        view?.showLeaseTerms(
            leasePurchasePage.termLabel.orEmpty(),
            resManager.getStringFormatted(R.string.months_format, leaseInfo.leaseToIbOfferInfo?.contractTerm ?: ""),
            leasePurchasePage.installmentAmountLabel.orEmpty(),
            Money.from(leaseInfo.leaseToIbOfferInfo?.installmentAmt?.add(installmentAmountTotal) ?: BigDecimal.ZERO).toString(),
            leasePurchasePage.startDateLabel.orEmpty(),
            leaseInfo.leaseToIbOfferInfo?.firstInstallmentDueDate?.let { LocalDate.parse(it).format(dateFormatter) }.orEmpty(),
            leasePurchasePage.endDateLabel.orEmpty(),
            leaseInfo.leaseToIbOfferInfo?.lastInstallmentDueDate?.let { LocalDate.parse(it).format(dateFormatter) }.orEmpty()
        )
    }

    /**
     * Screen operations the presenter calls. The view may be absent, so every call to it here goes
     * through view?.
     */
    interface LeaseToLoanView : AccountView {
        fun clearDeviceList()
        fun showDeviceSummary(deviceName: String, deviceColorStorage: String, phoneNumber: String, deviceImage: String?)
        fun showLeaseTerms(termLabel: String,
                           contractTerm: String,
                           installmentAmountLabel: String,
                           installmentAmount: String,
                           startDateLabel: String,
                           startDate: String,
                           endDateLabel: String,
                           endDate: String)
        /**
         * Called with the mapped error when a PDF download fails. The presenter does not use the
         * returned pair.
         */
        fun buildDeviceNameImage(error: GlobalError):Pair<String, String>
        /**
         * Receives the sales tax text already formatted.
         */
        fun showSalesTax(resourceStringManager: String)
        fun hideBundleLoader()
        fun onSubmitSuccess()
        fun showActionList(desc: String, list: List<Pair<String, RunnableAction>>)
        fun showDeviceImages(vmList: List<ListItem>)
    }
}
