/*
 * Records a rating timestamp and a show-later flag; the private constructor leaves askedAtDate
 * unset, so only create() yields a usable instance, stamped with the current time.
 */
package com.evdaro.core.rating

import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

class RatingEntity private constructor() {

    lateinit var askedAtDate: LocalDateTime
        private set

    @Json(name = "showLater")
    var isShowLater: Boolean = false

    companion object {

        fun create(): RatingEntity {

            val ratingEntity = RatingEntity()
            ratingEntity.askedAtDate = LocalDateTime.now()
            ratingEntity.isShowLater = false

            return ratingEntity
        }
    }
}
