/*
 * Shows the details of one chosen plan and lets the user continue with it, relaying the outcome
 * through result codes or the next screen. onCreate injects the presenter, wires the list, and
 * decodes the intent extras into a PackageLoader.PlanSelection whose subtype depends on the plan
 * type. It then hands the selection to bindPlanView. From then on the presenter drives the screen
 * through the view callbacks: list items, prices, header texts and the offer dialog. Each terminal
 * callback finishes this activity, either with result 100 or 200 or after starting another
 * activity.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.listitems.SectionHeaderDelegate
import com.evdaro.app.listitems.SectionHeaderLargeDelegate
import com.evdaro.app.listitems.SpaceDelegate
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.BulletPointDelegate
import com.evdaro.app.ui.sales.evaluation.options.DeviceOverviewDelegate
import com.evdaro.app.util.AppConstants.PlanType2
import com.evdaro.care.R
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse
import com.evdaro.core.aem.entities.ServiceDetailsResponse
import com.evdaro.core.sales.entities.LineDetail
import com.evdaro.core.sales.entities.PlanDetails
import com.evdaro.core.sales.entities.PlanWithAddOns
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_plan_details.*

class PlanDetailsActivity : CartActivityBase(), PackageLoader.PlanEvaluationView {

    @JvmField
    @Inject
    var presenter: PackageLoader? = null

    // Each delegate is registered with its own integer from 0 to 4, and the items passed to
    // showItems are drawn through these delegates.
    private val adapter = ListAdapter<ListItem>().apply {
        getDelegatesManager().run {
            addDelegate(DeviceOverviewDelegate(0, R.layout.plan_details_with_grid))
            addDelegate(BulletPointDelegate(1))
            addDelegate(SpaceDelegate(2))
            addDelegate(SectionHeaderLargeDelegate(3))
            addDelegate(SectionHeaderDelegate(4))
        }
    }

    // The non-null assertion throws if this is called before onCreate has run the injection.
    override fun getPresenter(): BasePresenter<*> = presenter!!

    // Finishing after startActivity keeps this screen off the back stack once the flow moves on to
    // the cart.
    override fun onFlowComplete() {
        startActivity(Intent(this, ShoppingIntentActivity::class.java).apply {
            putExtra("flow_action", "continue_cart")
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_details)
        // Injection must come before the bindPlanView call at the end of onCreate, which
        // dereferences presenter.
        buildUiComponent().inject(this)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // This is a non-null cast, so a missing extra throws here.
        val details = intent.getSerializableExtra("extra_details") as PlanDetails

        val planType = intent.getSerializableExtra("extra_plan_type")
        // The plan type picks both the class that extra_plan is cast to and the class of the
        // service values. Any other value, including a missing one, ends in IllegalStateException.
        val planSelection: PackageLoader.PlanSelection = when (planType) {
            PlanType2.PLAN_WITH_ADDONS -> intent.getSerializableExtra("extra_plan")
                .let { it as PlanWithAddOns }
                .let {
                    // The nullable cast lets an absent service-values extra pass through as null.
                    val serviceValues = intent.getSerializableExtra("extra_service_values") as ServiceDetailsResponse.ServiceDetail.Values?
                    PackageLoader.PlanSelection.PlanWithAddOnsSelection(it, details, serviceValues)
                }
            PlanType2.SHARED_PLAN -> intent.getSerializableExtra("extra_plan")
                .let { it as LineDetail }
                .let {
                    val serviceValues = intent.getSerializableExtra("extra_service_values") as PlanServiceDetailsResponse.PlanServiceDetail.Values?
                    PackageLoader.PlanSelection.SharedPlan(it, details, serviceValues)
                }
            else -> throw IllegalStateException("Must Start PlanDetailsActivity with selected plan data")
        }
        // A missing orderType is passed on as an empty string.
        val orderType = intent.getStringExtra("orderType") ?: ""
        presenter!!.bindPlanView(this, planSelection, orderType)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitleRes(R.string.plan_details)
        setActionBarIcon(R.drawable.cancel)
    }

    override fun onCartErrors() {
        // Codes 100 and 200 are the ones PlanManageActivity handles for request 13, where 100
        // becomes RESULT_OK and 200 becomes showSuccess.
        setResult(100)
        finish()
    }

    override fun onCartValid() {
        setResult(200)
        finish()
    }

    // throttleFirst emits the first click and drops any further clicks for 1000 ms, so a double
    // tap submits once.
    override fun observeSelectButton(): Observable<Unit> = continueButton.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)

    override fun showTepScreen(orderType: String) {
        startActivity(Intent(this, ProtectDeviceActivity::class.java).apply {
            putExtra("orderType", orderType)
        })
        finish()
    }

    // A null suffix, or one that is just "+", counts as having no suffix.
    private fun hasValidSuffix(newSuffix: String?): Boolean = newSuffix != "+" && newSuffix != null

    override fun showOfferDetails(header: String?, suffix: String?) {
        MessageDialog(this@PlanDetailsActivity)
            .apply {
                // Example: header "A" with suffix "B" gives "A\n\n + B". Header "A" with suffix
                // "+" gives "A". A null header shows the suffix as-is, even "+", and if both are
                // null orEmpty turns the message into an empty string.
                val message = if (header != null && hasValidSuffix(suffix)) {
                    "$header\n\n + $suffix"
                } else {
                    header ?: suffix
                }
                setTitle(R.string.plan_details)
                setMessage(message.orEmpty())
                setPositiveButton(R.string.ok) { dismiss() }
            }
            .show()
    }

    override fun showPrices(dueMonthly: String, dueToday: String) {
        dueMonthlyValue.text = dueMonthly
        dueTodayValue.text = dueToday
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showPlanHeader(selectContinueButton: String, includesText: String) {
        continueButton.text = selectContinueButton
        includesDeviceAndPlanLabel.text = includesText
    }

    // The swipe flag is mapped onto the cart menu's enabled state.
    override fun setSwipeEnabled(enabled: Boolean) {
        updateCartMenu(enabled)
    }

}
