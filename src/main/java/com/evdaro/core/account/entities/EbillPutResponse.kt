/*
 * Mutable result of an e-bill update; every field starts as null.
 */
package com.evdaro.core.account.entities

data class EbillPutResponse(
    var updateAccountDetailsResponse: String? = null,
    var MACStatus: CallStatus? = null,
    var LPSocStatus: CallStatus? = null
)
