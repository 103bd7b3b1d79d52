/*
 * Shows the current plans and services as a list and hosts the dialogs the presenter asks for.
 * onCreate injects dependencies and attaches the presenter as its view. onPostCreate sets the
 * title, wires the list, asks the presenter to load and records a page view. The presenter answers
 * through showItems, showTerms and showVideoChoice, and it is detached in onDestroy.
 */
package com.evdaro.app.ui.account.plans

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.account.VideoChoiceDialog
import com.evdaro.app.ui.account.VideoChoicePresenter
import com.evdaro.app.ui.account.plans.adapters.PlanDetailsAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_view_current_plan.*

class ViewCurrentPlanActivity : BaseActivity(), PlansServicesPresenter.PlansServicesView {
    @Inject
    lateinit var presenter : PlansServicesPresenter

    // Created with the activity, so showItems can fill it even before it is attached to the
    // RecyclerView.
    private val adapter =  PlanDetailsAdapter()

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Account"
    }

    override fun getAnalyticsPageName() = "Plans And Services"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_current_plan)
        // Injection must come before attachView, since presenter is a lateinit property that is
        // only set here.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.plans_and_services))
        setupRecyclerView()
        // Loading starts only after setupRecyclerView, so items passed to showItems go to an
        // adapter already on screen.
        presenter.loadPlansAndServices()
        // The page name and subsection passed here match what getAnalyticsPageName and
        // getAnalyticsSiteSubsection return.
        analytics.trackPage("Plans And Services", AnalyticsTracker.AnalyticsParams().also {
            it.put("app.pageURL", this.javaClass.name)
            it.put("app.siteSubSection", "Account")
        }.build())
    }

    private fun setupRecyclerView() {
        // Row taps run the action carried by the row, if any; the position argument is ignored.
        adapter.setClickListener { action, _ -> action?.execute() }
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun showVideoChoice(videoChoiceManager: VideoChoicePresenter) {
        // Skips the dialog when the activity is finishing, since showing a window for a closing
        // activity can fail.
        if (isFinishing) return
        val videoChoiceDialog = VideoChoiceDialog(this, videoChoiceManager)
        videoChoiceDialog.show()
    }

    override fun showTerms(title: String, description: String) {
        val dialog = MessageDialog(this)
        dialog.setDialogType(ButtonDialog.DialogType.NORMAL)
        dialog.setTitle(title)
        dialog.setMessage(description)
        // The OK button only dismisses the dialog.
        dialog.setPositiveButton(R.string.ok) { dialog.dismiss() }
        dialog.show()
    }

    override fun showItems(data: List<ListItem>) {
        adapter.setItems(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
