package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.CartSummary
import io.reactivex.functions.BiFunction

class ZipCodeChangeCombiner : BiFunction<CartSummary, String, Pair<Boolean, String>> {

    // Pairs "zip changed" with the new account zip, or an empty zip when the cart already uses it
    override fun apply(t: CartSummary, u: String): Pair<Boolean, String> {
        // With cart zip 66211 and account zip 64105 the result is (true, 64105); equal zips give
        // (false, "").
        val accountZip = if (t.shoppingZipCode != u) u else ""
        return Pair(t.shoppingZipCode != u, accountZip)
    }
}
