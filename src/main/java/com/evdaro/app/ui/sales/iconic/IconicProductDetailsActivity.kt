/*
 * Shows the details of one reservable device. It reads the launch extras, binds an initial image
 * and name, then asks the injected presenter to load the selection; the presenter answers through
 * the view callbacks below (storage and color lists, header, prices, reserve label, image, button
 * texts). The presenter is attached in onCreate before any extra is read and detached in
 * onDestroy. The bottom button either reserves at once or, in edit mode, confirms through a dialog
 * and then updates the reservation identified by reservationUid. A saved reservation opens a
 * confirmation screen, and finish restarts the shopping entry screen when directToIconicEdit is
 * set.
 */
package com.evdaro.app.ui.sales.iconic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.evaluation.options.DeviceDetailsAdapter
import com.evdaro.app.ui.sales.evaluation.options.DeviceOptionListAdapter
import com.evdaro.app.ui.sales.evaluation.options.PlanListAdapter
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeListItem
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewAnimations
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Acts as the presenter's DeviceDetailsView, so every override here is a callback driven by
 * IconicDeviceDetailsPresenter after loadSelection.
 */
class IconicProductDetailsActivity : CartActivityBase(), IconicDeviceDetailsPresenter.DeviceDetailsView {

    @Inject
    lateinit var presenter: IconicDeviceDetailsPresenter

    private val sizesAdapter = PlanListAdapter()
    private val colorsAdapter = DeviceOptionListAdapter()
    private val detailsMenuAdapter = DeviceDetailsAdapter()
    /**
     * Stays -1 when the launch intent carries no uid; it is passed to updateReservation and
     * forwarded to the device wall unchanged.
     */
    private var reservationUid = -1
    private var reservationItemId = ""
    private var flowParent = ""

    /**
     * Decides whether the continue button reserves directly or asks first, and whether the
     * change-device button is shown.
     */
    private var editReservation = false
    private lateinit var flow: FlowType
    private lateinit var deviceType: ShopDeviceType
    private var subscriber: String? = null
    private var directToIconicEdit = false

    /**
     * Holds the zoom icon's alpha from the layout, so showZoomIcon can fade back to that alpha
     * rather than to full opacity.
     */
    private var zoomIconAlpha = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iconic_product_details)

        // Injection must run before attachView, because presenter is lateinit and reading it
        // earlier throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)

        // The extra must be present and be an IconicDeviceData; the unchecked cast throws otherwise,
        // so callers always put DEFAULT_ITEM.
        val device = intent.getSerializableExtra(DEFAULT_ITEM) as IconicDeviceData
        editReservation = intent.getBooleanExtra("extra_edit_reservation", false)
        reservationItemId = intent.getStringExtra("extra_reservation_itemid") ?: ""
        reservationUid = intent.getIntExtra("extra_reservation_uid", -1)
        // A missing extra falls back to GROSS_ADD, but a present string that is not an enum
        // constant name makes valueOf throw IllegalArgumentException; the same holds for the
        // device type below.
        flow = FlowType.valueOf(intent.getStringExtra("extra_flow_type") ?: FlowType.GROSS_ADD.name)
        deviceType = ShopDeviceType.valueOf(
            intent.getStringExtra("extra_device_type") ?: ShopDeviceType.PHONES.name
        )
        subscriber = intent.getStringExtra("subscriber")
        directToIconicEdit = intent.getBooleanExtra("direct_to_iconic_edit", false)
        flowParent = intent.getStringExtra("flow_parent") ?: ""
        // setupViews reads editReservation, so the extras must be parsed before it runs.
        setupViews()
        bindDevice(device)

        presenter.loadSelection(
            device.itemId, reservationItemId, flow, deviceType,
            subscriber, editReservation
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTitle(R.string.product_details_title)
        setActionBarHomeEnabled(true)
    }

    private fun setupViews() {
        // Each row carries an optional action; tapping a row runs it, and rows without one do
        // nothing.
        detailsMenuAdapter.setClickListener { action, _ -> action?.execute() }
        findViewById<RecyclerView>(ViewIds.deviceDetailsMenuList).run {
            layoutManager = LinearLayoutManager(this@IconicProductDetailsActivity)
            adapter = detailsMenuAdapter
        }

        findViewById<ImageView>(ViewIds.deviceImage).onClick {
            presenter.openZoomView()
        }
        findViewById<ImageView>(ViewIds.zoomIcon).onClick {
            presenter.openZoomView()
        }

        // Read here because bindDevice runs next and fades the icon out; reading it later would
        // capture the faded state.
        zoomIconAlpha = findViewById<ImageView>(ViewIds.zoomIcon).alpha

        // The rating, score and review count are hidden on every launch and nothing below shows
        // them again.
        findViewById<RatingBar>(ViewIds.deviceRating).visibility = View.GONE
        findViewById<TextView>(ViewIds.ratingNumber).visibility = View.GONE
        findViewById<TextView>(ViewIds.reviewsCount).visibility = View.GONE

        sizesAdapter.setClickListener { action, _ -> action?.execute() }
        findViewById<RecyclerView>(ViewIds.sizesList).run {
            layoutManager =
                LinearLayoutManager(
                    this@IconicProductDetailsActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = sizesAdapter
        }

        colorsAdapter.setClickListener { action, _ -> action?.execute() }
        findViewById<RecyclerView>(ViewIds.colorsList).run {
            layoutManager =
                LinearLayoutManager(
                    this@IconicProductDetailsActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = colorsAdapter
        }
        // In edit mode the continue button starts disabled and is only enabled again when the
        // presenter calls showActionButtons.
        if (editReservation) {
            findViewById<Button>(ViewIds.changeDeviceButton).visibility = View.VISIBLE
            showReservedAction()
        } else {
            findViewById<Button>(ViewIds.changeDeviceButton).visibility = View.GONE
        }

        // The same button reserves a new item or, when editing, opens the confirmation dialog that
        // leads to updateReservation.
        findViewById<CardView>(ViewIds.bottomBar).findViewById<Button>(ViewIds.continueButton)
            .onClick {
                if (editReservation) {
                    showChangeSelectionDialog()
                } else {
                    presenter.reserveItem()
                }
            }
        // Forwards the current reservation context to the device wall with the edit flag forced to
        // true; this screen is not finished, so it stays beneath the wall.
        findViewById<Button>(ViewIds.changeDeviceButton).onClick {
            val intent = Intent(this@IconicProductDetailsActivity, IconicDeviceWallActivity::class.java)
            intent.putExtra("extra_reservation_uid", reservationUid)
            intent.putExtra("extra_reservation_itemid", reservationItemId)
            intent.putExtra("subscriber", subscriber)
            intent.putExtra("extra_device_type", deviceType.name)
            intent.putExtra("extra_flow_type", flow.name)
            intent.putExtra("extra_edit_reservation", true)
            intent.putExtra("direct_to_iconic_edit", directToIconicEdit)
            intent.putExtra("flow_parent", flowParent)
            startActivity(intent)
        }
    }

    private fun bindDevice(device: IconicDeviceData) {
        Picasso.get()
            .load(device.deviceImagePath)
            .noFade()
            .placeholder(R.drawable.ic_upgrade_phone_placeholder)
            .into(findViewById<ImageView>(ViewIds.deviceImage))
        findViewById<TextView>(ViewIds.deviceModelLabel).text = device.name
        // The image stays unclickable until setImageUrl succeeds and calls showZoomIcon.
        hideZoomIcon()
    }

    /**
     * Disables the device image so tapping it cannot open the zoom view, and fades the zoom icon
     * to GONE.
     */
    private fun hideZoomIcon() {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = false
        ViewAnimations.fadeVisibility(findViewById<ImageView>(ViewIds.zoomIcon), View.GONE)
    }

    /**
     * Reverses hideZoomIcon: the image becomes tappable again and the icon fades back to the alpha
     * captured in setupViews.
     */
    fun showZoomIcon() {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = true
        ViewAnimations.fadeTo(findViewById<ImageView>(ViewIds.zoomIcon), zoomIconAlpha)
    }

    /**
     * Null entries are dropped before the adapter gets the list, and selectedIndex is then applied
     * as a position in that filtered list.
     */
    override fun showStorageOptions(
        selectorValue: String,
        selectorLabel: String,
        selectorItems: List<ProductSizeListItem?>,
        selectedIndex: Int
    ) {
        sizesAdapter.setItems(selectorItems.filterNotNull())
        sizesAdapter.setSelectedPosition(selectedIndex)
        findViewById<TextView>(ViewIds.deviceSizeLabel).text = selectorLabel
        findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text = selectorValue
    }

    /**
     * The presenter's swipe switch is mapped onto the base class's cart menu state.
     */
    override fun setSwipeEnabled(enable: Boolean) {
        updateCartMenu(enable)
    }

    override fun showColorOptions(
        selectorValue: String,
        selectorLabel: String,
        selectorItems: List<ColorSkuListItem?>,
        selectedIndex: Int
    ) {
        findViewById<TextView>(ViewIds.deviceColorLabel).text = selectorLabel
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = selectorValue
        colorsAdapter.setItems(selectorItems.filterNotNull())
        colorsAdapter.setSelectedPosition(selectedIndex)
    }

    /**
     * Resets the color text to the base text color.
     */
    override fun setSelectedColor(color: String, outOfStock: String) {
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = color
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).setTextColor(ContextCompat.getColor(this, R.color.colorBaseText))
    }

    /**
     * The banner text is always replaced; the banner image is only loaded when a non-blank path
     * arrives, otherwise it keeps its current content.
     */
    override fun showHeaderImage(imagePath: String, text: String) {
        findViewById<ConstraintLayout>(ViewIds.iconicBanner)
            .findViewById<TextView>(ViewIds.bannerText).text = text

        if (imagePath.isNotBlank()) {
            Picasso.get()
                .load(imagePath)
                .into(
                    findViewById<ConstraintLayout>(ViewIds.iconicBanner)
                        .findViewById<ImageView>(ViewIds.bannerImage)
                )
        }
    }

    /**
     * Reuses the dialog held by the base class, creating it on first use, and reconfigures it as a
     * yes/no dialog each time. Null texts from the presenter's properties become empty strings.
     * Yes calls updateReservation with the uid from the launch intent; No only dismisses.
     */
    private fun showChangeSelectionDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.run {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.NORMAL)
            setTitle(presenter.aemProperties.psChangeSelectionHeader.orEmpty())
            setMessage(presenter.aemProperties.psChangePopUpDescText.orEmpty())
            setPositiveButtonText(presenter.aemProperties.psYesButton.orEmpty()) {
                presenter.updateReservation(reservationUid)
            }
            setNegativeButtonText(presenter.aemProperties.psNoButton.orEmpty()) {
                dismiss()
            }
            show()
        }
    }

    /**
     * Disables the continue button; showActionButtons enables it again.
     */
    override fun showReservedAction() {
        findViewById<CardView>(ViewIds.bottomBar)
            .findViewById<Button>(ViewIds.continueButton)
            .isEnabled = false
    }

    override fun showActionButtons() {
        findViewById<CardView>(ViewIds.bottomBar)
            .findViewById<Button>(ViewIds.continueButton)
            .isEnabled = true
    }

    /**
     * When directToIconicEdit is set, terminate_sales_flow is written as true and the shopping
     * entry screen is started before this activity closes. apply updates the in-memory preference
     * at once and writes it to disk in the background.
     */
    override fun finish() {
        if (directToIconicEdit) {
            prefs.edit().putBoolean("terminate_sales_flow", true).apply()
            startActivity(Intent(this@IconicProductDetailsActivity, ShoppingIntentActivity::class.java))
        }
        super.finish()
    }

    /**
     * The flow is put here as the enum itself (a Serializable extra), not as its name as in the
     * change-device intent, so the confirmation screen must read it as a Serializable. This screen
     * finishes only when directToIconicEdit is false, so in direct-edit mode it stays open and
     * finish's restart is not triggered from here.
     */
    override fun onReservationSaved(reservedItemId: String) {
        val intent = Intent(this@IconicProductDetailsActivity, PriorityStatusConfirmationActivity::class.java)
        intent.putExtra("extra_reserved_item_id", reservedItemId)
        intent.putExtra("extra_edit_reservation", editReservation)
        intent.putExtra("extra_flow_type", flow)
        intent.putExtra("flow_parent", flowParent)
        startActivity(intent)
        if (!directToIconicEdit) {
            finish()
        }
    }

    /**
     * Overwrites the model name that bindDevice set from the intent data and reveals the details
     * card, which stays in its layout state until this is called.
     */
    override fun setDeviceHeader(
        deviceTitle: String,
        deviceManufacturer: String,
        deviceSubtitle: String
    ) {
        findViewById<TextView>(ViewIds.deviceManufacturerLabel).text = deviceManufacturer
        findViewById<TextView>(ViewIds.deviceModelLabel).text = deviceTitle
        findViewById<FrameLayout>(ViewIds.detailsCard).visibility = View.VISIBLE
    }

    /**
     * A null menu becomes an empty list, which clears the details list; null rows are skipped.
     */
    override fun showDetailsList(detailsMenu: List<ListItem?>?) {
        detailsMenuAdapter.setItems(detailsMenu.orEmpty().filterNotNull())
    }

    /**
     * Exposes the injected presenter to the base class as a BasePresenter.
     */
    override fun getPresenter(): BasePresenter<*> = presenter

    override fun setChangeDeviceButtonText(text: String?) {
        findViewById<Button>(ViewIds.changeDeviceButton).text = text
    }

    override fun setSelectButtonText(text: String?) {
        findViewById<CardView>(ViewIds.bottomBar).findViewById<Button>(ViewIds.continueButton).text = text
    }

    override fun setPaymentNotAvailableLabel(text: String?) {
        findViewById<CardView>(ViewIds.bottomBar).findViewById<TextView>(ViewIds.priceDisclaimer).text = text
    }

    override fun setRetailPrice(text: String?) {
        findViewById<CardView>(ViewIds.bottomBar).findViewById<TextView>(ViewIds.priceLabel).text = text
    }

    /**
     * The amount is formatted by Money.formatter and the value view is made visible.
     */
    override fun setTodaysTotal(decimal: BigDecimal) {
        if (decimal != null) {
            findViewById<CardView>(ViewIds.bottomBar).findViewById<TextView>(ViewIds.priceValue).text = Money.formatter(decimal).toString()
            findViewById<CardView>(ViewIds.bottomBar).findViewById<TextView>(ViewIds.priceValue).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(ViewIds.bottomBar).findViewById<TextView>(ViewIds.priceValue).visibility = View.GONE

        }
    }

    override fun setStorageText(size: String?) {
        findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text = size
    }

    /**
     * Only hides the label; its old text stays until setReserveLabel replaces it.
     */
    override fun clearReserveLabel() {
        findViewById<TextView>(ViewIds.reservedText).visibility = View.GONE
    }

    override fun setReserveLabel(text: String) {
        findViewById<TextView>(ViewIds.reservedText).text = text
        findViewById<TextView>(ViewIds.reservedText).visibility = View.VISIBLE
    }

    /**
     * Replaces the device image with the presenter's URL. On success the zoom icon and image tap
     * are enabled; on error they are disabled again. As a result, zoom is only available after an
     * image from this call has loaded.
     */
    override fun setImageUrl(imagePath: String) {
        if (imagePath == null) return
        Picasso
            .get()
            .load(imagePath)
            .noFade()
            .placeholder(R.drawable.ic_upgrade_phone_placeholder)
            .into(
                findViewById<ImageView>(ViewIds.deviceImage),
                object : Callback {
                    override fun onSuccess() {
                        showZoomIcon()
                    }

                    override fun onError(e: Exception?) {
                        hideZoomIcon()
                    }
                }
            )
    }

    companion object {
        /**
         * Intent key under which callers must place the IconicDeviceData that onCreate reads.
         */
        private const val DEFAULT_ITEM = "default_item"
    }
}
