/*
 * Marks a Delivery subtype that adds no members of its own.
 */
package com.evdaro.core.sales.entities

interface STHDelivery : Delivery {
}
