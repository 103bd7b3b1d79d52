/*
 * Immutable pair of title and message text for an issue confirmation.
 */
package com.evdaro.core.reportissue.entities

data class IssueConfirmationMessage(val title: String, val message: String)
