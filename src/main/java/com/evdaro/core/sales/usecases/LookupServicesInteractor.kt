/*
 * Forwards plan and service lookups to LookupRepository, turning FlowType into its constant name
 * and passing the other arguments unchanged. getTiTeServices maps to the repository's
 * getTiTePlansAndServices. It takes a list of subscriber IDs instead of an item and contract, and
 * it returns PlanOptionSummaries, as getPlansAndServices does. The two getServices variants return
 * lists of Service.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.LookupRepository
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.PlanOptionSummaries
import com.evdaro.core.sales.entities.lookup.Service

import io.reactivex.Single

class LookupServicesInteractor(private val repository: LookupRepository) {

    fun getPlansAndServices(accountId: String, itemId: String, contractId: String, flow: FlowType, offerGroupCode: String): Single<PlanOptionSummaries> {
        return repository.getPlansAndServices(accountId, itemId, contractId, flow.name, offerGroupCode)
    }

    fun getServices(accountId: String, subscriberId: String, itemId: String, contractId: String, flow: FlowType): Single<List<Service>> {
        return repository.getServices(accountId, subscriberId, itemId, contractId, flow.name)
    }

    /**
     * Unlike getServices, this takes no subscriberId but accepts a nullable repId and devicePrice,
     * both forwarded as given.
     */
    fun getServices2(accountId: String, itemId: String, contractId: String, flow: FlowType, repId: String?, devicePrice: String?): Single<List<Service>> {
        return repository.getServices2(accountId, itemId, contractId, flow.name, repId, devicePrice)
    }

    fun getTiTeServices(accountId: String, flow: FlowType, subscribers: List<String>): Single<PlanOptionSummaries> {
        return repository.getTiTePlansAndServices(accountId, flow.name, subscribers)
    }
}
