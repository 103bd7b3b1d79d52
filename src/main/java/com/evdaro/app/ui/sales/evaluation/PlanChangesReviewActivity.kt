/*
 * Reviews pending plan changes before they are confirmed: a header with page labels and the total
 * change cost, a collapsible list of per-subscriber items, and a continue button. onCreate injects
 * the presenter and attaches it with the order type from the intent. onPostCreate prepares the
 * list in its collapsed state and asks the presenter to load the cart. The presenter then fills
 * the screen through showPageHeader, showChangeTotal and showItems, and reads continue taps from
 * continueClicks. The subscribersListCollapsed flag, together with the header's click listener,
 * keeps the list's visibility and its arrow icon in step.
 */
package com.evdaro.app.ui.sales.evaluation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.TradeInListAdapter
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import io.reactivex.Observable
import javax.inject.Inject

class PlanChangesReviewActivity : CartActivityBase(), PlanChangesReviewPresenter.PlanChangesView {

    @Inject
    lateinit var presenter: PlanChangesReviewPresenter

    /**
     * One adapter lives for the whole activity, and each showItems call replaces its contents.
     */
    private val subscribersAdapter = TradeInListAdapter()
    /**
     * true means the list layout is hidden. toggleSubscribersList flips it on each header tap.
     */
    private var subscribersListCollapsed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_changes_review)
        buildUiComponent().inject(this)
        // A missing orderType extra becomes an empty string rather than null.
        val orderType = intent.getStringExtra("orderType").orEmpty()
        // Attached only after injection, because attach is the first use of the lateinit
        // presenter.
        presenter.attach(this, orderType)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The list gets its layout manager and adapter before loadCart, so items can be shown as
        // soon as they arrive.
        setupSubscribersList()
        presenter.loadCart()
    }

    override fun onBackPressed() {
        // Back also returns RESULT_OK, the same result as showPlanChanged, so the caller gets the
        // same result either way.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun setupSubscribersList() {
        // Resetting the flag together with hiding the layout keeps the flag and the view in
        // agreement from the start.
        subscribersListCollapsed = true
        findViewById<LinearLayout>(ViewIds.plansSubscribersListLayout).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.plansSubscribersList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.plansSubscribersList).adapter = subscribersAdapter
        // Runs the action attached to a clicked list item, if any
        subscribersAdapter.setClickListener { action, _ -> action?.execute() }
    }

    override fun showPageHeader(labels: PlanChangesReviewPresenter.PageHeaderState) {
        findViewById<Toolbar>(ViewIds.toolbar).title = labels.toolbarTitle
        findViewById<TextView>(ViewIds.pageHeader).text = labels.pageHeader
        findViewById<TextView>(ViewIds.pageSubHeader).text = labels.pageSubHeader
        findViewById<TextView>(ViewIds.cardTitle).text = labels.cardTitle
        // includesLabel takes the auto-pay text here, and showChangeTotal later decides whether it
        // is visible.
        findViewById<TextView>(ViewIds.includesLabel).text = labels.autoPayText
        findViewById<Button>(ViewIds.continueButton).text = labels.continueButton
        findViewById<TextView>(ViewIds.noticeText).text = labels.noticeText
    }

    override fun showChangeTotal(header: PlanChangesReviewPresenter.PlanChangeTotal) {
        findViewById<TextView>(ViewIds.changesTotalCost).text = header.changeTotalText
        // The label is hidden when the total has no autopay discount.
        findViewById<TextView>(ViewIds.includesLabel).visibility = if (header.hasAutopayDiscount) View.VISIBLE else View.GONE
        // Each call sets a new listener in place of the old one. The list can only be toggled
        // after a total has been shown.
        findViewById<RelativeLayout>(ViewIds.planChangesHeaderLayout).setOnClickListener { toggleSubscribersList() }
    }

    override fun showItems(items: List<ListItem>) {
        subscribersAdapter.setItems(items)
        // Jumps back to the top after new items are set.
        findViewById<NestedScrollView>(ViewIds.planChangesScrollview).scrollTo(0, 0)
    }

    /**
     * Fades out the content and hides continue while the loader shows. refreshContent reverses all
     * three.
     */
    override fun showProgressDialog(message: String) {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
        ViewTextHelper.fadeOutView(findViewById<NestedScrollView>(ViewIds.planChangesScrollview), View.GONE)
        findViewById<Button>(ViewIds.continueButton).visibility = View.GONE
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        ViewTextHelper.fadeInView(findViewById<NestedScrollView>(ViewIds.planChangesScrollview))
        findViewById<Button>(ViewIds.continueButton).visibility = View.VISIBLE
    }

    /** The presenter pairs this with showProgressDialog, whose loader stands in the content's place: the content comes back. */
    override fun hideProgressDialog() {
        // The base class version runs first, before the content is restored.
        super<CartActivityBase>.hideProgressDialog()
        refreshContent()
    }

    override fun setContinueEnabled(enabled: Boolean) {
        // Enabling works separately from visibility, which the progress methods switch.
        findViewById<Button>(ViewIds.continueButton).isEnabled = enabled
    }

    override fun showPlanChanged() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getPresenter(): BasePresenter<*> = presenter
    /**
     * Each call returns a new Observable of taps on the continue button.
     */
    override fun continueClicks(): Observable<Unit> = findViewById<Button>(ViewIds.continueButton).clicks()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9 is handled. RESULT_OK reloads the cart, 200 passes RESULT_OK back
        // and closes this screen, and any other code is ignored.
        if (requestCode == 9) {
            when (resultCode) {
                Activity.RESULT_OK -> presenter.loadCart()
                200 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun toggleSubscribersList() {
        // The flag is flipped first, then the matching icon and animation are chosen. From the
        // starting true, the first tap makes it false, so the list expands and the up arrow shows.
        subscribersListCollapsed = !subscribersListCollapsed
        if (subscribersListCollapsed) {
            findViewById<ImageView>(ViewIds.plansSubscribersListExpandIcon).setImageResource(R.drawable.ic_carrot_down)
            ViewTextHelper.collapse(findViewById<LinearLayout>(ViewIds.plansSubscribersListLayout))
        } else {
            findViewById<ImageView>(ViewIds.plansSubscribersListExpandIcon).setImageResource(R.drawable.ic_carrot_up)
            ViewTextHelper.expand(findViewById<LinearLayout>(ViewIds.plansSubscribersListLayout))
        }
    }
}
