/*
 * Renders a splash screen whose banner, headers, bullet list and button label are pushed in by the
 * presenter through the view interface, and sends the user on to ShoppingIntentActivity. onCreate
 * injects dependencies, attaches the view and reads four string extras. onPostCreate then asks the
 * presenter to load subscriptions and wires the list and the continue button. The button either
 * forwards the launch extras at once or asks the presenter for device types, and selectDeviceType
 * starts the next screen with the chosen type. Both forward paths call finish, so this screen does
 * not stay on the back stack.
 */
package com.evdaro.app.ui.sales.iconic

import android.content.Intent
import com.evdaro.app.mvp.BasePresenter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.ui.account.dialog.OffersBottomSheet
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.iconic.adapter.SplashDescriptionAdapter
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Splash screen of the Priority Status flow. Shows a banner image, headers,
 * a description list and a continue button, and leads into
 * [ShoppingIntentActivity] in `priority_status_mode`.
 */
class PriorityStatusSplashActivity : CartActivityBase(), PriorityStatusPresenter2.PriorityStatusView {

    /**
     * Set by buildUiComponent().inject in onCreate; reading this lateinit property before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PriorityStatusPresenter2

    override fun getPresenter(): BasePresenter<*> = presenter

    private val descriptionAdapter = SplashDescriptionAdapter()
    /**
     * Launch extras copied in onCreate; a missing extra becomes an empty string, which the
     * continue button treats as absent.
     */
    private var subscriber = ""
    private var deviceType = ""
    private var flowType = ""
    private var flowParent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iconic_splash)
        buildUiComponent().inject(this)

        // Runs after injection on the line above, because presenter is unset until inject fills
        // it; onDestroy detaches it again.
        presenter.attachView(this)

        subscriber = intent.getStringExtra("subscriber") ?: ""
        deviceType = intent.getStringExtra("extra_device_type") ?: ""
        flowType = intent.getStringExtra("extra_flow_type") ?: ""
        flowParent = intent.getStringExtra("flow_parent") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.iconic_title))

        // Results come back through the view callbacks below; showBullets writes into
        // descriptionAdapter, which exists from construction, so items can arrive before the
        // adapter is attached on the next lines.
        presenter.loadSubscriptions()

        findViewById<RecyclerView>(ViewIds.descriptionList).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.descriptionList).adapter = descriptionAdapter

        findViewById<Button>(ViewIds.continue_btn).setOnClick {
            // Skip the device-type prompt when the launch intent already
            // carries the subscriber, device type and flow type.
            if (subscriber.isNotEmpty() &&
                deviceType.isNotEmpty() &&
                flowType.isNotEmpty()
            ) {
                val bundle = Bundle().apply {
                    putString("extra_subscription_id", subscriber)
                    putString("extra_device_type", deviceType)
                    putString("extra_flow_type", flowType)
                    putString(
                        "flow_action",
                        "continue_to_iconic_wall"
                    )
                    // flow_parent is forwarded even when empty, since the condition above never
                    // checks it.
                    putString("flow_parent", flowParent)
                }
                startActivity(
                    Intent(this, ShoppingIntentActivity::class.java).putExtras(bundle)
                )
                finish()
            } else {
                // Taken when any of the three checked extras is empty, for example a launch with
                // subscriber and device type but no flow type.
                presenter.showDeviceTypes()
            }
        }
    }

    override fun showProgressDialog(message: String) {
        // Shows the loading panel with the given text; refreshContent hides the same panel and
        // leaves the content group unchanged.
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun clearContent() {
        // Hides the content group and the continue button together; showContent makes both visible
        // again.
        findViewById<Group>(ViewIds.content_container).visibility = View.GONE
        findViewById<Button>(ViewIds.continue_btn).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<Group>(ViewIds.content_container).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.continue_btn).visibility = View.VISIBLE
    }

    override fun showSplashBannerImage(imageUrl: String) {
        // An empty URL skips Picasso and sets ps_logo directly; a non-empty URL shows ps_logo as
        // the placeholder until the download completes.
        if (imageUrl.isNotEmpty()) {
            Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.ps_logo)
                .into(findViewById<ImageView>(ViewIds.splash_image))
        } else {
            findViewById<ImageView>(ViewIds.splash_image).setImageDrawable(
                getDrawable(R.drawable.ps_logo)
            )
        }
    }

    override fun showSplashHeader(text: String) {
        findViewById<TextView>(ViewIds.header_text).text = text
    }

    override fun showSplashSubheader1(text: String) {
        findViewById<TextView>(ViewIds.subheader_text).text = text
    }

    override fun showSplashSubheader2(text: String) {
        findViewById<TextView>(ViewIds.sub_subheader_text).text = text
    }

    override fun showBullets(items: List<ListItem>) {
        descriptionAdapter.setItems(items)
    }

    override fun showSplashButtonLabel(text: String) {
        findViewById<Button>(ViewIds.continue_btn).text = text
    }

    override fun showDeviceTypeChoices(title: String, header: String, items: List<ListItem>) {
        // Builds a new bottom sheet on every call, so repeated calls open separate sheets.
        val offersBottomSheet = OffersBottomSheet(this)
        offersBottomSheet.showOffers(title, header, items)
        offersBottomSheet.show()
    }

    override fun selectDeviceType(deviceType: ShopDeviceType) {
        // A gross-add launch continues the add-line flow after the device type is chosen.
        val bundle = Bundle().apply {
            // name is the enum constant's declared identifier, so it is passed on as a plain
            // string.
            putString("extra_device_type", deviceType.name)
            putString(
                "shop_mode",
                "priority_status_mode"
            )
            // flowType is the raw launch extra, so this matches only when the caller sent exactly
            // GROSS_ADD's name; an empty or different value leaves flow_action unset. Unlike the
            // continue-button path, this bundle carries no subscription id and no flow_parent.
            if (flowType == FlowType.GROSS_ADD.name) {
                putString(
                    "flow_action",
                    "continue_add_line"
                )
            }
        }
        startActivity(Intent(this, ShoppingIntentActivity::class.java).putExtras(bundle))
        // Closing the splash here means pressing back on the next screen skips this one.
        finish()
    }
}
