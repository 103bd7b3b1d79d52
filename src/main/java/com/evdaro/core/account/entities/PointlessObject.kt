/*
 * Acts as a List of DigitalRightsInfo by delegating to its wrapped list.
 */
package com.evdaro.core.account.entities

data class PointlessObject(
        val digitalRightsInfo: List<DigitalRightsInfo> = emptyList()
) : List<DigitalRightsInfo> by digitalRightsInfo
