/*
 * Describes one app entry for PackageLog: its package prefix, version code and name, app name and
 * status. Each setter returns this so calls can be chained, and toString serializes the fields as
 * JSON with a new Moshi instance on each call.
 */
package com.evdaro.core.analytics.entities

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

class ReportPackage {

    /**
     * This is the only nullable field. It stays null until setPackageNamePrefix is called and is
     * written under the JSON key "package".
     */
    @Json(name = "package")
    private var packageNamePrefix: String? = null

    private var versionCode: Int = 0

    @Json(name = "name")
    private var appName: String = ""

    private var versionName: String = ""

    private var appStatus: String = ""

    fun setAppName(appName: String): ReportPackage {
        this.appName = appName
        return this
    }

    fun setAppStatus(appStatus: String): ReportPackage {
        this.appStatus = appStatus
        return this
    }

    fun setPackageNamePrefix(packageNamePrefix: String): ReportPackage {
        this.packageNamePrefix = packageNamePrefix
        return this
    }

    fun setVersionCode(versionCode: Int): ReportPackage {
        this.versionCode = versionCode
        return this
    }

    fun setVersionName(versionName: String): ReportPackage {
        this.versionName = versionName
        return this
    }

    override fun toString(): String {
        return Moshi.Builder().build().adapter(ReportPackage::class.java).toJson(this)
    }
}
