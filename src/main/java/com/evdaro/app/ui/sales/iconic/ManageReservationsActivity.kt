/*
 * Shows the reservation list and its banner, empty, loading and dialog states as the view half of
 * ManageIconicPresenter, which drives it through the view callbacks. The presenter is injected and
 * attached in onCreate and detached in onDestroy. Each onResume asks it to refresh the cart count
 * and reload reservations. Intent extras are read in onPostCreate and again in onNewIntent. They
 * are copied into presenter fields and can launch ShoppingIntentActivity straight away. Views are
 * looked up through a per-instance cache keyed by view id.
 */
package com.evdaro.app.ui.sales.iconic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.ui.account.dialog.OffersBottomSheet
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.iconic.adapter.IconicAdapter
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.iconic.IconicReservation
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ManageReservationsActivity : CartActivityBase(), ManageIconicPresenter.ManageReservationsView {

    @Inject
    lateinit var presenter: ManageIconicPresenter

    /**
     * Created with the activity and shared by setupViews, which attaches it to the list, and
     * showItems, which hands it new items.
     */
    private val adapter = IconicAdapter()

    /**
     * Created on the first lookup, not at construction. A view id maps to the view found for it,
     * and an entry may hold null.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iconic_manage_reservations)

        // Injection must come before attachView: presenter is lateinit, and reading it earlier
        // throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleIntent read the new extras instead of those from
        // the launch intent.
        setIntent(intent)
        handleIntent()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.iconic_title))
        // onPostCreate runs after onCreate, so the presenter is already injected when handleIntent
        // writes its fields. The list and buttons are wired before any shop screen is opened.
        setupViews()
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshCartCount()
        // Runs on every resume, so the list is reloaded after returning from the shop screen, the
        // cart or the FAQ page.
        presenter.loadReservations()
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    // Looks up a view once and keeps it for later calls with the same id.
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry covers both an uncached id and an id that was not found. An absent view is
        // therefore searched again on every call, not remembered as missing.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    private fun handleIntent() {
        // A missing flow_action becomes an empty string, which leaves dashboardMode false.
        val action = intent.getStringExtra("flow_action") ?: ""
        val addReservation = intent.getBooleanExtra("extra_add_reservation", false)

        // Only the exact value "continue_pdp" turns dashboard mode on. Any other action or a
        // missing one turns it off.
        presenter.dashboardMode = action == "continue_pdp"

        val subscriberId = intent.getStringExtra("subscriber")
        presenter.selectedSubscriberId = subscriberId ?: ""

        val flowParent = intent.getStringExtra("flow_parent")
        presenter.flowParent = flowParent ?: ""

        // Because this also runs from onNewIntent, each new intent that carries
        // extra_add_reservation set to true opens the shop screen again.
        if (addReservation) {
            val deviceType = intent.getStringExtra("extra_device_type")
                ?: ShopDeviceType.PHONES.name
            // The extra must be the exact name of a ShopDeviceType constant, such as "PHONES"
            // giving PHONES. Any other string makes valueOf throw IllegalArgumentException. A
            // missing extra falls back to PHONES.
            val device = ShopDeviceType.valueOf(deviceType)
            openShopGroup(device)
        }
    }

    private fun setupViews() {
        (findViewCached(ViewIds.reservationList) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewCached(ViewIds.reservationList) as RecyclerView).adapter = adapter

        // Each list item supplies its own ClickAction, which runs on click. A null action does
        // nothing, and the second listener argument is ignored.
        adapter.setClickListener { action, _ ->
            action?.execute()
        }

        (findViewCached(ViewIds.doneButton) as Button).setOnClick { finish() }
    }

    /**
     * Hides both the list and the empty text. The progress layout is shown separately by
     * showProgressDialog.
     */
    override fun showLoading() {
        (findViewCached(ViewIds.content) as NestedScrollView).visibility = View.GONE
        (findViewCached(ViewIds.noReservationsText) as TextView).visibility = View.GONE
    }

    /**
     * Shows the inline progress layout with its message instead of opening a dialog. The base
     * class dialog is reached through showProgressMessage.
     */
    override fun showProgressDialog(message: String) {
        (findViewCached(ViewIds.contentLoadingProgress) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(ViewIds.progressText_tv) as TextView).text = message
    }

    override fun showProgressMessage(message: String) {
        // Calls the base class's showProgressDialog, skipping the inline override above.
        super.showProgressDialog(message)
    }

    override fun dismissProgress() {
        // Calls the base class's refreshContent, not the override below, so the inline progress
        // layout is left as it is.
        super.refreshContent()
    }

    override fun refreshContent() {
        (findViewCached(ViewIds.contentLoadingProgress) as LinearLayout).visibility = View.GONE
    }

    override fun showContent() {
        (findViewCached(ViewIds.buttonsBar) as MaterialCardView).visibility = View.VISIBLE
    }

    override fun setTitle(text: String) {
        setActionBarTitle(text)
    }

    override fun setSubtitle(text: String) {
        (findViewCached(ViewIds.headerText) as TextView).text = text
    }

    override fun setDoneButtonText(text: String) {
        (findViewCached(ViewIds.doneButton) as Button).text = text
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // The swipe flag is passed straight to updateCartMenu.
        updateCartMenu(enabled)
    }

    /**
     * Shows the message and hides the scrolling content. showItems undoes both changes.
     */
    override fun showEmptyMessage(text: String) {
        (findViewCached(ViewIds.noReservationsText) as TextView).apply {
            visibility = View.VISIBLE
            this.text = text
        }
        (findViewCached(ViewIds.content) as NestedScrollView).visibility = View.GONE
    }

    override fun showAddButton(text: String, action: ClickAction) {
        (findViewCached(ViewIds.continueButton) as Button).apply {
            visibility = View.VISIBLE
            this.text = text
        }
        (findViewCached(ViewIds.continueButton) as Button).setOnClick {
            action.execute()
        }
    }

    override fun showBanner(imagePath: String?, text: String?) {
        (findViewCached(ViewIds.iconicBanner) as ConstraintLayout).findViewById<TextView>(ViewIds.bannerText).text = text
        // The banner text is set even when null. The image is loaded only for a non-blank path, so
        // a blank path leaves the current image in place.
        if (!imagePath.isNullOrBlank()) {
            Picasso.get().load(imagePath)
                .into((findViewCached(ViewIds.iconicBanner) as ConstraintLayout).findViewById<ImageView>(ViewIds.bannerImage))
        }
    }

    override fun showItems(reservations: List<ListItem>) {
        (findViewCached(ViewIds.noReservationsText) as TextView).visibility = View.GONE
        (findViewCached(ViewIds.content) as NestedScrollView).visibility = View.VISIBLE

        // The scroll to the top comes after the new items are set, so the content scrolls back to
        // the top for the new list.
        adapter.setItems(reservations)
        (findViewCached(ViewIds.content) as NestedScrollView).smoothScrollTo(0, 0)
    }

    override fun hideContent() {
        (findViewCached(ViewIds.continueButton) as Button).visibility = View.GONE
        (findViewCached(ViewIds.buttonsBar) as MaterialCardView).visibility = View.GONE
    }

    override fun showOptionsDialog(title: String, header: String, items: List<ListItem>) {
        // A new bottom sheet is built on every call.
        val offersSheet = OffersBottomSheet(this)
        offersSheet.showOffers(title, header, items)
        offersSheet.show()
    }

    override fun showErrorDialog(header: String, message: String, buttonLabel: String) {
        MessageDialog(this).apply {
            setTitle(header)
            setDialogType(DialogType.ALERT)
            setMessage(message)
            setPositiveButtonText(buttonLabel) { dismiss() }
        }.show()
    }

    override fun showLineLimitReached() {
        // Reaching the line limit opens the cart rather than showing a message.
        openCart()
    }

    override fun showCancelDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        reservation: IconicReservation,
        device: IconicDeviceData,
        action: ClickAction
    ) {
        // The inherited progressDialog is created only once and then reused. hideProgress lets it
        // serve as a plain confirm dialog whose positive button runs the given action.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this@ManageReservationsActivity)
        }

        progressDialog?.apply {
            hideProgress()
            setDialogType(DialogType.NORMAL)
            setTitle(title)
            setMessage(message)
            setPositiveButtonText(positiveButtonText) { action.execute() }
            setNegativeButtonText(negativeButtonText) { dismiss() }
            show()
        }
    }

    override fun openShopGroup(deviceType: ShopDeviceType) {
        val bundle = Bundle().apply {
            putString("extra_device_type", deviceType.name)
            // The shop screen is always opened in the same fixed mode, with only the device type
            // varying.
            putString("shop_mode", "priority_status_mode")
        }

        startActivity(Intent(this@ManageReservationsActivity, ShoppingIntentActivity::class.java).apply {
            putExtras(bundle)
        })
    }

    override fun openFaq(url: String) {
        // An empty URL opens nothing and records no tracking action.
        if (url.isNotEmpty()) {
            val bundle = Bundle().apply {
                // The URL is passed through CoreDataProvider.encode before it goes into the
                // bundle.
                putString("destinationUrl",
                    CoreDataProvider.encode(url)
                )
                putString("toolbarTitle", getString(R.string.ps_faq_webview_title))
            }

            StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
            // The action is tracked only after the web view launch has been started.
            presenter.trackAction("Clicked Priority Status FAQ")
        }
    }
}
