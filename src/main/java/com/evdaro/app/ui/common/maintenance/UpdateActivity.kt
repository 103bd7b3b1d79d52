/*
 * Shows an update prompt whose button calls openPlayStore. Injection happens in onCreate. In
 * onPostCreate the presenter is attached, records an update-state analytics event and wires up the
 * button, and it is detached in onDestroy. Like the maintenance screen, it finishes itself on
 * pause.
 */
package com.evdaro.app.ui.common.maintenance

import android.os.Bundle
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_update.*

class UpdateActivity : BaseActivity(), AccountView {

    @Inject
    lateinit var presenter: UpdatePresenter

    override fun getPresenter(): BasePresenter<*>? = presenter

    override fun getAnalyticsPageName(): String = ""
    override fun getAnalyticsSiteSubsection(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        // Dependency Injection
        buildUiComponent().injectUpdateActivity(this)
    }

    // The screen closes as soon as it leaves the foreground, so it is not resumed later.
    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        presenter.attachView(this)

        // Analytics tracking
        presenter.trackUpdateState2()
        // Each tap calls openPlayStore first and then records the click through the presenter.
        btUpdate.onClick {
            openPlayStore()
            presenter.trackUpdateClick()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

}
