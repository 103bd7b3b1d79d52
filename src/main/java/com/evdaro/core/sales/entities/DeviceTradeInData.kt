/*
 * Carries a traded-in device's provider, manufacturer, model and esn, all required and non-null.
 */
package com.evdaro.core.sales.entities

data class DeviceTradeInData(val provider: String,
                             val manufacturer: String,
                             val model: String,
                             val esn: String)
