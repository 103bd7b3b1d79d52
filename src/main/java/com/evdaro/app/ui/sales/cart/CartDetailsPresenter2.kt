/*
 * Builds the rows of one cart package's detail screen from three sources loaded together: the
 * current cart, the sales content and the upgrade page. setup has to run first, because
 * loadDetails finds the package by the stored packageId and showPackage reads the stored
 * sourceType. The loaded content, current-device properties and payment options stay in fields
 * that the row builders, the label lookups and the removal dialogs read later. Removal takes two
 * steps: a click asks the view for a confirm dialog, and the confirmed id comes back through
 * removePackage or removeService. Removing a service calls the cart and then reloads the details.
 */
package com.evdaro.app.ui.sales.cart

import android.content.Intent
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows.CardRow
import com.evdaro.app.ui.sales.cart.rows.DeviceRow
import com.evdaro.app.ui.sales.cart.rows.DisclaimerRow
import com.evdaro.app.ui.sales.cart.rows.EstimateTotalRow
import com.evdaro.app.util.Money
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DevicePaymentOption
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.ContractInfo
import com.evdaro.core.sales.entities.lookup.MacDiscount
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import java.math.BigDecimal

/**
 * Presenter of the item detail screen: one cart package as a header, a card for the device, the
 * current phone's option, the plan and each service, and the total. Removing the package hands its
 * id back to the cart, which removes it; a service is removed here and the details reload.
 */
class CartDetailsPresenter2(
    private val resManager: ResourceHelper,
    private val cartDetailsManager: CartItemDetailsLoader,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val upgradeComponentInteractor: UpgradeComponentInteractor,
    private val serviceDetailsInteractor: GetServiceDetailsInteractor,
    private val aemContentInteractor: AEMContentInteractor
) : BasePresenter<CartDetailsPresenter2.CartDetailsView>() {

    /**
     * Until setup runs, sourceType is CART_SUMMARY, so the remove button and the service remove
     * icons are shown.
     */
    private var sourceType = CartItemDetailActivity.SourceType.CART_SUMMARY
    private var hasHcOffers = false
    private var packageId = ""
    private var cartPackage: CartPackage? = null
    /**
     * Set only by a successful load, so onRemoveClicked, confirmServiceRemoval and
     * packageTypeLabel throw if they run before the first load completes.
     */
    private lateinit var content: AEMSalesContent
    /**
     * Replaced on every load inside the zip combiner; showPackage reads it for the current phone's
     * option card.
     */
    private var currentDevice = CurrentDeviceOptionsComponentProperties()
    /**
     * Stays empty until loadPaymentOptions succeeds, and the device row names its option from this
     * list.
     */
    private var paymentOptions: List<DevicePaymentOption> = emptyList()

    /**
     * Only stores the values and loads nothing; loadDetails must follow.
     */
    fun setup(sourceType: CartItemDetailActivity.SourceType, hasHcOffers: Boolean, packageId: String) {
        this.sourceType = sourceType
        this.hasHcOffers = hasHcOffers
        this.packageId = packageId
    }

    /**
     * The three sources load in parallel through zip and fail together if any one fails. Payment
     * options and then the cart's devices load after them, in sequence. Any error goes to
     * handleGlobalError.
     */
    fun loadDetails(showProgress: Boolean) {
        if (showProgress) view?.showProgressDialog(resManager.getString(R.string.progress_message))
        addDisposable(
            Single.zip(
                cartInteractor.getCart("CURRENT"),
                aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                { cart: Cart, salesContent: AEMSalesContent, page: UpgradePage ->
                    currentDevice = page.findCurrentDeviceComponentProperties()
                    // The upgrade page is used only for this side effect; only the cart and the
                    // sales content go on down the chain.
                    Pair(cart, salesContent) })
                .flatMap { (cart, salesContent) ->
                    content = salesContent
                    // Payment options are saved before the devices load. The device pairs become a
                    // map, and with a duplicate key the later pair wins.
                    cartDetailsManager.loadPaymentOptions().doOnSuccess { paymentOptions = it }
                        .flatMap { cartDetailsManager.loadCartDevices(cart) }.map { devices -> Pair(cart, devices.toMap()) }
                }
                .subscribe({ (cart, devices) ->
                    cartPackage = cart.packages?.firstOrNull { it.packageId == packageId }
                    // The progress is hidden even when no package matches packageId; in that case
                    // showPackage returns and no rows are shown.
                    view?.refreshContent()
                    showPackage(devices)
                }, { handleGlobalError(ErrorMapper.toGlobalError(it), true) })
        )
    }

    private fun showPackage(devices: Map<String, DeviceDetailsResponse>) {
        // Only the first sub-package is shown. With no package or sub-package the method returns
        // before showItems and before the remove button is set.
        val pkg = cartPackage ?: return
        val sub = pkg.subpackages?.firstOrNull() ?: return
        val labels = content.cartItemDetails
        val items = mutableListOf<ListItem>()
        val itemId = sub.device?.itemId
        val details = devices[itemId]
        val group = details?.getDeviceGroupForEnsembleId(itemId)
        val colorData = details?.getSkuColorDataForEnsembleId(itemId)
        // The SIM card section shows for xp upgrades, as in the cart summary.
        val simCard = sub.xp == true && pkg.packageType == CartPackage.CartPackageType.UPGRADE
        // The title is trimmed so a missing part leaves no stray space: a null manufacturer with
        // title "Pixel" gives " Pixel", then "Pixel". Empty storage or colour values are dropped
        // before the join, so "128GB" and "" give "128GB".
        items.add(DeviceRow(
            packageTypeLabel(pkg.packageType),
            PhoneNumbers.formatPhoneNumber(sub.currentSubscriberInfo?.ptn ?: ""),
            if (colorData?.skuImagePath.isNullOrEmpty()) "" else environmentsInteractor.getEnvironment().baseAEMUrl + colorData?.skuImagePath,
            "${group?.deviceManufacturer ?: ""} ${group?.deviceTitle ?: sub.device?.name ?: ""}".trim(),
            group?.deviceSubTitle ?: "",
            listOfNotNull(details?.getDeviceDetailForEnsembleId(itemId)?.formattedStorage, colorData?.safeColor)
                .filter { it.isNotEmpty() }.joinToString(", "),
            // The payment option's name, as the cart names it.
            paymentOptions.nameForContract(sub.device?.contractInfo?.contractId),
            simCard,
            labels.tmoSimCardLabel,
            labels.tmoSimCardDescription,
            if (simCard && labels.tmoSimCardImage.isNotBlank()) environmentsInteractor.getEnvironment().baseAEMUrl + labels.tmoSimCardImage else "",
            labels.dueTodayLabel,
            labels.dueMonthlyLabel
        ))
        // The option chosen for the line's current phone, with what it costs today.
        sub.currentSubscriberInfo?.loanDetails?.contractTerminationDetails?.let { option ->
            items.add(CardRow(currentDevice.detailsHeader ?: "", currentDevice.findOptionMapping(option.contractTerminationOption?.name)?.displayName ?: "",
                false, money(option.contractTerminationTodaysAmount), money(BigDecimal.ZERO), "", {}, emptyList()))
        }
        // For a FULL_SRP phone with originalPrice 800 and discountedPrice 700, today shows
        // money(700) and monthly shows money(0). Any other purchase method shows 0 today and the
        // first instalment monthly.
        sub.device?.let { device ->
            val price = device.devicePrice
            // Pre-purchase discounts come before post-purchase ones. The sub-package's DEVICE and
            // EQUIPMENT discounts are converted to plan discounts and listed ahead of both.
            val discounts = (price?.prePurchaseDiscounts ?: emptyList()) + (price?.postPurchaseDiscounts ?: emptyList())
            // A phone paid in full is due today; one on instalments, monthly.
            val full = device.contractInfo?.purchaseMethod == ContractInfo.PurchaseMethod.FULL_SRP
            items.add(CardRow(
                labels.deviceTypeLabel.trim(),
                device.name ?: group?.deviceTitle ?: "",
                false,
                money(if (full) price?.discountedPrice ?: price?.originalPrice else BigDecimal.ZERO),
                money(if (full) BigDecimal.ZERO else price?.firstMonthInstallmentPrice),
                "",
                {},
                // The line's device deals come with the sub-package.
                sub.getValidDiscounts().filter { it.macType == MacDiscount.MacType.DEVICE || it.macType == MacDiscount.MacType.EQUIPMENT }
                    .map { discountRow(CartPackage.SubPackage.Plan.Discount(amount = it.amount, title = it.title, description = it.description, legalese = it.legalese)) } +
                    discounts.map { discountRow(it) }
            ))
        }
        // A plan is charged only monthly, so its due-today column is the empty string, not a zero
        // amount.
        sub.plan?.let { plan ->
            items.add(CardRow(
                labels.planTypeLabel,
                plan.name ?: "",
                false,
                "",
                money(plan.price),
                "",
                {},
                (plan.postPurchaseDiscounts ?: emptyList()).map { discountRow(it) }
            ))
        }
        // A null showInCart counts as shown. A one-time charge fills the today column, and every
        // other charge type fills the monthly one. A service without a commerce item id gets the
        // id "".
        sub.services?.filter { it.showInCart != false }?.forEach { service ->
            // Only services the customer chose can be removed; mandatory ones show no icon.
            items.add(CardRow(
                labels.servicesTypeLabel,
                service.name ?: "",
                sourceType == CartItemDetailActivity.SourceType.CART_SUMMARY && service.mandatory != true,
                if (service.chargeType == CartPackage.SubPackage.Service.ONE_TIME_CHARGE) money(service.price) else "",
                if (service.chargeType == CartPackage.SubPackage.Service.ONE_TIME_CHARGE) "" else money(service.price),
                service.serviceCommerceItemId ?: "",
                { id -> confirmServiceRemoval(id) },
                (service.postPurchaseDiscounts ?: emptyList()).map { discountRow(it) }
            ))
        }
        // The totals come from the sub-package's own fields and are not summed from the rows
        // above.
        items.add(EstimateTotalRow(labels.totalEstimateDetailLabel, money(sub.todaysTotalDue), money(sub.monthlyTotalDue)))
        view?.showItems(items)

        // Only the cart summary may remove packages; the HC-offer, order and confirmation views
        // show the package read-only.
        if (sourceType == CartItemDetailActivity.SourceType.CART_SUMMARY) {
            view?.setRemoveButtonText(labels.removePackageButton)
            view?.showRemoveButton()
        } else {
            view?.hideRemoveButton()
        }
    }

    /**
     * A null or unlisted package type gives an empty label.
     */
    private fun packageTypeLabel(type: CartPackage.CartPackageType?): String = when (type) {
        CartPackage.CartPackageType.UPGRADE -> content.cartSummary.upgradeLabel
        CartPackage.CartPackageType.GROSS_ADD -> content.cartSummary.newLineLabel
        CartPackage.CartPackageType.ACCESSORIES_ONLY -> content.cartSummary.accessoryLabel
        CartPackage.CartPackageType.CHANGE_PLAN -> content.cartSummary.planChangeLabel
        else -> ""
    }

    /**
     * The amount is negated so it reads as a reduction: a discount of 10 shows as money(-10).
     * Tapping the row joins the non-empty description and legalese with a blank line between them.
     */
    private fun discountRow(discount: CartPackage.SubPackage.Plan.Discount): ListItem =
        DisclaimerRow(
            "●",
            discount.title ?: discount.label ?: "",
            "",
            money(discount.amount?.negate()),
            discount.description ?: "",
            discount.legalese ?: "",
            { description, legalese -> view?.showPromoDetails(listOf(description, legalese).filter { it.isNotEmpty() }.joinToString("\n\n")) }
        )

    /**
     * A null amount gives "", so an unknown value leaves its column blank, while a zero amount
     * still shows as money.
     */
    private fun money(amount: BigDecimal?): String = if (amount == null) "" else Money.of(amount).toString()

    /**
     * Only opens the confirm dialog; the confirmed id comes back through removePackage.
     */
    fun onRemoveClicked(packageId: String) {
        val summary = content.cartSummary
        view?.showPackageRemoveDialog(packageId, summary.removeItemLabel, summary.removeItemDetailLabel,
            summary.removeItemConfirmButton, summary.removeItemCancelButton)
    }

    /**
     * Reached from the service row's remove action with the service commerce item id.
     */
    private fun confirmServiceRemoval(serviceId: String) {
        val labels = content.cartItemDetails
        view?.showServiceRemoveDialog(serviceId, labels.removeProtectionLabel.trim(), labels.removeProtectionDetailLabel,
            labels.removeProtectionConfirmButton, labels.removeProtectionCancelButton)
    }

    /**
     * The cart screen removes the package when it gets this id back as "package_id".
     */
    fun removePackage(packageId: String) {
        // The cart itself is not changed here; the screen finishes and hands the id back.
        view?.finishWithResult(Intent().putExtra("package_id", packageId))
    }

    /**
     * Returns silently, without showing progress, when no package or sub-package is loaded. A null
     * package id is sent as "".
     */
    fun removeService(serviceId: String) {
        val pkg = cartPackage ?: return
        val subPackageId = pkg.subpackages?.firstOrNull()?.subPackageId ?: return
        // This progress stays up through the reload, because loadDetails(false) shows none of its
        // own and hides it on success.
        view?.showProgressDialog(resManager.getString(R.string.progress_message))
        addDisposable(
            cartInteractor.removeService("CURRENT", pkg.packageId ?: "", subPackageId, serviceId)
                .subscribe({
                    // The cart reloads when this screen returns OK without a package id.
                    view?.setResultOk()
                    // The reload rebuilds every row from a fresh cart, so the removed service
                    // disappears.
                    loadDetails(false)
                }, { handleGlobalError(ErrorMapper.toGlobalError(it)) })
        )
    }

    /**
     * Sets the page view event that this screen reports for analytics.
     */
    override fun clearViewState() {
        setAnalyticsObject(PageViewEvent("MyCarrierApp", "eStore", "Cart", "Item Details", null))
    }

    /**
     * Each show*RemoveDialog call passes the id on so the view can return it to removePackage or
     * removeService when the user confirms.
     */
    interface CartDetailsView : AccountView {
        fun showItems(items: List<ListItem>)
        fun showPromoDetails(promoDescription: String)
        fun setRemoveButtonText(text: String)
        fun showPackageRemoveDialog(packageId: String, title: String, warningMessage: String, positiveButtonText: String, negativeButtonText: String)
        fun showServiceRemoveDialog(serviceId: String, title: String, warningMessage: String, positiveButtonText: String, negativeButtonText: String)
        fun setResultOk()
        fun hideRemoveButton()
        fun showRemoveButton()
        fun showError(message: String)
        fun finishWithResult(data: Intent)
    }
}
