/*
 * Combines the store-pickup response and STH delivery confirmation contracts.
 */
package com.evdaro.core.sales.entities

interface OrderDeliveryConfirmation: STHDeliveryConfirmation, PISDeliveryResponse
