/*
 * Holds two constants, actorChannel and actorId, both "APP".
 */
package com.evdaro.core.payments.entities

object PaymentPolicyParameters {
    const val actorChannel: String = "APP"
    const val actorId: String = "APP"
}
