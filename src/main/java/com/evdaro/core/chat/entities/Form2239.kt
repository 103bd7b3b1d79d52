/*
 * Reads two labels and a date range from a form map, with buttons wrapped as ItemData.
 */
package com.evdaro.core.chat.entities

class Form2239(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  val label1: String by map.withDefault { "" }

  val label2: String by map.withDefault { "" }

  /**
   * A missing minDate or maxDate reads as "", so the date range is not checked here.
   */
  val minDate: String by map.withDefault { "" }

  val maxDate: String by map.withDefault { "" }

  fun formButtons() = buttons.map { ItemData(it) }
}
