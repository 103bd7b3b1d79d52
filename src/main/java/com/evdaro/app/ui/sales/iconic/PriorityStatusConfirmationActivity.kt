/*
 * Shows the confirmation screen for a reserved device and acts as the view for
 * PriorityStatusPresenter. onCreate reads the reserved item id, edit flag, flow type and parent
 * flow from the launching intent. onPostCreate then asks the presenter to load the confirmation
 * and wires up the action list and buttons. The presenter calls back into the view methods to fill
 * in text, images and bullet points and to switch loading states. It also uses them for side
 * effects: inserting a calendar event, scheduling a delayed broadcast, opening a FAQ page, or
 * routing to another screen. The edit flag and parent flow decide whether navigation goes to
 * ManageReservationsActivity or ShoppingIntentActivity.
 */
package com.evdaro.app.ui.sales.iconic

import android.app.AlarmManager
import com.evdaro.app.mvp.BasePresenter
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.receiver.PriorityStatusReceiver
import com.evdaro.app.service.notification.data.PriorityStatusNotificationMessage
import com.evdaro.app.ui.account.dialog.OffersBottomSheet
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.iconic.adapter.ConfirmationActionAdapter
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setClickAction
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType
import com.squareup.picasso.Picasso
import javax.inject.Inject

class PriorityStatusConfirmationActivity : CartActivityBase(), PriorityStatusPresenter.IconicView {

    @Inject
    lateinit var presenter: PriorityStatusPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * Must be non-empty by the end of onCreate, which throws otherwise, and is passed to the
     * presenter's load call in onPostCreate.
     */
    private var reservedItemId = ""
    /**
     * Set only in onCreate from a serializable extra, so reading it earlier throws, and a missing
     * extra makes the cast in onCreate fail.
     */
    private lateinit var flow: FlowType
    /**
     * Together with parentFlow, this selects the navigation target in onSkipNotification,
     * onBackPressed and openDeviceType.
     */
    private var editReservation: Boolean = false
    private var parentFlow: String = ""

    /**
     * Created with the activity, so showActionItems can fill it even if the presenter answers
     * before onPostCreate attaches it to the RecyclerView.
     */
    private val actionAdapter = ConfirmationActionAdapter()

    // Runs the click action of the tapped list item, if it has one.
    private object ListActionRunner : (ClickAction?, kotlin.Int) -> kotlin.Unit {
        override fun invoke(action: ClickAction?, position: kotlin.Int) {
            action?.execute()
        }
    }

    override fun setDeviceSubtitle(title: String) {
        (findViewById(ViewIds.deviceColorSize) as TextView).text = title
    }

    override fun showReserveAnotherButton(label: String) {
        (findViewById(ViewIds.addAnotherButton) as Button).text = label
    }

    /**
     * Hides the progress overlay that showProgressDialog makes visible; it does not touch the
     * content container or button bar.
     */
    override fun refreshContent() {
        val loadingLl = findViewById(ViewIds.contentLoadingProgress) as LinearLayout
        loadingLl.visibility = View.GONE
    }

    override fun addToCalendar(title: String, startTimeStamp: Long, endTimeStamp: Long) {
        val intent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
            // The all-day flag is true when the timestamps differ, so start 1000 and end 5000 give
            // an all-day event, while equal timestamps give a timed one.
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, (startTimeStamp != endTimeStamp))
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeStamp)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeStamp)
        }
        // NEW_TASK lets the calendar app's insert screen open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Only forwards the flag to the base class's cart menu update; no swipe handling happens
        // here.
        updateCartMenu(enabled)
    }

    override fun showOkButton(label: String) {
        (findViewById(ViewIds.okButton) as Button).text = label
    }

    /**
     * Hides the content and button bar but shows no spinner itself; showProgressDialog does that.
     */
    override fun showLoading() {
        (findViewById(ViewIds.contentContainer) as NestedScrollView).visibility = View.GONE
        (findViewById(ViewIds.buttonsBar) as MaterialCardView).visibility = View.GONE
    }

    override fun hideLoading() {
        (findViewById(ViewIds.contentContainer) as NestedScrollView).visibility = View.VISIBLE
        (findViewById(ViewIds.buttonsBar) as MaterialCardView).visibility = View.VISIBLE
    }

    override fun showConfirmationDetailHeader(detailHeader: String) {
        (findViewById(ViewIds.instructionsHeader) as TextView).text = detailHeader
    }

    override fun showConfirmationTitle(message: String) {
        (findViewById(ViewIds.confirmationMessage) as TextView).text = message
    }

    override fun showChooseOptionDialog(dialogTitle: String, titleHeader: String, options: List<ListItem>) {
        val builder = OffersBottomSheet(this)
        builder.showOffers(dialogTitle, titleHeader, options)
        builder.show()
    }

    override fun onSkipNotification() {
       // Editing from any parent other than "parent_dashboard" returns to
       // ManageReservationsActivity. Otherwise ShoppingIntentActivity opens with flow_action
       // "manage_reservations", for example after a fresh reservation.
       val intent = if (editReservation && parentFlow != "parent_dashboard") {
            Intent(this, ManageReservationsActivity::class.java)
        } else {
            Intent(this, ShoppingIntentActivity::class.java).apply {
                putExtra("flow_action", "manage_reservations")
            }
        }
        startActivity(intent)
    }

    override fun showDeviceImage(path: String) {
        // An empty path skips Picasso and sets the placeholder drawable directly.
        if (path.isNotEmpty()) {
            Picasso.get()
                    .load(path)
                    .placeholder(R.drawable.ic_upgrade_phone_placeholder)
                    .into(findViewById(ViewIds.deviceImage) as ImageView)
        } else {
            (findViewById(ViewIds.deviceImage) as ImageView).setImageDrawable(getDrawable(R.drawable.ic_upgrade_phone_placeholder))
        }
    }

    /**
     * Same pattern as showDeviceImage, with the priority-status logo as the placeholder and
     * fallback.
     */
    override fun showBannerImage(path: String) {
        if (path.isNotEmpty()) {
            Picasso.get()
                    .load(path)
                    .placeholder(R.drawable.ps_logo)
                    .into(findViewById(ViewIds.confirmImage) as ImageView)
        } else {
            (findViewById(ViewIds.confirmImage) as ImageView).setImageDrawable(getDrawable(R.drawable.ps_logo))
        }
    }

    override fun openDeviceType(deviceType: ShopDeviceType) {
        val extras: Bundle
        // Both branches pass the device type name and the priority-status shop mode. Only the edit
        // branch adds extra_add_reservation so ManageReservationsActivity adds a new reservation.
        val intent = if (editReservation) {
            extras = Bundle().apply {
                putString("extra_device_type", deviceType.name)
                putString("shop_mode", "priority_status_mode")
                putBoolean("extra_add_reservation", true)
            }
            Intent(this, ManageReservationsActivity::class.java)
        } else {
            extras = Bundle().apply {
                putString("extra_device_type", deviceType.name)
                putString("shop_mode", "priority_status_mode")
            }
            Intent(this, ShoppingIntentActivity::class.java)
        }

        intent.putExtras(extras)
        startActivity(intent)
        // Finishing removes this confirmation from the back stack once the next screen is
        // launched.
        finish()
    }

    override fun showDeviceName(name: String) {
        (findViewById(ViewIds.deviceName) as TextView).text = name
    }

    /**
     * Joins the points with "<p/>" between items but not after the last, so ["A","B"] becomes
     * "A<p/>B". An empty list yields empty text, and the result is rendered as HTML.
     */
    override fun showBulletPoints(points: List<String>) {
        var bulletPoints: String = ""
        var count: Int = 0
        points.forEach {item->
            bulletPoints += item
            count += 1
            // The count compared with the list size marks the last item so no trailing separator
            // is added.
            if(count != points.size) {
                bulletPoints += "<p/>"
            }
        }
        (findViewById(ViewIds.confirmationInstructions) as TextView).text = ViewTextHelper.fromHtml(bulletPoints)
    }

    /**
     * super is not called, so this activity is not finished here. The OK button reuses this method
     * for the same routing as onSkipNotification's target choice.
     */
    override fun onBackPressed() {
        val intent: Intent
        if (editReservation && parentFlow != "parent_dashboard") {
            intent = Intent(this, ManageReservationsActivity::class.java)
        } else {
            // Stores terminate_sales_flow before ShoppingIntentActivity opens, without
            // flow_action, unlike onSkipNotification.
            prefs.edit().putBoolean("terminate_sales_flow",true).apply()
            intent = Intent(this, ShoppingIntentActivity::class.java)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iconic_device_confirmation)
        // Injection must happen before presenter is touched, because the lateinit field is unset
        // until then.
        buildUiComponent().inject(this)

        // The view is attached before any presenter call, so loadDeviceConfirmation can call back
        // into this activity.
        presenter.attachView(this)
        reservedItemId = intent.getStringExtra("extra_reserved_item_id") ?: ""
        // Without a reserved item id there is nothing to confirm, so the activity fails fast
        // instead of loading.
        if(reservedItemId.isEmpty()) {
            throw IllegalArgumentException("Reserved itemId was not passed")
        }

        editReservation = intent.getBooleanExtra("extra_edit_reservation", false)
        flow = intent.getSerializableExtra("extra_flow_type") as FlowType
        parentFlow = intent.getStringExtra("flow_parent") ?: ""
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy stops later presenter callbacks from reaching a
        // destroyed activity.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.iconic_title))
        setActionBarTitleRes(R.drawable.cancel)
        // Starts the load that drives the view callbacks; onCreate must already have filled
        // reservedItemId, flow and editReservation.
        presenter.loadDeviceConfirmation(reservedItemId, flow, editReservation)

        (findViewById(ViewIds.actionsList) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(ViewIds.actionsList) as RecyclerView).adapter = actionAdapter
        // Taps on action rows run the item's ClickAction through ListActionRunner; items without
        // an action do nothing.
        actionAdapter.setClickListener(ListActionRunner)
        (findViewById(ViewIds.okButton) as Button).setClickAction{ onBackPressed() }
        (findViewById(ViewIds.addAnotherButton) as Button).setClickAction{ presenter.showChooseOptionDialog() }
    }

    override fun showProgressDialog(message: String) {
        (findViewById(ViewIds.contentLoadingProgress) as LinearLayout).visibility = View.VISIBLE
        (findViewById(ViewIds.progressText_tv) as TextView).text = message
    }

    override fun setNotificationMessage(psMessage: PriorityStatusNotificationMessage) {
        // The receiver gets the confirm type plus every field of the message as extras when the
        // alarm fires.
        val intent = Intent(applicationContext, PriorityStatusReceiver::class.java)

        intent.putExtra(PriorityStatusReceiver.extraTypeKey, PriorityStatusReceiver.confirmValue)
        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_ID", psMessage.id)

        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_ACTION_TYPE", psMessage.actionType)
        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_URI", psMessage.actionUri)
        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_URI_EXTRA", psMessage.actionUriExtra)

        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_TITLE", psMessage.title)
        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_SUBTITLE", psMessage.subTitle)
        intent.putExtra("com.evdaro.extra.PS_NOTIFICATION_COLOR", psMessage.color)

        // A fixed request code with FLAG_CANCEL_CURRENT means each new call replaces any pending
        // broadcast still scheduled from an earlier call.
        val pendingIntent =
                PendingIntent.getBroadcast(applicationContext, PriorityStatusReceiver.requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // With actionUriExtra "30", the alarm fires at now plus 30 * 1000 ms; a non-numeric value
        // makes toInt throw NumberFormatException before scheduling.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // actionUriExtra holds the delay in seconds, 45 when absent
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (psMessage.actionUriExtra
                ?: "45").toInt() * 1000, pendingIntent)
    }

    override fun showActionItems(items: List<ListItem>) {
        actionAdapter.setItems(items)
    }

    override fun openFaqUrl(url: String) {
        // Blank URLs are ignored; otherwise the URL is encoded and passed with the FAQ toolbar
        // title to WebViewActivity.
        if (!url.isBlank()) {
            Bundle().apply {
                putString("destinationUrl", CoreDataProvider.UrlEncoder.encode(url))
                putString("toolbarTitle", getString(R.string.ps_faq_webview_title))
                // Inside apply, this is the Bundle, so the qualified activity reference is the
                // launching context and the bundle supplies the extras.
                StartActivityAction(this@PriorityStatusConfirmationActivity, WebViewActivity::class.java, this).execute()
            }
        }
    }

}
