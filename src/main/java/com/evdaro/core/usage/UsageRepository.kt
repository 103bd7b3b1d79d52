/*
 * Declares how usage for an account's subscriber is fetched, given login status, as one response.
 */
package com.evdaro.core.usage

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.usage.entity.UsageResponse
import io.reactivex.Single

interface UsageRepository {
    fun getUsage(status: LoginStatus, accountId: String, subscriberId: String) : Single<UsageResponse>
}
