/*
 * Wraps a form map: each call reads the buttons or methods list by key and wraps every entry.
 */
package com.evdaro.core.chat.entities

class Form2230(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  private val methods: List<Map<String, Any?>> by map

  fun formButtons() = buttons.map { ItemData(it) }
  fun formMethods() = methods.map { PaymentMethodData(it) }
}
