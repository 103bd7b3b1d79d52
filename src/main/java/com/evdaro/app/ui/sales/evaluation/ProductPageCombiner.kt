/*
 * Combines eight loaded results for a device product page into presenter state and view setup,
 * then passes the selected plan downstream. The generic inputs are cast to concrete types, so
 * arguments in the wrong order raise ClassCastException. apply stores the sales data and calls
 * onDataLoaded. It then sets content and device details, fills the view headers, may show the
 * priority banner, and builds the section quick-links menu.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelActionItem
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.TradeInData
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import io.reactivex.functions.Function8

class ProductPageCombiner<T1, T2, T3, T4, T5, T6, T7, T8, R>(
    private val presenter: PlanEvaluationPresenter2,
    private val productId: String
): Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    /**
     * The type parameters are unchecked, so the zip caller must supply the arguments in exactly
     * this order, from product details first to trade-in data last.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        productDetails: T1,
        aemContent: T2,
        priorityStatusLabels: T3,
        selectedPlan: T4,
        information: T5,
        lookupProducts: T6,
        deviceOptions: T7,
        tradeInData: T8
    ): R {
        val tradeInDataRaw = tradeInData as TradeInData
        val deviceOptionsList = deviceOptions as List<String>
        val lookupProductsList = lookupProducts as List<Product>
        val salesInformation = information as SalesInformation
        val selectedPlanRaw = selectedPlan as LookupDevices
        val statusLabels = priorityStatusLabels as PriorityStatusLabelsComponentProperties
        val aemSalesContent = aemContent as AEMSalesContent
        val deviceDetails = productDetails as DeviceDetailsResponse

        presenter.salesInformation = salesInformation
        presenter.lookupProducts = lookupProductsList
        presenter.deviceOptions = deviceOptionsList
        presenter.tradeInData = tradeInDataRaw
        // A null flow type is reported to analytics as UNKNOWN.
        presenter.setFlowTypeAnalytics((salesInformation.flowType ?: FlowType.UNKNOWN).toAnalyticsString())
        presenter.priorityPlanLabels = statusLabels

        // onDataLoaded runs after sales information, products, device options, trade-in data and
        // priority labels are set, but before plan details, trade-in content and device details,
        // so only the first group is in place when it runs.
        presenter.onDataLoaded()

        presenter.planDetails = aemSalesContent.productDetails
        presenter.tradeInContent = aemSalesContent.tradeIn
        presenter.deviceDetailsResponse = deviceDetails
        val deviceInfo = presenter.deviceInfoInteractor.getDeviceGroupForEnsembleId(productId)
        presenter.deviceName = deviceInfo.groupName
        presenter.deviceNameRepository.saveNewDeviceName(presenter.deviceNameInput)
        // The reviews link joins the environment's base AEM URL, a fixed page path and the device
        // group id. The Reviews menu entry below reuses it.
        val reviewsUrl = presenter.environmentConfig.getEnvironment().baseAEMUrl + "/content/example/example_com/us/en/turnto-mobile.html?turntosku=" + deviceInfo.groupId + "&TurnToMobileFlow=readReview"
        // The title falls back to groupName when deviceTitle is null or blank. A missing
        // manufacturer or subtitle becomes an empty string, and a missing rating becomes 0.
        presenter.view?.setDeviceDetails(if (deviceInfo.deviceTitle.isNullOrBlank()) deviceInfo.groupName else deviceInfo.deviceTitle!!, deviceInfo.deviceManufacturer ?: "",
            if (ErrorMapper.isNullOrEmpty(deviceInfo.deviceSubTitle)) "" else deviceInfo.deviceSubTitle ?: "",
            deviceInfo.averagerating?.toFloat() ?: 0f, deviceInfo.reviewcount, reviewsUrl)
        presenter.view?.setInformationText(presenter.labels.greatChoiceTitle, presenter.labels.greatChoiceSubTitle)
        presenter.view?.setHelpBar(presenter.labels.asLowAsLabel, presenter.labels.dueMonthlyLabel, presenter.labels.dueTodayLabel, presenter.labels.checkoutButton,presenter.labels.selectToSeePricingLabel)
        presenter.view?.setFinancingHeader(presenter.labels.pricingOptionTitle)
        presenter.view?.setNumberTransferHeader(presenter.labels.portInIntentTitle)
        presenter.view?.setTradeInHeader(presenter.labels.tradeInIntentTitle, presenter.labels.tradeInIntentSubTitle, presenter.labels.tradeInIntentDetailsLinkLabel, presenter.tradeInLabels.howItWorksTitle, presenter.tradeInIntentDetails)

        // The banner, the change-device text and the priority message appear only when one of the
        // two eligibility checks passes. The image URL is the base AEM URL followed by
        // psPdpBannerImage, and null labels are shown as empty strings.
        if (presenter.isBannerEligible() || presenter.isPsDeviceEligible()) {
            presenter.view?.showIconicBanner(presenter.environmentConfig.getEnvironment().baseAEMUrl + statusLabels.psPdpBannerImage, statusLabels.psPdpCompleteBannerTitle ?: "")
            presenter.view?.setChangeDeviceButtonText(statusLabels.psChangeDeviceBtn ?: "")
            presenter.view?.showPriorityStatusMessage(statusLabels.psPdpPriorityQueueMessage ?: "")
        }

        val deviceDetail = presenter.deviceInfoInteractor.getDeviceDetailForEnsembleId(productId)
        // A default detail record gets no menu at all. Otherwise the overview, what's-in-box and
        // specs entries are added in that order, each only when its content is non-empty, and
        // Reviews always comes last. Example: a description and specs but no box list give
        // Overview, Specs, Reviews.
        if (!deviceDetail.isDefault()) {
            // Quick links to the sections of the device page that have content
            val sections = arrayListOf<LabelActionItem>()
            if (!deviceDetail.deviceLongDescription.isNullOrEmpty()) {
                sections.add(LabelActionItem(presenter.labels.deviceOverviewFeaturesLabel,
                    RunnableAction { presenter.scrollToSection("section_overview") }))
            }
            if (!deviceDetail.whatInTheBox.isNullOrEmpty()) {
                sections.add(LabelActionItem(presenter.labels.deviceWhatsinBoxLabel,
                    RunnableAction { presenter.scrollToSection("section_what_in_box") }))
            }
            if (!(deviceDetail.techSpecList ?: emptyList()).isEmpty()) {
                sections.add(LabelActionItem(presenter.labels.deviceSpecsLabel,
                    RunnableAction { presenter.scrollToSection("section_specs") }))
            }
            sections.add(LabelActionItem(presenter.labels.deviceReviewsLabel,
                RunnableAction { presenter.openReviews(reviewsUrl) }))
            presenter.view?.setDetailsMenu(sections)
        }

        // The selected plan becomes the zip result through an unchecked cast to R.
        return selectedPlanRaw as R
    }
}
