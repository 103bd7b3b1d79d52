/*
 * Fields shared by store-pickup delivery requests and responses.
 */
package com.evdaro.core.sales.entities

interface PISDelivery {

    val contactInformation: OrderDeliveryReqRes.ContactInformation?

    val storeId: String?

    val storeAppointment: String?

}
