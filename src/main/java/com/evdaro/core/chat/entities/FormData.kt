package com.evdaro.core.chat.entities

/**
 * Form data object holding an action and its data.
 */
class FormData {
    /**
     * Stays null until a caller assigns it.
     */
    var data: Data? = null
    /**
     * Defaults to an empty string rather than null.
     */
    var action: String = ""
}
