/*
 * Fetches redirect metadata for a given login status, emitting one RedirectMetadata or an error.
 */
package com.evdaro.core.selsanor

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.selsanor.entities.RedirectMetadata

import io.reactivex.Single

interface SelsaNorRepository {
    fun getRedirectMetadata(loginStatus: LoginStatus): Single<RedirectMetadata>
}
