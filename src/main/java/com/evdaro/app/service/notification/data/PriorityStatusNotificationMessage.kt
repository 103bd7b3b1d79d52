/*
 * Mutable holder for one priority-status notification; every field starts null and is set after
 * construction.
 */
package com.evdaro.app.service.notification.data

class PriorityStatusNotificationMessage {

    var id: String? = null
    var actionType: String? = null
    var actionUriExtra: String? = null
    var actionUri: String? = null
    var title: String? = null
    var subTitle: String? = null
    var color: String? = null
}
