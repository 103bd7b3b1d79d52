/*
 * Gates the home flow on the location policy and the fine-location permission, and then closes the
 * screen with RESULT_OK. After creation, the presenter is asked for the policy status.
 * showPolicesStatus then either finishes at once or launches LocationPolicyActivity. The result of
 * that screen is passed to the presenter before the permission check runs under request code 888.
 * On a network failure, showNetworkStatus fills in the options card and slides it in, and Retry
 * slides the card out and asks the presenter again.
 */
package com.evdaro.app.ui.home.policy

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.care.R
import javax.inject.Inject

class PolicyMainActivity : BaseActivity(), PolicyMainPresenter.PolicyMainView {
    @Inject lateinit var policyPresenter: PolicyMainPresenter

    override fun getPresenter(): BasePresenter<*> = policyPresenter

    private fun animateOut() {
        val optionsContainer: CardView = findViewById(ViewIds.startOptions)
        // Slides the card 200 px down while fading it to transparent over 300 ms, with the
        // accelerating curve speeding it up towards the end.
        optionsContainer.animate()
            .alpha(0f)
            .translationY(200f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Runs once the fade finishes, so the card leaves the layout first and only then
                // is the policy status requested again.
                val opts: CardView = findViewById(ViewIds.startOptions)
                opts.visibility = View.GONE
                policyPresenter.updateLocationPolicyStatus()
            }
    }

    private fun animateIn() {
        val optionsContainer: CardView = findViewById(ViewIds.startOptions)
        // Reverses animateOut. From whatever offset the card holds (300 after
        // hideOptionsInitially, 200 after animateOut), it rises to 0 and becomes opaque over 300
        // ms.
        optionsContainer.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .withStartAction {
                // The card is made VISIBLE in the start action, because a GONE card would animate
                // without being seen.
                val opts: CardView = findViewById(ViewIds.startOptions)
                opts.visibility = View.VISIBLE
            }
    }

    private fun hideOptionsInitially() {
        // Starts the card transparent, 300 px low and out of the layout, so the first animateIn
        // slides it up by 300 px.
        findViewById<CardView>(ViewIds.startOptions).apply {
            alpha = 0f
            translationY = 300f
            visibility = View.GONE
        }
    }

    override fun refreshContent() {
        findViewById<ContentLoadingProgressBar>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showNetworkStatus(message: String, icon: Drawable?, showIcon: Boolean) {
        findViewById<TextView>(ViewIds.cardTitle).text = getString(R.string.home_error_title)
        // Retry first hides the options; animateOut then calls updateLocationPolicyStatus.
        findViewById<Button>(ViewIds.retry_btn).setOnClickListener { animateOut() }
        // An empty message keeps the current warning text and title icon. Otherwise the given
        // icon, or ic_network_check when it is null, is placed left of the title.
        if (message.isNotEmpty()) {
            findViewById<TextView>(ViewIds.warning).text = message
            findViewById<TextView>(ViewIds.cardTitle).setCompoundDrawablesWithIntrinsicBounds(
                icon ?: getDrawable(R.drawable.ic_network_check), null, null, null)
        }
        // Hides login and shows Retry, so the card offers only the retry path.
        findViewById<Button>(ViewIds.login_btn).visibility = View.GONE
        findViewById<Button>(ViewIds.retry_btn).apply {
            text = getString(R.string.retry_button)
            visibility = View.VISIBLE
        }
        // The progress bar is hidden before the card animates in.
        refreshContent()
        animateIn()
    }

    /**
     * When first is true, the screen finishes with RESULT_OK straight away.
     */
    override fun showPolicesStatus(first: Boolean, second: Boolean, third: Boolean?) {
        // A policy not yet shown opens the location policy; its result comes back under code 3.
        if (first) finishWithResult() else startActivityForResult(Intent(this, LocationPolicyActivity::class.java), 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whether the policy screen returned RESULT_OK is passed as the shown flag, and the
        // permission check follows in either case.
        if (requestCode == 3) {
            policyPresenter.markLocationPolicyShown(resultCode == RESULT_OK)
            requestOrFinish(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_main)
        buildUiComponent().inject(this)
        policyPresenter.attachView(this)
        // Both the progress bar and the options card start hidden, so nothing appears until the
        // presenter reports back.
        findViewById<ContentLoadingProgressBar>(ViewIds.contentLoadingProgress).visibility = View.GONE
        hideOptionsInitially()
    }

    override fun onDestroy() {
        super.onDestroy()
        policyPresenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The first status request is made here, after onCreate has attached the presenter.
        policyPresenter.updateLocationPolicyStatus()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever the grant results are, the screen finishes with RESULT_OK once the permission
        // dialog returns.
        if (requestCode == 888) requestOrFinish(false)
    }

    override fun showProgressDialog(message: String) {
        // The message is not displayed; only the progress bar is shown.
        findViewById<ContentLoadingProgressBar>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
    }

    /** Checks the location permission when asked to, otherwise finishes with RESULT_OK. */
    private fun requestOrFinish(granted: Boolean) {
        if (granted) checkLocationPermission() else finishWithResult()
    }

    private fun checkLocationPermission() {
        val perm = Manifest.permission.ACCESS_FINE_LOCATION
        // If the permission is already granted, the dialog is skipped and the screen finishes.
        // Otherwise the system dialog opens and its answer arrives in onRequestPermissionsResult
        // under 888.
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(perm), 888)
        } else {
            requestOrFinish(false)
        }
    }

    private fun finishWithResult() {
        // RESULT_OK is set before the inherited back handling runs, so every exit through here
        // reports success to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
