package com.evdaro.core.rating

import com.squareup.moshi.Json as g_2
import org.threeten.bp.LocalDateTime

class RatingEntity private constructor() {

    lateinit var askedAtDate: LocalDateTime
        private set

    @g_2(name = "showLater")
    var isShowLater: Boolean = false

    companion object {

        /**
         * The only way to build one: stamps askedAtDate with the current time and clears
         * isShowLater.
         */
        fun create(): RatingEntity {

            val ratingEntity = RatingEntity()
            ratingEntity.askedAtDate = LocalDateTime.now()
            ratingEntity.isShowLater = false

            return ratingEntity
        }
    }
}
