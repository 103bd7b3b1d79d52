/*
 * Wraps home credit cart offer details, which default to empty details.
 */
package com.evdaro.core.sales.entities

data class HomeCreditOfferOptions(val hcCartOfferDetails: HomeCreditCartOfferDetails = HomeCreditCartOfferDetails() )
