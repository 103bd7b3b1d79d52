/*
 * Holds optional createFDP and modifyFDP payloads of the same FDPRequestInfo type, neither
 * required.
 */
package com.evdaro.core.payments.entities.futuredated

data class FDPRequest(
    val createFDP: FDPRequestInfo? = null,
    val modifyFDP: FDPRequestInfo? = null
)
