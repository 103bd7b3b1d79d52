/*
 * Holds a form payload read through Moshi's @Json names; callers reach the raw item maps only
 * through getFormData or getItems.
 */
package com.evdaro.core.chat.entities

import com.squareup.moshi.Json

class DataPass{
    @Json(name = "Form_ID")
    var formId: Int = 0
    var title: String = ""
    @Json(name = "action_button_title")
    var formButtomTitle: String = "Select an option"
    @Json(name = "continue_button_title")
    var formContinueButtonTitle: String = "Submit"
    @Json(name = "cancel_button_title")
    var formCancelButtonTitle: String = "Cancel"

    private var items: List<Map<String, Any>> = emptyList()

    /**
     * Reads items[0], so it throws when items is empty.
     */
    fun <T> getFormData(creator: (Map<String, Any>) -> T): T = creator(items[0])

    /**
     * Builds new ItemData wrappers on every call.
     */
    fun getItems() : List<ItemData> = items.map {
        ItemData(it)
    }
}
