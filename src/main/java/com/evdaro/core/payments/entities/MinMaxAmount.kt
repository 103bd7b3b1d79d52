package com.evdaro.core.payments.entities

import com.squareup.moshi.Json

/**
 * Guest, nonWallet and wallet each hold separate limits; nonWallet is named "non-wallet" via Json.
 */
data class MinMaxAmount(val transactionType: TransactionType,
                        val guest: MinMaxInfo,
                        @Json(name = "non-wallet") val nonWallet: MinMaxInfo,
                        val wallet: MinMaxInfo) {
    enum class TransactionType { BILL_PAY, ACTIVATION, UNKNOWN }
}
