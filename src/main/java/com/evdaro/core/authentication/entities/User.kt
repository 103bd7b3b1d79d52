/*
 * Models an authenticated user read from JSON with Moshi, several of whose keys are renamed by
 * @Json. Most account values (role, account ID, permissions, device MDN and MEID, flags) are not
 * stored but derived on each read from one context chosen out of accountSecurityContexts. When no
 * context is chosen, those getters give null, false or an empty string. The top-level fields read
 * from the deviceInHandMDN and deviceInHandMEID keys are separate from the getters of those names,
 * which read the chosen context.
 */
package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json

data class User(
    val id: String? = null,
    var username: String? = null,
    var password: String? = null,
    var email: String? = null,
    @Json(name = "deviceInHandMDN") internal val SimOrMagMDN: String? = null,
    @Json(name = "deviceInHandMEID") internal val SimOrMagMEID: String? = null,
    @Json(name = "earlyLifeUser") val isEarlyLifeUser: Boolean? = false,
    internal val accountSecurityContexts: MutableList<SecurityContext>? = null,
    @Json(name = "securedSubscriberID") val securedSubscriberId: String? = null,
    @Json(name = "securedPrimaryPtn")val securedPrimaryPtn: String? = null,
    internal val isAOExists: Boolean? = null,
    internal val isAAExists: Boolean? = null,
    val localDoNotSellSetting: String? = null

) {


    //If there is only one accountSecurityContexts regardless of primary set to true or false,
    // that should be the right one.
    // If there is more than 1 accountSecurityContexts, and if primary = true, this is what we use.

    private val securityContext: SecurityContext?
        get() {
            // A null list means no context, so every derived getter falls back to its default.
            if (accountSecurityContexts == null)
                return null

            // A lone context is used whether its primary flag is true or false.
            if (accountSecurityContexts.size == 1)
                return accountSecurityContexts[0]

            // With two or more contexts, the first with primary true wins; if none is primary, or
            // the list is empty, the result is null.
            return accountSecurityContexts.firstOrNull { it.primary }
        }

    val role: User.Role?
        get() = securityContext?.role
    val actualRole: User.Role?
        get() = securityContext?.actualRole
    val accountId: String?
        get() = securityContext?.accountId
    val permissions: List<Permission>?
        get() = securityContext?.permissions
    fun hasMultipleAccounts(): Boolean {
        // True only for two or more contexts; a null, empty or one-entry list gives false.
        return accountSecurityContexts != null && accountSecurityContexts.size > 1
    }

    val deviceInHandMDN: String?
        get() { return securityContext?.deviceInHandMDN}

    val deviceInHandMEID: String?
        get() {
            return  securityContext?.deviceInHandMEID
        }
    fun isCACustomer(): Boolean{
        // A missing context or a null flag both read as false.
        return securityContext?.isCACustomer?:false
    }
    fun isSupportedATST(): Boolean{
        return securityContext?.isSupportedATST?:false
    }
    val banUserName: String
        get() {
            // Gives an empty string when there is no context or its banUserName is null.
            return securityContext?.banUserName?:""
        }
    fun isMigrated(): Boolean{
        return securityContext?.isMigrated?:false
    }
    val hasAO: Boolean
        get() = isAOExists?:false
    val hasAA: Boolean
        get() = isAAExists?:false

    override fun toString(): String {
        // Prints only values derived from the chosen context, not id, username, password or email.
        return "Account ID: $accountId" +
                "\nRole: $role" +
                "\nActualRole: $actualRole" +
                "\nPermissions: $permissions" +
                "\ndeviceInHandMDN: $deviceInHandMDN" +
                "\ndeviceInHandMEID: $deviceInHandMEID" +
                "\nisCACustomer: ${isCACustomer()}"+
                "\nbanUserName: $banUserName"
    }

    enum class Role {
        ACCOUNT_AUTHORIZED, ACCOUNT_OWNER, DEVICE_USER, UNKNOWN
    }

    /**
     * One account's role, permissions and flags; banUserName comes from the banUsername key, and
     * isSupportedATST and isMigrated default to false in the constructor.
     */
    data class SecurityContext(
        internal val role: Role,
        internal val actualRole: Role?,
        internal val accountId: String,
        internal val primary: Boolean,
        internal val isSupportedATST: Boolean ?=false,
        internal val permissions: List<Permission>?,
        internal val deviceInHandMDN: String?,
        internal val deviceInHandMEID: String?,
        internal val isCACustomer: Boolean?,
        @Json(name = "banUsername") internal val banUserName: String?,
        internal val isMigrated: Boolean? = false
    )

    enum class Permission {
        ADD_LINE,
        ADD_PHONE,
        UPGRADE_DEVICE,
        CHANGE_PLAN,
        BILL_DEVICES_TO_ACCOUNT,
        BILL_ACCESSORY_TO_ACCOUNT,
        EXPRESS_PAY,
        CHANGE_SERVICES,
        UNKNOWN
    }
}
