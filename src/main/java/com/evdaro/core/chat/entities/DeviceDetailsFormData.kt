/*
 * Each property reads the map entry named after it on every access and returns an empty string
 * when that key is absent.
 */
package com.evdaro.core.chat.entities

class DeviceDetailsFormData(val map: Map<String,Any?>) {
    val ownerName:String by map.withDefault { "" }
    val deviceModel:String by map.withDefault { "" }
    val deviceColor:String by map.withDefault { "" }
    val phoneNumber:String by map.withDefault { "" }
    val deviceImage:String by map.withDefault { "" }
}
