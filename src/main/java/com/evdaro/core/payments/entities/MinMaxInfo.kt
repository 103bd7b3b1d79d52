/*
 * Amount limits as BigDecimal values (minimum, maximum and ceiling), together with the payment
 * method types allowed under them.
 */
package com.evdaro.core.payments.entities

import java.math.BigDecimal

data class MinMaxInfo(val minAmount: BigDecimal, val maxAmount: BigDecimal, val ceilingAmount: BigDecimal, val allowedPaymentMethods: List<PaymentMethodType>) {

    enum class PaymentMethodType { ApplePay, Discover, MasterCard, Amex, Diners, Visa, Savings, Checking, UNKNOWN }
}
