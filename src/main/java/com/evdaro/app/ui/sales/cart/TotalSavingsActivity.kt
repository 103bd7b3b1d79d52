/*
 * Shows the cart's total savings as a list driven by SalesCartSavingsPresenter, which sends rows,
 * loading state and legal text back through the CartSavingsView callbacks. The presenter is
 * injected in onCreate, attached in onPostCreate and asked for fresh savings in onResume, an order
 * Android's lifecycle keeps.
 */
package com.evdaro.app.ui.sales.cart

import android.os.Bundle
import com.evdaro.app.mvp.BasePresenter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows2.CartDetailAdapter
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_cart_total_savings.*

class TotalSavingsActivity : CartActivityBase(),
    SalesCartSavingsPresenter.CartSavingsView {

    @Inject
    lateinit var presenter: SalesCartSavingsPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    private val adapter = CartDetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_total_savings)
        // Has to run before onPostCreate and onResume use the lateinit presenter.
        buildUiComponent().injectTotalSavings(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.total_savings_title))
        // Attached here, before onResume, so the view is in place when loadTotalSavings first
        // runs.
        presenter.attachView(this)
        setupRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so coming back to this screen shows current savings.
        presenter.loadTotalSavings()
    }

    private fun setupRecycler() {
        detailContent.layoutManager = LinearLayoutManager(this)
        detailContent.adapter = adapter
    }

    override fun showSavingsItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    // Hides the list and shows the inline spinner with the message; refreshContent undoes both.
    override fun showProgressDialog(message: String) {
        detailContent.visibility = View.GONE
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        detailContent.visibility = View.VISIBLE
    }

    // Shows the text in a dialog that can only be dismissed; nothing is reported back to the
    // presenter.
    override fun showLegalText(promoDescription: String) {
        MessageDialog(this).apply {
            setTitle(R.string.more_details)
            setMessage(promoDescription)
            setPositiveButton(R.string.ok) {
                dismiss()
            }
            show()
        }
    }
}
