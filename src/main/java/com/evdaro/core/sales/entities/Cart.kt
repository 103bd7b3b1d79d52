/*
 * Models a shopping cart read from JSON by Moshi, with each field bound to the key named in its
 * annotation. Every field is a nullable var that starts as null, so a key missing from the JSON
 * leaves that field null. The serviceIds property builds its result from packages, then their
 * subpackages, then each device's itemId, and skips any null along the way. For example, devices
 * with item ids A and B, plus one subpackage with no device, give "A,B". The companion constants
 * supply the accepted values for the cartId and cartType strings.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

class Cart {

    @Json(name = "ban")
    var ban: String? = null

    @Json(name = "accountType")
    var accountType: String? = null

    @Json(name = "accountSubType")
    var accountSubType: String? = null

    @Json(name = "authorizedLineLimit")
    var authorizedLineLimit: Int? = null

    @Json(name = "remainingLineLimit")
    var remainingLineLimit: Int? = null

    @Json(name = "cartId")
    var cartId: String? = null

    @Json(name = "cartType")
    var cartType: String? = null

    @Json(name = "customerType")
    var customerType: CustomerType? = null

    @Json(name = "packages")
    var packages: List<CartPackage>? = null

    @Json(name = "creditCheckApplicationNumber")
    var creditCheckApplicationNumber: String? = null

    @Json(name = "status")
    var status: CartStatus? = null

    @Json(name = "cartPrice")
    var cartPrice: CartPrice? = null

    @Json(name = "creditClass")
    var creditClass: String? = null

    /**
     * Private, so this field cannot be read or set from outside Cart. Only JSON parsing fills it
     * in.
     */
    @Json(name = "creditRange")
    private var creditRange: CreditRange? = null

    @Json(name = "creditSource")
    var creditSource: CreditSource? = null

    /**
     * Private, so only JSON parsing fills it in. BigDecimal keeps the limit in exact decimal form.
     */
    @Json(name = "packageQuantityLimit")
    private var packageQuantityLimit: BigDecimal? = null

    @Json(name = "cartCharacteristics")
    var cartCharacteristics: List<CartCharacteristic>? = null

    @Json(name = "profileId")
    var profileId: String? = null

    @Json(name = "version")
    var version: String? = null

    @Json(name = "corpId")
    var corpId: String? = null

    @Json(name = "shoppingZipCode")
    var shoppingZipCode: String? = null

    @Json(name = "aslRequired")
    var aslRequired: Boolean? = null

    @Json(name = "aslLimit")
    var aslLimit: Int? = null

    /**
     * The item ids of the cart's devices, joined by commas, as the store inventory requests take
     * them.
     */
    val serviceIds: String
        get() = packages.orEmpty().flatMap { it.subpackages.orEmpty() }.mapNotNull { it.device?.itemId }.joinToString(",")

    /**
     * Moshi matches these constants to the strings in the cartCharacteristics array, by constant
     * name unless an adapter maps them differently.
     */
    enum class CartCharacteristic {
        ICONIC_GET_READY_ORDER,
        UNKNOWN
    }

    /**
     * cartId and cartType are plain strings, so these constants are the way code compares against
     * known values.
     */
    companion object {
        const val CART_ID_CURRENT = "CURRENT"

        const val CART_TYPE_NONE = "NONE"
        const val CART_TYPE_AO = "AO"
        const val CART_TYPE_CP = "CP"
        const val CART_TYPE_UPGRADE = "UPG"
        const val CART_TYPE_GROSS_ADD = "GROSS_ADD"
        const val CART_TYPE_MOT = "MOT"
    }
}
