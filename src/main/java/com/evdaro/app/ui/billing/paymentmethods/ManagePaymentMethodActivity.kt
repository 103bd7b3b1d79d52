/*
 * Shows the user's saved payment methods as a selectable list and lets the presenter drive
 * loading, selection, removal and opening the add or edit screen. The presenter is injected in
 * onCreate, attached and wired to the adapter's click listener in onPostCreate, then asked to load
 * the methods on every onResume. Presenter callbacks come back through the view interface:
 * showItems fills the adapter, showSelection expands or collapses one row, and dialog helpers
 * confirm removal or give warnings. The adapter's isSelectionEnabled flag is shared state: while
 * it is true, moving the selection or pressing back first shows the save-error warning dialog.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualtrics.digital.Qualtrics
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.paymentmethods.items.CreditCardItem
import com.evdaro.app.ui.billing.paymentmethods.items.GenericPaymentMethodItem
import com.evdaro.app.ui.billing.paymentmethods.items.PaymentMethodItem
import com.evdaro.care.R
import javax.inject.Inject

class ManagePaymentMethodActivity : BaseActivity(), PaymentMethodsPresenter.PaymentMethodsView {

    /**
     * Filled by injection in onCreate, attached in onPostCreate and detached in onDestroy, so it
     * must not be used before onCreate has run.
     */
    @Inject lateinit var presenter: PaymentMethodsPresenter

    private val adapter = SelectablePaymentMethodsAdapter()

    /**
     * Read once from the "EXPAND_EXPIRED_PAYMENT_METHOD" extra and passed to the presenter on
     * every load; it stays empty when the intent carries no such extra.
     */
    private var expiredMethodId = ""

    override fun getAnalyticsPageName(): String {
        return "Manage Payment Methods"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Billing"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.evdaro.care.R.layout.activity_manage_payment)
        // Must run before onPostCreate, which uses the presenter right away to attach this view.
        buildUiComponent().injectManagePaymentMethod(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in onPostCreate.
        presenter.detachView()
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Attaching here puts the view in place before onResume requests the first load.
        presenter.attachView(this)

        val title = resources.getString(com.evdaro.care.R.string.my_payment_methods)
        setActionBarTitle(title)
        setActionBarHomeEnabled(true)

        // Row clicks go to the presenter unchanged, with the action and position; this listener
        // does not change the selection itself.
        adapter.setClickListener { action, position ->
            presenter.selectItem(action, position)
        }

        val extras = intent.extras
        if (extras != null) {
            expiredMethodId = extras.getString("EXPAND_EXPIRED_PAYMENT_METHOD", "")
        }

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the add or edit screen reloads the list.
        presenter.loadPaymentMethods(expiredMethodId)

        presenter.trackPageView(getAnalyticsPageName(), getAnalyticsSiteSubsection())
    }

    /**
     * The message is ignored; only the inline progress bar is shown.
     */
    override fun showProgressDialog(message: String) {
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
        progressBar.visibility = View.VISIBLE
    }

    override fun refreshContent() {
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
        progressBar.visibility = View.GONE
    }

    /**
     * Clearing the flag means later selection changes and back presses skip the save warning.
     */
    override fun showSaveSuccess() {
        adapter.isSelectionEnabled = false
    }

    /**
     * Toggles the expanded row: with row 2 open, tapping 2 gives -1 (all collapsed) and tapping 4
     * gives 4.
     */
    override fun showSelection(position: Int) {
        presenter.trackPageView("Manage Payment Methods", "Billing")
        val current = adapter.selectedIndex
        // Tapping the already selected item collapses it
        val newIndex = if (current == position) -1 else position

        // While selection is enabled, the new index is applied only if the user picks Continue,
        // which also clears the flag; Cancel restores the current index instead.
        if (adapter.isSelectionEnabled) {
            val dialog = showSaveErrorDialog(current)
            dialog.setPositiveAction {
                dialog.dismiss()
                adapter.isSelectionEnabled = false
                adapter.selectedIndex = newIndex
                notifyAdapterChanged()
            }
        } else {
            adapter.selectedIndex = newIndex
            notifyAdapterChanged()
        }
        // These analytics calls run at once, even when the selection is still waiting on the
        // warning dialog.
        if (newIndex != -1) {
            val item = adapter.getItem(newIndex)
            if (item is CreditCardItem) {
                presenter.trackPageView("Manage CC", "Billing")
                presenter.trackPageView("POOF Displayed", "Billing")
            } else if (item is GenericPaymentMethodItem) {
                presenter.trackPageView("Manage ACH", "Billing")
            }
        }
    }

    private fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun getItemAt(position: Int): ListItem? {
        return adapter.getItem(position)
    }

    override fun showItems(paymentList: List<ListItem>) {
        // A pending index from the presenter reopens that row after a reload; otherwise every row
        // starts collapsed.
        if (presenter.pendingIndex != -1) {
            adapter.selectedIndex = presenter.pendingIndex
        } else {
            adapter.selectedIndex = -1
        }
        adapter.setItems(paymentList)
    }

    override fun showFuturePaymentsWarning() {
        val dialog = MessageDialog(this)
        dialog.setDialogType(DialogType.ALERT)
        dialog.setTitle(com.evdaro.care.R.string.warning)
        dialog.setMessageResId(com.evdaro.care.R.string.scheduled_payment_method_remove_warning)
        dialog.setPositiveLabel(com.evdaro.care.R.string.ok)

        dialog.setPositiveAction { dialog.dismiss() }

        dialog.show()
    }

    override fun showDeleteConfirmation(position: Int) {
        // The row at position must be a PaymentMethodItem or null; null shows no dialog, and any
        // other item type makes the cast throw.
        val item = adapter.getItem(position) as PaymentMethodItem?
        if (item != null) {
            val dialog = MessageDialog(this)
            dialog.setDialogType(DialogType.ALERT)
            dialog.setTitle(com.evdaro.care.R.string.payment_method_warning_remove_title)
            val message = String.format(
                getString(com.evdaro.care.R.string.payment_method_warning_remove_message),
                item.nickname
            )
            dialog.setMessage(message)
            dialog.setPositiveLabel(com.evdaro.care.R.string.remove)

            dialog.setPositiveAction {
                dialog.cancel()
                // No position is passed, so the presenter must already know which method is to be
                // removed.
                presenter.deletePaymentMethod()
                val message = String.format(
                    getString(R.string.payment_method_warning_remove_message),
                    item.nickname
                )
                // The same warning text is also logged as a page error once the removal is
                // requested.
                presenter.trackPageError("Warning", "Billing", message)
            }

            dialog.setNegativeLabel(com.evdaro.care.R.string.cancel_button)
            dialog.setNegativeAction { dialog.cancel() }

            dialog.show()
        }
    }

    override fun showAccountUpdated() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        showSnackbar(
            recyclerView,
            getString(com.evdaro.care.R.string.payment_method_saved),
            com.evdaro.care.R.color.green,
            0
        )
    }

    /**
     * The flag is passed on as NO_PAYMENTS_SAVED; this activity stays under the add screen and
     * reloads in onResume when the user returns.
     */
    override fun setEmptyState(noPaymentsSaved: Boolean) {
        startActivity(
            Intent(this, AddPaymentMethodActivity::class.java).apply {
                putExtra("NO_PAYMENTS_SAVED", noPaymentsSaved)
                putExtra("SAVE_PAYMENT_REQUIRED", true)
                putExtra("showManagePaymentsActivity", true)
            },
        )
    }

    /**
     * Opens the same screen as setEmptyState, but without the NO_PAYMENTS_SAVED extra.
     */
    override fun showEditScreen() {
        startActivity(
            Intent(this, AddPaymentMethodActivity::class.java).apply {
                putExtra("SAVE_PAYMENT_REQUIRED", true)
                putExtra("showManagePaymentsActivity", true)
            },
        )
    }

    override fun showQualtricsSurvey(qualtrics: Qualtrics) {
        if (qualtrics != null) {
            qualtrics.display(this)
        }
    }

    /**
     * With selection enabled, leaving waits for Continue in the warning dialog; Cancel keeps the
     * user on this screen.
     */
    override fun onBackPressed() {
        if (adapter.isSelectionEnabled) {
            val dialog = showSaveErrorDialog(adapter.selectedIndex)
            dialog.setPositiveAction {
                dialog.dismiss()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the warning and returns it so callers can replace the positive action; on its own, the
     * positive action only dismisses.
     */
    private fun showSaveErrorDialog(selectedIndex: Int): MessageDialog {
        val dialog = MessageDialog(this)
        dialog.setDialogType(DialogType.ALERT)
        dialog.setTitle(com.evdaro.care.R.string.warning)
        dialog.setMessageResId(com.evdaro.care.R.string.payment_method_save_error_message)
        dialog.setPositiveLabel(com.evdaro.care.R.string.continue_button)

        dialog.setPositiveAction { dialog.dismiss() }

        dialog.setNegativeLabel(com.evdaro.care.R.string.cancel_button)
        dialog.setNegativeAction {
            dialog.dismiss()
            // Puts back the index the caller captured before the change and logs the warning text
            // as a page error.
            adapter.selectedIndex = selectedIndex
            presenter.trackPageError(
                "Warning", "Billing",
                getString(com.evdaro.care.R.string.payment_method_save_error_message)
            )
        }

        dialog.show()

        return dialog
    }
}
