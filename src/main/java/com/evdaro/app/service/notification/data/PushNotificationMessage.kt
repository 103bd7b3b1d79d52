/*
 * Mutable holder for an incoming push message, with every field starting null.
 */
package com.evdaro.app.service.notification.data

import com.evdaro.psdg.apis.data.response.base.Actions

class PushNotificationMessage {

    var key: String? = null
    var type: String? = null
    var title: String? = null
    var longDescription: String? = null
    var optionId: String? = null
    /**
     * Reading actions never yields null. A null backing field, even one just set to null, is
     * replaced by a new Actions() that is kept.
     */
    var actions: Actions? = null
        get() {
            if (field == null) {
                field = Actions()
            }
            return field
        }
    var messageId: String? = null
    var eventGroup: String? = null
    var eventName: String? = null
    var eventCategory: String? = null
    var mId: String? = null
    var dId: String? = null
    var extra: String? = null
    var template: String? = null

}
