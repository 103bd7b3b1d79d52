/*
 * A Delivery that also exposes halDetails, which may be null.
 */
package com.evdaro.core.sales.entities

interface HalDeliveryReq : Delivery {
	val halDetails: OrderDeliveryReqRes.HalDetails?
}
