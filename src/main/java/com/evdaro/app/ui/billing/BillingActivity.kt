/*
 * Shows the billing tab as a list that an injected presenter drives. On create, the activity
 * injects itself and attaches as the presenter's view. After create, it binds the list to the
 * billing content RecyclerView. On every resume, and after any activity result, it asks the
 * presenter to load the page. The presenter sends content back through the view callbacks, which
 * replace or prepend list items, show message dialogs or open a popup action menu. Detaching on
 * destroy ends the link made in onCreate.
 */
package com.evdaro.app.ui.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.base.viewmodel.CtaItem
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListBinder
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.list.BillingAdapter
import com.evdaro.care.R
import javax.inject.Inject

class BillingActivity : BottomNavActivity(), BillingPresenter.BillingView {
    @Inject
    lateinit var presenter: BillingPresenter

    /**
     * Built when the activity is constructed, but only bound to the RecyclerView in onPostCreate,
     * once the layout can be looked up.
     */
    private val adapter = ListBinder<ListItem>(BillingAdapter())

    override fun getLayoutResId() = R.layout.activity_billing
    override fun getSelectedItemId() = R.id.navigation_billing
    override fun getAnalyticsPageName() = "Bill Summary"
    override fun getAnalyticsSiteSubsection() = "Billing"
    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView because presenter is lateinit, and reading it
        // earlier throws UninitializedPropertyAccessException.
        buildUiComponent().injectBillingActivity(this)
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.billing_tab_title))
        // onPostCreate runs after onStart and before onResume, so the list is bound before the
        // first loadPage call.
        adapter.attachTo(this, findViewById(ViewIds.billingContent))
    }

    override fun onResume() {
        super.onResume()
        // The page loads on every resume, so returning to this tab always refreshes the bill and
        // cart count.
        presenter.loadPage()
        presenter.refreshCartCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result triggers a reload, whatever its requestCode or resultCode, and even when
        // data is null.
        presenter.loadPage()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showNotEditableDialog(title: String, message: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.ok_button) {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // This screen has no swipe of its own, so the flag only switches the cart menu.
        updateCartMenu(enabled)
    }

    override fun showContent(data: List<ListItem>) {
        adapter.listAdapter.setItems(data)
        // The new items fade in over 300 ms on the content list.
        TransitionManager.beginDelayedTransition(findViewById<RecyclerView>(ViewIds.billingContent),
            Fade(Fade.IN).setDuration(300))
    }

    override fun showCtaCard(ctaItemViewModel: CtaItem) {
        // Keeps at most one call-to-action card at the top: a CtaItem already at index 0 is
        // replaced, not stacked.
        if (adapter.listAdapter.getItem(0) is CtaItem) adapter.listAdapter.removeItem(0)
        adapter.listAdapter.insertItem(ctaItemViewModel, 0)
        // Scrolls to the top so the card just inserted is visible.
        findViewById<RecyclerView>(ViewIds.billingContent).scrollToPosition(0)
    }

    override fun showPastDueAmount(amount: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(R.string.billing_past_due_amount)
        dialog.setDialogType(ButtonDialog.DialogType.ALERT)
        dialog.setMessage(amount)
        val okText: String = resources.getString(R.string.ok)
        dialog.setPositiveButtonText(okText)
        dialog.show()
    }
    /**
     * Offers a store search for PDF viewer apps; Continue opens it in a browser or store app
     * through ACTION_VIEW.
     */
    override fun showPdfError() {
        val builder = MessageDialog(this)
        builder.setTitle(R.string.pdf_title)
        builder.setDialogType(ButtonDialog.DialogType.NORMAL)
        builder.setMessageResId(R.string.pdf_description)
        builder.setPositiveLabel(R.string.address_continue)
        builder.setPositiveAction {
            val uri: Uri = Uri.parse("https://play.google.com/store/search?q=pdf&c=apps")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        builder.setNegativeLabel(R.string.cancel)
        // Cancel goes through cancel(), so the cancel listener below runs and dismisses the
        // dialog.
        builder.setNegativeAction { builder.cancel() }
        builder.setOnCancelListener { builder.dismiss() }
        builder.show()
    }
    override fun showActionMenu(anchor: View, vararg options: Pair<String, ClickAction>) {
        val menu = PopupMenu(ContextThemeWrapper(this, R.style.PopupMenuSmallerText), anchor, Gravity.END)
        // Each option is added in order, with its index as the item id and its string as the
        // title; for example, the second pair gets id 1.
        options.forEachIndexed { i, pair -> menu.menu.add(Menu.NONE, i, Menu.NONE, pair.first) }

        // Menu item ids are the indices into options
        menu.setOnMenuItemClickListener {
            options[it.itemId].second.execute()
            // Returning true marks the click as handled, so no further menu handling runs.
            return@setOnMenuItemClickListener true
        }

        menu.show()
    }
}
