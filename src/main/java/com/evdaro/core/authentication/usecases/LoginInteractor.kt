/*
 * Gives callers one entry point for login state and tokens, passing most calls straight to the
 * injected OauthRepository and holding no state of its own. The reactive members return the
 * repository's Maybe or Single unchanged, so their threading and caching follow the repository.
 * blockingOauthData is the only member that reads stored token data synchronously, taking the
 * first non-null of three sources.
 */
package com.evdaro.core.authentication.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.authentication.entities.EAPToken
import com.evdaro.core.authentication.entities.Oauth
import com.evdaro.core.authentication.entities.SimAuth

import io.reactivex.Maybe
import io.reactivex.Single

class LoginInteractor(private val oAuthRepository: OauthRepository) {

    val oauthData: Maybe<Oauth>
        get() = oAuthRepository.oauthData

    /**
     * Sources are checked in order: login data, then SIM data, then MAG data. When logInOauthData
     * is non-null the other two are never read, and the result is null only when all three are
     * null.
     */
    val blockingOauthData : Oauth?
    get() {
        return oAuthRepository.logInOauthData ?: (oAuthRepository.simOauthData
            ?: oAuthRepository.magOauthData)
    }

    fun isLoggedIn(): Single<Boolean> = oAuthRepository.isLoggedIn()

    fun isMagLoggedIn(): Single<Boolean> = oAuthRepository.isMagLoggedIn()

    /**
     * Callers that leave out forceCreateBiometricsRefreshToken pass false. The return type is
     * whatever the repository's logIn returns.
     */
    fun logIn(userName: String, password: String, rememberUser: Boolean, forceCreateBiometricsRefreshToken: Boolean = false) = oAuthRepository.logIn(userName, password, rememberUser, forceCreateBiometricsRefreshToken)

    fun magAuthenticate(magSprintURLFromAEM: String, magTMOURLFromAEM: String) = oAuthRepository.magAuthenticate(magSprintURLFromAEM, magTMOURLFromAEM)

    fun logOut() = oAuthRepository.logOut()

    fun refreshLogIn() = oAuthRepository.refreshLogIn()

    val tfaStatus: String
        get() = oAuthRepository.tfaStatus

    /**
     * The first three clear calls map onto the repository's ForDebug variants, and each one clears
     * a different token source that blockingOauthData reads.
     */
    fun clearLogInOauthData() = oAuthRepository.clearLogInOauthDataForDebug()
    fun clearSimAuthOauthData() = oAuthRepository.clearSimAuthOauthDataForDebug()
    fun clearMagOauthData() = oAuthRepository.clearMagOauthDataForDebug()
    fun clearOauthMemoryCahce() = oAuthRepository.clearMemoryCache()
    fun invalidateAccessToken() = oAuthRepository.invalidateAccessToken()
    fun testSimAuthSDK(): Single<EAPToken> = oAuthRepository.debugSimAuthSDK()
    fun testSimAuthServer(): Single<SimAuth> = oAuthRepository.debugSimAuthServer()
    fun testMag(): Single<String> = Single.fromCallable {  "not implemented" }
    fun simAuthenticate(): Single<Oauth> = oAuthRepository.simAuthenticate()

    fun clearLogInDataSimOrMag() = oAuthRepository.clearLogInDataSimOrMag()

    // secure Biometrics
    fun isLastBiometricsUserRefreshTokenExists() : Boolean= oAuthRepository.isBiometricsRefreshTokenExists()
    fun clearBiometricsRefreshToken()= oAuthRepository.clearBiometricsRefreshToken()
    fun saveBiometricsRefreshData(biometricsOauth: Oauth) = oAuthRepository.saveBiometricsRefreshData(biometricsOauth)

}
