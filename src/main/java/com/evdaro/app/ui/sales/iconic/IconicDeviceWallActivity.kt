/*
 * Shows a list of devices for a shopping flow. The launching intent supplies the flow, device
 * type, subscriber and reservation data, and the subscriber, flow and device type are passed to
 * the presenter's load. The presenter answers through the view callbacks: a banner, the device
 * list or an empty message, and a progress overlay that refreshContent hides. When the presenter
 * calls showDeviceItem, every stored extra is forwarded to the details screen. Finishing always
 * starts another screen, chosen by the edit flag and the flow parent.
 */
package com.evdaro.app.ui.sales.iconic

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.iconic.PriorityStatusWallPresenter.PriorityStatusWallView
import com.evdaro.app.ui.sales.iconic.adapter.DeviceAdapter
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType

class IconicDeviceWallActivity : CartActivityBase(), PriorityStatusWallView {

    /**
     * Set by injection in onCreate, which must happen before attachView.
     */
    lateinit var presenter: PriorityStatusWallPresenter

    private val deviceAdapter = DeviceAdapter()

    /**
     * These two are assigned only in loadIntentExtras, and showDeviceItem and finish read them, so
     * both need loadIntentExtras to have run once.
     */
    private lateinit var flow: FlowType
    private lateinit var deviceType: ShopDeviceType
    private var subscriber: String? = null
    private var editReservation = false
    /**
     * Stays -1 when the intent has no reservation uid.
     */
    private var reservationUid = -1
    private var reservationItemId = ""
    private var flowParent = ""

    /**
     * The image is loaded only for a non-blank path, so a blank path leaves the banner image
     * unchanged. The text is always replaced.
     */
    override fun showBanner(imagePath: String, text: String) {
        val banner = findViewById<ConstraintLayout>(ViewIds.iconicBanner)
        banner.visibility = View.VISIBLE
        if (imagePath.isNotBlank()) {
            Picasso.get().load(imagePath).into(banner.findViewById<ImageView>(ViewIds.bannerImage))
        }
        val bannerText = banner.findViewById<TextView>(ViewIds.bannerText)
        bannerText.text = text
    }

    override fun setSwipeEnabled(enabled: Boolean) = updateCartMenu(enabled)

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * The banner is left as it is, so one already shown by showBanner stays visible above the
     * list.
     */
    override fun showItems(devices: List<ListItem>) {
        deviceAdapter.setItems(devices)
        val list = findViewById<RecyclerView>(ViewIds.deviceList)
        list.visibility = View.VISIBLE
        val noDevicesText = findViewById<TextView>(ViewIds.noDevicesText)
        noDevicesText.visibility = View.GONE
    }

    /**
     * Unlike showItems, this also hides the banner, leaving only the message.
     */
    override fun showEmptyMessage(text: String) {
        val banner = findViewById<ConstraintLayout>(ViewIds.iconicBanner)
        banner.visibility = View.GONE
        val noDevicesText = findViewById<TextView>(ViewIds.noDevicesText)
        noDevicesText.text = text
        noDevicesText.visibility = View.VISIBLE
        val list = findViewById<RecyclerView>(ViewIds.deviceList)
        list.visibility = View.GONE
    }

    override fun showProgressDialog(message: String) {
        val container = findViewById<LinearLayout>(ViewIds.contentLoadingProgress)
        container.visibility = View.VISIBLE
        val progressText = findViewById<TextView>(ViewIds.progressText_tv)
        progressText.text = message
    }

    /**
     * Hides the progress container that showProgressDialog made visible.
     */
    override fun refreshContent() {
        val container = findViewById<LinearLayout>(ViewIds.contentLoadingProgress)
        container.visibility = View.GONE
    }

    override fun showDeviceItem(sharedView: ViewGroup, defaultItem: IconicDeviceData) {
        val intent = Intent(this, IconicDeviceDetailsActivity::class.java)
        intent.putExtra("default_item", defaultItem)
        intent.putExtra("extra_flow_type", flow.name)
        intent.putExtra("extra_device_type", deviceType.name)
        intent.putExtra("extra_reservation_uid", reservationUid)
        intent.putExtra("extra_reservation_itemid", reservationItemId)
        intent.putExtra("subscriber", subscriber)
        intent.putExtra("extra_edit_reservation", editReservation)
        intent.putExtra("direct_to_iconic_edit", false)
        intent.putExtra("flow_parent", flowParent)
        // The card's details move into the details screen, which waits for its image to enter.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, sharedView, DEVICE_TRANSITION).toBundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iconic_device_wall)
        // Injection comes first because attachView uses the lateinit presenter.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the view keeps the presenter from calling back into a destroyed activity.
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, loadIntentExtras would read the old intent's extras. With it, the new
        // extras are read and the presenter loads again.
        setIntent(intent)
        loadIntentExtras()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.iconic_title))

        // Items with a null action do nothing, and the second argument is ignored.
        deviceAdapter.setClickListener { action, _ -> action?.execute() }
        val list = findViewById<RecyclerView>(ViewIds.deviceList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = deviceAdapter

        // Runs after the adapter is attached, so items the presenter sends land in a list that is
        // ready.
        loadIntentExtras()
    }

    private fun loadIntentExtras() {
        // A missing flow extra defaults to GROSS_ADD. An unknown name makes valueOf throw
        // IllegalArgumentException, and the same holds for the device type.
        val flowName = intent.getStringExtra("extra_flow_type") ?: FlowType.GROSS_ADD.name
        flow = FlowType.valueOf(flowName)
        val deviceTypeName = intent.getStringExtra("extra_device_type") ?: ShopDeviceType.PHONES.name
        deviceType = ShopDeviceType.valueOf(deviceTypeName)

        subscriber = intent.getStringExtra("subscriber")
        editReservation = intent.getBooleanExtra("extra_edit_reservation", false)
        reservationUid = intent.getIntExtra("extra_reservation_uid", -1)
        // A missing item id or flow parent becomes an empty string, so finish treats it as "no
        // parent".
        reservationItemId = intent.getStringExtra("extra_reservation_itemid") ?: ""
        flowParent = intent.getStringExtra("flow_parent") ?: ""

        presenter.load(subscriber, flow, deviceType)
    }

    override fun finish() {
        // Example: if editReservation is true and flowParent is empty, the user returns to
        // ManageReservationsActivity. If editReservation is true and flowParent is
        // "parent_dashboard", the else branch opens ShoppingIntentActivity with that parent.
        val intent = if (editReservation && flowParent != "parent_dashboard") {
            Intent(this, ManageReservationsActivity::class.java)
        } else {
            val bundle = Bundle()
            bundle.putString("extra_device_type", deviceType.name)
            bundle.putString("shop_mode", "priority_status_mode")
            bundle.putString("flow_action", "cancel_upgrade")
            // An empty parent falls back to "priority_status_mode", so the shopping screen always
            // receives some flow_parent.
            if (flowParent.isNotEmpty()) {
                bundle.putString("flow_parent", flowParent)
            } else {
                bundle.putString("flow_parent", "priority_status_mode")
            }
            val i = Intent(this, ShoppingIntentActivity::class.java)
            i.putExtras(bundle)
            i
        }
        // The next screen is started before super.finish closes this one.
        startActivity(intent)
        super.finish()
    }

    companion object {
        /** The transition name the device card's details and the details screen's name share. */
        const val DEVICE_TRANSITION = "iconic_device_details"
    }
}
