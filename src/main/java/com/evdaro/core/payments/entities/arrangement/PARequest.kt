package com.evdaro.core.payments.entities.arrangement

/**
 * Update Future Dated Payment Request
 */
data class PARequest(val createPA: PARequestInfo? = null, val modifyPA: PARequestInfo? = null)
