/*
 * Exception whose message appends the given location description to a fixed prefix.
 */
package com.evdaro.core.sales.errors

class NoStoresWithInventoryException(locationDescription: String) : Exception("No stores with inventory found for location: $locationDescription")
