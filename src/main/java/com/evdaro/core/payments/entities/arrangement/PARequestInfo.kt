package com.evdaro.core.payments.entities.arrangement

import com.evdaro.core.payments.entities.BankInfo
import com.evdaro.core.payments.entities.CardInfo
import com.evdaro.core.payments.entities.FDPPaymentMethod
import com.evdaro.core.payments.entities.FDPPaymentSubMethod

/**
 * Update Future Dated Payment Request
 */
data class PARequestInfo(
    val sourceId: String = "",//Who is sending the request.
    val sourceType: String = "O",//P-Personal, O-Organization
    val paymentMethodToken: String? = null,//Tokenized ID
    val paymentMethodId: String? = null,//To be replaced with paymentMethodToken.
    val paymentMethod: FDPPaymentMethod = FDPPaymentMethod.CC,//Type of Payment. Credit Card or Bank Account
    val paymentSubMethod: FDPPaymentSubMethod? = null,//For bank 'D' for Draft, 'S' for Savings
    val futureDatedPaymentInd: Boolean = false,//Is a future dated
    val bankInfo: BankInfo? = null,//If it is type of Bank, this will be set
    val cardInfo: CardInfo? = null,
    val installments: List<Installment>? = null//For settings installment option
)
