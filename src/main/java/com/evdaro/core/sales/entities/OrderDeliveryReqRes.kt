/*
 * Holds an order's delivery details for several delivery modes in one data class, which implements
 * each mode's request, response and confirmation interfaces so that one object can serve as any of
 * them. Every field except deliveryType is nullable and defaults to null. The marker comments
 * group the fields by mode (STH, HAL, PIS and PIS confirmation). The secondary constructors fill
 * only one mode's fields and pass null by position for the rest.
 */
package com.evdaro.core.sales.entities

import org.threeten.bp.ZonedDateTime

/**
 * The secondary constructors rely on this parameter order, since they pass arguments by position:
 * halDetails is the eleventh argument, so adding or reordering parameters before it would shift
 * values into the wrong fields.
 */
data class OrderDeliveryReqRes(
    override val deliveryType: String,

    /* STH start ======>*/
    override val duration: Int? = null,
    override val storeId: String? = null,
    override val storeAddress: Address? = null,
    override val storeName: String? = null,
    override val storeHours: String? = null,
    override val storeAppointment: String? = null,
    override val storeTimeZone: String? = null,
    override val contactInformation: ContactInformation? = null,
    override val searchCriteriaInfo: SearchCriteriaInfo? = null,
    /*<=== STH End */

    /* HAL start ======>*/
    override val halDetails: HalDetails? = null,
    /*<=== HAL End */

    /* PIS start ======>*/
    override val shippingAddress: Address? = null,
    override val shippingDuration: String? = null,
    override val shippingOptionCode: String? = null,
    override val descriptionOfShippingOption: String? = null,
    /*<=== PIS End */

    /* PIS Confirmation start ======>*/
    override val locationId: String? = null,
    override val companyName: String? = null,
    override val locationAddress: Address? = null,
    override val firstName: String? = null,
    override val lastName: String? = null,
    override val phoneNumber: String? = null
    /*<=== PIS Confirmation End */

) : STHDelivery, PISDeliveryReq, PISDeliveryResponse, HalDeliveryReq, HalDeliveryResponse, OrderDeliveryConfirmation {

    //HAL
    constructor(
        deliveryType: String,
        halDetails: HalDetails
    ) : this(
        deliveryType, null, null, null, null, null, null, null, null, null,
        halDetails
    )

    /**
     * All members are non-null, so every contact value must be supplied when building STH details.
     */
    data class ContactInformation(
        val isSprintCustomer: Boolean,
        val firstName: String,
        val lastName: String,
        val contactNumber: String,
        val emailAddress: String,
        val canBeContactedForAppointmentUpdates: Boolean

    )

    /**
     * Search settings that the STH constructor stores as required.
     */
    data class SearchCriteriaInfo(
        val currentSelectedAddress: String,
        val currentSelectedDistance: Int,
        val currentSelectedAvailability: String
    ) {
        companion object {
            /**
             * A const in the companion, so it is read as SearchCriteriaInfo.AVAILABLE_NOW without
             * an instance.
             */
            const val AVAILABLE_NOW = "AVAILABLE_NOW"
        }
    }

    /**
     * Has the same field names as the PIS confirmation group but nested; only companyName may be
     * null.
     */
    data class HalDetails(
        val locationId: String,
        val companyName: String?,
        val locationAddress: Address,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String
    )

    //STH and PIS
    constructor(
        deliveryType: String,
        storeId: String,
        duration: Int,
        storeAppointment: String?,
        contactInformation: ContactInformation,
        searchCriteriaInfo: SearchCriteriaInfo
    ) : this(
        deliveryType,
        duration,
        storeId,
        null, null, null,
        storeAppointment,
        null,
        contactInformation,
        searchCriteriaInfo,
        null
    )

    // PIS
    constructor(
        deliveryType: String
    ) : this(
        deliveryType, null, null, null, null, null, null, null, null, null, null
    )
}
