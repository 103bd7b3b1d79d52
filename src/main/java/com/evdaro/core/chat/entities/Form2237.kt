package com.evdaro.core.chat.entities

class Form2237(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  private val paymentArrangement: Map<String, Any?> by map

  private val paymentMethod: Map<String, Any?>? by map.withDefault { null }

  /**
   * Wraps one nested map, not a list; a missing key throws on read, except a missing
   * paymentMethod, which gives no method.
   */
  fun formArrangement() = PaymentArrangementData(paymentArrangement)
  fun formButtons() = buttons.map { ItemData(it) }
  fun formMethod() = paymentMethod?.let { PaymentMethodData(it) }
}
