/*
 * Holds the values for an engagement request; as a data class, equality and copy cover all eight
 * properties, including the defaulted 57.
 */
package com.evdaro.core.chat.entities

data class RequestEngagement(
    internal val ptn: String,
    internal val initialMessage: String,
    internal val opener: String,
    internal val reasonCode: String,
    internal val businessRuleID: String,
    internal val businessRuleName: String,
    internal val launchType: String,
    internal val QUEUE_MESSAGING_SPEC_ID: Int = 57
)
