/*
 * Hosts a two-tab screen for adding a payment method, one tab for cards and one for checks, each
 * backed by a PaymentTypeHandler that builds its own page view. Launch flags arrive as intent
 * extras in onCreate and are pushed into the handlers once setupTabs builds them in onPostCreate,
 * so tabs never exist before those flags are read. The pager and tab strip stay in sync, and each
 * tab change reports page views through the injected presenter. Card scanning, its
 * camera-permission result and the back-press save warning are all routed to whichever handler is
 * on the current page.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.care.R
import io.card.payment.CardIOActivity
import javax.inject.Inject

class AddPaymentMethodActivity : BaseActivity(), ViewPager.OnPageChangeListener, AccountView {

    @Inject
    lateinit var presenter: AddPaymentMethodTracker
    /**
     * Passed to every handler in setupTabs; comes from SAVE_PAYMENT_REQUIRED and defaults to
     * false.
     */
    private var saveRequired: Boolean = false
    /**
     * Forwarded to the handlers only when true, so a false value leaves their own default
     * untouched.
     */
    private var noPaymentsSaved: Boolean = false
    private var oneTimePayment = false
    private var showManagePayments = false

    /**
     * List order fixes page positions: index 0 is the card handler and index 1 the check handler.
     * Assigned in setupTabs, so it is not ready until onPostCreate.
     */
    private lateinit var tabList: List<PaymentTypeHandler>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_payment)
        buildUiComponent().inject(this)
        // The view is attached before the extras are read, and onDestroy detaches it before the
        // base teardown.
        presenter.attachView(this)
        val extras = intent.extras
        if (extras != null) {
            saveRequired = extras.getBoolean(SAVE_PAYMENT_REQUIRED, false)
            noPaymentsSaved = extras.getBoolean(NO_PAYMENT_SAVED, false)
            oneTimePayment = extras.getBoolean(ONE_TIME_PAYMENT, false)
            showManagePayments = extras.getBoolean(SHOW_MANAGE_PAYMENTS)
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(resources.getString(R.string.add))
        setActionBarHomeEnabled(true)

        // Must run before the listener below and before any tracking, because trackTabSelection
        // indexes the lateinit tabList.
        setupTabs()

        findViewById<TabLayout>(ViewIds.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab moves the pager to the same index, then reports that tab to
                // analytics.
                findViewById<ViewPager>(ViewIds.pager).currentItem = tab.position
                trackTabSelection(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        analytics.trackScreen("addPaymentActivity", 111)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        for (i in permissions.indices) {
            // Stops once grantResults has no entry for index i, so a shorter result array cannot
            // be indexed past its end.
            if (i >= grantResults.size) return

            // Reacts only to this activity's camera request code, and only when the system would
            // not show a rationale. The current permission state is then checked directly rather
            // than read from grantResults.
            if (requestCode == MANIFEST_PERMISSION_RESPONSE &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {

                    presenter.trackAction("Clicked - Card I/O Capture",
                            ACTIVITY_NAME, "ExampleCarrier")
                    // Open the Card.io SDK to scan the credit card.
                    val scanIntent = Intent(this, CardIOActivity::class.java)
                    scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, this.getString(R.string.card_io_message))
                    // The scan must capture an expiry date and returns without a confirmation
                    // screen; the result arrives in onActivityResult under
                    // CARD_IO_ACTIVITY_REQUEST_CODE.
                    scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                    startActivityForResult(scanIntent, CARD_IO_ACTIVITY_REQUEST_CODE)
                } else {
                    // Reached when the camera is still not granted; the dialog only explains this
                    // and offers a dismiss button.
                    showCameraPermissionDialog()
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Do nothing.
    }

    override fun onPageSelected(position: Int) {
        // Do nothing.
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing.
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun getAnalyticsPageName(): String = ANALYTICS_PAGE_NAME

    override fun getAnalyticsSiteSubsection(): String = ANALYTICS_SITE_SUBSECTION

    private fun setupTabs() {
        tabList = listOf(PaymentTypeHandler.CardPaymentHandler(oneTimePayment, showManagePayments),
                PaymentTypeHandler.CheckPaymentHandler(oneTimePayment, showManagePayments))

        findViewById<ViewPager>(ViewIds.pager).addOnPageChangeListener(this)
        findViewById<ViewPager>(ViewIds.pager).adapter = TabPagerAdapter(tabList)
        findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(findViewById<ViewPager>(ViewIds.pager))

        // Defaults to 0, the card tab. Because trackTabSelection and the pager index tabList with
        // it, the value is expected to be 0 or 1.
        val selectedTabIndex = intent.getIntExtra(SELECTED_TAB, 0)
        findViewById<ViewPager>(ViewIds.pager).setCurrentItem(selectedTabIndex, true)
        findViewById<TabLayout>(ViewIds.tabs).dispatchSetSelected(true)

        tabList.forEach { it.setSaveRequired(saveRequired) }
        if (noPaymentsSaved) {
            tabList.forEach { it.setNoPaymentsSaved(noPaymentsSaved) }
        }

        trackTabSelection(selectedTabIndex)
    }

    private fun showCameraPermissionDialog() {
        val dialog = MessageDialog(this)
        dialog.setTitle(this.getString(R.string.camera_permission_dialog_title))
        dialog.setMessageResId(R.string.camera_permission_dialog_message)
        dialog.setPositiveButton(R.string.ok)
        dialog.setPositiveAction { dialog.dismiss() }
        dialog.show()
    }

    private fun trackTabSelection(position: Int) {
        var name = ANALYTICS_PAGE_NAME_ACH
        // Example: position 0 is the card handler, so two page views go out, the CC name and then
        // "POOF Displayed". Position 1 sends only the ACH name.
        if (tabList[position] is PaymentTypeHandler.CardPaymentHandler) {
            presenter.trackPageView(ANALYTICS_PAGE_NAME_CC)
            name = "POOF Displayed"
        }
        presenter.trackPageView(name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the handler on the current page whatever the resultCode, so the
        // handler gets data even when it is null or the scan was cancelled.
        if (requestCode == CARD_IO_ACTIVITY_REQUEST_CODE) {
            val currentTab = findViewById<ViewPager>(ViewIds.pager).currentItem
            tabList[currentTab].applyIntent(data)
        }
    }

    /**
     * Continue dismisses and finishes the activity, dropping unsaved input. Cancel only dismisses,
     * leaving the user on the form. The shown dialog is returned to the caller.
     */
    fun showSaveErrorDialog(): MessageDialog {
        val dialog = MessageDialog(this)
        dialog.setDialogType(ButtonDialog.DialogType.ALERT)
        dialog.setTitle(R.string.warning)
        dialog.setMessageResId(R.string.payment_method_save_error_message)

        dialog.setPositiveLabel(R.string.continue_button)
        dialog.setPositiveAction {
            dialog.dismiss()
            finish()
        }

        dialog.setNegativeLabel(R.string.cancel_button)
        dialog.setNegativeAction { dialog.dismiss() }

        dialog.show()
        return dialog
    }

    /**
     * Shows the save error dialog instead of leaving when the current tab asks for it.
     */
    override fun onBackPressed() {
        // The handler is looked up by the pager's current index, which matches tabList order.
        val selectedFragment = tabList[findViewById<ViewPager>(ViewIds.pager).currentItem]
        if (selectedFragment.isValid()) {
            showSaveErrorDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each page is the View that its handler creates, and that View is also the key object
     * returned to the pager.
     */
    private inner class TabPagerAdapter(private val items: List<PaymentTypeHandler>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = items[position]

            val fragInflate = fragment.createView(container)
            // The view has to be added to the container here, because the pager only tracks the
            // returned key.
            container.addView(fragInflate)
            return fragInflate
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val fragment = items[position]
            // The handler is told about teardown before its view leaves the container.
            fragment.onDestroy()
            container.removeView(obj as View)
        }

        override fun getCount(): Int = items.size

        /**
         * A page matches only the exact View returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getPageTitle(position: Int): CharSequence {
            val fragment = items[position]
            val titleRes = fragment.getTitleResId()
            // Titles come from each handler's string resource; setupWithViewPager uses them for
            // the tab labels.
            return resources.getString(titleRes)
        }

    }

    companion object {

        private val ACTIVITY_NAME = "Add Payment Method"

        const val SAVE_PAYMENT_REQUIRED = "SAVE_PAYMENT_REQUIRED"
        private const val NO_PAYMENT_SAVED = "NO_PAYMENTS_SAVED"
        const val SELECTED_TAB = "com.evdaro.app.intent.extra.SelectedTab"
        private val ANALYTICS_PAGE_NAME = "Add Payment Method"
        const val ONE_TIME_PAYMENT = "oneTimePayment"
        private val ANALYTICS_PAGE_NAME_CC = "Add Payment Method - CC"
        private val ANALYTICS_PAGE_NAME_ACH = "Add Payment Method - ACH"
        /**
         * Links the card scan launched after the permission grant to its result in
         * onActivityResult.
         */
        const val CARD_IO_ACTIVITY_REQUEST_CODE = 3
        const val SHOW_MANAGE_PAYMENTS = "showManagePaymentsActivity"
        private val ANALYTICS_SITE_SUBSECTION = "Billing"
        /**
         * Must equal the request code used when the camera permission is requested, or
         * onRequestPermissionsResult ignores the answer.
         */
        private const val MANIFEST_PERMISSION_RESPONSE = 1451
    }
}
