/*
 * Shows a static what's-new screen that closes with RESULT_OK, either from its continue button or
 * from the back key, and slides out as it goes. The presenter is attached in onCreate right after
 * injection and before the layout is set.
 */
package com.evdaro.app.ui.home

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.care.R
import kotlinx.android.synthetic.main.whats_new.*

class WhatsNewActivity : BaseActivity(), AccountView {
    lateinit var presenter: WhatsNewPresenter
    lateinit var prefs2: SharedPreferences

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun getAnalyticsPageName() = ""
    override fun getAnalyticsSiteSubsection() = ""

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills the lateinit presenter, so it must come before attachView; reading
        // presenter any earlier would throw.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        setContentView(R.layout.whats_new)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // continueBtn comes from the synthetic layout import, so this relies on setContentView
        // having run in onCreate.
        continueBtn.setOnClickListener {
            finishWithResult()
        }
    }

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
        // Called after finish, this plays slide_out as the exit animation, and the 0 gives no
        // enter animation for the screen beneath.
        overridePendingTransition(0, R.anim.slide_out)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean = true
}
