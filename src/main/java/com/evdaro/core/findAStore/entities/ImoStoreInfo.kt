/*
 * Parses a store record into the Store interface and works out which opening hours apply, all at
 * the store's own UTC offset. getStoreHours merges the override lists into the standard week.
 * getTodaysHours picks today's entry from that week, isOpenNow tests the current time against it,
 * and meetsFilterCriteria combines such checks. Each call reads the clock again.
 */
package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json
import com.evdaro.core.stores.entities.Store
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * The latitude, longitude, timezone and address defaults are copied from location when the object
 * is built; the address gets no second street line.
 */
data class ImoStoreInfo(

	@Json(name = "name")
	override val name : String,

	@Json(name = "telephone")
	override val phone : String? = "",

	@Json(name = "id")
	override var storeId : String,

	@Json(name = "storeDistance")
	override val distance : Double? = null,

	@Json(name = "location")
	private val location : ImoStoreLocation,

	override val latitude : Double = location.latitude,

	override val longitude : Double = location.longitude,

	override val timezone : String = location.timezone,

	override val address : Store.Address = Store.Address(location.address.streetAddress, null,
			location.address.addressLocality, location.address.addressRegion,
			location.address.postalCode),

	@Json(name = "standardHours")
	val standardHours : List<ImoStoreHours>? = null,
	@Json(name = "holidayHours")
	val holidayHours : List<ImoStoreHours>? = null,
	@Json(name = "emergencyHours")
	val emergencyHours : List<ImoStoreHours>? = null,
	@Json(name = "npiHours")
	val npiHours : List<ImoStoreHours>? = null,

	@Json(name = "type")
	val type : String? = null,

	@Json(name ="spanish")
	val isSpanish: Boolean = false,

	@Json(name ="deviceRepair")
	val isRepair: Boolean = false,

	@Json(name = "hasTmobileStack")
	val hasTmobileStack: Boolean,

	@Json(name = "hasSprintStack")
	val hasSprintStack: Boolean

	) : Store {

	fun getStoreHours(): List<ImoStoreHours> {
		val standard = standardHours ?: emptyList()
		val npi = npiHours
		val emergency = emergencyHours
		val holiday = holidayHours
		val hoursList = mutableListOf<ImoStoreHours>()
		// timezone.toInt() throws NumberFormatException for a blank offset, which is the location
		// default, and for any non-integer text.
		val nowInStoreTimeZone = currentDateTimeStoreOffset(timezone.toInt()).toLocalDate()
		// The window is half-open: with today on the 10th, dates from the 10th through the 16th
		// count and the 17th does not.
		val nextSeven = nowInStoreTimeZone.plusDays(7)
		// Within the coming week, NPI hours win over emergency hours, then holiday hours, then standard hours
		standard.map { standardDayOfWeek ->
			val npiHoursForDate: ImoStoreHours? = npi?.find {
				// An override applies only if its weekday equals the standard entry's and its date
				// falls in the window; the first match in each list is used.
				standardDayOfWeek.day == it.day
						&& isDateInRange(it.date, nowInStoreTimeZone, nextSeven)
			}
			val emergencyHoursForDate: ImoStoreHours? = emergency?.find {
				standardDayOfWeek.day == it.day
						&& isDateInRange(it.date, nowInStoreTimeZone, nextSeven)
			}
			val holidayHoursForDate: ImoStoreHours? = holiday?.find {
				standardDayOfWeek.day == it.day
						&& isDateInRange(it.date, nowInStoreTimeZone, nextSeven)
			}
			// The result has one entry per standard day, in standard order, so a missing standard
			// list gives an empty result even when overrides exist.
			hoursList.add(npiHoursForDate ?: emergencyHoursForDate ?: holidayHoursForDate ?: standardDayOfWeek)
		}
		return hoursList
	}

	fun getTodaysHours(): ImoStoreHours? {
		val todayDayOfWeek = currentDateTimeStoreOffset(timezone.toInt())
			.dayOfWeek
			.getDisplayName(TextStyle.FULL, Locale.US)
			.toUpperCase(Locale.US)
		// Matches the full US English weekday name ignoring case, so "monday" matches MONDAY;
		// returns null if no entry matches.
		val todaysHours = getStoreHours().find { it.day?.toUpperCase(Locale.US) == todayDayOfWeek }
		return todaysHours
	}

	private fun currentDateTimeStoreOffset(offset: Int): OffsetDateTime {
		// For example, 15:00Z at offset -5 gives 10:00 local.
		val zoneOffset = OffsetDateTime.now(ZoneOffset.UTC).withOffsetSameInstant(ZoneOffset.ofHours(offset))
		return zoneOffset
	}

	private fun isDateInRange(date: LocalDate?, start: LocalDate, end: LocalDate): Boolean {
		return date != null && !date.isBefore(start) && date.isBefore(end)
	}

	fun isOpenNow(): Boolean {
		val todaysHours = getTodaysHours() ?: return false
		val start = todaysHours.opens
		val end = todaysHours.closes
		if (start.isNullOrBlank() || end.isNullOrBlank()) {
			return false
		}
		val now = currentDateTimeStoreOffset(timezone.toInt())
		// Expects "HH:mm" text, so "09:00" becomes 09:00:00; other formats make parse throw.
		// Opening time is inclusive and closing time exclusive.
		val openTime = LocalTime.parse("$start:00")
		val closeTime = LocalTime.parse("$end:00")
		return now.toLocalTime().let { !it.isBefore(openTime) && it.isBefore(closeTime) }
	}

	fun meetsFilterCriteria(filters: List<String>?): Boolean {
		if (filters.isNullOrEmpty()) return true
		// Every filter must pass, and unknown strings pass, so ["isSpanish","foo"] depends only on
		// isSpanish.
		return filters.all { filter ->
            when (filter) {
                FILTER_OPEN_NOW -> isOpenNow()
                FILTER_SPANISH -> isSpanish
                FILTER_REPAIR -> isRepair
                else -> true
            }
        }
	}

    companion object {
        private  const val FILTER_OPEN_NOW = "isOpenNow"
        private  const val FILTER_SPANISH = "isSpanish"
        private  const val FILTER_REPAIR = "isRepair"
    }
}
