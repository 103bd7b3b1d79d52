/*
 * A debug screen whose buttons each trigger one presenter action for the MAG login flow. The
 * injected presenter is attached to this activity in onPostCreate and detached in onDestroy.
 * Responses come back through showResult as a dialog.
 */
package com.evdaro.app.ui.settings.debug.mag

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R

class DebugMagActivity : BaseActivity(), DebugMagPresenter.View2 {

    /**
     * Set by the injection call in onCreate, so onPostCreate, onDestroy and getPresenter must not
     * run before it.
     */
    lateinit var presenter: DebugMagPresenter

    override fun getPresenter(): BasePresenter<*>? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_mag)
        buildUiComponent().injectDebugMagActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.settings_debug_mag))
        // The view is attached before any button is wired, so a click always reaches a presenter
        // that has a view to report to.
        presenter.attachView(this)

        findViewById<Button>(ViewIds.test_mag).setOnClick {
            presenter.testMag()
        }

        findViewById<Button>(ViewIds.test_mag_and_login).setOnClick {
            presenter.authenticateMagAndReport()
        }

        findViewById<Button>(ViewIds.test_mag_login_and_user).setOnClick {
            presenter.authenticateMag()
        }

        findViewById<Button>(ViewIds.invalidate_access_token).setOnClick {
            presenter.invalidateAccessToken()
        }

        findViewById<Button>(ViewIds.clear_log_in_oauth_data).setOnClick {
            presenter.clearLoginOauthData()
        }

        findViewById<Button>(ViewIds.clear_mag_oauth_data).setOnClick {
            presenter.clearMagOauthData()
        }
    }

    /**
     * Displays an HTTP response.
     *
     * @param httpData a String containing the HTTP response data.
     */
    override fun showResult(httpData: String) {
        // Each call opens a new dialog holding the raw text, so several results can stack on
        // screen.
        AlertDialog.Builder(this).setMessage(httpData).create().show();
    }
}
