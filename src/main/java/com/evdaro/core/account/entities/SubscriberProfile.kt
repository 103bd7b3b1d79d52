/*
 * Holds six nullable profile fields; @Keep stops code shrinking from renaming or removing them.
 */
package com.evdaro.core.account.entities

import androidx.annotation.Keep

@Keep
data class SubscriberProfile(
    /** The subscriber's ID. */
    val id: String?,

    val ptn: String?,

    val nickName: String?,

    val callerId: String?,

    val esn:String?,

    val itemId: String?
) {
    /**
     * Builds a profile carrying only callerId, with every other field null.
     */
    constructor(callerId: String): this(null, null, null, callerId, null, null)
}
