package com.evdaro.core.aem.entities

/**
 * Represents an item that will be displayed in PaFdp bottom sheet.
 */
data class PaFdpBottomSheetItem(
    /**
     * Map containing properties of the item.
     */
    private val map: Map<String, Any?>
) {
    /**
     * Delegate to access the 'id' property of the item, or null if it is absent.
     */
    val id: String? by map.withDefault { null }

    /**
     * Delegate to access the 'title' property of the item, or null if it is absent.
     */
    val title: String? by map.withDefault { null }

    /**
     * Delegate to access the 'description' property of the item, or null if it is absent.
     */
    val description: String? by map.withDefault { null }

    /**
     * Delegate to access the 'image' property of the item, or null if it is absent.
     */
    val image: String? by map.withDefault { null }
}
