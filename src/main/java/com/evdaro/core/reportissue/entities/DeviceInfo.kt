/*
 * Immutable, Serializable device description; only brand may be omitted, defaulting to null.
 */
package com.evdaro.core.reportissue.entities

import java.io.Serializable

data class DeviceInfo(
  val brand: String? = null,
  val manufacturer: String,
  val model: String,
  val osVersion: String
) : Serializable
