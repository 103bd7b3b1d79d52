/*
 * Card details kept as six nullable fields, each defaulting to null, so any subset can be built.
 */
package com.evdaro.core.payments.entities

data class CardInfo(val cardNum: String? = null,
                    val expDate: String? = null,
                    val secCode: String? = null,
                    val zipCode: String? = null,
                    val isCardAOOwned: Boolean? = null,
                    val isPinlessDebit: Boolean? = null)
