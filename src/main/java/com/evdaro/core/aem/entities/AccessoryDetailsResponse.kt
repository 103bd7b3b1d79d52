/*
 * Picks the product entry and the SKU entry from the first inner list by datatype and merges them
 * into one combined entry. Every getter recomputes from data on each access.
 */
package com.evdaro.core.aem.entities

data class AccessoryDetailsResponse(
    val data: List<List<AccessoryDetails>> = emptyList()
) {
    /**
     * Only the first inner list is searched; an empty outer list, an empty first list or no
     * matching datatype gives null.
     */
    val accessoryDetails: AccessoryDetails? get() = data.firstOrNull()?.firstOrNull { it.datatype == "AccessoryProduct" }
    val accessorySkuData: AccessoryDetails? get() = data.firstOrNull()?.firstOrNull { it.datatype == "AccessorySkuDataUse" }

    //combine the two objects into 1
    val combinedAccessoryDetails: AccessoryDetails? get() {
        // Null unless both entries exist; text fields come from the product entry, while image
        // sizes, inventory status and ship date come from the SKU entry.
        return if(accessoryDetails != null && accessorySkuData != null) {
            AccessoryDetails(
                datatype = "Combined",
                values = AccessoryValues(
                    shortdescription = accessoryDetails!!.values.shortdescription,
                    identifier = accessoryDetails!!.values.identifier,
                    image = accessoryDetails!!.values.image,
                    cmsdisplayname = accessoryDetails!!.values.cmsdisplayname,
                    displayname = accessoryDetails!!.values.displayname,
                    retire = accessoryDetails!!.values.retire,
                    outofstockmessage = accessoryDetails!!.values.outofstockmessage,
                    backordermessage = accessoryDetails!!.values.backordermessage,
                    halfsize = accessorySkuData!!.values.halfsize,
                    fullsize = accessorySkuData!!.values.fullsize,
                    tiny = accessorySkuData!!.values.tiny,
                    inventorystatus = accessorySkuData!!.values.inventorystatus,
                    currentshipdate = accessorySkuData!!.values.currentshipdate
                )
            )
        } else null
    }

    fun isDefault() = data.isEmpty()
}
