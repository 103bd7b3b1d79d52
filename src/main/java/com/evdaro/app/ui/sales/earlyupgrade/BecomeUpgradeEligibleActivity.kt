/*
 * Shows a customer's progress toward owning a device and becoming eligible for an early upgrade,
 * then lets them pick one option from a list. onCreate inflates the layout, injects the presenter
 * and attaches this activity as its view. onPostCreate wires the continue button and the option
 * list, then asks the presenter to load options for the device type passed in the intent. The show
 * methods implement the presenter's view interface and write values into views fetched through
 * find, which keeps a per-activity cache of lookups. Continue starts disabled, is enabled once any
 * option is clicked, and then runs the presenter's navigation action.
 */
package com.evdaro.app.ui.sales.earlyupgrade

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.OptionGroupListAdapter
import com.evdaro.app.util.Money
import com.evdaro.care.R
import java.math.BigDecimal
import javax.inject.Inject

class BecomeUpgradeEligibleActivity : BaseActivity(), EarlyUpgradePresenter.EarlyUpgradeView {

    /**
     * Created on the first find call; a null lookup result is stored but not trusted, so the next
     * call for that id searches the layout again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @Inject
    lateinit var presenter: EarlyUpgradePresenter

    private val adapter: OptionGroupListAdapter = OptionGroupListAdapter()

    override fun showStatusBar(ownDeviceLabel: String, earlyUpgradeEligible: String) {
        // The same drawable instance is shown above both markers.
        val carrotImage = getDrawable(R.drawable.ic_carrot_up)
        find<TextView>(ViewIds.own_device_marker).text = ownDeviceLabel
        find<TextView>(ViewIds.own_device_marker)
                .setCompoundDrawablesWithIntrinsicBounds(null, carrotImage, null, null)
        find<TextView>(ViewIds.early_upgrade_marker).text = earlyUpgradeEligible
        find<TextView>(ViewIds.early_upgrade_marker)
                .setCompoundDrawablesWithIntrinsicBounds(null, carrotImage, null, null)
    }

    override fun showRemainingBalance(paidToDate: String, paymentToJump: String, remainingBalanceToOwn: String) {
        find<TextView>(ViewIds.primary_progress_label).text = paidToDate
        find<TextView>(ViewIds.secondary_progress_label).text = paymentToJump
        find<TextView>(ViewIds.tertiary_progress_label).text = remainingBalanceToOwn
    }

    override fun showPaymentSummary(paidToDate: BigDecimal, paymentToUpgradeBenefit: BigDecimal, totalCostToOwnLabel: String, totalCostToOwn: BigDecimal, deviceImageUrl: String, becomeJumpEligible: String, device: String) {
        // Fall back to the placeholder when there is no image URL
        if (deviceImageUrl.isNotEmpty()) {
            // Picasso shows the placeholder while the remote image loads.
            Picasso.get().load(deviceImageUrl).apply {
                placeholder(R.drawable.ic_upgrade_phone_placeholder)
                into(find<ImageView>(ViewIds.deviceImage))
            }
        } else {
            find<ImageView>(ViewIds.deviceImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_upgrade_phone_placeholder))
        }

        find<TextView>(ViewIds.deviceName).text = device
        // Both amounts are truncated to whole units before use; with paidToDate 300 and
        // totalCostToOwn 900, max is 1200, progress is 300 and the secondary mark sits at 600,
        // half of that max.
        find<ProgressBar>(ViewIds.device_ownership_progress).max = totalCostToOwn.toInt() + paidToDate.toInt()
        find<ProgressBar>(ViewIds.device_ownership_progress).progress = paidToDate.toInt()
        find<ProgressBar>(ViewIds.device_ownership_progress).secondaryProgress = (totalCostToOwn.toInt() + paidToDate.toInt()) / 2
        find<TextView>(ViewIds.becomeJumpEligibleText).text = becomeJumpEligible
        find<TextView>(ViewIds.primary_progress_value).text = Money.format(paidToDate).toString()
        find<TextView>(ViewIds.secondary_progress_value).text = Money.format(paymentToUpgradeBenefit).toString()
        find<TextView>(ViewIds.tertiary_progress_value).text = Money.format(totalCostToOwn).toString()
    }

    override fun showUpgradeSteps(stepsTitle: String, step1: String, step2: String, step3: String) {
        find<TextView>(ViewIds.steps_to_upgrade_title).text = stepsTitle
        find<TextView>(ViewIds.step1_tv).text = step1
        find<TextView>(ViewIds.step2_tv).text = step2
        find<TextView>(ViewIds.step3_tv).text = step3
    }

    override fun showJumpIntro(earlyUpgradeTitle: String, earlyUpgradeDescription: String, becomeEarlyUpgradeEligiblePrompt: String, buttonLabel: String) {
        find<TextView>(ViewIds.become_upgrade_eligible_title).text = earlyUpgradeTitle
        find<TextView>(ViewIds.become_upgrade_eligible_description).text = earlyUpgradeDescription
        find<TextView>(ViewIds.become_upgrade_eligible_prompt).text = becomeEarlyUpgradeEligiblePrompt
        find<Button>(ViewIds.continue_button).text = buttonLabel
    }

    /**
     * Looks up a view by id, caching the result for later calls.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(id: Int): T {
        // Every cache read goes through this lazily created map, so find works no matter which
        // method calls it first.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked, so asking for the wrong view type fails where the caller uses the
        // result, not here.
        return view as T
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any find call, or findViewById returns null.
        setContentView(R.layout.activity_become_upgrade_eligible)
        // Injection must come before attachView and getPresenter, since reading the lateinit
        // presenter earlier throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitleRes(R.string.upgrade_title)
        setUpContinueButton()
        setUpOptionsList()
        // A missing extra becomes an empty device type rather than null.
        val deviceType = intent.getStringExtra("extra_device_type") ?: ""
        presenter.loadDeviceOptions(deviceType)
    }

    private fun setUpContinueButton() {
        // Stays disabled until the user picks an option in the list.
        find<Button>(ViewIds.continue_button).isEnabled = false
        // If the presenter has no navigation action yet, the click does nothing.
        find<Button>(ViewIds.continue_button).setOnClickListener { presenter.getNavigationAction()?.execute() }
    }

    /**
     * Sets up options list component
     */
    private fun setUpOptionsList() {
        // The options section stays hidden until showDeviceList delivers items.
        find<LinearLayout>(ViewIds.become_upgrade_eligible_layout).visibility = View.GONE
        find<RecyclerView>(ViewIds.upgrade_eligibility_options_rv).layoutManager = LinearLayoutManager(this)
        find<RecyclerView>(ViewIds.upgrade_eligibility_options_rv).adapter = adapter

        // Any option click enables continue first, then runs that item's action if it has one.
        adapter.setClickListener { clickAction, _ ->
            find<Button>(ViewIds.continue_button).isEnabled = true
            clickAction?.execute()
        }
    }

    override fun showDeviceList(options: List<ListItem>) {
        adapter.setItems(options)
        find<LinearLayout>(ViewIds.become_upgrade_eligible_layout).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching drops the presenter's reference to this destroyed activity.
        presenter.detachView()
    }
}
