/*
 * Describes one analytics action as five string fields, each "" until it is set. Every setter
 * returns this, so calls chain, e.g. ReportAction().setAction(CLICK).setId(id). toString renders
 * the fields as JSON with a new Moshi instance.
 */
package com.evdaro.core.analytics.entities

import com.squareup.moshi.Moshi

class ReportAction {

    private var id: String = ""
    private var action: String = ""
    private var target: String = ""
    private var text: String = ""
    /**
     * reportType does not decide where BmwReport files the action, because Zone puts every action
     * under "apps".
     */
    private var reportType: String = ""

    fun setAction(action: String): ReportAction {
        this.action = action
        return this
    }

    fun setId(id: String): ReportAction {
        this.id = id
        return this
    }

    fun setReportType(reportType: String): ReportAction {
        this.reportType = reportType
        return this
    }

    fun setTarget(target: String): ReportAction {
        this.target = target
        return this
    }

    fun setText(text: String): ReportAction {
        this.text = text
        return this
    }

    override fun toString(): String {
        return Moshi.Builder().build().adapter(ReportAction::class.java).toJson(this)
    }
}
