/*
 * Wraps one home credit user selection, which defaults to an empty selection.
 */
package com.evdaro.core.sales.entities

data class HomeCreditOffer(val hcOfferUserSelection: HomeCreditUserSelection = HomeCreditUserSelection())
