package com.evdaro.core.sales.entities

interface HalDeliveryResponse : Delivery {

	/**
	 * Every contact and location field may be absent, phoneNumber included.
	 */
	val firstName: String?
	val lastName: String?
	val phoneNumber: String?
	val companyName: String?
	val locationId: String?
	val locationAddress: Address?

}
