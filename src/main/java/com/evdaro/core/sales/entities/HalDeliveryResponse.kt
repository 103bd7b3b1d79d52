package com.evdaro.core.sales.entities

interface HalDeliveryResponse : Delivery {

	/**
	 * Only phoneNumber is non-null; every other contact and location field may be absent.
	 */
	val firstName: String?
	val lastName: String?
	val phoneNumber: String
	val companyName: String?
	val locationId: String?
	val locationAddress: Address?

}
