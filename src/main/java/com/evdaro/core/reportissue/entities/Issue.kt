/*
 * Extends the issue payload with subscription, account and retry fields.
 */
package com.evdaro.core.reportissue.entities

open class Issue : IssueBody() {

    var subscriptionId: String? = null

    var isNeedRetry : Boolean = false

    var accountId : String? = null
}
