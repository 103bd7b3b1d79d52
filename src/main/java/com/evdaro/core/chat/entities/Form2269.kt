/*
 * Wraps a form map, turning each buttons entry into ItemData and each cards entry into CardData.
 */
package com.evdaro.core.chat.entities

class Form2269(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  private val cards: List<Map<String, Any?>> by map

  fun formButtons() = buttons.map { ItemData(it) }
  /**
   * Re-maps the list on every call; a missing cards key throws.
   */
  fun formCards() = cards.map { CardData(it) }
}
