package com.evdaro.core.chat.entities

/**
 * This is entity to manage the data of a single form item.
 */
class ItemData(map: Map<String, Any?>) {
    // Backing maps; missing keys default to an empty string.
    private val textMap        = map.withDefault { "" }
    /**
     * All six wrap the same map. The empty-string default applies only through getValue when a key
     * is absent. A key that is present with a non-String value makes its getter throw
     * ClassCastException.
     */
    private val typeMap        = map.withDefault { "" }
    private val label1Map      = map.withDefault { "" }
    private val label2Map      = map.withDefault { "" }
    private val descriptionMap = map.withDefault { "" }
    private val valueMap       = map.withDefault { "" }

    /**
     * text of the item.
     */
    val text: String
        get() = textMap.getValue("text") as String

    /**
     * type of the item.
     */
    val type: String
        get() = typeMap.getValue("type") as String

    /**
     * label1 specifies the title for item
     */
    val label1: String
        get() = label1Map.getValue("label1") as String

    /**
     * label2 specifies the second title for item if any.
     */
    val label2: String
        get() = label2Map.getValue("label2") as String

    /**
     * description of the item.
     */
    val description: String
        get() = descriptionMap.getValue("description") as String

    /**
     * value of the item.
     */
    val value: String
        get() = valueMap.getValue("value") as String

}
