/*
 * Describes a network feature card with default text and an image path, plus a list of
 * TmoFeatureAdvantage entries.
 */
package com.evdaro.core.aem.entities.salescontent

/**
 * A no-argument instance takes every default, so its advantages list starts empty.
 */
data class TmoNetworkFeatures(
  val id: String = "T-Mobile Network Features",
  val tmofeatureImage: String = "/content/dam/app/boost/preloaded_images/ic_visit_web.png",
  val tmofeatureTitle: String = "Works on the T-Mobile Network",
  val tmofeatureHeader: String = "T-Mobile Network Capable",
  val tmofeatureDescription: String = "Description of feature goes here.",
  val tmofeatureAdvantages: List<TmoFeatureAdvantage> = emptyList(),
)
