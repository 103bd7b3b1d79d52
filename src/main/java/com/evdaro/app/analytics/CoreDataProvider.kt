package com.evdaro.app.analytics

import android.app.Activity
import android.content.Context
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.evdaro.core.sales.entities.ContractInfo
import io.reactivex.Single
import java.math.BigDecimal

/**
 * The analytics service's side of the app: the visitor id, the app's lifecycle, and (in the
 * companion, which screens also reach as UrlEncoder and analyticsManager) the product strings
 * and visitor-tagged URLs the reports use.
 */
class CoreDataProvider(context: Context, private val adobeConfigWrapper: AdobeConfigWrapper, val debug: Boolean) {

    init {
        AdvertisingIdThread(context.applicationContext ?: context).start()
    }

    /** The visitor id the analytics service knows this install by. */
    fun getKey(): String = Identity.currentId()

    /** The id shown on the settings screen while the debug configuration is on. */
    fun getDebugConfig(): String = getKey()

    fun resume(activity: Activity) {
        MobileCore.lifecycleStart(null)
    }

    fun pause() {
        MobileCore.lifecyclePause()
    }

    companion object {
        @JvmField
        val UrlEncoder: Companion = this

        @JvmField
        val analyticsManager: Companion = this

        /** The advertising id AdvertisingIdThread found; empty when ad tracking is limited. */
        var advertisingId: String = ""

        /** The subscriber the reports are about, as the start screen saves it. */
        var subscriberId: String = ""

        fun saveSubscriberId(securedSubscriberId: String?) {
            subscriberId = securedSubscriberId ?: ""
        }

        /**
         * One product entry: category;item;quantity;price;;details, with the order type, the
         * service flag, the purchase method and the contract termination option as details.
         */
        fun formatProduct(category: String?, itemId: String?, quantity: Int?, price: BigDecimal?, orderType: String?,
                          isService: Boolean?, purchaseMethod: String?, terminationOption: String?): String {
            val details = listOfNotNull(
                orderType?.let { "orderType=$it" },
                isService?.let { "service=$it" },
                purchaseMethod?.let { "purchaseMethod=$it" },
                terminationOption?.let { "terminationOption=$it" }
            ).joinToString("|")
            return listOf(category ?: "", itemId ?: "", quantity?.toString() ?: "", price?.toPlainString() ?: "", "",
                details).joinToString(";")
        }

        fun encode(category: String?, itemId: String?, quantity: Int?, price: BigDecimal?, orderType: String?,
                   isService: Boolean?, purchaseMethod: String?, terminationOption: String?): String =
            formatProduct(category, itemId, quantity, price, orderType, isService, purchaseMethod, terminationOption)

        fun buildProductsString(category: String?, itemId: String?, quantity: Int?, price: BigDecimal?,
                                orderType: String?, isService: Boolean?, purchaseMethod: String?,
                                terminationOption: String?): String =
            formatProduct(category, itemId, quantity, price, orderType, isService, purchaseMethod, terminationOption)

        fun formatPurchaseMethod(method: ContractInfo.PurchaseMethod?): String? = method?.name

        /** The URL with the visitor's identity variables appended, so a web page knows the visitor. */
        fun decorateUrl(url: String): String = Single.create(IdentityVariablesOnSubscribe<Any>(url)).blockingGet()

        fun encode(url: String): String = decorateUrl(url)

        fun encodeUrl(url: String): String = decorateUrl(url)
    }
}
