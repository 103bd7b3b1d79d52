/*
 * Shows one accessory offered for ordering, with its image, prices and amount due today, and lets
 * the user add it to the cart. The injected presenter is attached in onCreate and detached in
 * onDestroy. onPostCreate reads the quantity from the launching intent, keeps it, and passes it on
 * to the presenter. The screen is filled through the view methods the presenter calls, such as
 * showAccessory, showLoading, showContent and showOutOfStock. Tapping continue asks the presenter
 * to add the item, and showAddedToCart swaps this screen for the cart summary.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.sales.cart.CartSummaryActivity
import com.evdaro.app.util.clicks
import com.evdaro.care.R
import javax.inject.Inject

class OrderTmoSimActivity : CartActivityBase(), AccessoryEvaluationPresenter.AccessoryEvaluationView {

    /**
     * Set by buildUiComponent().inject(this) in onCreate, so reading it before that throws, since
     * it is lateinit.
     */
    @Inject
    lateinit var presenter: AccessoryEvaluationPresenter

    /**
     * Starts at 1 and is replaced in onPostCreate. showAccessory reads it, so a value of 3 shows
     * the quantity label while 1 or 0 hides it.
     */
    private var quantity: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tmo_sim)
        // Injection must come before attachView, which is the first use of the lateinit presenter.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.title_accessory_details))
        setupContinueButton()
        // If the launching intent has no extra_quantity, the quantity falls back to 1.
        val qty = intent.getIntExtra("extra_quantity", 1)
        quantity = qty
        // The field is set before the presenter is told, so any showAccessory call made from
        // updateQuantity already sees the new quantity.
        presenter.updateQuantity(qty)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only when the screen first appears.
        presenter.refreshCartCount()
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * Overrides the base class dialog with the loader built into this layout, putting the message
     * in its text view.
     */
    override fun showProgressDialog(message: String) {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    /**
     * Only hides the in-layout loader. Which of the content views are visible is set by
     * showLoading and showContent.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showAccessory(
        name: String,
        imagePath: String,
        retailPriceLabelText: String,
        daplLabelText: Spannable?,
        continueButtonText: String,
        priceLabelText: String,
        dueTodayLabelText: String,
        dueTodayAmountText: String,
        quantityLabelText: String
    ) {
        findViewById<Button>(ViewIds.continueButton).text = continueButtonText
        findViewById<TextView>(ViewIds.simName).text = name
        // A blank path goes straight to the placeholder drawable. Otherwise Picasso shows that
        // placeholder until the image loads.
        if (imagePath.isNotBlank()) {
            Picasso.get()
                .load(imagePath)
                .placeholder(R.drawable.ic_upgrade_phone_placeholder)
                .into(findViewById<ImageView>(ViewIds.simImage))
        } else {
            findViewById<ImageView>(ViewIds.simImage)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_upgrade_phone_placeholder))
        }
        findViewById<TextView>(ViewIds.retailPriceLabel).text = retailPriceLabelText
        // A null strikethrough text hides that view entirely, so no empty gap is left beside the
        // retail price.
        if (daplLabelText != null) {
            findViewById<TextView>(ViewIds.retailPriceStrikethrough).text = daplLabelText
            findViewById<TextView>(ViewIds.retailPriceStrikethrough).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.retailPriceStrikethrough).visibility = View.GONE
        }
        // The value beside the retail price label gets the due-today amount, the same text that
        // dueTodayAmount shows below.
        findViewById<TextView>(ViewIds.retailPriceValue).text = dueTodayAmountText
        findViewById<TextView>(ViewIds.priceLabel).text = priceLabelText
        findViewById<TextView>(ViewIds.dueTodayLabel).text = dueTodayLabelText
        findViewById<TextView>(ViewIds.dueTodayAmount).text = dueTodayAmountText
        // The quantity label is only shown when more than one item is ordered
        if (quantity <= 1) {
            findViewById<TextView>(ViewIds.quantityLabel).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.quantityLabel).text = quantityLabelText
            findViewById<TextView>(ViewIds.quantityLabel).visibility = View.VISIBLE
        }
    }

    override fun showOutOfStock() {
        // Only disables continue. Nothing in this class enables it again.
        findViewById<Button>(ViewIds.continueButton).isEnabled = false
    }

    /**
     * Hides both the scrolling details and the bottom bar. showContent makes both visible again.
     */
    override fun showLoading() {
        findViewById<NestedScrollView>(ViewIds.scrollContainer).visibility = View.GONE
        findViewById<CardView>(ViewIds.bottomBar).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<NestedScrollView>(ViewIds.scrollContainer).visibility = View.VISIBLE
        findViewById<CardView>(ViewIds.bottomBar).visibility = View.VISIBLE
    }

    /**
     * Calls CartActivityBase's showProgressDialog, not this class's override, so the in-layout
     * loader is not used here.
     */
    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }

    /**
     * Likewise calls the base refreshContent rather than the override above.
     */
    override fun hideProgress() {
        super.refreshContent()
    }

    override fun showAddedToCart() {
        startActivity(Intent(this, CartSummaryActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from the cart summary does
        // not return here.
        finish()
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // The swipe flag is passed on as the cart menu's enabled state.
        updateCartMenu(enabled)
    }

    private fun setupContinueButton() {
        // Each tap on continue goes to the presenter's addToCart.
        findViewById<Button>(ViewIds.continueButton).clicks {
            presenter.addToCart()
        }
    }
}
