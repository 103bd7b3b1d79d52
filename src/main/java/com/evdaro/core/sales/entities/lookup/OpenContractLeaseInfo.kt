/*
 * Two nullable lease flags for an open contract, month-to-month and flex lease.
 */
package com.evdaro.core.sales.entities.lookup

data class OpenContractLeaseInfo(
    val inMonthToMonth: Boolean?,
    val flexLease: Boolean?
)
