/*
 * A Serializable, mutable model of one stored payment method, read and written as JSON by Moshi,
 * with Kotlin defaults filling any field the JSON omits. Nested enums classify the method type,
 * card brand and debit network, and hold a three-state ownership flag. The companion formatter and
 * toString are the only behaviour.
 */
package com.evdaro.core.payments.entities

import com.squareup.moshi.Json
import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter

/*
 * Description:
 *      This model is used in sending and receiving information
 *      to the backend.
 */
class PaymentMethod : Serializable {

    var id: String? = null

    var routingNumber: String? = null

    var paymentMethodToken: String? = null

    var nickname: String? = null

    var nameOnCard: String? = null

    var type: TypeEnum = TypeEnum.CREDIT_CARD

    var number: String = ""

    var isPrimary: Boolean = false

    var isAutopay: Boolean? = false

    var isPinlessDebit: Boolean? = false

    var expDate: String? = null

    var zip: String? = null

    var securityCode: String? = null

    var blacklisted: Boolean = false

    var creditCardType: CreditCardType? = null

    var debitCardType: DebitCardTypeEnum? = null

    var isCardAOOwned: PoofType = PoofType.UNDEFINED

    /**
     * Moshi maps this property to the JSON key "paymentArrangement" instead of its own name.
     */
    @Json(name = "paymentArrangement")
    var isPaymentArrangement: Boolean = false

    /*
     * Description:
     *      Enum that designates what type of payment this is
     */
    enum class TypeEnum(val analyticsName: String) {
        /**
         * analyticsName is shared across constants: both card types report "Credit Debit Card" and
         * both account types report "ACH".
         */
        CREDIT_CARD("Credit Debit Card"),
        DEBIT_CARD("Credit Debit Card"),
        CHECKING_ACCOUNT("ACH"),
        SAVINGS_ACCOUNT("ACH"),
        UNKNOWN("Unknown");
    }

    enum class DebitCardTypeEnum {
        STAR,
        NYCE,
        pulse,
        UNKNOWN
    }

    /**
     * Moshi maps JSON "MASTERCARD", "AMEX" and "DISCOVER" to the mixed-case constants, while VISA
     * and Unknown match their own names; cvvLength is 4 only for AmericanExpress.
     */
    enum class CreditCardType(val code: String, val imageName: String, val cvvLength: Int) {
        VISA("VISA", "visa", 3),
        @Json(name = "MASTERCARD")
        Mastercard("MC", "mastercard", 3),
        @Json(name = "AMEX")
        AmericanExpress("Amex", "amex", 4),
        @Json(name = "DISCOVER")
        Discover("Discover", "discover", 3),
        Unknown("", "", 3);
    }

    enum class PoofType {
        @Json(name = "undefined")
        UNDEFINED,

        @Json(name = "true")
        TRUE,

        @Json(name = "false")
        FALSE,

        UNKNOWN
    }

    /**
     * The pattern gives a two-digit month, a slash, then a two-digit year.
     */
    companion object {

        /*
         * Description:
         *      Date format for the expiration date
         */
        @JvmField
        val expirationDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")
    }

    /*
     * Description:
     *      Returns the fields in PaymentMethod
     */
    override fun toString(): String {
        // id, nameOnCard and number always appear, so a null id prints as "null"; later optional
        // parts are skipped when null.
        var s = ("ID: $id Name: $nameOnCard number: $number")

        if (routingNumber != null)
            s += " Routing Number: $routingNumber"

        if (expDate != null)
            s += " Expiration Date: $expDate"

        s += " Blacklisted: $blacklisted"

        if (nickname != null)
            s += " Nickname: $nickname"

        // The nullable Booleans print as "null" when unset, e.g. "Autopay: null Primary: false Is
        // Pinless Debit: false".
        s += " Autopay: $isAutopay Primary: $isPrimary Is Pinless Debit: $isPinlessDebit"

        if (zip != null)
            s += " ZipCode: $zip"

        return s
    }
}
