/*
 * Option fields read from a map; absent keys read as empty strings.
 */
package com.evdaro.core.chat.entities

class OptionData(map : Map<String,Any?>) {
    val label : String by map.withDefault {""}
    val value : String by map.withDefault {""}
    val tooltip : String by map.withDefault {""}

}
