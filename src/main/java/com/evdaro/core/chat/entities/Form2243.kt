/*
 * Wraps a form map's single nested address map and its buttons list.
 */
package com.evdaro.core.chat.entities

class Form2243(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  /**
   * A missing address key throws only when formAddress is called.
   */
  private val address: Map<String, Any?> by map

  fun formAddress() = ChatFormAddress(address)
  fun formButtons() = buttons.map { ItemData(it) }
}
