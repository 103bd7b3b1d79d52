/*
 * Links a subscriber ID to one usage bucket.
 */
package com.evdaro.core.usage.entity

data class IndividualMetaBucket(val subscriberId: String, val usageBucket: UsageBucket){
    /**
     * Set once from the bucket; because it is declared in the body, it is left out of equals and
     * hashCode.
     */
    val categoryCode: String = usageBucket.categoryCode
}
