/*
 * Shows the cart summary: a list whose rows come from the presenter, a totals footer, and a
 * checkout button whose target depends on presenter flags. The activity attaches itself as the
 * presenter's view in onCreate and detaches in onDestroy. Between those calls the presenter pushes
 * rows, totals, titles and dialogs back through the CartView callbacks. Loading starts in
 * onPostCreate and again on each new intent, with shouldReload passed to the presenter. Screens
 * started with request codes 5000, 6000 and 7000 report back in onActivityResult, which either
 * removes a package or reloads the cart.
 */
package com.evdaro.app.ui.sales.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.ui.base.list.ListAdapterItem
import com.evdaro.app.ui.sales.cart.rows.CartSectionType
import com.evdaro.app.ui.sales.cart.rows.TypedItemRow
import com.evdaro.app.ui.sales.cart.rows2.CartSummaryAdapter
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity
import com.evdaro.app.ui.sales.evaluation.ChangePlanDetailsActivity
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivity
import com.evdaro.app.ui.sales.shop.ShopActivity
import com.evdaro.app.util.ViewAnimations
import com.evdaro.app.util.setSafeClickListener
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_cart_summary.*

/**
 * Cart summary screen, driven by [CartPresenter] and [CartSummaryAdapter].
 */
class CartSummaryActivity : CartActivityBase(), CartPresenter.CartView {

    /** Concrete presenter for access to presenter-specific members. */
    lateinit var presenter: CartPresenter

    // One adapter for the activity's lifetime: showItems replaces its rows, while the campaign and
    // action callbacks replace or insert single rows in it.
    private val cartAdapter = CartSummaryAdapter()
    // Read from the intent in onCreate and onNewIntent, and passed to
    // presenter.setSkipProductTracking in onPostCreate.
    private var startedFromAppBar = false
    /** Passed to the next cart load; cleared once the screen has resumed. */
    private var shouldReload = true

    // ── Lifecycle ────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_summary)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // unassigned throws UninitializedPropertyAccessException.
        appDepency.inject(this)
        presenter.attachView(this)

        startedFromAppBar = intent.getBooleanExtra("extra_started_from_appbar", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // created the activity.
        setIntent(intent)
        startedFromAppBar = intent.getBooleanExtra("extra_started_from_appbar", false)

        // Always force a reload when a new intent arrives.
        shouldReload = true
        reloadCart()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.cart_title))
        setActionBarTitleRes(R.drawable.cancel)
        presenter.setSkipProductTracking(startedFromAppBar)
        // Hides the buttons bar before the first load; refreshContent fades it back in once the
        // presenter has content.
        showLoadError()
        // The adapter is attached to cartContent before reloadCart, so rows delivered through
        // showItems are shown as soon as they arrive.
        setupCartViews()
        reloadCart()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onPostCreate, so the first load still sees true. onNewIntent sets
        // true again before its own reload, and that call comes before the following onResume.
        shouldReload = false
        presenter.showIconicCampaign()
    }

    override fun onBackPressed() {
        // If this was launched as a task root (all screens closed),
        // open the Shop screen fresh instead of leaving empty.
        if (isTaskRoot) {
            openShop()
            return
        }
        // Tell the caller whether the cart was modified.
        val resultIntent = Intent().apply {
            // The caller receives presenter.isNeedsRefresh() under CART_MODIFIED.
            putExtra("CART_MODIFIED", presenter.isNeedsRefresh())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    // ── Private ──────────────────────────────────────────────────────
    private fun reloadCart() {
        presenter.loadCart(shouldReload)
    }

    private fun setupCartViews() {
        // RecyclerView for the unified cart list
        cartContent.layoutManager = LinearLayoutManager(this)
        cartContent.adapter = cartAdapter
        // Each row click runs the action attached to that row; a row with a null action does
        // nothing.
        cartAdapter.setClickListener { action, _ -> action?.execute() }

        // Checkout / Confirm button
        checkout_btn.setSafeClickListener {
            // Branches are checked in order. Plan-change flow wins first, then number setup, then
            // Home Credit offers. If all three are false, the upgrade-profile screen opens in
            // checkout mode with the order type label.
            if (presenter.isCpFlow()) {
                triggerPrimaryAction()
            } else if (presenter.isNumberSetupAvailable()) {
                routeToCheckout()
            } else if (presenter.isHcOffersAvailable()) {
                Intent(this, HomeCreditActivity::class.java).apply {
                    putExtra("orderType", presenter.getOrderTypeLabel())
                }.let(::startActivity)
            } else {
                Intent(this, UpgradeChangeProfileActivity::class.java).apply {
                    putExtra("orderType", presenter.getOrderTypeLabel())
                    putExtra("checkoutMode", true)
                }.let(::startActivity)
            }
        }

        // Continue shopping button
        continue_btn.setSafeClickListener {
            onContinueShopping()
        }
    }

    /**
     * Builds the checkout intent and hands it to the presenter for the number-setup flow.
     */
    private fun routeToCheckout() {
        // Chooses the target the same way as the last two checkout branches, but does not start
        // it; the built intent goes to presenter.handleNumberSetup instead.
        val intent = if (presenter.isHcOffersAvailable()) {
            Intent(this, HomeCreditActivity::class.java)
        } else {
            Intent(this, UpgradeChangeProfileActivity::class.java).apply {
                putExtra("orderType", presenter.getOrderTypeLabel())
                putExtra("checkoutMode", true)
            }
        }

        presenter.handleNumberSetup(intent)
    }

    /**
     * Handle the primary action button (Checkout / Confirm).
     * Delegates to the presenter.
     */
    private fun triggerPrimaryAction() {
        presenter.confirmPlanChanges()
    }

    /** Open the Shop screen in a new, cleared task and close this one. */
    private fun openShop() {
        val intent = Intent(this, ShopActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes every screen in the current task, so Shop becomes
            // the new root; finish then closes this screen too.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    // ── CartView interface ───────────────────────────────────────────
    override fun getPresenter(): BasePresenter<*> = presenter

    override fun updateCartCount(count: Int, label: String) {
        val title = getString(R.string.cart_title)
        // With count 3 and label "items" the title reads "<title> (3 items)"; with count 0 the
        // number is dropped and only "<title> (<label>)" is shown.
        val display = if (count != 0) "$title ($count $label)" else "$title ($label)"
        setActionBarTitle(display)
    }

    override fun showItems(items: List<ListAdapterItem>) {
        cartAdapter.setItems(items)
    }

    /**
     * Replace the existing campaign row in-place.
     */
    override fun showIconicCampaignItem(item: ListAdapterItem) {
        // Precondition: the adapter must already hold a TypedItemRow of type CAMPAIGN. Without
        // one, existingItem is null and the non-null cast below throws.
        val existingItem = cartAdapter.getItems().filterIsInstance<TypedItemRow>().firstOrNull {
            it.type == CartSectionType.CAMPAIGN
        }
        val index = cartAdapter.indexOf(existingItem as ListAdapterItem)
        cartAdapter.replaceItem(item, index)
    }

    override fun addActionItem(item: ListAdapterItem, order: Int?) {
        // A non-null order is the adapter position for the new row; null appends it at the end.
        if (order != null) {
            cartAdapter.insertItem(item, order)
        } else {
            cartAdapter.addItem(item)
        }
    }

    override fun showPackageDetails(packageId: String) {
        val intent = Intent(this, CartItemDetailActivity::class.java).apply {
            putExtra("extraSourceType", CartItemDetailActivity.SourceType.CART_SUMMARY.ordinal)
            putExtra("extraHasHCOffers", presenter.isHcOffersAvailable())
            putExtra("extraPackageId", packageId)
        }
        // Request code 5000 is handled in onActivityResult, where RESULT_OK with a package_id
        // extra removes that package.
        startActivityForResult(intent, 5000)
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        ViewAnimations.fadeIn(cartContent)
        ViewAnimations.fadeIn(buttonsBar)
    }

    override fun showProgressDialog(message: String) {
        // This inline loading state shows contentLoadingProgress with the message and hides the
        // list and the buttons bar; refreshContent reverses it.
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
        ViewAnimations.fadeVisibility(cartContent, View.GONE)
        ViewAnimations.setVisibleAnimated(buttonsBar, false)
    }

    override fun showPopup(
        anchor: View,
        pkg: String,
        options: List<Pair<String, (String) -> Unit>>
    ) {
        val wrapper = ContextThemeWrapper(
            this,
            R.style.PopupMenuSmallerText
        )
        val popup = PopupMenu(wrapper, anchor, Gravity.END)
        // Each menu item id is its index in options, which lets the click listener find the
        // matching callback and call it with pkg.
        options.forEachIndexed { index, (label, _) ->
            popup.menu.add(0, index, 0, label)
        }
        popup.setOnMenuItemClickListener { menuItem ->
            options[menuItem.itemId].second.invoke(pkg)
            true
        }
        popup.show()
        presenter.trackItemOptions()
    }

    /**
     * Updates the amount-due labels and values.
     */
    override fun showTotals(topLabel: String, leftLabel: String, leftValue: String, rightLabel: String, rightValue: String) {
        dueTopLabel.text = topLabel
        dueLeftLabel.text = leftLabel
        dueLeftValue.text = leftValue
        dueRightLabel.text = rightLabel
        dueRightValue.text = rightValue
    }

    override fun showRemoveDialog(
        packageId: String,
        title: String,
        warningMessage: String,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        // The progress dialog is created on first use and reused later. hideProgress clears its
        // spinner before it is turned into a two-button confirmation.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()

            setDialogType(ButtonDialog.DialogType.NORMAL)
            setTitle(title)
            setMessage(warningMessage)

            // Confirm sends the tracking event first and then asks the presenter to remove the
            // package; Cancel only dismisses the dialog.
            setPositiveButtonText(positiveButtonText) {
                presenter.trackRemoveAction("Clicked Confirm Remove Item From Cart", packageId)
                presenter.removePackage(packageId)
            }

            setNegativeButtonText(negativeButtonText) { dismiss() }

            show()
        }
    }

    override fun showEmptyCart() {
        // INVISIBLE hides the totals footer but keeps its space in the layout, unlike GONE.
        footerGroup.visibility = View.INVISIBLE
        continue_btn.visibility = View.VISIBLE
    }

    override fun showBottomSheet(title: String, button: String, lineItems: List<ListAdapterItem>) {
        val bottomSheet = BillEstimateDialog(this)
        bottomSheet.setTitle(title)
        bottomSheet.setHeaderButton(button) {
            bottomSheet.dismiss()
        }
        bottomSheet.setLineItems(lineItems)
        bottomSheet.show()
        presenter.trackMonthlyBillEstimates()
    }

    override fun showProgress(message: String) {
        // super calls the base-class showProgressDialog, not this class's override, so the inline
        // spinner and list hiding defined above are not used here.
        super.showProgressDialog(message)
        ViewAnimations.setVisibleAnimated(buttonsBar, false)
    }

    override fun hideProgress() {
        // super calls the base-class refreshContent, bypassing this class's override that fades
        // the list in.
        super.refreshContent() // hide progress bar
        ViewAnimations.fadeIn(buttonsBar)
    }

    override fun showLoadError() {
        ViewAnimations.setVisibleAnimated(buttonsBar, false)
    }

    /** Set the text of the continue-shopping button. */
    override fun setContinueShoppingLabel(text: String) {
        continue_btn.text = text
    }

    override fun onPlanChangeConfirmed() {
        // makeActivityForResultAction can return null, in which case nothing starts; otherwise the
        // review screen opens with request code 6000.
        makeActivityForResultAction(
            PlanChangesReviewActivity::class.java,
            Bundle().apply { putString("orderType", presenter.getOrderTypeLabel()) },
            6000
        )?.execute()
    }

    override fun showSavingsDetails() {
        startActivity(Intent(this, TotalSavingsActivity::class.java))
    }

    override fun showPlanChangeDetails(packageId: String) {
        Intent(this, ChangePlanDetailsActivity::class.java)
            .apply { putExtra("extraPackageId", packageId) }
            .also { startActivityForResult(it, 7000) }
    }

    override fun openPortIn(intent: Intent?) {
        // A null intent is ignored and nothing is started.
        intent?.let { startActivity(it) }
    }

    override fun setConfirmPlanChangesLabel(text: String) {
        checkout_btn.text = text
    }

    override fun showErrorsBanner() {
        // The checkout button stays disabled until hideErrors is called.
        checkout_btn.isEnabled = false
    }

    override fun hideErrors() {
        checkout_btn.isEnabled = true
    }

    override fun showPlanChangeWarning(title: String, message: String, positiveButtonText: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButtonText(positiveButtonText) {
            // The positive button leaves the cart: openShop clears the task and finishes this
            // screen.
            openShop()
        }
        dialog.show()
    }

    override fun showServiceDepositDialog(title: String, message: String, positiveButtonText: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButtonText(positiveButtonText) { dialog.dismiss() }
        dialog.show()
    }

    override fun onContinueShopping() {
        openShop()
    }
    // ── onActivityResult ─────────────────────────────────────────────
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For 5000 and 7000, RESULT_OK with a package_id removes that package and returns
            // without reloading. RESULT_OK without one falls through to loadCart(false). Example:
            // code 7000, RESULT_OK, package_id "p1" calls removePackage("p1") only.
            5000 -> {
                if (resultCode != Activity.RESULT_OK) return
                data?.getStringExtra("package_id")?.let {
                    presenter.removePackage(it)
                    return
                }
            }

            6000 -> {
                // A canceled review returns early. RESULT_OK on 6000 falls through to the reload
                // below.
                if (resultCode != Activity.RESULT_OK) return
            }

            7000 -> {
                if (resultCode != Activity.RESULT_OK) return
                data?.getStringExtra("package_id")?.let {
                    presenter.removePackage(it)
                    return
                }
            }

            else -> return
        }
        // Reached only on RESULT_OK for a known request code, and only when no package was
        // removed. false is passed here, unlike the forced load after onNewIntent.
        presenter.loadCart(false)
    }
}
