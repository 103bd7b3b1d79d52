/*
 * Describes one display row of a usage list: a header built from a label alone, a data row with
 * label, value and usage ratio, or a divider marked by the bucket-end flags. The ratio sets the
 * percentage text and the alert and warn levels.
 */
package com.evdaro.core.usage.entity

class UsageLineItem {
    //row type
    var textIsBold: Boolean = false
    var hasTopDivider: Boolean = false
    var hasTopMargin: Boolean = false

    //actual data for this row
    var label: String = ""
    var value: String = ""

    //hidden data for this row
    var bucketName: String = ""
    var code: String = ""
    var usageRatio: Double = 0.0
    var isPlanChanged: Boolean = false

    //footer text
    var skipWarningText: Boolean = false

    constructor(
        label: String,
        code: String,
        value: String,
        usageRatio: Double,
        isPlanChanged: Boolean,
        bucketName: String,
        skipWarningText: Boolean
    ) {
        this.label = label
        this.value = value
        this.usageRatio = usageRatio
        this.isPlanChanged = isPlanChanged
        this.bucketName = bucketName
        this.code = code
        this.skipWarningText = skipWarningText
    }

    //header row
    constructor(label: String) {
        this.label = label
    }

    //divider row
    var sharedBucketsEnd: Boolean = false
    var individualBucketsEnd: Boolean = false

    companion object {
        private val WARNING_LEVEL_ALERT = 0.75
        private val WARNING_LEVEL_WARN = 1.0
    }

    /**
     * Rounds the ratio to a whole percent, e.g. 0.756 gives 75.6, rounded to 76, shown as 76%.
     */
    val displayRatio: String
        get() = Math.round(usageRatio * 100).toString() + "%"

    /**
     * Alert covers ratios from 0.75 up to but not including 1.0, so 0.8 is an alert while 1.0 is a
     * warn, and the two never hold together.
     */
    val isAlert: Boolean
        get() = usageRatio >= WARNING_LEVEL_ALERT && usageRatio < WARNING_LEVEL_WARN

    val isWarn: Boolean
        get() = usageRatio >= WARNING_LEVEL_WARN

    override fun toString(): String {
        return ("\n-----------------"
                + "\n" + "label: " + label
                + "\n" + "value: " + value
                + "\n" + "ratio: " + usageRatio
                + "\n-----------------")
    }
}
