/*
 * When invoked, asks the presenter to terminate the contract using a newly built
 * ContractTerminationDetails rather than any value given to the constructor.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.CurrentDeviceOption
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfo
import com.evdaro.core.sales.entities.contracttermination.SubscriptionInfo

internal class EmptyTerminationAction(
    private val _option: CurrentDeviceOption,
    private val presenter: PlanEvaluationPresenter2,
    private val _subscription: SubscriptionInfo,
    private val _info: ContractTerminationInfo,
    private val _contract: List<Any?>
) : () -> Unit {
    /**
     * A new details object is created on each call, so repeated invocations never reuse one
     * instance.
     */
    override fun invoke() {
        presenter.terminateContract(ContractTerminationDetails())
    }
}
