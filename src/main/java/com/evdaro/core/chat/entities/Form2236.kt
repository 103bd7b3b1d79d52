/*
 * Wraps a form map, turning both the buttons and FAQ_Buttons lists into ItemData.
 */
package com.evdaro.core.chat.entities

class Form2236(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  /**
   * Read under the exact key "FAQ_Buttons"; a missing key throws on first read.
   */
  private val FAQ_Buttons: List<Map<String, Any?>> by map

  fun formButtons() = buttons.map { ItemData(it) }
  fun formFaqButtons() = FAQ_Buttons.map { ItemData(it) }
}
