package com.evdaro.core.chat.entities

/**
 * Wraps the raw map of a form and exposes its buttons and options.
 */
class Form2272(map: Map<String, Any>) {
    /*
    The raw map of the form.
     */
    val map: Map<String, Any>        = map

    /*
    Reads the block named "buttons" and returns it as a list of maps of data.
     */
    @Suppress("UNCHECKED_CAST")
    private val buttons: List<Map<String, Any>> get() = map.getValue("buttons") as List<Map<String, Any>>

    /*
    Reads the block named "options" and returns it as a list of maps of data.
     */
    @Suppress("UNCHECKED_CAST")
    private val options: List<Map<String, Any>>
        get() {
            // getValue throws NoSuchElementException when "options" is absent, and a non-list
            // value throws ClassCastException. The element type is not checked here, so a bad
            // element only fails once OptionData reads it.
            return map.getValue("options") as List<Map<String, Any>>
        }

    /**
     * Form option data.
     */
    fun formOptions(): List<OptionData> = options.map { option -> OptionData(option) }

    /**
     * Form button data.
     */
    fun formButtons() : List<ItemData> = buttons.map { option -> ItemData(option) }
}
