/*
 * Shows one device's detail page, lets the user pick a size and a color, and reserves or changes
 * the reservation through IconicDevicePresenter. onCreate reads the launch extras and loads the
 * default image, and bindDevice then starts the presenter only after Picasso reports back. The
 * presenter drives the screen through the IconicDeviceView callbacks: it sets texts, builds the
 * selectors, and switches between the inline progress state (showProgressDialog) and the content
 * state (refreshContent, showContent). The reservation context read from the intent is passed on
 * to the wall, confirmation and shopping-intent screens.
 */
package com.evdaro.app.ui.sales.iconic

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.evaluation.options.DeviceDetailsAdapter
import com.evdaro.app.ui.sales.evaluation.selector.ColorItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorSelector
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeData
import com.evdaro.app.ui.sales.evaluation.selector.SelectionManager
import com.evdaro.app.ui.sales.evaluation.selector.SizeSelector
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.ViewAnimations.fadeAlpha
import com.evdaro.app.util.ViewAnimations.fadeInWithDelay
import com.evdaro.app.util.ViewAnimations.setFadeState
import com.evdaro.app.util.ViewAnimations.setVisibilityAnimated
import com.evdaro.app.util.setClickListener
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The activity is both the host and the presenter's view, so the presenter must stay attached from
 * onCreate until onDestroy.
 */
class IconicDeviceDetailsActivity : CartActivityBase(), IconicDevicePresenter.IconicDeviceView {

    @Inject
    @get:JvmName("iconicPresenter")
    lateinit var presenter: IconicDevicePresenter

    /**
     * The adapter is created once, filled by showDeviceGroups, and attached to the list in
     * onPostCreate.
     */
    private val detailsAdapter = DeviceDetailsAdapter()

    private lateinit var flow: FlowType
    private lateinit var deviceType: ShopDeviceType

    /**
     * Holds the zoom icon's alpha from the layout so that showContent can fade it back to that
     * level after disableDeviceImage has hidden it.
     */
    private var zoomAlpha: Float = 1.0F
    private val placeholder = "-"
    /**
     * -1 is kept when the launching intent has no uid, and the value goes unchanged to the wall
     * screen and to presenter.updateReservation.
     */
    private var reservationUid = -1
    private var reservationItemId = ""
    private var editMode = false
    private var subscriber: String? = null
    /**
     * True when the screen was opened straight for editing; this changes the back handling, finish
     * and what happens after a save.
     */
    private var directToIconicEdit = false
    private var flowParent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content transitions must be requested before setContentView, otherwise requestFeature
        // throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.exitTransition = Explode()
        setContentView(R.layout.activity_iconic_device_details)
        myComponent.inject(this)
        presenter.attachView(this)
        // The enter transition is held back until bindDevice runs, so the shared image is loaded
        // first.
        supportPostponeEnterTransition()
        // The default item is required: without it the cast fails and the activity crashes.
        val defaultItem = intent.getSerializableExtra("default_item") as IconicDeviceData
        editMode = intent.getBooleanExtra("extra_edit_reservation", false)
        reservationItemId = intent.getStringExtra("extra_reservation_itemid") ?: ""
        reservationUid = intent.getIntExtra("extra_reservation_uid", -1)
        // A missing flow or device type falls back to GROSS_ADD or PHONES, but a name that matches
        // no constant makes valueOf throw.
        flow = FlowType.valueOf(intent.getStringExtra("extra_flow_type") ?: FlowType.GROSS_ADD.name)
        deviceType =
            ShopDeviceType.valueOf(intent.getStringExtra("extra_device_type") ?: ShopDeviceType.PHONES.name)
        subscriber = intent.getStringExtra("subscriber")
        directToIconicEdit = intent.getBooleanExtra("direct_to_iconic_edit", false)
        flowParent = intent.getStringExtra("flow_parent") ?: ""
        // Both callbacks call bindDevice, so a failed image load still starts the postponed
        // transition and the presenter.
        with(Picasso.get().load(defaultItem.deviceImagePath)) {
            noFade()
            placeholder(R.drawable.ic_upgrade_phone_placeholder)
            into(findViewById<ImageView>(ViewIds.deviceImage), object : Callback {
                override fun onSuccess() {
                    bindDevice(defaultItem)
                }

                override fun onError(e: Exception?) {
                    bindDevice(defaultItem)
                }
            })
        }
        // Read after setContentView, so this is the alpha set in the layout before any animation
        // runs.
        zoomAlpha = findViewById<ImageView>(ViewIds.zoomIcon).alpha
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after super.onDestroy, so later presenter callbacks no longer reach this view.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTitle(R.string.iconic_pdp_title)
        setHorizontalInset(true)

        // The buttons card starts hidden, and refreshContent later fades it in once the content is
        // ready.
        findViewById<MaterialCardView>(ViewIds.buttons).visibility = View.GONE

        // In edit mode the select button starts disabled by showAlreadyReserved, and
        // showReserveButton enables it again.
        if (editMode) {
            findViewById<Group>(ViewIds.editModeButtons).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.continueButton).visibility = View.GONE
            showAlreadyReserved()
        } else {
            findViewById<Group>(ViewIds.editModeButtons).visibility = View.GONE
            findViewById<Button>(ViewIds.continueButton).visibility = View.VISIBLE
        }

        findViewById<Button>(ViewIds.selectButton).setClickListener {
            showChangeConfirmation()
        }

        findViewById<Button>(ViewIds.continueButton).setClickListener {
            presenter.reserveDevice()
        }

        // Opens the device wall in edit mode and passes the whole reservation context along, so a
        // new choice replaces the same reservation.
        findViewById<Button>(ViewIds.changeButton).setClickListener {
            val changeDeviceIntent = Intent(this, IconicDeviceWallActivity::class.java)
                .apply {
                    putExtra("extra_reservation_uid", reservationUid)
                    putExtra("extra_reservation_itemid", reservationItemId)
                    putExtra("subscriber", subscriber)
                    putExtra("extra_device_type", deviceType.name)
                    putExtra("extra_flow_type", flow.name)
                    putExtra("extra_edit_reservation", true)
                    putExtra("direct_to_iconic_edit", directToIconicEdit)
                    putExtra("flow_parent", flowParent)
                }
            startActivity(
                changeDeviceIntent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle(),
            )
        }

        // Menu rows without an action are ignored because the listener may be null.
        detailsAdapter.setClickListener { listener, _ ->
            listener?.execute()
        }
        findViewById<RecyclerView>(ViewIds.deviceDetailsMenuList).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.deviceDetailsMenuList).adapter =
            detailsAdapter
        findViewById<ImageView>(ViewIds.deviceImage).setClickListener {
            presenter.openDeviceImages()
        }
    }

    override fun onBackPressed() {
        // In the direct edit case the default back path reaches finish(), which ends the sales
        // flow; otherwise the exit transition plays first.
        if (directToIconicEdit) {
            super.onBackPressed()
        } else {
            finishAfterTransition()
        }
    }

    override fun finish() {
        // When opened directly for editing, the whole sales flow is ended
        if (directToIconicEdit) {
            // The flag is stored before ShoppingIntentActivity starts, so that screen can already
            // read it.
            prefs.edit().putBoolean("terminate_sales_flow", true).apply()
            startActivity(
                Intent(this, ShoppingIntentActivity::class.java),
            )
        }
        super.finish()
    }

    override fun setPriceText(price: BigDecimal) {
        findViewById<TextView>(ViewIds.devicePrice).text = Money.fromBigDecimal(price)
            .toString()
    }

    override fun showReserveButton() {
        findViewById<Button>(ViewIds.selectButton).isEnabled = true
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun setChangeDeviceText(label: String) {
        findViewById<Button>(ViewIds.changeButton).text = label
    }

    override fun setDetailsButtonText(text: String) {
        findViewById<TextView>(ViewIds.moreInformation).text = text
    }

    /**
     * Replaces the menu list with the groups the presenter built.
     */
    override fun showDeviceGroups(detailsMenu: List<ListItem>) {
        detailsAdapter.setItems(detailsMenu)
    }

    /**
     * Opens the confirmation screen. Unlike the change intent, the flow is passed as the enum
     * value rather than its name.
     */
    override fun onReservationSaved(reservedItemId: String) {
        Intent(this, PriorityStatusConfirmationActivity::class.java)
            .apply {
                putExtra("extra_reserved_item_id", reservedItemId)
                putExtra("extra_edit_reservation", editMode)
                putExtra("extra_flow_type", flow)
                putExtra("flow_parent", flowParent)
            }.also { startActivity(it) }

        // In the direct edit case this screen stays open under the confirmation screen instead of
        // finishing.
        if (!directToIconicEdit) {
            finish()
        }
    }

    /**
     * Reverses showProgressDialog: it hides the progress block and fades the selectors and the
     * buttons card back in.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.progressContainer).setVisibilityAnimated(
            View.GONE,
        )
        findViewById<ConstraintLayout>(ViewIds.selectorContainer).fadeAlpha()
        findViewById<MaterialCardView>(ViewIds.buttons).fadeInWithDelay()
    }

    override fun setReserveLabel(text: String) {
        findViewById<TextView>(ViewIds.reservedText).visibility = View.VISIBLE
        // The text is wrapped in brackets, so "Reserved" is shown as "(Reserved)".
        findViewById<TextView>(ViewIds.reservedText).text = "($text)"
    }

    override fun hideReserveLabel() {
        findViewById<TextView>(ViewIds.reservedText).visibility = View.GONE
    }

    override fun setMainImage(imageUrl: String) {
        // The image is enabled again only after a successful load through showContent, and a
        // failure keeps it disabled with no zoom icon.
        imageUrl?.let {
            with(Picasso.get().load(imageUrl)) {
                noFade()
                placeholder(R.drawable.ic_upgrade_phone_placeholder)
                into(findViewById<ImageView>(ViewIds.deviceImage), object : Callback {
                    override fun onSuccess() {
                        showContent()
                    }

                    override fun onError(e: Exception?) {
                        disableDeviceImage()
                    }
                })
            }
        }
    }

    /**
     * Swipe enabling is passed to the cart menu update of the base activity.
     */
    override fun setSwipeEnabled(enable: Boolean) {
        updateCartMenu(enable)
    }

    /**
     * A new SelectionManager is made on each call and receives all the size rows.
     */
    override fun showSizeSelector(list: List<ProductSizeData>, selectedIndex: Int) {
        val selectorInstance = findViewById<GridLayout>(ViewIds.sizeSelectionContainer)
        val manager = SelectionManager<SizeSelector>(selectorInstance)
        val selectorRows = mutableListOf<SizeSelector>()

        // Rows with an empty productId are skipped, so index and selectedIndex both count only the
        // rows that remain.
        list.orEmpty().filter { it.productId.isNotEmpty() }
            .forEachIndexed { index, data ->
                SizeSelector(this).apply {
                    value = data
                    listener = manager
                    selectorRows.add(this)
                    // Every row but the last shows a divider: with three valid sizes, indices 0
                    // and 1 get one and index 2 does not.
                    showDivider = index < list.orEmpty().count { it.productId.isNotEmpty() } - 1
                }
            }

        // Set up the selection manager
        manager.setOnItemSelected { selected ->
            (selected as SizeSelector).run {
                // With size 128 and unit GB the summary reads "- 128 GB", using the "-"
                // placeholder as a prefix.
                this@IconicDeviceDetailsActivity.findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text =
                    "$placeholder $size $unit"

                presenter.onSizeSelected(this)
            }
        }
        // selectedIndex must fall inside the filtered rows, otherwise this lookup throws.
        selectorRows[selectedIndex].let {
            // The items are set and the default index is selected before this block ends, and the
            // summary text is filled directly for that initial choice.
            manager.setItems(selectorRows)
            manager.selectIndex(selectedIndex)
            findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text =
                "$placeholder ${it.size} ${it.unit}"
        }
    }

    override fun showColorSelector(selectorItems: List<ColorItem>, selectedIndex: Int) {
        val selectorInstance = findViewById<GridLayout>(ViewIds.colorSelector_gl)
        val manager = SelectionManager<ColorSelector>(selectorInstance)
        // Color items with an empty itemId are dropped, so selectedIndex refers to the filtered
        // list.
        val selectorRows = selectorItems.filter { it.itemId.isNotEmpty() }.map {
            ColorSelector(this).apply {
                value = it
                listener = manager
            }
        }

        // The initial color is selected here, while setOnItemSelected is registered only
        // afterwards.
        manager.setItems(selectorRows)
        manager.selectIndex(selectedIndex)
        findViewById<TextView>(
            ViewIds.deviceColorDefaultValue,
        ).text = "$placeholder ${selectorRows[selectedIndex].colorName}"

        // Set up the selection manager
        manager.setOnItemSelected { selected ->
            (selected as ColorSelector).run {
                this@IconicDeviceDetailsActivity.findViewById<TextView>(
                    ViewIds.deviceColorDefaultValue,
                ).text = "$placeholder $colorName"

                // The presenter receives the ColorItem behind the row, unlike sizes, where the
                // whole selector is passed.
                presenter.onColorSelected(value)
            }
        }
    }

    /**
     * The select button is disabled until the presenter calls showReserveButton.
     */
    override fun showAlreadyReserved() {
        findViewById<Button>(ViewIds.selectButton).isEnabled = false
    }

    override fun setSelectButtonText(label: String) {
        findViewById<Button>(ViewIds.selectButton).text = label
    }

    override fun setReserveButtonText(label: String) {
        findViewById<Button>(ViewIds.continueButton).text = label
    }

    /**
     * Shows progress inline and not as a dialog: the selectors become INVISIBLE, so they keep
     * their layout space, and the buttons card and image zoom are turned off.
     */
    override fun showProgressDialog(message: String) {
        findViewById<TextView>(ViewIds.progressText).text = message
        findViewById<LinearLayout>(ViewIds.progressContainer).fadeAlpha()
        findViewById<MaterialCardView>(ViewIds.buttons).setFadeState(visible = false)
        findViewById<ConstraintLayout>(ViewIds.selectorContainer).setVisibilityAnimated(View.INVISIBLE)
        disableDeviceImage()
    }

    /**
     * Fills the name and price straight from the intent data, so they show before the presenter
     * answers.
     */
    private fun bindDevice(device: IconicDeviceData) {
        findViewById<TextView>(ViewIds.deviceName).text =
            device.name
        findViewById<TextView>(ViewIds.priceLabel).text =
            device.priceLabel
        findViewById<TextView>(ViewIds.devicePrice).text =
            device.priceValue

        // The image stays unclickable until setMainImage loads the presenter's image.
        disableDeviceImage()

        // The transition starts before initialize, so the presenter's first view calls run against
        // a visible screen.
        supportStartPostponedEnterTransition()
        presenter.initialize(
            device.itemId,
            reservationItemId,
            flow,
            deviceType,
            subscriber,
            editMode,
        )
    }

    private fun disableDeviceImage() {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = false
        findViewById<ImageView>(ViewIds.zoomIcon).setVisibilityAnimated(View.GONE)
    }

    /**
     * The image is enabled for openDeviceImages, and the zoom icon fades back to the alpha saved
     * in onCreate.
     */
    override fun showContent() {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = true
        findViewById<ImageView>(ViewIds.zoomIcon).fadeAlpha(zoomAlpha)
    }

    private fun showChangeConfirmation() {
        // The base activity's progressDialog is reused, and its spinner is hidden so it works as a
        // plain yes/no dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            dialogType = ButtonDialog.DialogType.NORMAL
            // Missing texts in aemProperties become empty strings.
            setTitle(
                presenter.aemProperties.psChangeSelectionHeader
                    ?: "",
            )
            setMessage(
                presenter.aemProperties.psChangePopUpDescText
                    ?: "")
            setPositiveButtonText(
                presenter.aemProperties.psYesButton ?: "",
            ) {
                // With no uid in the launching intent, -1 is what the presenter receives.
                presenter.updateReservation(reservationUid)
            }
            setNegativeButtonText(
                presenter.aemProperties.psNoButton ?: "",
            ) {
                dismiss()
            }
            show()
        }
    }
}
