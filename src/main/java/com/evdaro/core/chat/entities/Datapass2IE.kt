/*
 * Immutable bundle of engagement, agent, device and profile values, with a nested three-state auth
 * type.
 */
package com.evdaro.core.chat.entities

class Datapass2IE(val engagementId: String, val agentId: String, val deviceIdentifiedBAN: String,val authType:Datapass2IEAuthTypeEnum, val deviceParameters: String, val ipAddress: String,val profileId: String) {
    enum class Datapass2IEAuthTypeEnum {DEVICE, USER, UNKNOWN}
}
