/*
 * Shows the success screen after a lease-to-loan submit. After injection and attachView,
 * onPostCreate sets the title and header and binds the list to a CheckoutAdapter. It then asks the
 * presenter to fetch the page content, which arrives as list items through showConfirmationLabels.
 * The toolbar home button is disabled, and the OK button leads back to the dashboard.
 */
package com.evdaro.app.ui.account.flex

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.dialog.CheckoutAdapter
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.setClickAction
import com.evdaro.care.R
import javax.inject.Inject

class LeaseToLoanConfirmationActivity : BaseActivity(), LeaseToLoanConfirmationPresenter.LeaseToLoanConfirmationView {
    @Inject lateinit var presenter: LeaseToLoanConfirmationPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_to_loan_confirmation)

        // Injection must come before attachView, for the same lateinit reason as on the lease
        // screen.
        injector.injectLeaseToLoanConfirmationActivity(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private val confirmationAdapter = CheckoutAdapter()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Home is disabled so that the toolbar offers no way back into the submitted lease form.
        setActionBarHomeEnabled(false)

        val title = getString(R.string.title_lease_to_loan_confirmation)
        setActionBarTitle(title)

        findViewById<TextView>(ViewIds.headerText).text = getString(R.string.success_label_lease_to_loan_confirmation)

        findViewById<RecyclerView>(ViewIds.confirmation_content).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.confirmation_content).adapter = confirmationAdapter

        findViewById<Button>(ViewIds.ok_btn).setClickAction { returnToDashboard() }

        // The fetch starts only after the adapter is bound, so items delivered by the presenter go
        // straight into confirmationAdapter.
        presenter.fetchLeasePurchasePage()
    }

    override fun showConfirmationLabels(items: List<ListItem>) {
        confirmationAdapter.setItems(items)
    }

    /**
     * This opens the dashboard and finishes the confirmation screen. The lease screen started
     * earlier is not finished by this call.
     */
    fun returnToDashboard() {
        startActivity(intentHelper.createIntent(this, AccountDashboardActivity::class.java))
        finish()
    }
}
