/*
 * Shows one device's product page and lets the user pick size, color, current-device handling,
 * number transfer, trade-in and financing before continuing. The activity is the passive view of
 * PlanEvaluationPresenter2: onCreate reads the launch extras, wires every list and card, hides the
 * optional cards, draws a quick header from the passed item, then asks the presenter to load the
 * device. From then on the presenter drives the page through the view callbacks, which fill
 * adapters, reveal cards, show progress and prices, and open dialogs. Taps on list items run each
 * item's own action, so selection logic stays with the items and the presenter. Leaving the page
 * in priority-status mode or from a deep link hands control back to ShoppingIntentActivity.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.dialog.ItemListDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.options.AgreementListAdapter
import com.evdaro.app.ui.sales.evaluation.options.DeviceDetailsAdapter
import com.evdaro.app.ui.sales.evaluation.options.DeviceOptionListAdapter
import com.evdaro.app.ui.sales.evaluation.options.EvaluationOptionsAdapter
import com.evdaro.app.ui.sales.evaluation.options.NumberTransferOptionListAdapter
import com.evdaro.app.ui.sales.evaluation.options.PlanListAdapter
import com.evdaro.app.ui.sales.evaluation.options.TradeInOptionListAdapter
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeListItem
import com.evdaro.app.ui.sales.evaluation.tradein.TradeInDialog
import com.evdaro.app.ui.sales.evaluation.tradein.TradeInUpgradeInfoData
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setOnSafeClickListener
import com.evdaro.care.R
import com.evdaro.core.aem.entities.Device
import com.evdaro.core.aem.entities.TradeInData
import com.evdaro.core.aem.entities.salescontent.TradeIn
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_product_details.*

class ProductDetailsActivity : CartActivityBase(), PlanEvaluationPresenter2.PlanEvaluationView {

    // JvmName renames the generated getter because a Kotlin property named presenter would compile
    // to getPresenter(), which would clash with the getPresenter() override below that returns
    // BasePresenter.
    @Inject
    @get:JvmName("getPlanEvaluationPresenter")
    lateinit var presenter: PlanEvaluationPresenter2

    @Inject
    lateinit var resourceStringManager: ResourceHelper

    // Each adapter backs one RecyclerView set up in setUpViews and is refilled by the matching
    // presenter callback. Its selected position is kept here, apart from the items' own state.
    private val sizesAdapter = PlanListAdapter()
    private val colorsAdapter = DeviceOptionListAdapter()
    private val deviceDetailsAdapter = DeviceDetailsAdapter()
    private val currentDeviceAdapter = EvaluationOptionsAdapter()
    private val financingAdapter = AgreementListAdapter()
    private val numberTransferAdapter = NumberTransferOptionListAdapter()
    private val tradeInAdapter = TradeInOptionListAdapter()

    // Created on first use, then reused by showTradeInDialog, showTradeInInfoDialog and
    // showTradeInError. Each of those calls resets the dialog's actions, so one mode's buttons do
    // not carry over into the next.
    private val tradeInDialogLazy by lazy { TradeInDialog(this) }

    // Comes from the shop_mode extra and defaults to "normal_mode". The value
    // "priority_status_mode" shows the change-device button, changes what finish launches and is
    // sent on to the presenter and the device wall.
    private lateinit var shopMode: String
    private lateinit var selectedDeviceType: String
    private lateinit var selectedDeviceFilter: String

    private var fromPreorderPdp = false
    // Alpha the zoom icon has in the layout, read in setUpViews. showDeviceImage fades the icon
    // back to this value after hideZoomIcon has faded it out.
    private var zoomAlpha = 1F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        // Injection must come before attachView and every other presenter use, because presenter
        // is lateinit.
        buildUiComponent().inject(this)

        presenter.attachView(this)
        // A non-null cast, so the activity cannot start unless the launcher passes a
        // DeviceDefaultItem under this key; a missing extra makes the cast throw.
        val item = intent.getSerializableExtra("default_item") as DeviceDefaultItem

        val ordertype = intent.getStringExtra("orderType") ?: ""

        presenter.setOrderType(ordertype)

        shopMode = intent.getStringExtra("shop_mode") ?: "normal_mode"
        selectedDeviceType = intent.getStringExtra("extra_device_type") ?: ""
        selectedDeviceFilter = intent.getStringExtra("extra_device_filter") ?: ""
        intent.getBooleanExtra("direct_to_iconic_edit", false)
        fromPreorderPdp = intent.getBooleanExtra("from_preorder_pdp", false)

        // Views are wired and the optional cards hidden before loadDevice, so the presenter's show
        // callbacks are what make cards appear.
        setUpViews()
        // The header is drawn from the intent item straight away, so name, rating and image are
        // visible while the presenter loads full details.
        bindDeviceHeader(item)
        presenter.loadDevice(item, shopMode == "priority_status_mode", fromPreorderPdp)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        title = "Product details"
        setActionBarHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so the cart badge reflects changes made on other
        // screens.
        presenter.refreshCartCount()
    }

    // Priority-status mode is checked first. If the page was also opened from a deep link, only
    // the first branch runs, and the from.deeplink flag is not forwarded.
    override fun finish() {
        if (shopMode == "priority_status_mode" && !fromPreorderPdp) {
            val cancelIntent = Intent(this, ShoppingIntentActivity::class.java)
            cancelIntent.putExtra("flow_action", "cancel_upgrade")
            startActivity(cancelIntent)
        } else if (intent.getBooleanExtra("from.deeplink", false)) {
            val cancelIntent = Intent(this, ShoppingIntentActivity::class.java)
            cancelIntent.putExtra("from.deeplink", true)
            cancelIntent.putExtra("flow_action", "cancel_upgrade")
            startActivity(cancelIntent)
        }
        // Called in every case, so the extra launch happens just before this page closes.
        super.finish()
    }

    private fun setUpViews() {
        with(deviceImage) {
            // The image and the zoom icon both open the zoom through the same presenter call.
            // hideZoomIcon disables the image until a full image loads.
            setOnSafeClickListener { requirePresenter().onDeviceImageClicked() }

        }

        with(zoomIcon) {
            setOnSafeClickListener { requirePresenter().onDeviceImageClicked() }
            zoomAlpha = alpha
        }

        with(deviceDetailsMenuList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity)
            adapter = deviceDetailsAdapter
        }
        deviceDetailsAdapter.setClickListener { item, _ -> item?.execute() }

        with(currentDeviceOptionsList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity)
            adapter = currentDeviceAdapter
        }
        // After the item's own action, the page scrolls to the financing card. Current-device,
        // number-transfer and trade-in choices all lead the user there.
        currentDeviceAdapter.setClickListener { listItem, _ ->
            listItem?.execute()
            scrollToViewDelayed(financingOptionsCard)
        }

        with(financingOptionsOptionsList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity)
            adapter = financingAdapter
        }
        financingAdapter.setClickListener { item, _ -> item?.execute() }

        with(sizesList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = sizesAdapter
        }
        sizesAdapter.setClickListener { item, _ -> item?.execute() }

        with(colorsList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorsAdapter
        }
        colorsAdapter.setClickListener { item, _ -> item?.execute() }

        with(numberTransferOptionsList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity)
            adapter = numberTransferAdapter
        }
        numberTransferAdapter.setClickListener { item, _ ->
            item?.execute()
            scrollToViewDelayed(financingOptionsCard)
        }

        with(tradeInOptionsList) {
            layoutManager = LinearLayoutManager(this@ProductDetailsActivity)
            adapter = tradeInAdapter
        }
        tradeInAdapter.setClickListener { item, _ ->
            item?.execute()
            scrollToViewDelayed(financingOptionsCard)
        }

        // Only priority-status mode lets the user swap to another device from this page.
        changeDeviceButton.visibility = if (shopMode == "priority_status_mode") View.VISIBLE else View.GONE
        changeDeviceButton.setOnSafeClickListener { openDeviceWall() }

        with(scrollContainer) {
            isSmoothScrollingEnabled = true
        }

        // The bottom bar starts faded out. showHelpMessage or showPriceBar fades it in once the
        // presenter knows what to show.
        with(helpBottomBar) { ViewTextHelper.fadeOut(this, true, 300L) }

        // All optional cards start hidden and are revealed only by the presenter's show or set
        // callbacks.
        hideDetailsCard()
        hideDeviceFeaturesCard()
        hideInformationCard()
        hideCurrentDeviceCard()
        hideNumberTransferCard()
        hideTradeInCard()
        hideFinancingCard()
    }

    // The position is read inside the delayed runnable, 350 ms after the tap, so the target's top
    // reflects layout changes made by the item action that ran first. For example, with the card's
    // top at 1200 px and an 8dp offset of 16 px, the container scrolls to y 1184, leaving a small
    // gap above the card.
    private fun scrollToViewDelayed(targetView: View) {
        targetView.postDelayed({
            val offset = ViewTextHelper.dpToPx(8)
            val targetY = targetView.top - offset
            scrollContainer.smoothScrollTo(0, targetY)
        }, 350)
    }

    // Draws the header from the lightweight launch item. setDeviceDetails and loadDeviceImage
    // later overwrite these fields with loaded data.
    private fun bindDeviceHeader(item: DeviceDefaultItem) {
        Picasso.get()
            .load(item.itemImageUrl)
            .apply {
                noPlaceholder()
                error(R.drawable.ic_upgrade_phone_placeholder)
            }
            .into(deviceImage)

        deviceModelLabel.text = item.itemName
        // A null rating shows as 0 stars and the text "0.0".
        deviceRating.rating = item.itemRating ?: 0f
        ratingNumber.text = (item.itemRating ?: 0f).toString()
        reviewsCount.text = getString(R.string.total_reviews, item.reviewsCount)

        // Zoom stays off because this image is only a preview. It turns back on only when
        // loadDeviceImage succeeds.
        hideZoomIcon()
    }

    private fun hideDetailsCard() {
        detailsCard.visibility = View.GONE
    }

    override fun disableContinueButton() {
        helpBottomBar.findViewById<Button>(R.id.continueButton).isEnabled = false
    }

    // Re-enables image taps and fades the zoom icon back to its original layout alpha.
    fun showDeviceImage() {
        deviceImage.isEnabled = true
        ViewTextHelper.fadeTo(zoomIcon, zoomAlpha)
    }

    private fun hideZoomIcon() {
        deviceImage.isEnabled = false

        ViewTextHelper.fadeOutThenSetVisibility(zoomIcon, View.GONE)
    }

    private fun requirePresenter(): PlanEvaluationPresenter2 = presenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }


    override fun hideProgress() {
        // The explicit qualifier calls CartActivityBase's implementation of the progress dialog.
        super<CartActivityBase>.hideProgressDialog()
    }

    override fun setSizeValue(size: String) {
        deviceSizeDefaultValue.text = size
    }

    // A non-empty outOfStock label is appended and turns the text red. For example, "Black" with
    // "Out of stock" becomes "Black Out of stock" in red, while an empty label shows just "Black"
    // in the base text color.
    override fun setColorValue(color: String, outOfStock: String) {
        if (outOfStock.isNotEmpty()) {
            deviceColorDefaultValue.text = "$color $outOfStock"
            deviceColorDefaultValue.setTextColor(resourceStringManager.getColor(R.color.red))
        } else {
            deviceColorDefaultValue.text = color
            deviceColorDefaultValue.setTextColor(resourceStringManager.getColor(R.color.colorBaseText))
        }
    }

    override fun setSizeSelector(
        selectorLabel: String,
        selectorValue: String,
        selectorItems: List<ProductSizeListItem>,
        selectorPosition: Int
    ) {
        // Items are replaced before the selection is set, so the position refers to the new list.
        sizesAdapter.setItems(selectorItems)
        sizesAdapter.setSelectedPosition(selectorPosition)

        deviceSizeLabel.text = selectorLabel
        deviceSizeDefaultValue.text = selectorValue
    }

    override fun setColorSelector(
        selectorLabel: String,
        selectorValue: String,
        selectorItems: List<ColorSkuListItem>,
        selectorPosition: Int
    ) {
        deviceColorLabel.text = selectorLabel
        deviceColorDefaultValue.text = selectorValue

        colorsAdapter.setItems(selectorItems)
        colorsAdapter.setSelectedPosition(selectorPosition)
    }

    override fun setTradeInHeader(
        headerMessage: String,
        description: String,
        linkLabel: String,
        dialogHeader: String,
        dialogList: List<ListItem>
    ) {

        tradeInOptionsHeaderMessage.text = headerMessage

        // The description may hold the literal ${deviceName} placeholder. It is filled from the
        // header label's current text, so this must run after the header name has been set.
        val substitutions = mutableMapOf<String, String>()
        substitutions["\${deviceName}"] = deviceModelLabel.text.toString()
        val replaceAEMTextVariables = ViewTextHelper.substituteVariables(description, substitutions)
        // The link label in the description opens a new item-list dialog on each tap. Its OK
        // button only closes it.
        ViewTextHelper.setLinkText(tradeInOptionsDescription, replaceAEMTextVariables, linkLabel, RunnableAction {


            val itemListDialog =
                ItemListDialog(this)
            itemListDialog.setTitle(dialogHeader)
            itemListDialog.setItems(dialogList)
            itemListDialog.setPositiveButton(
                R.string.ok_button
            ) { itemListDialog.dismiss() }
            itemListDialog.show()

        })
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Swipe state maps onto the cart menu's enabled state in the base class.
        updateCartMenu(enabled)
    }

    override fun enableContinueButton() {
        helpBottomBar.findViewById<Button>(R.id.continueButton).isEnabled = true
    }

    override fun setChangeDeviceButtonText(text: String) {
        changeDeviceButton.text = text
    }

    override fun setDeviceDetails(
        deviceTitle: String,
        deviceManufacturer: String,
        deviceSubtitle: String,
        rating: Float,
        reviewsTotal: String,
        reviewsUrl: String
    ) {
        deviceManufacturerLabel.text = deviceManufacturer
        deviceModelLabel.text = deviceTitle

        // An empty subtitle removes the row entirely instead of leaving a blank line.
        if (deviceSubtitle.isNotEmpty()) {
            deviceSubTitleLabel.text = deviceSubtitle
            deviceSubTitleLabel.visibility = View.VISIBLE
        } else {
            deviceSubTitleLabel.visibility = View.GONE
        }

        deviceRating.rating = rating
        ratingNumber.text = rating.toString()
        reviewsCount.text = getString(R.string.total_reviews, reviewsTotal)

        // The reviews link is bound here, so it does nothing until the presenter supplies details
        // and a reviews URL.
        reviewsCount.setOnSafeClickListener { requirePresenter().onReviewsClicked(reviewsUrl) }
        detailsCard.visibility = View.VISIBLE
    }

    override fun setFinancingHeader(headerMessage: String) {
        financingOptionsHeaderMessage.text = headerMessage
    }

    // Shows the financing card in loading state, with the spinner in place of the header and list.
    // hideFinancingProgress swaps them back but leaves the card visible.
    override fun showFinancingProgress(message: String) {
        financingOptionsHeaderMessage.visibility = View.GONE
        financingOptionsOptionsList.visibility = View.GONE

        financingOptionsCard.visibility = View.VISIBLE
        financingOptionsLoadingProgress.visibility = View.VISIBLE
        financingOptionsProgressMessage.text = message

    }

    override fun showShippingWarning(message: String) {
        messageContainer.visibility = View.VISIBLE
        with(shippingWarning) {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun hideShippingWarning() {
        shippingWarning.visibility = View.GONE
        // The message container holds both the shipping warning and the priority-status message.
        // It is hidden only when neither is showing.
        if (priorityStatusMessage.visibility == View.GONE) messageContainer.visibility = View.GONE
    }


    override fun showPriorityStatusMessage(text: String) {
        messageContainer.visibility = View.VISIBLE
        with(priorityStatusMessage) {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    override fun showIconicBanner(imagePath: String, title: String) {
        iconicBanner.visibility = View.VISIBLE
        iconicBanner.findViewById<TextView>(R.id.bannerText).text = title
        // A blank path leaves the banner image as the layout defines it, while the title is still
        // set.
        if (imagePath.isNotBlank()) {
            Picasso.get().load(imagePath).into(iconicBanner.findViewById<ImageView>(R.id.bannerImage))
        }
    }

    override fun setHelpBar(
        header: String,
        monthlyLabel: String,
        todayLabel: String,
        buttonLabel: String,
        helpMessage: String
    ) {
        helpBottomBar.findViewById<TextView>(R.id.helpBarHeader).text = header
        helpBottomBar.findViewById<TextView>(R.id.helpBarTodayLabel).text = todayLabel
        helpBottomBar.findViewById<TextView>(R.id.helpBarMonthlyLabel).text = monthlyLabel
        helpBottomBar.findViewById<TextView>(R.id.informationHelpLabel).text = helpMessage
        // The button disables itself before calling the presenter, so repeated taps do not
        // continue twice. It comes back only through enableContinueButton, for example when a
        // trade-in dialog is dismissed.
        with(helpBottomBar.findViewById<Button>(R.id.continueButton)) {
            text = buttonLabel
            setOnSafeClickListener {
                disableContinueButton()
                requirePresenter().onContinueClicked()
            }
        }
    }

    private fun openDeviceWall() {
        val intent = Intent(this@ProductDetailsActivity, DeviceWallActivity::class.java).apply {
            putExtra("extra_device_type", selectedDeviceType)
            putExtra("extra_device_filter", selectedDeviceFilter)
            putExtra("orderType", requirePresenter().getOrderType())
            // The device wall receives from_preorder_pdp = true whenever this page runs in
            // priority-status mode, which makes its later product page skip the cancel-upgrade
            // launch in finish.
            putExtra("from_preorder_pdp", shopMode == "priority_status_mode")
        }
        startActivity(intent)
    }

    // Hides the whole content and bottom bar. Closing the alert by any route, not only OK, runs
    // the dismiss listener and sends the user to the device wall.
    override fun showMissingItemError() {
        scrollContainer.visibility = View.GONE
        helpBottomBar.visibility = View.GONE

        val dialog = MessageDialog(this).apply {
            setDialogType(DialogType.ALERT)
            setTitle(getString(R.string.warning))
            setMessage(getString(R.string.missing_lookup_item_message))
            setPositiveButtonText(getString(R.string.ok)) {
                dismiss()
            }
            setOnDismissListener {
                openDeviceWall()
            }
        }
        dialog.show()
    }

    override fun loadDeviceImage(imageUrl: String?) {
        // A null URL leaves the header image and the disabled zoom state from bindDeviceHeader
        // unchanged.
        imageUrl?.let {
            Picasso.get()
                .load(it)
                .apply {
                    noPlaceholder()
                    error(R.drawable.ic_upgrade_phone_placeholder)
                }
                .into(deviceImage, object : Callback {
                    // On failure, Picasso shows the placeholder and zoom stays off. On success,
                    // the image becomes tappable and the zoom icon fades in.
                    override fun onError(e: Exception?) {
                        hideZoomIcon()
                    }

                    override fun onSuccess() {
                        showDeviceImage()
                    }
                })
        }
    }

    override fun showReservedText(text: String) {
        with(reservedText) {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    override fun hideReservedText() {
        reservedText.visibility = View.GONE
    }


    override fun hideDeviceFeaturesCard() {
        deviceFeaturesCard.visibility = View.GONE
    }

    // Filling the menu is also what reveals the features card.
    override fun setDetailsMenu(detailsMenu: List<ListItem>) {
        deviceDetailsAdapter.setItems(detailsMenu)
        deviceFeaturesCard.visibility = View.VISIBLE
    }

    override fun showInformationCard() {
        informationCard.visibility = View.VISIBLE
    }

    fun hideInformationCard() {
        informationCard.visibility = View.GONE
    }

    override fun setInformationText(title: String, message: String) {

        infoHeaderLabel.text = title
        infoNextStepLabel.text = message
    }

    override fun hideCurrentDeviceCard() {
        currentDeviceCard.visibility = View.GONE
    }

    override fun showCurrentDeviceCard() {
        currentDeviceCard.visibility = View.VISIBLE
    }

    override fun setNumberTransferHeader(headerMessage: String) {
        numberTransferOptionsHeaderMessage.text = headerMessage
    }

    override fun showNumberTransferCard() {
        numberTransferOptionsCard.visibility = View.VISIBLE
    }

    override fun hideTradeInCard() {
        tradeInOptionsCard.visibility = View.GONE
    }

    override fun showTradeInCard() {
        tradeInOptionsCard.visibility = View.VISIBLE
    }

    override fun setTradeInOptions(options: List<ListItem>) {
        tradeInAdapter.setItems(options)
    }

    // Runs when a trade-in dialog is cancelled. If position 0 is still selected, position 1 is
    // selected and its click action is executed, as if the user had tapped it. Any other selection
    // is left alone, and a missing item at 1 executes nothing.
    private fun selectDefaultTradeInOption() {
        if (tradeInAdapter.getSelectedPosition() == 0) {
            tradeInAdapter.setSelectedPosition(1)
            tradeInAdapter.getItem(1)?.clickListener?.execute()
        }
    }

    override fun showTradeInDialog(tradeInOptions: TradeInData, aemTradeInPageContent: TradeIn) {
        getTradeInDialog().showTradeIn(tradeInOptions, aemTradeInPageContent)
        // The dialog returns a positional array. Indices 0, 1 and 3 must be Strings and index 2 a
        // Device; any other shape throws a ClassCastException in these casts.
        getTradeInDialog().setPositiveAction { data ->
            getTradeInDialog().dismiss()
            requirePresenter().onTradeInSelected(
                data[0] as String,
                data[1] as String,
                data[2] as Device,
                data[3] as String
            )
        }
        getTradeInDialog().setNegativeAction {
            getTradeInDialog().dismiss()
            selectDefaultTradeInOption()
        }
        // Every way the dialog closes, including after the positive action, re-enables the
        // continue button.
        getTradeInDialog().setOnDismissListener { enableContinueButton() }
        // Clears any optional action left by showTradeInInfoDialog on the shared dialog instance.
        getTradeInDialog().setOptionalAction(null)
        getTradeInDialog().show()
    }

    override fun showTradeInInfoDialog(
        tradeInData: TradeInUpgradeInfoData,
        tradeInContentLabels: TradeIn,
        continueAction: () -> Unit
    ) {
        getTradeInDialog().showInfo(tradeInData, tradeInContentLabels)
        // Clears the positive action left by showTradeInDialog. This mode offers only cancel or
        // continue without trade-in data.
        getTradeInDialog().setPositiveAction(null)
        getTradeInDialog().setNegativeAction {
            getTradeInDialog().dismiss()
            selectDefaultTradeInOption()
        }
        getTradeInDialog().setOptionalAction {
            getTradeInDialog().dismiss()
            // Continue with no data
            continueAction() //Continue with no data
        }
        getTradeInDialog().setOnDismissListener { enableContinueButton() }

        getTradeInDialog().show()
    }

    // Shows the error on the same dialog instance, keeping whatever actions the last trade-in mode
    // set.
    override fun showTradeInError(message: String) {
        getTradeInDialog().showError(message)
        getTradeInDialog().show()
    }

    override fun showConditionsDialog(
        header: String,
        conditionsList: List<ListItem>,
        confirmationAction: ClickAction,
        selectedPosition: Int,
        positiveButtonLabel: String,
        negativeButtonLabel: String
    ) {

        // Not cancelable, so it closes only through its buttons. The current-device selection
        // moves to selectedPosition only on confirmation, and the negative button closes it
        // without changing the selection.
        with(ItemListDialog(this)) {
            setTitle(header)
            setItems(conditionsList)
            setPositiveButtonText(positiveButtonLabel) {
                currentDeviceAdapter.setSelectedPosition(selectedPosition)
                confirmationAction.execute()
            }
            setNegativeButtonText(negativeButtonLabel) { dismiss() }
            setCancelable(false)
            show()
        }
    }

    private fun getTradeInDialog(): TradeInDialog = tradeInDialogLazy

    override fun setCurrentDeviceOptions(options: List<ListItem>) {
        currentDeviceAdapter.setItems(options)
        // NO_POSITION clears any highlight, so no current-device option appears chosen until a
        // conditions dialog is confirmed.
        currentDeviceAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
    }

    override fun setCurrentDeviceHeader(headerTitle: String, headerDescription: String) {
        currentDeviceHeaderMessage.text = headerTitle
        currentDeviceHeaderDescription.text = headerDescription
    }

    override fun showCurrentDeviceMismatch(message: String) {
        with(currentDeviceMismatchMessage) {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun showCurrentDeviceProgress(message: String) {
        currentDeviceLoadingProgress.visibility = View.VISIBLE
        currentDeviceProgressMessage.text = message
        currentDeviceOptionsList.visibility = View.GONE
    }

    override fun hideCurrentDeviceProgress() {
        currentDeviceLoadingProgress.visibility = View.GONE
        currentDeviceOptionsList.visibility = View.VISIBLE
    }

    // Restores the header and list hidden by showFinancingProgress. The card's own visibility is
    // left as it is.
    override fun hideFinancingProgress() {
        with(financingOptionsLoadingProgress) {
            visibility = View.GONE
            with(financingOptionsHeaderMessage) { visibility = View.VISIBLE }
            with(financingOptionsOptionsList) { visibility = View.VISIBLE }
        }
    }

    override fun setNumberTransferOptions(options: List<ListItem>) {
        numberTransferAdapter.setItems(options)
    }

    override fun showFinancingCard() {
        financingOptionsCard.visibility = View.VISIBLE
    }

    override fun hideFinancingCard() {
        financingOptionsCard.visibility = View.GONE
    }

    override fun hideNumberTransferCard() {
        numberTransferOptionsCard.visibility = View.GONE
    }

    // A new dialog is built on each call, with a fixed English title and an OK button that only
    // dismisses it.
    override fun showPromotions(promotions: List<ListItem>) {
        with(
            ItemListDialog(this).apply {
                setTitle("Offer details")
                setItems(promotions)
                setPositiveButton(R.string.ok_button) { dismiss() }
            }
        ) { show() }
    }

    override fun showTmoCompatibility(imagePath: String, text: String) {
        tmoCompatibleContainer.visibility = View.VISIBLE
        // A blank path uses the bundled compatibility icon directly, and a failed remote load
        // falls back to the same icon.
        if (imagePath.isNotBlank())
            Picasso.get().load(imagePath).error(R.drawable.ic_tmo_compat_key).into(tmoCompatibleDeviceImage)
        else
            tmoCompatibleDeviceImage.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_tmo_compat_key)
            )
        tmoCompatibleDeviceText.text = text
    }

    // The help message and the price group take turns in the bottom bar. Each call hides the other
    // before fading the bar in.
    override fun showHelpMessage() {
        bottomBarPriceGroup.visibility = View.GONE
        with(informationHelpLabel) {
            visibility = View.VISIBLE
            ViewTextHelper.fadeIn(helpBottomBar)
        }
    }

    override fun showPriceBar() {
        informationHelpLabel.visibility = View.GONE
        bottomBarPriceGroup.visibility = View.VISIBLE
        with(helpBottomBar) { ViewTextHelper.fadeIn(this) }
    }

    override fun setFinancingOptions(options: List<ListItem>, currentSelectedPosition: Int) {
        financingAdapter.setItems(options)
        financingAdapter.setSelectedPosition(currentSelectedPosition)
    }

    // Each amount controls its own label and value. A null hides both, and a present amount is
    // formatted through Money.
    override fun setPrices(
        todayAmount: BigDecimal?,
        monthlyAmount: BigDecimal?
    ) {
        with(helpBarTodayLabel) {
            with(helpBarTodayAmount) {
                if (todayAmount != null) {
                    text = Money.of(todayAmount).toString()
                    helpBarTodayLabel.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                } else {
                    helpBarTodayLabel.visibility = View.GONE
                    visibility = View.GONE
                }
            }
        }

        with(helpBarMonthlyLabel) {
            with(helpBarMonthlyAmount) {
                if (monthlyAmount != null) {
                    text = Money.of(monthlyAmount).toString()
                    helpBarMonthlyLabel.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                } else {
                    helpBarMonthlyLabel.visibility = View.GONE
                    visibility = View.GONE
                }
            }
        }

        // The divider shows only when both amounts are present. For example, today null and
        // monthly 35 shows only the monthly pair with no divider.
        helpBarPriceDivider.visibility = if (todayAmount == null || monthlyAmount == null)
            View.GONE else
            View.VISIBLE
    }
}
