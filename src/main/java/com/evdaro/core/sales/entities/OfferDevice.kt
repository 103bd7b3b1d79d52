/*
 * Holds a device offer's charges, interest figures and contract terms; each field has a default,
 * so OfferDevice() gives a zero-valued offer.
 */
package com.evdaro.core.sales.entities

import java.math.BigDecimal

data class OfferDevice(
val itemId: String = "",
val offerDeviceTodaysCharge: BigDecimal = BigDecimal.ZERO,
val offerDeviceFirstMonthCharge: BigDecimal = BigDecimal.ZERO,
val offerInterestRate: BigDecimal = BigDecimal.ZERO,
val offerTotalInterestAmount: BigDecimal = BigDecimal.ZERO,
val offerContractInfo: OfferContractInfo = OfferContractInfo()
)
