package com.evdaro.core.sales

import com.evdaro.core.sales.entities.promotions.OfferDisposition
import com.evdaro.core.sales.entities.promotions.TargeterRequest
import com.evdaro.core.sales.entities.promotions.TargetersForDashboard
import com.evdaro.core.sales.entities.promotions.TargetersForDashboardSubscriber
import com.evdaro.core.sales.entities.promotions.TargetersForDeviceWall
import com.evdaro.core.sales.entities.promotions.TargetersForShop

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every targeter call takes the same TargeterRequest type. Which page's targeters come back is
 * chosen by the method called, not by the request.
 */
interface PromotionsRepository {

    /**
     * Get the targeter details for the Promo ribbon
     *
     * @param targeterRequest
     * @return an Single<TargetersForShop> containing the List Targether details
     */
    fun getPromoRibbonTargeter(targeterRequest: TargeterRequest): Single<TargetersForShop>

    /**
     * Get the targeter details for the device wall page.
     *
     * @param targeterRequest
     * @return an Single<TargetersForDeviceWall> containing the List Targether details
     */
    fun getDeviceWallTargeter(targeterRequest : TargeterRequest): Single<TargetersForDeviceWall>

    /**
     * Get the targeter details for the Dashboard page
     *
     * @param targeterRequest
     * @return an Single<TargetersForDashboard> containing the List Targether details
     */
    fun getDashboardTargeter(targeterRequest : TargeterRequest): Single<TargetersForDashboard>


    /**
     * Same request type as getDashboardTargeter, but the result is the subscriber-level dashboard
     * type, TargetersForDashboardSubscriber.
     */
    fun getDashboardSubscriberTargeter(targeterRequest: TargeterRequest): Single<TargetersForDashboardSubscriber>

    /**
     * Set the disposition for the Offer
     *
     * @param accountId
     * @param offerId
     * @param offerDisposition
     * @return a Completable
     */
    fun setOfferDisposition(
        accountId: String,
        offerId: String,
        offerDisposition: OfferDisposition): Completable
}
