/*
 * Maps payment options to their account credit card list, passed on as is and possibly null.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.AccountCreditCardInfo

internal object CreditCardsExtractor : io.reactivex.functions.Function<com.evdaro.core.sales.entities.OrderPaymentOptions,
        List<AccountCreditCardInfo>?> {
    override fun apply(opo: com.evdaro.core.sales.entities.OrderPaymentOptions): List<AccountCreditCardInfo>?
            = opo.accountCreditCards
}
