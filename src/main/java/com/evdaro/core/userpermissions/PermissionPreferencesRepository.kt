/*
 * Declares the permission preference store: a local preference with its timestamp and pending
 * flag, plus the call that sends an update and returns a server response.
 */
package com.evdaro.core.userpermissions

import com.evdaro.core.userpermissions.entities.PermissionPreferencesResponse
import io.reactivex.Single

interface PermissionPreferencesRepository {
    var pinsightPreference: Boolean
    var preferenceUpdateTimestamp: String
    val isPinsightUpdatePending: Boolean
    fun updateUserPermission(accountId: String, subscriptionId: String, locationQoS: String, timeStamp: String): Single<PermissionPreferencesResponse>
    fun setPinsightUpdatePending()
    fun clearUserPreferenceUpdatePendingFlags()
}
