/*
 * Models a plan with its subscribed lines, each carrying equipment, SOC entries and MAC discount
 * entries with prices and dates. Two queries flatten every line's add-on and plan MAC lists into
 * one list: one looks for an AUTOPAY entry that has not been system-removed, the other checks for
 * any entry at all.
 */
package com.evdaro.core.account.entities

import com.evdaro.core.sales.entities.lookup.MacDiscount
import java.math.BigDecimal
import org.threeten.bp.LocalDate

data class IndividualPlan(
	val planCode: String,
	val planId: String,
	val name: String,
	val isVideoChoiceEligible: Boolean = false,
	val description: String,
	val spanishLongDesc: String,
	val spanishPlanTypeDesc: String,
	val planType: String,
	val totalBasePrice: BigDecimal,
	val totalFinalPrice: BigDecimal,
	val subscriptionList: List<Subscriber> = emptyList()
) {
	data class Subscriber(
		val subscriptionId: String,
		val subStatus: String,
		val nickName: String,
		val ptn: String,
		val planCode: String,
		val firstName: String = "",
		val lastName: String,
		val rank: String?,
		val dataShareAddOnIndicator: Boolean,
		val primaryLineIndicator: Boolean,
		val adjustedSpeedInd: Boolean,
		val autobuyUpInd: Boolean?,
		val effectiveDate: LocalDate,
		val isSingleSubOnSharedPlan: Boolean?,
		val taxInclusiveInd: Boolean = false,
		val equipmentInfo: EquipmentInfo,
		val socInfoList: List<SocInfo> = emptyList(),
		val planBasePrice: BigDecimal,
		val planFinalPrice: BigDecimal,
		val planMrcPrice: BigDecimal,
		val planMacList: List<MacInfo>,
		val addOnMacList: List<MacInfo>
	) {
		class EquipmentInfo(val itemId: String, val name: String?, val deviceType: String?)
		data class SocInfo(
			val serviceSOCSKU: String,
			val socType: SocType,
			val socName: String,
			val spanishSocDesc: String,
			val price: BigDecimal,
			val startDate: LocalDate,
			val endDate: LocalDate?,
			val sharingGroupId: String?,
		) {
			enum class SocType {
				ADDON_SOC,
				MRC_SOC,
				PLAN_INCLUDED_SOC,
				UPCHARGE_SOC,
				DEVICE_ACCESS_LEVEL_SOC,
				UNKNOWN
			}
		}

		class MacInfo(
			val macId: String,
			val macStatus: String,
			val effectiveDate: LocalDate,
			val expirationDate: LocalDate?,
			val duration: String,
			val amount: BigDecimal,
			val macDesc: String
		)
	}

	// True when any line carries an AUTOPAY discount that the system has not removed
	fun hasAutopayDiscount(): Boolean = buildList<Subscriber.MacInfo> {
		subscriptionList.forEach { addAll(it.addOnMacList + it.planMacList) }
		// buildList is inline, so these returns leave hasAutopayDiscount itself; the trailing let
		// only runs when no entry matched, and it yields false.
		if (isEmpty()) return false
		forEach {
			// Status is compared with the enum's string form, so an AUTOPAY entry with that
			// removed status is skipped, while an entry with any other status counts.
			if (it.macDesc == "AUTOPAY" && it.macStatus != MacDiscount.MacStatus.SYSTEM_REMOVED_MAC.toString()) return true
		}
	}.let { false }

	/**
	 * Counts every MAC entry regardless of status or description, so a single system-removed entry
	 * on one line still makes this true.
	 */
	fun hasOffers(): Boolean = buildList { subscriptionList.forEach { addAll(it.addOnMacList + it.planMacList) } }.isNotEmpty()
}
