/*
 * Pairs an account id with a subscriber id, both as plain strings.
 */
package com.evdaro.core.authentication.entities

data class PrimarySubscriber(
    val accountId: String,
    val subscriberId: String)
