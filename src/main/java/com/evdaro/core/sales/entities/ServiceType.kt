/*
 * Enumerates the scopes a Service can have, plus an UNKNOWN value.
 */
package com.evdaro.core.sales.entities

enum class ServiceType {
    BAN_SERVICE_TYPE,
    SHARED_SERVICE_TYPE,
    INDIVIDUAL_SERVICE_TYPE,
    UNKNOWN
}
