/*
 * Holds an OAuth token response that Moshi maps from snake_case JSON keys, plus checks on its
 * two-factor status. The no-arg constructor builds an empty placeholder that isDefault recognizes.
 * The three isTfaStatus properties compare tfaStatus against fixed constants, ignoring case.
 */
package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json

data class Oauth(
    @Json(name = "access_token") var accessToken: String,
    @Json(name = "refresh_token") var refreshToken: String,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "expires_in") val expirationLength: Int,
    @Json(name = "tfa_status") val tfaStatus: String? = null,
    val scope: String?
) {

    /**
     * tokenType and scope start as empty strings rather than null, but isDefault checks them with
     * isNullOrEmpty, so Oauth().isDefault is true.
     */
    constructor() : this("", "", "", -1, null, "")

    /**
     * Checks whether every field still holds its default value.
     *
     * @return true if no field has been set
     */
    val isDefault: Boolean
        get() = (accessToken.isEmpty()
                && refreshToken.isEmpty()
                && tokenType.isNullOrEmpty()
                && expirationLength == -1
                && tfaStatus == null
                && scope.isNullOrEmpty())

    /**
     * A null tfaStatus makes all three checks false, while "success" or "Success" also counts as
     * success.
     */
    val isTfaStatusSuccess: Boolean
        get() = (tfaStatus != null && tfaStatus.equals(TFA_SUCCESS, ignoreCase = true))

    val isTfaStatusFailure: Boolean
        get() = (tfaStatus != null && tfaStatus.equals(TFA_FAILURE, ignoreCase = true))

    val isTfaStatusError: Boolean
        get() = (tfaStatus != null && tfaStatus.equals(TFA_ERROR, ignoreCase = true))

    override fun toString(): String {
        return ("accessToken: $accessToken"
                + "\nrefreshToken: $refreshToken"
                + "\ntokenType: $tokenType"
                + "\nexpirationLength: $expirationLength"
                + "\ntfaStatus: $tfaStatus"
                + "\nscope: $scope")
    }

    companion object {
        private const val TFA_SUCCESS = "SUCCESS"
        private const val TFA_FAILURE = "FAILURE"
        private const val TFA_ERROR = "ERROR"
    }
}
