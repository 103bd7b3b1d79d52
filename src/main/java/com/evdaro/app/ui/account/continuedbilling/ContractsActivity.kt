/*
 * Shows a list of contracts in a RecyclerView that the presenter fills. onPostCreate sets up the
 * list and its click handling first, then asks the presenter to track the screen and load the
 * contracts. The presenter drives the view through showProgressDialog, showContracts and
 * refreshContent. Tapping a row runs the action carried by that row, if it has one.
 */
package com.evdaro.app.ui.account.continuedbilling

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.account.continuedbilling.viewholders.ContractsListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_account_contracts.*

class ContractsActivity : BaseActivity(), ContinuedBillingPresenter.ContinuedBillingView {
    @Inject
    lateinit var presenter: ContinuedBillingPresenter

    override fun getPresenter(): BasePresenter<*>? = presenter

    // The adapter is created with the activity and bound to the list in onPostCreate.
    private val adapter = ContractsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_contracts)
        buildUiComponent().injectContracts(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        contractsList.layoutManager = LinearLayoutManager(this)
        contractsList.adapter = adapter
        // Rows with a null action do nothing when tapped, and the second callback argument is
        // ignored.
        adapter.setClickListener { action, _ -> action?.execute() }
        setActionBarTitle(getString(R.string.contracts_list_title))
        presenter.trackScreenView()
        // Loading starts only after the adapter is attached, so delivered items always have a list
        // to land in.
        presenter.loadContractList()
    }

    override fun showProgressDialog(message: String) {
        progressText_tv.text = message
        contentLoadingProgress.visibility = View.VISIBLE
    }

    override fun showContracts(contracts: List<ListItem>) {
        adapter.setItems(contracts)
    }

    // This only hides the loading overlay and does not reload the contracts.
    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }
}
