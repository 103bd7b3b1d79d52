/*
 * Pairs a page id with its campaign components; as a plain class, it compares by identity rather
 * than by field values.
 */
package com.evdaro.core.aem.entities

class CampaignComponentProperties(
    val components: List<CampaignComponent>,
    val pageId: String
)
