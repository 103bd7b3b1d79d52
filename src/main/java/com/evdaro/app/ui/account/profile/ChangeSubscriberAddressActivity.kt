/*
 * Lets the user pick subscriber accounts and hands the chosen ids to a confirmation screen.
 * onCreate injects the presenter and attaches this activity as its view. Later, onPostCreate wires
 * the buttons, asks the presenter to load subscribers and records the page view. The presenter
 * then calls back into showProgress, setupSubscriberGrid and setContinueEnabled, and supplies the
 * list adapter and the selected ids.
 */
package com.evdaro.app.ui.account.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.care.R
import javax.inject.Inject

class ChangeSubscriberAddressActivity : BaseActivity(), SubscriberAddressesPresenter.SubscriberAddressesView {

    @Inject lateinit var presenter: SubscriberAddressesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_subscriber_address)

        // Injection must run before attachView, because reading the lateinit presenter any earlier
        // throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.presenter.detachView()
    }

    override fun getAnalyticsPageName() = "Select Subscriber Accounts"
    override fun getAnalyticsSiteSubsection() = "Profile"

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        this.setupClickListeners()
        // Loading starts here, after onCreate has attached the view, so the presenter's callbacks
        // have a view to reach.
        this.presenter.loadSubscribers()
        this.presenter.trackPage(getAnalyticsPageName())
    }

    /***********************************************************************************************
     * SubscriberAddressesView
     ***********************************************************************************************/

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun showProgress(show: Boolean) {
        val content_loading_progress = findViewById<ContentLoadingProgressBar>(R.id.content_loading_progress)
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        content_loading_progress.setVisibility( if (show) View.VISIBLE else View.GONE )
    }

    override fun setupSubscriberGrid() {
        // With its default settings, LinearLayoutManager lays the rows out as a vertical list.
        this.findViewById<RecyclerView>(R.id.subscriber_grid_content).setLayoutManager(LinearLayoutManager(this))
        this.findViewById<RecyclerView>(R.id.subscriber_grid_content).setAdapter(presenter.getSubscriberAdapter())
    }

    override fun setContinueEnabled(enabled: Boolean) {
        this.findViewById<Button>(R.id.continue_button).setEnabled(enabled)
    }

    /***********************************************************************************************
     * Private
     ***********************************************************************************************/

    private fun setupClickListeners() {
        this.findViewById<Button>(R.id.continue_button).setOnClickListener {
            val intent = Intent(this@ChangeSubscriberAddressActivity, ChangeSubscriberAddressConfirmationActivity::class.java)
            // Copying into an ArrayList gives putExtra a Serializable list. The confirmation
            // activity must read the same "subscribersToUpdate" key.
            intent.putExtra("subscribersToUpdate", ArrayList(presenter.getSelectedSubscriberIds()))
            startActivity(intent)
        }

        this.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            // Cancel acts like Back and leaves without passing on any selection.
            onBackPressed()
        }
    }

}
