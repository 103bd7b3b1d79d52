/*
 * Holds one accessory's values, each nullable or defaulted so partial data still builds an
 * instance, and derives stock state from the inventory status text.
 */
package com.evdaro.core.aem.entities

data class AccessoryValues(
    val shortdescription: String? = null,
    val identifier: String = "",
    val image: List<String> = emptyList(),
    val cmsdisplayname: String? = null,
    val displayname: String? = null,
    val retire: Boolean = false,
    val outofstockmessage: String? = null,
    val backordermessage: String? = null,
    val imagepath: String? = null,
    val halfsize: String? = null,
    val fullsize: String? = null,
    val tiny: String? = null,
    val inventorystatus: String? = null,
    val currentshipdate: String? = null
) {
    fun isInStock(): Boolean {
        // Case-sensitive exact match; a null status gives false.
        return inventorystatus == "In Stock"
    }
}
