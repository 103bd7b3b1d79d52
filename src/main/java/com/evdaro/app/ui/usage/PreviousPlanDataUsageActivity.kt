/*
 * Shows a flat list of previous-plan usage for one account and subscriber named in the launching
 * intent. onCreate injects the presenter and attaches this view. onPostCreate reads the two
 * extras, then either finishes the screen or asks the presenter to load usage and wires up the
 * RecyclerView. The presenter answers through showPreviousPlans, which turns its view models into
 * list items for the adapter, and onDestroy detaches the view.
 */
package com.evdaro.app.ui.usage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.base.viewmodel.ValueItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.usage.adapter.PreviousUsageListAdapter
import com.evdaro.app.ui.usage.model.PreviousPlanDataItem
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import com.evdaro.core.usage.entity.PreviousPlanViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_previous_plan_data_usage.*

class PreviousPlanDataUsageActivity : BaseActivity(), PreviousPlanDataUsagePresenter.PreviousPlanDataUsageView {

    @Inject
    lateinit var presenter: PreviousPlanDataUsagePresenter

    override fun getPresenter(): com.evdaro.app.mvp.BasePresenter<*>? = presenter

    // Created with the activity, so showPreviousPlans can call it even before setupRecyclerView
    // attaches it.
    private val adapter = PreviousUsageListAdapter()

    private var items: MutableList<ListItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_previous_plan_data_usage)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val title = getString(R.string.previous_plan_title)
        setActionBarTitle(title)

        val accountId = intent.getStringExtra("INTENT_ACCOUNT_ID")
        val subscriberId = intent.getStringExtra("INTENT_SUBSCRIBER_ID")

        // Both extras are required; when either is missing, the screen logs an error and finishes
        // without loading or building the list.
        if (accountId == null || subscriberId == null)
        {
            AppLogger.logError("PreviousUsageActivity", "Previous plan needs intents: accountId & subscriberId")
            finish()
        }
        else
        {
            presenter.loadPreviousUsage(accountId, subscriberId)
            setupRecyclerView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun getAnalyticsPageName() = "View Usage Details"

    override fun getAnalyticsSiteSubsection() = "Usage"

    override fun showPreviousPlans(previousPlanViewModelList: List<PreviousPlanViewModel>) {
        // Cleared first so each call replaces the earlier contents instead of appending. For
        // example, a non-header item with hasLineBreak adds four entries: its data item, a spacer,
        // the SpacerItem built from 1 and grey2, and another spacer; a header with a break adds
        // three.
        items.clear()

        previousPlanViewModelList.forEach { item ->
            if (item.isHeader) {
                items.add(ValueItem(item.label ?: ""))
            } else {
                items.add(PreviousPlanDataItem(item.label ?: "", item.value ?: "", ""))
                items.add(SpacerItem())
            }
            if (item.hasLineBreak) {
                items.add(SpacerItem(1, R.color.grey2))
                items.add(SpacerItem())
            }
        }

        adapter.setItems(items)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.adapter = adapter
    }

}
