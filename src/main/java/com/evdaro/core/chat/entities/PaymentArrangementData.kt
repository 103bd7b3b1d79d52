/*
 * Exposes payment arrangement fields, read from the given map each time a property is accessed.
 */
package com.evdaro.core.chat.entities

class PaymentArrangementData(val map: Map<String, Any?>) {
    /**
     * Keys missing from the map fall back to these defaults: false, empty string or 0.
     */
    val canEditPaymentAmount : Boolean by map.withDefault { false }
    val canEditPaymentDate : Boolean by map.withDefault { false }
    val canEditPaymentMethod : Boolean by map.withDefault { false }
    val paymentAmount : String by map.withDefault { "" }
    val paymentAmountLabel : String by map.withDefault { "" }
    val paymentDate : String by map.withDefault { "" }
    val paymentType: String by map.withDefault { "" }
    val slideNumber : Int by map.withDefault { 0 }
    val slideTotal : Int by map.withDefault { 0 }
    val termsAndConditionsText : String by map.withDefault { "" }

}
