/*
 * Displays a horizontally paged plan list for the order type passed in the intent and hands plan,
 * tab and continue events to an injected PlanWallPresenter. onCreate injects and attaches the
 * presenter, then onPostCreate wires the list and asks for plans. The presenter calls back
 * showLabels, which builds the tabs, and showPlans, which stores the full list in planData. Every
 * list update selects one plan and sends its price back to the presenter for the due amounts.
 * setupPlanList must run before any tab is selected, because the tab listener resets the lateinit
 * snapScrollListener.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.tabs.TabLayout
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2
import com.evdaro.app.ui.sales.evaluation.options.PlanServicesListAdapter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.SnapPositionListener
import com.evdaro.app.util.ViewTextHelper as ViewExtensions
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_plans_services.*

class PlanWallActivity : CartActivityBase(), PlanWallPresenter.PlanWallView {

    // The property getter gets a distinct JVM name, so it does not clash with the getPresenter
    // override below, which returns BasePresenter.
    @get:JvmName("requirePresenter")

    lateinit var presenter: PlanWallPresenter


    override fun getPresenter(): BasePresenter<*> = presenter
    private lateinit var snapScrollListener: SnapPositionListener
    private val adapter = PlanServicesListAdapter()
    // Holds the full list last delivered by the presenter, so switching tabs can refilter it
    // without another load.
    private var planData: List<PlanDetails2> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plans_services)
        // Injection must come before attachView, because presenter is lateinit and is only
        // assigned by the component.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        buttonsBar.visibility = View.GONE
        content.visibility = View.GONE
        ViewExtensions.setVisible(buttonsBar, true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarIcon(R.string.plan_header)
        continueButton.onClick { presenter.onContinueClicked() }
        setupPlanList()
        // Plans load only when the intent carries an orderType; without it the content stays
        // hidden as set in onCreate.
        val orderType = intent.getStringExtra("orderType")
        if (orderType != null) {
            presenter.loadPlans(orderType)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshCartCount()
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        updateCartMenu(enabled)
    }

    override fun showLabels(
        dueMonthly: String,
        dueToday: String,
        continueLabel: String,
        pricing: String,
        includesLabel: String,
        tabItems: List<Pair<String, String>>
    ) {
        dueMonthlyLabel.text = dueMonthly
        dueTodayLabel.text = dueToday
        continueButton.text = continueLabel
        pricingLabel.text = pricing
        includesDeviceAndPlanLabel.text = includesLabel
        setupTabs(tabItems)
    }

    override fun showPlans(planData: List<PlanDetails2>) {
        content.visibility = View.VISIBLE
        this.planData = planData
        // For example, two enabled plans and three others show both tabs and start on the two
        // enabled ones, which matches tab 0.
        val hasFeatured = planData.any { it.isEnabled }
        val hasOther = planData.any { !it.isEnabled }
        val itemsToShow = mutableListOf<PlanDetails2>()
        // The tabs are only shown when both kinds of plans are present.
        if (hasFeatured && hasOther) {
            tabs.visibility = View.VISIBLE
            itemsToShow.addAll(planData.filter { it.isEnabled })
        } else if (hasFeatured) {
            tabs.visibility = View.GONE
            itemsToShow.addAll(planData.filter { it.isEnabled })
        } else if (hasOther) {
            tabs.visibility = View.GONE
            itemsToShow.addAll(planData.filter { !it.isEnabled })
        } else {
            // When the list is empty, the method returns before updatePlanList, so the adapter
            // keeps its previous items.
            AppLogger.logDebug("amk", "no plans!!!")
            return
        }
        updatePlanList(itemsToShow)
    }

    override fun onPackageAdded() {
        // The flow_action extra tells ShoppingIntentActivity which flow to resume.
        startActivity(Intent(this, ShoppingIntentActivity::class.java).apply { putExtra("flow_action", "continue_cart") })
    }

    override fun showPlanChangeWarning(
        title: String,
        message: String,
        negativeButtonText: String,
        positiveButtonText: String,
        positiveAction: ClickAction
    ) {
        val dialog = MessageDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setNegativeButtonText(negativeButtonText) {
            dialog.dismiss()
        }
        dialog.setPositiveButtonText(positiveButtonText) {
            // The positive handler only runs the presenter's action; only the negative handler
            // dismisses the dialog here.
            positiveAction.execute()
        }
        dialog.show()
    }

    override fun showTepFlow(orderType: String) {
        startActivity(Intent(this, ProtectDeviceActivity::class.java).apply { putExtra("orderType", orderType) })
    }

    override fun showProgressDialog(message: String) {
        // This shows the page's inline spinner instead of a dialog; refreshContent reverses it.
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
        ViewExtensions.animateVisibility(content, View.GONE)
        ViewExtensions.setVisible(buttonsBar, true)
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        ViewExtensions.fadeIn(content)
        ViewExtensions.fadeIn(buttonsBar)
    }

    // The plans' loading ends the page's own progress that showLoading started.
    override fun hideLoading() = refreshContent()

    override fun showProgress(message: String?) {
        // These call the base class versions, not this class's overrides, so the presenter's
        // generic progress goes through CartActivityBase's handling.
        super.showProgressDialog(message ?: "")
    }

    override fun hideProgress() {
        super.refreshContent()
    }

    override fun disableContinueButton() {
        // Continue stays disabled until enableContinueButton runs.
        continueButton.isEnabled = false
    }

    override fun enableContinueButton() {
        continueButton.isEnabled = true
    }

    override fun showDueAmounts(dueMonthly: String, dueToday: String) {
        dueMonthlyValue.text = dueMonthly
        dueTodayValue.text = dueToday
    }

    private fun setupPlanList() {
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(plans_rv)
        plans_rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        plans_rv.adapter = adapter
        // Selects the plan that snapped into place and runs its action.
        snapScrollListener = SnapPositionListener(snapHelper) { pos ->
            content.post { adapter.setSelectedPosition(pos) }
            adapter.getItem(pos)?.longClickListener?.execute()
        }
        plans_rv.addOnScrollListener(snapScrollListener)
    }

    private fun setupTabs(list: List<Pair<String, String>>) {
        // Tabs are added in the given order, and the listener below treats position 0 as the
        // enabled plans and any other position as the rest.
        list.forEach { p ->
            with(tabs.newTab()) {
                text = p.first
                contentDescription = p.second
                tabs.addTab(this)
            }
        }
        with(tabs) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The listener is reset and the layout manager replaced so the newly filtered
                    // list starts at its first item without earlier snap state.
                    snapScrollListener.reset()
                    plans_rv.layoutManager = LinearLayoutManager(this@PlanWallActivity, RecyclerView.HORIZONTAL, false)
                    tab?.let {
                        val filtered = mutableListOf<PlanDetails2>()
                        if (it.position == 0) {
                            presenter.trackTabSelected("Plan Wall Featured", null)
                            planData.forEach { plan -> if (plan.isEnabled) filtered.add(plan) }
                        } else {
                            // Only the second tab's tracking event carries the orderType from the
                            // intent.
                            presenter.trackTabSelected("Plan Wall Other", intent.getStringExtra("orderType"))
                            planData.forEach { plan -> if (!plan.isEnabled) filtered.add(plan) }
                        }
                        updatePlanList(filtered)
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // The tabs start hidden; showPlans shows them only when both kinds of plan exist.
            visibility = View.GONE
        }
    }

    private fun updatePlanList(list: List<PlanDetails2>) {
        adapter.setItems(list)
        // The first promoted plan wins. If the promoted plan is at index 2, position 2 is
        // selected; if none is promoted, indexOfFirst gives -1 and the selection falls back to 0.
        val planSelected =
            list.indexOfFirst { it.isPromoted }
                .takeIf { it >= 0 } ?: 0
        adapter.setSelectedPosition(planSelected)
        plans_rv.scrollToPosition(planSelected)
        // The presenter recomputes the due amounts from the selected plan's price, and those
        // amounts are shown through showDueAmounts.
        presenter.updateDueWithPlanPrice(list[planSelected].planPrice)
    }
}
