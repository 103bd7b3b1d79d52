/*
 * A debug screen whose buttons run presenter checks of the SIM authentication SDK, its server and
 * login, and clear OAuth data. The presenter is injected in onCreate, attached in onPostCreate and
 * detached in onDestroy. Short status text goes to a toast through showStatus, and longer output
 * goes to a dialog through showOutput.
 */
package com.evdaro.app.ui.settings.debug.simAuth

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R

class DebugSimAuthActivity : BaseActivity(), DebugSimAuthPresenter.DebugSimAuthView {

    /**
     * Filled by the component injection in onCreate. Any use before that, including getPresenter,
     * throws because the lateinit property is uninitialised.
     */
    lateinit var presenter: DebugSimAuthPresenter

    override fun getPresenter(): BasePresenter<*>? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_simauth)
        buildUiComponent().injectDebugSimAuthActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.settings_debug_simauth))
        // The presenter is attached before the clicks are wired, so showStatus and showOutput have
        // a view to reach.
        presenter.attachView(this)

        findViewById<Button>(ViewIds.test_simauth_sdk).setOnClick {
            presenter.testSimAuthSdk()
        }

        findViewById<Button>(ViewIds.test_simauth_te2server).setOnClick {
            presenter.testSimAuthServer()
        }

        findViewById<Button>(ViewIds.test_simauth_and_login).setOnClick {
            presenter.simAuthenticate()
        }

        findViewById<Button>(ViewIds.test_simauth_login_and_user).setOnClick {
            presenter.simAuthenticateAndLoadUser()
        }

        findViewById<Button>(ViewIds.invalidate_access_token).setOnClick {
            presenter.invalidateAccessToken()
        }

        findViewById<Button>(ViewIds.clear_log_in_oauth_data).setOnClick {
            // This clears the login OAuth data, while the last button clears only the SIM auth
            // OAuth data.
            presenter.clearLogInOauth()
        }

        findViewById<Button>(ViewIds.clear_simauth_oauth_data).setOnClick {
            presenter.clearSimAuthOauth()
        }
    }

    /**
     * Displays a status message.
     *
     * @param cont the status message to display as a String.
     */
    override fun showStatus(cont: String) {
        // A short toast suits brief progress text, which disappears without user action.
        Toast.makeText(this, cont, Toast.LENGTH_SHORT).show()
    }

    /**
     * Displays a message.
     *
     * @param message the data to display as a String.
     */
    override fun showOutput(message: String) {
        // Each call builds a separate dialog, so repeated outputs stack until dismissed.
        AlertDialog.Builder(this).setMessage(message).create().show()
    }
}
