/*
 * Describes one open contract; all fields, amount included, are nullable strings except the nested
 * lease info.
 */
package com.evdaro.core.sales.entities.lookup

data class OpenContracts(
    val openContractSequenceNumber: String?,
    val openContractType: String?,
    val openContractItemID: String?,
    val openContractESN: String?,
    val openContractMonthlyAmount: String?,
    val openContractLeaseInfo: OpenContractLeaseInfo?
)
