/*
 * Abstracts storage of one RatingEntity: read, write and presence check.
 */
package com.evdaro.core.rating

interface RatingRepository {

    fun getRatingData(): RatingEntity

    fun setRatingData(ratingEntity: RatingEntity)

    fun hasRatingData(): Boolean
}
