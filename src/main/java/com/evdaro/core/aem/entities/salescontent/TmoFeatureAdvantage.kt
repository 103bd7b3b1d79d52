/*
 * Holds one advantage entry's title, subtitle and image strings; all three are required.
 */
package com.evdaro.core.aem.entities.salescontent

data class TmoFeatureAdvantage(
  val tmofeatureAdvantagesTitle: String,
  val tmofeatureAdvantageSubtitle: String,
  val tmofeatureAdvantageImage: String,
)
