/*
 * Shows the payment history as a list with dividers, or an empty message when there are no
 * entries. The presenter is injected and attached in onCreate, and onPostCreate builds the list,
 * hides the empty message and asks for the history once. The presenter then reports back through
 * showProgressDialog and refreshContent, which toggle the progress bar, and through
 * showPaymentHistory, which fills the adapter or shows the empty message.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import javax.inject.Inject

class PaymentHistoryActivity : BaseActivity(), PaymentHistoryPresenter.PaymentHistoryView {
    @Inject lateinit var presenter: PaymentHistoryPresenter

    private val adapter = PaymentMethodsAdapter()

    override fun getAnalyticsPageName(): String {
        return "Payment Activity"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Billing"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.evdaro.care.R.layout.activity_payment_history)

        buildUiComponent().injectPaymentHistory(this)
        // Attaching here, before onPostCreate starts the load, gives the presenter's callbacks a
        // view; it pairs with detachView in onDestroy.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val title = getString(com.evdaro.care.R.string.payment_activity)
        setActionBarTitle(title)
        setActionBarHomeEnabled(true)

        val emptyView = findViewById<TextView>(ViewIds.empty_tv)
        // Starts hidden; only an empty result from showPaymentHistory makes it visible.
        emptyView.setVisibility(View.GONE)

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(this))

        val divider = getDrawable(com.evdaro.care.R.drawable.list_item_installment_divider)
        // If the drawable cannot be loaded, the list is shown without dividers but still gets its
        // adapter.
        if (divider != null) {
            val dividerItemDecoration = DividerItemDecoration(
                findViewById<RecyclerView>(ViewIds.recyclerView).getContext(),
                DividerItemDecoration.VERTICAL
            )
            dividerItemDecoration.setDrawable(divider)
            findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(dividerItemDecoration)
        }

        findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(adapter)
        // Requested only once per activity creation; resuming the screen does not reload the
        // history.
        presenter.loadPaymentHistory()
    }

    /**
     * The message is ignored; only the inline progress bar is shown.
     */
    override fun showProgressDialog(message: String) {
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
        progressBar.setVisibility(View.VISIBLE)
    }

    override fun refreshContent() {
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
        progressBar.setVisibility(View.GONE)
    }

    /**
     * An empty result only reveals the empty message; the adapter keeps whatever items it already
     * held.
     */
    override fun showPaymentHistory(viewItems: List<ListItem>) {
        if (!viewItems.isEmpty()) {
            val emptyView = findViewById<TextView>(ViewIds.empty_tv)
            emptyView.setVisibility(View.GONE)
            adapter.setItems(viewItems)
        } else {
            val emptyView = findViewById<TextView>(ViewIds.empty_tv)
            emptyView.setVisibility(View.VISIBLE)
        }
    }
}
