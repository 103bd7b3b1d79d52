/*
 * Passes each rating read, write and presence check straight to the injected RatingRepository,
 * adding no logic of its own.
 */
package com.evdaro.core.rating

class RatingInteractor(private val ratingRepository: RatingRepository) {

    fun getRatingData(): RatingEntity {
        return ratingRepository.getRatingData()
    }

    fun setRatingData(re: RatingEntity) {
        ratingRepository.setRatingData(re)
    }

    fun hasRatingData(): Boolean {

        return ratingRepository.hasRatingData()
    }
}
