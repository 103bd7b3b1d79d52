/*
 * Hosts the support tab inside the bottom navigation. It shows a list of support items and a
 * subscriber selector, and hands both clicks and lifecycle events to an injected
 * SupportActivityPresenter, which calls back through the View2 methods. The presenter must be
 * injected and attached in onCreate before any other callback reaches it. Views are looked up by
 * ViewIds on each call rather than cached. Phone-call permission results are routed by request
 * code to dial either the support line or the subscriber's number.
 */
package com.evdaro.app.ui.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListBinder
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.adapters.SupportAdapter
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.SubscriberSelectionController
import com.evdaro.care.R
import com.evdaro.core.account.entities.SelectedSubscriber

class SupportActivity : BottomNavActivity(), SupportActivityPresenter.View2{

    /**
     * Set by buildUiComponent().inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter : SupportActivityPresenter

    /**
     * Built when the activity is constructed, but the click lambda only reads presenter when an
     * item is tapped, which is after injection, so the lateinit is already set by then.
     */
    private val pageAdapter : ListBinder<ListItem> = ListBinder(
            SupportAdapter()
    ) { action: ClickAction, _: Int ->
        presenter.executeAction(action)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_support
    }

    override fun getSelectedItemId(): Int {
        return R.id.navigation_support
    }

    override fun getAnalyticsPageName(): String {
        return "Support"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Support"
    }

    override fun getPresenter(): BasePresenter<*>? { return presenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because presenter is lateinit and stays unset
        // until inject runs.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached after super.onDestroy, so the presenter stops calling back into a
        // destroyed activity.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after the layout from getLayoutResId is in place, so the list and
        // container lookups find their views.
        val supportList = findViewById<RecyclerView>(ViewIds.supportPageItemsList)
        pageAdapter.attachTo(this, supportList)
        val title = getString(R.string.support_tab_title)
        setActionBarTitle(title)
        // The cast below requires the container to be a ConstraintLayout, otherwise it throws
        // ClassCastException; a tap is forwarded to presenter.onSelectUserClicked.
        val subscriberLayout = findViewById<ViewGroup>(ViewIds.select_subscriber_container)
        (subscriberLayout as ConstraintLayout).setOnClickListener { presenter.onSelectUserClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads and refreshes the cart count every time the screen comes back to the foreground,
        // not only on first creation.
        presenter.reload()
        presenter.refreshCartCount()
        presenter.trackPage("Support", "Support")
        findViewById<RecyclerView>(ViewIds.supportPageItemsList).clearFocus()
    }

//region view
    override fun setSwipeEnabled(enabled: Boolean) {
       // Passes the flag straight through to updateCartMenu.
       updateCartMenu(enabled)
    }

    override fun showNoSubscriber() {
        val subscriberLayout = findViewById<ViewGroup>(ViewIds.select_subscriber_container)
        // GONE removes the selector from the layout entirely; showSubscriberSelector makes it
        // visible again.
        subscriberLayout.visibility = View.GONE
    }

    override fun setMultipleSubscribers(show: Boolean) {
        val selectorLayout = findViewById<ViewGroup>(ViewIds.select_subscriber_container)
        // With a single subscriber the container stops taking clicks, and the expand icon is
        // hidden, so the picker cannot be opened.
        selectorLayout.isClickable = show

        val expandIcon = findViewById<ImageView>(ViewIds.expand_icon)
        expandIcon.visibility = if (show) View.VISIBLE else View.GONE

        val userIcon = findViewById<ImageView>(ViewIds.subscriber_role_icon)
        userIcon.setImageResource(if (show) R.drawable.ic_selector_account_owner else R.drawable.ic_selector_device_user)
    }

    override fun openChatWeb() {
        val url = "https://www.telco.example/en/landings/chat/chat4help.html?ECID=CH:WB:210827:APPtoWBCHAT"
        // Opens a fixed chat page through ACTION_VIEW, which lets whatever app handles web links
        // show it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The transition starts before the texts change, so the update is animated. When nickName is
     * null, the number is still written and the nickname is cleared.
     */
    override fun showSubscriber(subscriberMdnText: String, nickName: String?) {
        TransitionManager.beginDelayedTransition(
                findViewById<ViewGroup>(ViewIds.select_subscriber_container), TransitionSet().apply {
            addTransition(AutoTransition())
            setDuration(300)
        }
        )
        val mdn = findViewById<TextView>(ViewIds.subscriber_phone)
        // The raw number is passed through PhoneNumbers.formatPhoneNumber before it is displayed.
        mdn.text = PhoneNumbers.formatPhoneNumber(subscriberMdnText)
        val nickname = findViewById<TextView>(ViewIds.subscriber_nickname)
        nickname.text = nickName ?: ""
    }

    override fun showSubscriberPicker(selectedSubscriberManager : SubscriberSelectionController,
                                      action: (SelectedSubscriber) -> Unit){
        // The picker is given this activity and the presenter, and it receives the callback to run
        // on the chosen SelectedSubscriber.
        selectedSubscriberManager.showSubscriberPicker(this, presenter, action)
    }

    override fun showSubscriberSelector() {
        val selector = findViewById<ViewGroup>(ViewIds.select_subscriber_container)
        selector.setVisibility(View.VISIBLE)
    }

    override fun showItems(pageItems: List<ListItem>) {
        // Replaces the adapter's items, then fades the list in over 300 ms.
        pageAdapter.listAdapter.setItems(pageItems)
        TransitionManager.beginDelayedTransition(
                findViewById<RecyclerView>(ViewIds.supportPageItemsList), Fade(Fade.IN).apply {
            setDuration(300)
        }
        )
    }

    override fun showIssueNotAllowed() {
        val dialog = MessageDialog(this)
        dialog.setDialogType(DialogType.ALERT)
        dialog.setTitle(getString(R.string.report_issue_error_title))
        dialog.setMessage(getString(R.string.report_issue_error))
        dialog.setPositiveLabel(R.string.ok)
        // The only button just dismisses the dialog; it starts no other action.
        dialog.setPositiveAction{ dialog.dismiss()}
        dialog.show()
    }
//endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Runs the request-code branch once for each paired permission/result entry, and each run
        // checks only grantResults[0]; if either array is empty, nothing runs.
        for(x in 0..Math.min(permissions.size, grantResults.size) - 1) {
            when (requestCode) {
                // 1003 is the code SupportPresenter.checkCallPermissionAndCall requests with; once
                // granted, the call goes to AppConstants.supportPhone with an extra caller tag.
                1003 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val phoneCall = Intent(Intent.ACTION_CALL, AppConstants.supportPhone)
                    phoneCall.putExtra("com.evdaro.zone.extra.caller", "zone")
                    startActivity(phoneCall)

                }
                1004 -> {
                    var activity = this
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        dialSubscriberNumber(activity)
                    } else {
                        // When no rationale should be shown, the dialog points the user to turning
                        // the permission on, and closing it finishes the activity. Otherwise the
                        // activity finishes at once.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity, Manifest.permission.CALL_PHONE)){
                            showErrorDialog(getString(R.string.permission_denied),
                                    getString(R.string.turn_on_permission_text, getString(R.string.call_permission),getString(R.string.care_intercept_title2)))
                            {finish()}
                        }else{
                            activity.finish()
                        }
                    }
                }
                // Same handling as 1004, except that on grant it dials the support number, and on
                // denial it shows the dialog with no action only in the no-rationale case and
                // otherwise does nothing.
                1111 ->{
                    var activity = this

                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        dialSupportNumber()
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity, Manifest.permission.CALL_PHONE)){
                            showErrorDialog(getString(R.string.permission_denied),
                                    getString(R.string.turn_on_permission_text, getString(R.string.call_permission),getString(R.string.care_intercept_title2)), null)
                        }
                    }
                }
            }
        }
    }

    private fun dialSupportNumber(){
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:800-555-0199")
        // Checks the permission again before starting the call; if checkCallPermission returns
        // false, nothing happens.
        if(checkCallPermission())startActivity(intent)
    }

    private fun dialSubscriberNumber(activity: Context){

        val intent = Intent(Intent.ACTION_CALL)
        // The number comes from SupportActivityPresenter.getSubscriberNumber, called on the class
        // itself rather than on the injected presenter instance.
        intent.data = Uri.parse("tel:"+SupportActivityPresenter.getSubscriberNumber())
        activity.startActivity(intent)
    }
}
