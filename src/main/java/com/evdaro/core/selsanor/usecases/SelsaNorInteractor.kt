/*
 * Fetches redirect metadata for the current user by reading the login status from the OAuth
 * repository when the method is called and passing it to the SelsaNor repository.
 */
package com.evdaro.core.selsanor.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.selsanor.SelsaNorRepository
import com.evdaro.core.selsanor.entities.RedirectMetadata

import io.reactivex.Single

class SelsaNorInteractor(
    private val repository: SelsaNorRepository,
    private val oauthRepository: OauthRepository
) {

    fun getRedirectMetadata(): Single<RedirectMetadata> {
        return repository.getRedirectMetadata(oauthRepository.loginStatus)
    }
}
