/*
 * Holds a mutable, Serializable address with empty or null defaults and builds a multi-line
 * display string.
 */
package com.evdaro.core.billing.entities

import java.io.Serializable

data class AccountAddress(
    var address1: String = "",
    var address2: String? = null,
    var city: String = "",
    var state: String = "",
    var zip: String = "",
    var zip4Code: String? = null,
    var attention: String? = null,
    var urbanization: String? = null,
    var country: String? = null,
    var addressType: AddressType? = null,
    var addressUpdateType: String? = null,
    var confidence: Int? = null,
    var subscribers: Array<String>? = null) : Serializable {

    /**
     * Example: address1 "A", city "C", state "S", zip "Z", zip4Code "4" gives "A\nC, S Z - 4".
     */
    val formattedAddress: String
        get() {
            val sb: StringBuilder = StringBuilder()
            sb.append(address1)
            // Skips address2 when null or empty; otherwise its line starts with a space.
            if (address2 != null && address2 != "") {
                sb.append("\n $address2")
            }
            sb.append("\n$city, $state $zip")
            // zip4Code and country are checked only for null, so an empty value still adds its
            // separator.
            if (zip4Code != null) {
                sb.append(" - $zip4Code")
            }
            if (country != null) {
                sb.append(", $country")
            }
            return sb.toString()
        }
}
