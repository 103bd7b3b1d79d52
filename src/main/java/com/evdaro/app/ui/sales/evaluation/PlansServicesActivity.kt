/*
 * Shows the plan choices for an order, reached with an "orderType" extra, and hands the choice to
 * PlanSelectionPresenter, which calls back through the PlanSelectionView methods. In onPostCreate
 * the presenter gets the order type and is asked to load plans. Its showPlans callback then fills
 * one of two RecyclerViews, while the progress and refresh callbacks swap a loading panel against
 * the content and a sliding buttons bar. A click in either list runs the item's own action and
 * sets the other list's selected position to -1. The navigation callbacks open
 * ProtectDeviceActivity or the shopping flow.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2
import com.evdaro.app.ui.sales.evaluation.options.PlanServicesListAdapter
import com.evdaro.app.util.ViewAnimations
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject

class PlansServicesActivity : CartActivityBase(), PlanSelectionPresenter.PlanSelectionView {

    @Inject
    lateinit var presenter: PlanSelectionPresenter

    /**
     * Built only in showPlans2, so code reached from the other list must check isInitialized
     * before touching it.
     */
    lateinit var plansAdapter: PlanServicesListAdapter
    /**
     * Set only by showAdditionalPlans; stays null when the plans go to the main list.
     */
    private var additionalPlansAdapter: PlanServicesListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plans_services)

        buildUiComponent().inject(this)
        presenter.attachView(this)

        // The content and buttons bar start hidden; refreshContent fades and slides them in once
        // loading ends.
        findViewById<MaterialCardView>(ViewIds.buttonsBar).visibility = View.GONE
        findViewById<NestedScrollView>(ViewIds.content).visibility = View.GONE
        ViewAnimations.slideOut(findViewById<MaterialCardView>(ViewIds.buttonsBar), true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        setActionBarIcon(R.string.plan_header)
        // Whether this button can be pressed is switched by refreshPlans (on) and
        // showAvailabilityCheck (off).
        findViewById<Button>(ViewIds.continueButton).onClick {
            presenter.savePlanAndContinue()
        }

        // getStringExtra gives null when the launching intent lacks the extra, so the presenter
        // may receive null here.
        presenter.setOrderTypeAndTrack(intent.getStringExtra("orderType"))
        presenter.loadPlans()
    }

    override fun refreshPlans() {
        findViewById<Button>(ViewIds.continueButton).isEnabled = true
    }

    override fun showPlans(planData: List<PlanDetails2>) {
        // Picks the layout: if the presenter allows selection and, say, one of three plans fails
        // isSelectable2(), all three go to the additional plans list with its section headers.
        // Otherwise the whole list goes to plans_rv.
        if (presenter.isPlanSelectable() && planData.any { !it.isSelectable2() }) {
            showAdditionalPlans(planData)
        } else {
            showPlans2(planData)
        }
    }

    override fun showAvailabilityCheck() {
        findViewById<Button>(ViewIds.continueButton).isEnabled = false
    }

    override fun navigateToNext(orderType: String) {
        val intent = Intent(this, ProtectDeviceActivity::class.java)
        intent.putExtra("orderType", orderType)
        startActivity(intent)
    }

    override fun showProgressDialog(message: String) {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
        // Reverse of refreshContent: the content fades to GONE and the bar slides out while the
        // loading panel shows the message.
        ViewAnimations.fadeOut(findViewById<NestedScrollView>(ViewIds.content), View.GONE)
        ViewAnimations.slideOut(findViewById<MaterialCardView>(ViewIds.buttonsBar), true)
    }

    private fun showAdditionalPlans(all: List<ListItem>) {
        // A new adapter is made on each call, replacing any earlier one.
        additionalPlansAdapter = PlanServicesListAdapter().apply {
            setItems(all)
        }
        findViewById<RecyclerView>(ViewIds.additional_plans_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.additional_plans_rv).adapter = additionalPlansAdapter
        // Clears the main list's selection only if that list has been built, avoiding an
        // uninitialized lateinit access.
        additionalPlansAdapter!!.setClickListener { item, _  ->
            item?.execute()
            if (::plansAdapter.isInitialized) plansAdapter.setSelectedPosition(-1)
        }
        // Reveals the shared plan and additional plans headers, which are not shown on the
        // main-list path.
        showPlanSections()
    }

    private fun showPlanSections() {
        findViewById<TextView>(ViewIds.shared_plan_tv).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.additional_plans_tv).visibility = View.VISIBLE
        findViewById<RecyclerView>(ViewIds.additional_plans_rv).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.current_shared_plan_tv).visibility = View.VISIBLE
    }

    override fun showPlanHeader(plansHeader: String, sharedPlanText: String, continueLabel: String) {
        findViewById<TextView>(ViewIds.choose_plan_tv).text = plansHeader
        findViewById<TextView>(ViewIds.shared_plan_tv).text = sharedPlanText
        findViewById<Button>(ViewIds.continueButton).text = continueLabel
    }

    private fun showPlans2(items: List<ListItem>) {
        plansAdapter = PlanServicesListAdapter()
        findViewById<RecyclerView>(ViewIds.plans_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.plans_rv).adapter = plansAdapter
        plansAdapter.setItems(items)
        // The null-safe call leaves this a no-op when the additional list was never built.
        plansAdapter.setClickListener { item, _  ->
            item?.execute()
            additionalPlansAdapter?.setSelectedPosition(-1)
        }
        findViewById<RecyclerView>(ViewIds.plans_rv).visibility = View.VISIBLE
    }

    override fun onPackageAdded() {
        val intent = Intent(this, ShoppingIntentActivity::class.java)
        intent.putExtra("flow_action", "continue_cart")
        startActivity(intent)
    }

    /**
     * Calls the base class's showProgressDialog, not the override above, and turns a null message
     * into an empty string.
     */
    override fun showProgress(message: String?) {
        super.showProgressDialog(message ?: "")
    }

    override fun hideProgress() {
        // Goes to the base class's refreshContent, bypassing this class's fade and slide version.
        super.refreshContent()
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        ViewAnimations.fadeIn(findViewById<NestedScrollView>(ViewIds.content))
        ViewAnimations.slideIn(findViewById<MaterialCardView>(ViewIds.buttonsBar))
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Swipe state is passed on as the cart menu's enabled flag.
        updateCartMenu(enabled)
    }
}
