/*
 * Appends ReportPackage entries, in call order, to a private list named app.
 */
package com.evdaro.core.analytics.entities

class PackageLog {

    private val app: ArrayList<ReportPackage> = ArrayList()

    fun addReportPackage(reportPackage: ReportPackage) {
        app.add(reportPackage)
    }
}
