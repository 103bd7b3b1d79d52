/*
 * Wraps a form map, turning each buttons entry into ItemData and each PTNs entry into device
 * details.
 */
package com.evdaro.core.chat.entities

class Form2234(val map: Map<String, Any?>) {
  private val buttons: List<Map<String, Any?>> by map

  /**
   * Read under the exact key "PTNs", since map delegation uses the property name.
   */
  private val PTNs: List<Map<String, Any?>> by map

  fun formButtons() = buttons.map { ItemData(it) }
  fun formDeviceDetails() = PTNs.map { DeviceDetailsFormData(it) }
}
