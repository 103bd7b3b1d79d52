/*
 * Mirrors a JSON tree for Moshi: top-level components hold experience titles under
 * reportingissues, and children components hold issue types under that same key; absent arrays
 * default to empty.
 */
package com.evdaro.core.reportissue.entities

import com.squareup.moshi.Json

class AllReportIssues(@Json(name ="components") val componentAry: Array<Components>, @Json(name ="children") val childrenAry: Array<Children>) {

    class Components(@Json(name ="ComponentProperties") val componentProperties: ComponentProperties)

    class ComponentProperties(@Json(name ="reportingissues") val experienceTitleAry: Array<ExperienceTitle> = emptyArray())

    class Children(@Json(name ="components") val componentsInChildAry: Array<ComponentsInChild> = emptyArray())

    class ComponentsInChild(@Json(name ="ComponentProperties") val componentPropertiesInChild: ComponentPropertiesInChild)

    class ComponentPropertiesInChild(@Json(name ="reportingissues") val issueTypeAry: Array<IssueType> = emptyArray())

    /**
     * Has no Json annotations, so Moshi maps its fields by property name.
     */
    class ExperienceTitle : IIssueType {

        override var title : String = ""
        override var code : String  = ""
        var issueTypeAry : Array<IssueType> = emptyArray()
        /**
         * Starts at -1, outside every valid array index.
         */
        var selectedSubIssuePosition: Int = -1
        var subIssue: String = ""
    }
}
