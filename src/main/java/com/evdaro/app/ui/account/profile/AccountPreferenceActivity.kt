/*
 * Shows the account preferences as a list of cards and swaps in a progress indicator while they
 * load. Injection happens in onCreate, and onPostCreate attaches the presenter and creates the
 * adapter. onResume asks the presenter to load the profile, so the list reloads each time the
 * screen returns to the foreground. The presenter then drives showProgressDialog, showItems and
 * refreshContent until detachView in onDestroy.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.account_profile_preference.*

class AccountPreferenceActivity : BaseActivity(), AccountProfilePresenter.AccountProfileView {
    @Inject
    lateinit var presenter: AccountProfilePresenter
    // Created in onPostCreate; calling showItems before then throws, because the property is
    // still uninitialized.
    private lateinit var contentListAdapter: ProfileListAdapter


    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Account"
    }

    override fun getAnalyticsPageName() = "Account Profile"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_profile_preference)
        // Sets presenter, which must happen before attachView in onPostCreate.
        buildUiComponent().inject(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitleRes(R.string.account_preferences)
        setActionBarHomeEnabled(true)
        presenter.attachView(this)
        contentListAdapter = ProfileListAdapter()
        // Row taps run the row's action, if it has one.
        contentListAdapter.setClickListener { action, _ -> action?.execute() }
        profileContentCards.layoutManager = LinearLayoutManager(this)
        profileContentCards.adapter = contentListAdapter

    }

    override fun onResume() {
        super.onResume()
        // Runs after onPostCreate, so the view is attached and the adapter exists by the time
        // results arrive.
        presenter.loadProfile()
    }

    override fun showProgressDialog(message: String) {
        // The message is not shown; only the list is hidden and the spinner made visible.
        profileContentCards.visibility = View.GONE
        contentLoadingProgress.visibility = View.VISIBLE
    }

    override fun refreshContent() {
        // Reverses showProgressDialog.
        contentLoadingProgress.visibility = View.GONE
        profileContentCards.visibility = View.VISIBLE
    }

    override fun showItems(content: List<ListItem>) {
        contentListAdapter.setItems(content)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
