/*
 * Holds optional contact fields and communication preferences; every field is nullable and
 * defaults to null, so partial data still builds an instance.
 */
package com.evdaro.core.account.entities

data class ContactInfo(
    val contactNumber: String? = null,
    val communicationEmailAddress: String? = null,
    val communicationMethod: String? = null,
    val securityEmailAddress: String? = null,
    val securityCommunicationMethod: String? = null,
    val textCapablePTNs: List<String>? = null
) {
    enum class FetchInfo {
        COMMUNICATION,
        SECURITY,
        ALL
    }
}
