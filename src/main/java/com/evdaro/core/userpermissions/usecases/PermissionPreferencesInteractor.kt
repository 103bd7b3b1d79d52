/*
 * Wraps the permission preferences repository for callers. The upload call passes straight
 * through, while the local preference, its timestamp and a pending flag are read and written as
 * repository properties.
 */
package com.evdaro.core.userpermissions.usecases

import com.evdaro.core.userpermissions.PermissionPreferencesRepository
import com.evdaro.core.userpermissions.entities.PermissionPreferencesResponse
import io.reactivex.Single

class PermissionPreferencesInteractor(private val repository: PermissionPreferencesRepository) {

    fun updateUserPermission(accountId: String, subscriptionId: String, locationQoS: String, timeStamp: String): Single<PermissionPreferencesResponse> =
        repository.updateUserPermission(accountId, subscriptionId, locationQoS, timeStamp)

    /**
     * The preference and timestamp are stored before setPinsightUpdatePending is called, so once
     * the flag is set both values are already in place.
     */
    fun setPinsightUserPreferencesUpdated(preference: Boolean, timestamp: String) {
        repository.run {
            pinsightPreference = preference
            preferenceUpdateTimestamp = timestamp
            setPinsightUpdatePending()
        }
    }

    fun getPinsightPreferences(): Boolean =
        repository.pinsightPreference

    fun getPrefernceUpdateTimestamp(): String =
        repository.preferenceUpdateTimestamp

    fun getPinsightUpdatePendingFlag(): Boolean =
        repository.isPinsightUpdatePending

    fun clearPreferenceUpdatePendingFlags() {
        repository.clearUserPreferenceUpdatePendingFlags()
    }

    /**
     * Returns the same flag as getPinsightUpdatePendingFlag.
     */
    fun isPreferenceUpdatePending() = repository.isPinsightUpdatePending
}
