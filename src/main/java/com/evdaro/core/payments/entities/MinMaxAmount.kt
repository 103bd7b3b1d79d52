package com.evdaro.core.payments.entities

import com.squareup.moshi.Json as g_2

/**
 * Guest, nonWallet and wallet each hold separate limits; nonWallet is named "non-wallet" via g_2.
 */
data class MinMaxAmount(val transactionType: TransactionType,
                        val guest: MinMaxInfo,
                        @g_2(name = "non-wallet") val nonWallet: MinMaxInfo,
                        val wallet: MinMaxInfo) {
    enum class TransactionType { BILL_PAY, ACTIVATION, UNKNOWN }
}
