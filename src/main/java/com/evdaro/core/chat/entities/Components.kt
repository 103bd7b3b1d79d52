/*
 * Pairs a component type string with properties that may carry chat reasons.
 */
package com.evdaro.core.chat.entities

data class Components(val ComponentType:String,val ComponentProperties:ComponentProperties)
