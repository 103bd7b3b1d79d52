/*
 * Holds the chat engagement status that Moshi decodes from the backend, with three fields mapped
 * from snake_case keys. It can be passed between Android components because every field is written
 * to a Parcel and read back in the same order through CREATOR.
 */
package com.evdaro.core.chat.entities

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class TouchCommerceStatus(
    val customerID: String? = null,
    val engagementID: String? = null,
    val status: String? = null,
    val agentGroupID: String? = null,
    val businessUnitID: String? = null,
    @Json(name = "chat_available") val isChatAvailable: Boolean = false,
    @Json(name = "chat_status") val chatStatus: String? = null,
    val inHOP: String? = null,
    @Json(name = "nuance_access_token") val nuanceAccessToken: String? = null,
    val priority: String? = null,
    val scriptID: String? = null,
    val queueThreshold: String? = null,
    val siteID: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so swapping two lines would silently put one string into another field. The Boolean goes
     * through readValue because writeValue stored it with a type tag.
     */
    protected constructor(input: Parcel) : this(
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString(),
        input.readValue(Boolean::class.java.classLoader) as Boolean,
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString(),
        input.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(customerID)
        writeString(engagementID)
        writeString(status)
        writeString(agentGroupID)
        writeString(businessUnitID)
        // writeValue boxes the Boolean with a type marker, which matches the readValue cast in the
        // Parcel constructor.
        writeValue(isChatAvailable)
        writeString(chatStatus)
        writeString(inHOP)
        writeString(nuanceAccessToken)
        writeString(priority)
        writeString(scriptID)
        writeString(queueThreshold)
        writeString(siteID)
    }

    /**
     * Named CREATOR so the platform finds the static field it needs to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TouchCommerceStatus> {
        override fun createFromParcel(source: Parcel): TouchCommerceStatus = TouchCommerceStatus(source)
        override fun newArray(size: Int): Array<TouchCommerceStatus?> = arrayOfNulls(size)
    }
}
