/*
 * Holds an immutable snapshot of a cart's account, credit and line-limit values; the five trailing
 * fields default to null, so callers may leave them out.
 */
package com.evdaro.core.sales.entities

import java.math.BigDecimal

/**
 * The four credit and customer fields are nullable but have no defaults, so each must be passed
 * explicitly, even as null.
 */
data class CartSummary(
    val id: String,
    val version: String,
    val profileId: String,
    val accountType: String,
    val accountSubType: String,
    val aslLimit: BigDecimal,
    val aslRequired: Boolean,
    val authorizedLineLimit: Int,
    val creditClass: String?,
    val creditRange: CreditRange?,
    val creditSource: CreditSource?,
    val customerType: CustomerType?,
    val itemsCount: ItemsCount,
    val packageQuantityLimit: Int,
    val remainingLineLimit: Int,
    val shoppingZipCode: String,
    val ban: String? = null,
    val corpId: String? = null,
    val creditCheckApplicationNumber: String? = null,
    val subscribersInCart: List<String>? = null,
    val status: CartStatus? = null
)
