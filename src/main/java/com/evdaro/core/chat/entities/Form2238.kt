/*
 * Exposes due amounts, labels and disclaimer text from a form map, with its buttons wrapped as
 * ItemData.
 */
package com.evdaro.core.chat.entities

class Form2238(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  /**
   * With withDefault, a missing key reads as "" instead of throwing, unlike buttons.
   */
  val disclaimerText: String by map.withDefault { "" }

  val pastDueAmount: String by map.withDefault { "" }

  val pastDueLabel: String by map.withDefault { "" }

  val totalDueAmount: String by map.withDefault { "" }

  val totalDueLabel: String by map.withDefault { "" }

  fun formButtons() = buttons.map { ItemData(it) }
}
