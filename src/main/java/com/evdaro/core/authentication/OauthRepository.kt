/*
 * Contract for authentication state and flows: password login, MAG and SIM authentication, token
 * refresh, logout and biometrics refresh data. Token and status properties are plain values, while
 * network flows return Rx types. The clear methods are split by login method, with separate
 * debug-only and memory-cache variants.
 */
package com.evdaro.core.authentication

import com.evdaro.core.authentication.entities.EAPToken
import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.authentication.entities.Oauth
import com.evdaro.core.authentication.entities.SimAuth

import io.reactivex.Maybe
import io.reactivex.Single

interface OauthRepository {

    /**
     * Separate Oauth records are exposed for password login, MAG and SIM authentication.
     */
    val logInOauthData: Oauth
    val magOauthData: Oauth
    val simOauthData: Oauth

    val loginStatus: LoginStatus

    /**
     * This is a Maybe rather than a plain value, so it can complete without emitting an Oauth.
     */
    val oauthData: Maybe<Oauth>

    val accessToken: String

    val refreshToken: String

    val sensorData: String

    val tfaStatus: String

    val biometricsRefreshToken: String

    val logInMethod: Maybe<String>

    fun logIn(username: String, password: String, termsAndConditions: Boolean, stayLoggedIn: Boolean): Single<Oauth>

    fun magAuthenticate(mdn: String, imsi: String): Single<Oauth>

    fun simAuthenticate(): Single<Oauth>

    fun refreshLogIn(): Single<Oauth>

    fun logOut(): Single<Boolean>

    fun isLoggedIn(): Single<Boolean>

    fun isMagLoggedIn(): Single<Boolean>


    fun invalidateAccessToken()

    fun clearLogInDataSimOrMag()

    fun clearLogInDataMag()

    fun clearLogInDataSimAuth()

    fun clearLogInOauthDataForDebug()

    fun clearMagOauthDataForDebug()

    fun clearSimAuthOauthDataForDebug()

    fun clearBiometricsRefreshToken()

    fun clearMemoryCache()

    fun isBiometricsRefreshTokenExists(): Boolean

    fun saveBiometricsRefreshData(biometricsOauthData: Oauth)

    fun debugSimAuthServer(): Single<SimAuth>

    fun debugSimAuthSDK(): Single<EAPToken>
}
