package com.evdaro.app.core.activity

import android.content.Intent
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.sales.cart.CartSummaryActivity

/**
 * Base of the shop screens: a BaseActivity whose cart menu item they keep up to date, and which
 * can open the cart.
 */
abstract class CartActivityBase : BaseActivity() {

    /** Opens the cart; its result comes back under BasePresenter.REQUEST_CODE_CART. */
    fun openCart() {
        startActivityForResult(Intent(this, CartSummaryActivity::class.java), BasePresenter.REQUEST_CODE_CART)
    }
}
