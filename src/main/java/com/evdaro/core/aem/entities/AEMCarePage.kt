package com.evdaro.core.aem.entities

data class AEMCarePage(
    val pageId: String,
    val components: List<Map<String, Any>>
) {
    // Falls back to the last component when none contains the given id
    fun <T> getComponentById(creator: (Map<String, Any>) -> T?, componentId: String): T {
        // This matches on any value in the map, not a particular key, so a component matches if
        // any of its fields equals componentId.
        val component = components.find { it.containsValue(componentId) }
            ?: if (components.isNotEmpty()) components.last() else null
        // Throws IllegalArgumentException when components is empty or creator returns null.
        return component?.let { creator(it) }
            ?: throw IllegalArgumentException()
    }
}
