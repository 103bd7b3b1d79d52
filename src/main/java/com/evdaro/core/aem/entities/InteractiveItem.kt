package com.evdaro.core.aem.entities

/**
 * InteractiveItem is the model class for the user interactive item
 */
data class InteractiveItem(val key: String, val image: String, val title: String, val actionType: String?, val actionUri: String?)
