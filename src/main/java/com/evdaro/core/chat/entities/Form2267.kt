/*
 * Wraps a form map's single nested service map and its buttons list.
 */
package com.evdaro.core.chat.entities

class Form2267(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  private val service: Map<String, Any?> by map

  fun formButtons() = buttons.map { ItemData(it) }
  /**
   * Builds a new ServiceForm on every call; a missing service key throws here.
   */
  fun formService() = ServiceForm(service)
}
