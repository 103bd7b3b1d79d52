/*
 * Holds one component's ids, text, image URL and optional style, where isDefault is true only if
 * every string is empty and style is null.
 */
package com.evdaro.core.cta.entities

data class CTAComponent (
        val id: String,
        val templateId: String,
        val title: String,
        val subTitle: String,
        val imageURL: String,
        val style: Style?
){
    fun isDefault(): Boolean {
        return (id.isEmpty() && templateId.isEmpty() && title.isEmpty() && subTitle.isEmpty() && imageURL.isEmpty() && style == null)
    }
}
