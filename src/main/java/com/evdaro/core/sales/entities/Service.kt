/*
 * Holds one add-on service offer as an immutable, serializable value: its prices, selection rules,
 * scope and lists of related codes.
 */
package com.evdaro.core.sales.entities

import java.io.Serializable
import java.math.BigDecimal

/**
 * As a data class, equals and hashCode compare all nineteen properties, and BigDecimal counts
 * scale, so prices of 10.0 and 10.00 make two values unequal.
 */
data class Service(
        val addOnServiceName: String?,
        val serviceSOCSKU: String,
        val serviceSKU: String,
        val socBasePrice: BigDecimal,
        val socFinalPrice: BigDecimal,
        val oneTime: Boolean,
        val preselect: Boolean,
        val requiresTnCOnSelection: Boolean,
        val requiresWarningOnRemoval: Boolean,
        val requiresWarningOnSelection: Boolean,
        val allowUserToEdit: Boolean,
        val doNotAllowUserToAdd: Boolean,
        val devicePromotable: Boolean,
        val serviceType: ServiceType,
        val prohibitiveSOCs: List<String>?,
        val requiredSOCs: List<String>?,
        val messagingAddOnStatus: MessagingAddOnStatus?,
        val dependingSOCs: List<String>?,
        val lowerRankedExistingConflictingSOCs: List<String>?
) : Serializable
