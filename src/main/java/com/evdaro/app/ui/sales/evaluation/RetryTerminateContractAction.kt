/*
 * Callback for retrying a contract termination. When invoked, it passes the stored details
 * directly to the presenter's terminateContract. Unlike ConfirmDeviceAction, it shows no
 * confirmation list first.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.entities.contracttermination.SubscriptionInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse

internal class RetryTerminateContractAction(
    private val option: ContractTerminationDetails.TerminationOption,
    private val details: ContractTerminationDetails,
    private val position: Int,
    private val presenter: PlanEvaluationPresenter2,
    private val _status: AccountUpgradeStatus,
    private val _contract: ContractSubscriptionTerminationInfo,
    private val _subscription: SubscriptionInfo,
    private val it: UpgradeEligibilityResponse,
    private val _info: List<Any?>
) : () -> Unit {
    /**
     * Each invocation sends the same details object, so repeated retries submit identical
     * termination data.
     */
    override fun invoke() {
        presenter.terminateContract(details)
    }
}
