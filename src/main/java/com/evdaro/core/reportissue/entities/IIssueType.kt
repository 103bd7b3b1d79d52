/*
 * Title and code contract shared by IssueType and ExperienceTitle.
 */
package com.evdaro.core.reportissue.entities

interface IIssueType {

    var title : String
    var code : String
}
