/*
 * Builds targeter requests for four promotional placements, forwards them to the promotions
 * repository, and records offer outcomes. Each targeter getter puts one fixed path Targeter and
 * the caller's RequestParameters into a Target, wraps that in a TargeterRequest, and returns the
 * repository's Single unchanged. The two setOfferDisposition overloads share one path: the
 * overload taking an intent, index and outcome builds the nested OfferDisposition and passes it to
 * the other, which hands it to the repository. No state is kept beyond the repository reference.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.PromotionsRepository
import com.evdaro.core.sales.entities.promotions.OfferDisposition
import com.evdaro.core.sales.entities.promotions.OfferDispositionRequest
import com.evdaro.core.sales.entities.promotions.OfferInfo
import com.evdaro.core.sales.entities.promotions.OfferList
import com.evdaro.core.sales.entities.promotions.OfferOutcome
import com.evdaro.core.sales.entities.promotions.RequestParameters
import com.evdaro.core.sales.entities.promotions.Target
import com.evdaro.core.sales.entities.promotions.Targeter
import com.evdaro.core.sales.entities.promotions.TargeterParameters
import com.evdaro.core.sales.entities.promotions.TargeterRequest
import com.evdaro.core.sales.entities.promotions.TargetersForDashboard
import com.evdaro.core.sales.entities.promotions.TargetersForDashboardSubscriber
import com.evdaro.core.sales.entities.promotions.TargetersForDeviceWall
import com.evdaro.core.sales.entities.promotions.TargetersForShop
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every method builds its request fresh and returns the repository's stream without transforming
 * or subscribing to it.
 */
class PromotionsInteractor(private val promotionsRepository: PromotionsRepository) {

    /**
     *
     * @param requestParameters
     *
     * @return stream of TargetersForDashboardSubscriber
     */
    fun getDashboardSubscriberTargeter(requestParameters: RequestParameters): Single<TargetersForDashboardSubscriber> {

        // The Target holds exactly one Targeter, and its fixed path selects the placement; the
        // caller's RequestParameters are only wrapped, not inspected.
        val target = Target(listOf(
                Targeter("/SprintApp/MyApp/Dashboard/SubLevelPromoContainer")), TargeterParameters(requestParameters))

        // Only target is passed by name, so any other TargeterRequest constructor arguments keep
        // their defaults.
        val targeterRequest = TargeterRequest(target = target)

        return promotionsRepository.getDashboardSubscriberTargeter(targeterRequest)
    }

    /**
     *
     * @param requestParameters
     *
     * @return stream of TargetersForDashboard
     */
    fun getDashboardTargeter(requestParameters: RequestParameters): Single<TargetersForDashboard> {

        // Built the same way as the subscriber-level request; only the fixed path and the
        // repository call differ.
        val target = Target(listOf(
                Targeter("/SprintApp/MyApp/Dashboard/DashboardCarousel")), TargeterParameters(requestParameters))

        val targeterRequest = TargeterRequest(target = target)

        return promotionsRepository.getDashboardTargeter(targeterRequest)
    }

    /**
     *
     * @param requestParameters
     *
     * @return stream of TargetersForDeviceWall
     */
    fun getDeviceWallTargeter(requestParameters: RequestParameters): Single<TargetersForDeviceWall> {

        val target = Target(listOf(
                Targeter("/SprintApp/ShopApp/Browse/DeviceWallApp")), TargeterParameters(requestParameters))

        val targeterRequest = TargeterRequest(target = target)

        return promotionsRepository.getDeviceWallTargeter(targeterRequest)
    }

    /**
     *
     * @param requestParameters
     *
     * @return stream of TargetersForShop
     */
    fun getShopTargeter(requestParameters: RequestParameters): Single<TargetersForShop> {

        val target = Target(listOf(
                Targeter("/SprintApp/ShopApp/Browse/ShopCarousel")), TargeterParameters(requestParameters))

        val targeterRequest = TargeterRequest(target = target)

        return promotionsRepository.getPromoRibbonTargeter(targeterRequest)
    }

    /**
     *
     * @param accountId
     * @param subscriptionId
     * @param offerDisposition
     */
    fun setOfferDisposition(accountId: String, subscriptionId: String, offerDisposition: OfferDisposition): Completable {

        // Passes the prebuilt disposition straight through; completion or error comes only from
        // the repository.
        return promotionsRepository.setOfferDisposition(accountId, subscriptionId, offerDisposition)
    }

    /**
     *
     * @param accountId
     * @param subscriptionId
     * @param intentId
     * @param offerIndex
     * @param pyOutcome
     */
    fun setOfferDisposition(accountId: String, subscriptionId: String, intentId: String, offerIndex: Int,
                            pyOutcome: OfferOutcome): Completable {

        // Wraps a single outcome in a one-element OfferList: offerIndex 2 and outcome o give an
        // OfferDisposition with the given intentId and one OfferInfo(2, o).
        val offerDisposition = OfferDisposition(
                OfferDispositionRequest(
                    intentId,
                    OfferList(listOf(
                            OfferInfo(offerIndex, pyOutcome)))))

        // Calls the overload above so both entry points reach the repository through one method.
        return setOfferDisposition(accountId, subscriptionId, offerDisposition)
    }
}
