/*
 * Hosts the shopping entry screen. On every resume it reads the launching intent's extras and,
 * based on the flow action and shop mode, either hands the request to the presenter, starts
 * another activity, opens the cart, or finishes itself. The presenter is injected in onCreate and
 * attached as this view. It calls back through the view methods to show progress, dialogs, a
 * banner or header text, and the device list. The flow parent and device type fields keep their
 * values between resumes, so later intents and activity results reuse them.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog as ShopperProgressDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.options.DeviceWallAdapter
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivity
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

class ShoppingIntentActivity : CartActivityBase(), UpgradeEvaluationPresenter2.UpgradeEvaluationView {
    /**
     * Assigned by injection in onCreate; any access before that throws.
     */
    lateinit var presenter: UpgradeEvaluationPresenter2
    private val adapter = DeviceWallAdapter()
    /**
     * Set from the flow_parent extra in several branches or by setBackTarget; the cancel_upgrade
     * branch reads whatever value an earlier resume or presenter callback left here, not the
     * current intent's.
     */
    private var flowParent = ""
    private var deviceType = ""
    /**
     * Preferred over deviceType when non-empty, both in the default branch and in
     * onActivityResult.
     */
    private var deviceTypeFromLink = ""
    private var deviceFilter = ""

    private fun readIntentExtras() {

        // One-shot flag: it is cleared before finishing, so only the first resume after it is set
        // ends the activity.
        if(prefs.getBoolean("terminate_sales_flow", false)){
            prefs.edit().putBoolean("terminate_sales_flow", false).apply()
            finish()
            return
        }

        intent.apply {
            deviceType = getStringExtra("extra_device_type") ?: ""
            deviceTypeFromLink = getStringExtra("extra_device_type_from_link") ?: ""
            deviceFilter = (getStringExtra("extra_device_filter") ?: "")

            // A missing action becomes "empty_action", which matches no case and so lands in the
            // else branch that starts the device flow.
            val flowAction = getStringExtra("flow_action") ?: "empty_action"
            val bundledConnection = getStringExtra("flow_parent") ?: ""
            val subscriber = getStringExtra("extra_subscription_id") ?: ""
            val shopMode = getStringExtra("shop_mode") ?: "normal_mode"
            val defaultItem = getSerializableExtra("default_item")
            val orderType = getStringExtra("orderType") ?: ""
            val directToIconicEdit = getBooleanExtra("direct_to_iconic_edit", false)
            val flowType = getStringExtra("extra_flow_type") ?: ""
            val specificItemId = getStringExtra("extra_device_itemid")
            val isFromDeeplink = getBooleanExtra("from.deeplink", false)

            // Set before any branch so the presenter calls below already see the mode; only
            // "priority_status_mode" is ever compared against.
            presenter.flowMode = shopMode
            if (shopMode == "priority_status_mode") {
                setActionBarTitle(getString(R.string.iconic_title))
                flowParent = bundledConnection
            }
            // Branches that return keep the activity open, while those that fall out of the when
            // reach finish() at the end. For example, continue_cart opens the cart and then
            // finishes, and manage_reservations starts its activity and then finishes.
            when (flowAction) {
                "continue_cart" -> openCart()
                "manage_reservations" -> {
                    startActivity(Intent(this@ShoppingIntentActivity, ManageReservationsActivity::class.java))
                }
                "deeplink_device_wall" -> {
                    presenter.navigateFlow(flowType,deviceType,deviceFilter,subscriber,isFromDeeplink)
                    return
                }
                "deeplink_pdp" -> {
                    presenter.navigateFlowWithAccount(flowType,deviceType,specificItemId,subscriber,deviceFilter,isFromDeeplink)
                    return
                }
                "continue_add_line" -> {
                    flowParent = bundledConnection
                    presenter.startGrossAddFlow(deviceType, deviceFilter)
                    return
                }
                "continue_upgrade" -> {
                    flowParent = bundledConnection
                    presenter.startUpgradeFlowForCart(subscriber, deviceType,deviceFilter)
                    return
                }
                "cancel_upgrade" -> {
                    // With no remembered parent, a deeplink only hides loading and stays;
                    // otherwise control falls through to finish().
                    if (flowParent.isEmpty()) {
                        if (isFromDeeplink) {
                            hideLoading()
                            return
                        }
                    }else if (flowParent ==  "parent_cart_edit") {
                        openCart()
                        if (isFromDeeplink) {
                            hideLoading()
                            return
                        }
                    } else {
                        // A non-empty list means the wall is already showing, so the activity
                        // stays; the device flow restarts only when both type and filter are
                        // non-blank.
                        if (adapter.getItems().isNotEmpty()) {
                            if (!deviceType.isBlank() && !deviceFilter.isBlank()) {

                                flowParent = bundledConnection
                                presenter.startDeviceFlow(deviceType, deviceFilter)
                            }
                            return
                        }
                        if (isFromDeeplink) {
                            hideLoading()
                            return
                        }
                    }
                }
                "continue_to_iconic_wall" -> {
                    // The subscription id is forwarded under the key "subscriber", alongside the
                    // device type, flow type and parent.
                    val bundle = Bundle()
                    bundle.putString("subscriber", subscriber)
                    bundle.putString("extra_device_type", deviceType)
                    bundle.putString("extra_flow_type",flowType)
                    bundle.putString("flow_parent", bundledConnection)
                    startActivity(Intent(this@ShoppingIntentActivity, IconicDeviceWallActivity::class.java).apply {
                        putExtras(bundle)
                    })
                    return
                }
                "continue_pdp" -> {
                    // In priority mode, directToIconicEdit chooses product details or
                    // reservations; outside priority mode the branch returns with nothing started
                    // and the activity stays open.
                    if (shopMode == "priority_status_mode" && !directToIconicEdit) {
                        startActivity(Intent(this@ShoppingIntentActivity, ProductDetailsActivity::class.java).apply {
                            putExtra("shop_mode", shopMode)
                            putExtra("direct_to_iconic_edit", directToIconicEdit)
                            putExtra("default_item", defaultItem as DeviceDefaultItem)
                            putExtra("orderType", orderType)
                            putExtra("extra_device_type", deviceType)
                        })
                        return
                    } else if (shopMode == "priority_status_mode" && directToIconicEdit) {
                        startActivity(Intent(this@ShoppingIntentActivity, ManageReservationsActivity::class.java).apply {
                            putExtra("direct_to_iconic_edit", directToIconicEdit)
                            putExtra("flow_action", "continue_pdp")
                            putExtra("flow_parent", bundledConnection)
                            putExtra("subscriber", subscriber)
                        })
                        return
                    } else if (shopMode != "priority_status_mode") {
                        return
                    }
                }
                "deeplink_shop_intent" -> {
                    // Tracking depends on the mode: priority mode records the priority screen, any
                    // other mode the device flow screen.
                    presenter.navigateDeviceType(deviceType,deviceFilter,isFromDeeplink)
                    if (shopMode == "priority_status_mode") {
                        presenter.trackPriorityStatusScreen()
                    }else{
                        presenter.trackDeviceFlowScreen()
                    }
                    return
                }
                else -> {
                    flowParent = bundledConnection

                    // If from Deeplinks, start the device flow from the device
                    // type in the link.
                    val targetDeviceType = if (deviceTypeFromLink.isNotEmpty()) {
                        // Removing the extra means the next resume reads an empty link type and
                        // falls back to deviceType.
                        removeExtra("extra_device_type_from_link")
                        deviceTypeFromLink
                    } else deviceType
                    presenter.startDeviceFlow(targetDeviceType, deviceFilter)
                    if(shopMode != "priority_status_mode") presenter.trackDeviceFlowScreen()
                    else presenter.trackPriorityStatusScreen()
                    return
                }
            }
        }

        // Reached only by branches that did not return.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onResume read the new extras; without it the
        // first intent would be processed again.
        setIntent(intent)
    }

    /**
     * Hides the in-layout loading panel that this class's showProgressDialog makes visible.
     */
    override fun refreshContent() {
        (findViewById<LinearLayout>(ViewIds.contentLoadingProgress))
            .visibility = View.GONE
    }

    override fun setBackTarget(parent: String) {
        flowParent = parent
    }

    /**
     * The swipe flag is forwarded unchanged to the base class cart menu update.
     */
    override fun setSwipeEnabled(swipeEnable: Boolean) {
        updateCartMenu(swipeEnable)
    }

    override fun showProgress(message: String) {
        // Calls the base class showProgressDialog explicitly, not the override below.
        super.showProgressDialog(message)
    }

    override fun hideProgress() {
        // Calls the base class refreshContent, not the override above.
        super.refreshContent()
    }

    override fun showAlertDialog(header: String, message: String, buttonLabel: String, dismissAction: () -> Unit) {
        val messageDialog = ShopperProgressDialog(this).apply {
            setTitle(header)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setMessage(message)
            setPositiveButtonText(buttonLabel) {
                this.dismiss()
            }
            // Runs on every dismissal, including the button click, because that click calls
            // dismiss.
            setOnDismissListener {
                dismissAction()
            }
        }
        messageDialog.show()

    }

    override fun showPrompt(imagePath: String, title: String) {
        findViewById<NestedScrollView>(ViewIds.content).let {
            ViewTextHelper.fadeTo(it)
        }
        findViewById<TextView>(ViewIds.contentTitle).visibility = View.GONE
        findViewById<TextView>(ViewIds.addLineHeader).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.iconicBanner).apply {
            visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.bannerText).text = title
            // A blank path skips loading, so the banner image keeps whatever it showed before.
            if (imagePath.isNotBlank()){
                Picasso.get().load(imagePath)
                    .into(findViewById<ImageView>(ViewIds.bannerImage))
            }
        }
    }

    override fun showInfoDialog(title: String, addLineHeaderText: String) {
        findViewById<NestedScrollView>(ViewIds.content).let {
            ViewTextHelper.fadeTo(it)
        }
        findViewById<TextView>(ViewIds.contentTitle).text = title
        findViewById<TextView>(ViewIds.addLineHeader).text = addLineHeaderText
        // The reverse of showPrompt: title and header get text and the banner is hidden.
        findViewById<ConstraintLayout>(ViewIds.iconicBanner).visibility = View.GONE
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun showErrorDialog(header: String, message: String, buttonLabel: String, finishActivity:Boolean) {
        val messageDialog = ShopperProgressDialog(this).apply {
            setTitle(header)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setMessage(message)
            setPositiveButtonText(buttonLabel) {
                this.dismiss()
                // Finishes only after the dialog is dismissed, and only when the flag is true.
                if(finishActivity)finish()
            }
        }
        messageDialog.show()

    }

    override fun showConfirmDialog(title: String, message: String, yesLabel: String, yesAction: () -> Unit) {
        ShopperProgressDialog(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButtonText(yesLabel) {
                // Dismisses before running the action, so the action never sees this dialog still
                // open.
                dismiss()
                yesAction()
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 14 with a result intent is handled. When CART_MODIFIED is true, the
        // device flow restarts with the link type if set. For example, link type "" and deviceType
        // "phone" restart with "phone". Android delivers this before onResume, so the fields still
        // hold the previous read's values.
        if (requestCode == 14 && data != null) {
            val cartModified = data.getBooleanExtra("CART_MODIFIED", false)
            if (cartModified) {
                val deviceTypeForLink = if (deviceTypeFromLink.isNotEmpty())
                    deviceTypeFromLink
                else
                    deviceType

                presenter.startDeviceFlow(deviceTypeForLink, deviceFilter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_intent)

        // Injection must come before attachView because presenter is lateinit.
        buildUiComponent()
            .inject(this)

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops presenter callbacks reaching a destroyed activity.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // In priority mode this title is later replaced, because readIntentExtras runs in onResume
        // after onPostCreate.
        setActionBarTitle(getString(R.string.shopping_tab_title))
        setActionBarHomeEnabled(true)
        setupActionList()
    }

    override fun onResume() {
        super.onResume()

        // Each resume refreshes the cart count, then re-reads the current intent, so returning
        // from a started activity re-runs the same flow action unless the intent was replaced.
        presenter.refreshCartCount()
        readIntentExtras()


    }

    override fun showProgressDialog(message: String) {
        (findViewById<LinearLayout>(ViewIds.contentLoadingProgress))
            .visibility = View.VISIBLE
        (findViewById<TextView>(ViewIds.progressText_tv)).text = message
    }

    override fun showItems(devices: List<ListItem>) {
        // These items also decide the cancel_upgrade branch through adapter.getItems().
        adapter.setItems(devices)
    }

    /**
     * Hides the content scroll view and binds the shared adapter to the actions list; showPrompt
     * and showInfoDialog later bring the content back.
     */
    private fun setupActionList() {
        (findViewById<NestedScrollView>(ViewIds.content)).visibility = View.GONE

        (findViewById<RecyclerView>(ViewIds.actionsList)).apply {
            layoutManager = LinearLayoutManager(this@ShoppingIntentActivity)
            adapter = this@ShoppingIntentActivity.adapter
        }
    }

}
