/*
 * Shows a maintenance screen whose title and detail come from the launching intent's extras,
 * falling back to string resources when an extra is absent or empty. Dependencies are injected in
 * onCreate, the presenter is attached in onPostCreate once the layout's views exist, and it is
 * detached in onDestroy. The screen finishes itself whenever it is paused, so it never stays in
 * the back stack.
 */
package com.evdaro.app.ui.common.maintenance

import android.os.Bundle
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_maintenance.*

class MaintenanceActivity : BaseActivity(), AccountView {

    @Inject
    lateinit var presenter: MaintenancePresenter

    override fun getPresenter(): BasePresenter<*>? = presenter

    // Both analytics names are empty strings for this screen.
    override fun getAnalyticsPageName(): String = ""
    override fun getAnalyticsSiteSubsection(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)

        // Dependency Injection
        buildUiComponent().injectMaintenanceActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // Finishing on pause means leaving the app closes this screen, and the user does not
        // return to it later.
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        presenter.attachView(this)

        // getStringExtra gives null for a missing extra, and mapping null to "" lets one isEmpty
        // check cover both the missing and the empty case.
        val maintenanceTitle = intent.getStringExtra("MAINTENANCE_TITLE") ?: ""
        val maintenanceDetail = intent.getStringExtra("MAINTENANCE_DETAIL") ?: ""

        // An empty title uses R.string.maintenance_title; any other value is shown exactly as
        // sent.
        if (maintenanceTitle.isEmpty()) {
            title_tv.setText(R.string.maintenance_title)
        } else {
            title_tv.text = maintenanceTitle
        }
        if (maintenanceDetail.isEmpty()) {
            detail_tv.setText(R.string.maintenance_detail)
        } else {
            detail_tv.text = maintenanceDetail
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
