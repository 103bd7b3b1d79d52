/*
 * Holds the account values together with the login state. The pin and security question fields are
 * copied from securityInfo when the object is built.
 */
package com.evdaro.core.account.entities

import com.evdaro.core.billing.entities.BillingContact

data class AccountProfilePreference(
    val isLoggedIn: Boolean,
    val accountName: String,
    val accountNameRole: String,
    val email: String,
    val billingContact: BillingContact,
    val securityInfo: SecurityInfo,
    val callerID: String
) {
    /**
     * These body properties are not in the primary constructor, so data-class equals, copy and
     * componentN ignore them.
     */
    val pin: String? = securityInfo.pin
    /**
     * This is null when securityInfo has no question, and securityAnswer below follows the same
     * rule.
     */
    val securityQuestion: String? = securityInfo.question?.type
    val securityAnswer: String? = securityInfo.question?.answer
}
