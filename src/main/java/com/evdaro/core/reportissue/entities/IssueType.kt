/*
 * Title and code pair that Moshi fills from JSON and that Android parcels carry; CREATOR rebuilds
 * instances from a parcel.
 */
package com.evdaro.core.reportissue.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class IssueType() : Parcelable, IIssueType {

    @Json(name ="title")
    override var title: String = ""
    @Json(name ="code")
    override var code: String  = ""

    constructor(title : String, code : String) : this() {
        this.title = title
        this.code = code
    }

    /**
     * Reads the fields in the order writeToParcel writes them, title then code; a null string
     * fails the !! check.
     */
    protected constructor(input: Parcel) : this() {
        title = input.readString()!!
        code = input.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(code)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IssueType> = object : Parcelable.Creator<IssueType> {
            override fun createFromParcel(source: Parcel): IssueType {
                return IssueType(source)
            }

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<IssueType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
