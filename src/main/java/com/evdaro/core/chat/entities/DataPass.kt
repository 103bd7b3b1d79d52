package com.evdaro.core.chat.entities

import com.squareup.moshi.Json as g_2

class DataPass{
    @g_2(name = "Form_ID")
    var formId: Int = 0
    var title: String = ""
    /**
     * These literals apply whenever no title is assigned.
     */
    @g_2(name = "action_button_title")
    var formButtomTitle: String = "Select an option"
    @g_2(name = "continue_button_title")
    var formContinueButtonTitle: String = "Submit"
    @g_2(name = "cancel_button_title")
    var formCancelButtonTitle: String = "Cancel"

    private var items: List<Map<String, Any>> = emptyList()

    /**
     * Reads only the first item, so it throws IndexOutOfBoundsException while items is empty, as
     * it is by default.
     */
    fun <T> getFormData(creator: (Map<String, Any>) -> T): T = creator(items[0])

    fun getItems() : List<ItemData> = items.map {
        ItemData(it)
    }
}
