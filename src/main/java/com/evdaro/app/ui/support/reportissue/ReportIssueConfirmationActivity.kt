/*
 * Shows the screen that confirms an issue report. It reads the reported issue code from the
 * launching intent to decide whether to show a call-us section, then fills a grid list with help
 * categories from the injected presenter. Injection happens in onCreate, the view is attached in
 * onPostCreate, and categories are requested on every onResume and arrive through
 * showHelpCategories into the list adapter. Tapping a list item runs its action and closes the
 * screen, and so does the menu's done item.
 */
package com.evdaro.app.ui.support.reportissue

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.listscreen.ListScreen
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.reportissue.ReportIssueCategoriesPresenter.ReportIssueCategoriesView
import com.evdaro.care.R
import javax.inject.Inject

class ReportIssueConfirmationActivity : BaseActivity(), ReportIssueCategoriesView {
    /**
     * Adapter for the navigation RecyclerView; onPostCreate builds a new one and sets its click
     * listener before attaching it, and showHelpCategories fills it with items.
     */
    private var adapter = ListScreen()

    @Inject
    lateinit var presenter: ReportIssueCategoriesPresenter

    override fun getAnalyticsPageName(): String {
        return "Report An Issue"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Support"
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report_issue_confirmation)
        // Injection runs after setContentView and before onPostCreate, which is where presenter is
        // first used; reading the lateinit presenter any earlier would throw.
        buildUiComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.confirmation_activity_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Releases the view that was attached in onPostCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Done closes the screen, but the event still goes on to super, and super's return value
        // is the one passed back.
        if (itemId == R.id.menu_done) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        presenter.attachView(this)

        // A missing extra gives null, and TextUtils.isEmpty treats null like an empty value, so
        // both cases hide the section.
        val reportCode = intent.getStringExtra("report_issue_code")
        if (TextUtils.isEmpty(reportCode)) {
            // report code is empty, hide the data issue container
            findViewById<View>(ViewIds.dataIssueContainer).visibility = View.GONE
        } else if (listOf("Can\u2019t access data", "Slow data").contains(reportCode)) {
            // display "contact us" button
            findViewById<View>(ViewIds.dataIssueContainer).visibility = View.VISIBLE
            // Only the two listed codes show the section, and they must match exactly, including
            // the typographic apostrophe: "Slow data" shows it, while "slow data" falls to the
            // else branch and hides it.
            findViewById<MaterialButton>(ViewIds.contactUsButton).setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:5550100100")
                startActivity(callIntent)
            }
        } else {
            // hide contact us button
            findViewById<View>(ViewIds.dataIssueContainer).visibility = View.GONE
        }

        // set action bar title and hide its controls
        val title = getString(R.string.report_issue_confirmation_title)
        setActionBarTitle(title)
        hideActionBarControls()

        adapter = ListScreen()
        adapter.setItemActionListener { clickAction, _ ->
            if (clickAction != null) {
                clickAction.execute()
                finish()
            }
        }

        // The layout manager takes the adapter's span count and the adapter itself, so the grid is
        // set up before the adapter is attached below.
        findViewById<RecyclerView>(ViewIds.navigation_rv).layoutManager =
            DynamicGridLayoutManager(this, adapter.spanCount, adapter)
        findViewById<RecyclerView>(ViewIds.navigation_rv).adapter = adapter

        presenter.trackPage("Report An Issue - Confirmation", "Support")
    }

    override fun onResume() {
        super.onResume()
        // Reloads the categories on every resume, so coming back to the screen refreshes the list
        // through showHelpCategories.
        presenter.loadHelpCategories()
    }

    override fun showHelpCategories(items: List<ListItem>) {
        adapter.setItems(items)
    }
}
