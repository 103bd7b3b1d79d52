/*
 * Shows a campaign as a scrolling list with a Continue button. The presenter is attached in
 * onCreate and asked to load in onPostCreate. It sends results back through showItems and
 * showButtonText and toggles loading through showProgressDialog and refreshContent. The list and
 * the button stay hidden until refreshContent shows them, and showProgressDialog hides them again
 * behind an inline spinner.
 */
package com.evdaro.app.ui.sales.campaign

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.campaign.view.CampaignAdapter
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_campaign.*

class CampaignActivity :
    BaseActivity(),
    CampaignPresenter.CampaignView {
    @Inject lateinit var presenter: CampaignPresenter

    // Created with the activity and attached to the list in onCreate; showItems only replaces its
    // data.
    private val adapter: CampaignAdapter = CampaignAdapter()

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign)
        buildUiComponent().inject(this)
        presenter.attachView(this)

        content.layoutManager = LinearLayoutManager(this)
        content.adapter = adapter
        content.visibility = View.GONE
        continueBtn.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter.loadCampaign()
        // Set before the user does anything, so leaving with Back reports RESULT_OK just as
        // Continue does.
        setResult(Activity.RESULT_OK)
        continueBtn.setOnClickListener { finish() }
    }

    // Shows an inline spinner instead of a dialog, and the message argument is ignored.
    override fun showProgressDialog(message: String) {
        contentLoadingProgress.visibility = View.VISIBLE
        content.visibility = View.GONE
        continueBtn.visibility = View.GONE
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        content.visibility = View.VISIBLE
        continueBtn.visibility = View.VISIBLE
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showButtonText(buttonLabel: String) {
        continueBtn.text = buttonLabel
    }

    override fun getAnalyticsPageName(): String {
        // Uses the presenter's page title rather than a fixed name.
        return presenter.getPageTitle()
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Marketing Pages"
    }
}
