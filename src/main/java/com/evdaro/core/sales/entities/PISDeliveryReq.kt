/*
 * Store-pickup request, adding search criteria and duration to the shared pickup fields.
 */
package com.evdaro.core.sales.entities

interface PISDeliveryReq: PISDelivery {

    val searchCriteriaInfo: OrderDeliveryReqRes.SearchCriteriaInfo?

    val duration: Int?

}
