/*
 * Takes the combined shop content, upgrade eligibility response and add-line eligibility info,
 * chooses one RunnableAction and executes it. The flow type picks the branch: upgrades look up
 * this subscriber's eligibility, gross adds read the add-line flag, and any other type closes the
 * shop. A branch may also set eligible; when it ends true, the device wall opens instead of the
 * branch's action.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.actions.RunnableAction
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo
import com.evdaro.core.sales.entities.lookup.SalesDeviceType
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.functions.Consumer

internal class EligibilityCheckCallback(
    private val presenter: UpgradeEvaluationPresenter2,
    private val flag: Boolean,
    private val flowType: FlowType,
    private val subscriberId: String?,
    private val shopDeviceType: ShopDeviceType,
    private val deviceModel: String
) : Consumer<Triple<ShopDevicesContent, UpgradeEligibilityResponse, AddLineEligibilityInfo>> {
    override fun accept(triple: Triple<ShopDevicesContent, UpgradeEligibilityResponse, AddLineEligibilityInfo>) {
        // Only the determined-upgrade case and the gross-add case set this, and it overrides the
        // chosen action at the end.
        var eligible = false
        val eligibleAction = when (flowType) {
            FlowType.UPGRADE -> {
                // A null or blank subscriber id cannot be matched, so it falls to the else branch,
                // which closes the shop.
                if (subscriberId?.isNotBlank() == true) {
                    val eligibilityResponse = triple.second

                    // First entry whose subscriber id matches; null when the response has no entry
                    // for this subscriber.
                    val upgradeInfo = eligibilityResponse.subscriberUpgradeInfo.find {
                        it
                            .subscriptionInfo.subscriberId ==
                            subscriberId
                    }

                    when {
                        upgradeInfo == null -> {
                            RunnableAction { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
                        }
                        // The subscriber is already in the cart, so the pending action runs and
                        // the keyboard is hidden instead of opening devices.
                        upgradeInfo.upgradeEligiblityInfo.eligibilityDeterminationFailureCode == UpgradeEligibilityInfo.FailureCode.SUBSCRIBER_IN_CART -> {
                            RunnableAction {
                                presenter.runPendingAction()
                                presenter.view?.hideKeyboard()
                            }
                        }
                        // Eligible is true only when the subscriber's device type, or UNKNOWN when
                        // null, belongs to the shop group by name; otherwise the close-shop action
                        // below runs.
                        upgradeInfo.upgradeEligiblityInfo.eligibilityDetermined -> {
                            eligible =
                                triple.first.isSalesDeviceTypeFromShopGroup(
                                    upgradeInfo
                                        .subscriptionInfo
                                        .deviceType
                                        ?: SalesDeviceType.UNKNOWN,
                                    shopDeviceType.name
                                )
                            RunnableAction { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
                        }
                        else -> {
                            // Any other case, such as eligibility not determined, starts the
                            // device flow with the shop type name and device model.
                            RunnableAction {
                                presenter.startDeviceFlow(
                                    shopDeviceType.name,
                                    deviceModel,
                                    flag
                                )
                            }
                        }
                    }
                } else RunnableAction { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
            }

            // For example, isEligible true makes the device wall open and discards this action;
            // with false, this action shows the not-allowed dialog, whose dismissal closes the
            // shop.
            FlowType.GROSS_ADD -> {
                eligible = triple.third.addLineEligibility.isEligible
                RunnableAction {
                    if (!eligible) {
                        presenter.view?.showAlertDialog(
                            presenter.resourceStringManager.getString(
                                R.string.ErrorTitle
                            ),
                            presenter
                                .getAemShopIntent().aalNotAllowedText,
                            presenter.resourceStringManager.getString(R.string.ok_button)
                        ) { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
                    }
                }
            }

            else -> {
                RunnableAction { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
            }
        }
        if (eligible) {
            RunnableAction {
                UpgradeEvaluationPresenter2.openDeviceWall(
                    presenter,
                    flowType,
                    shopDeviceType,
                    deviceModel,
                    subscriberId
                )
            }
        } else {
            eligibleAction
        }
            .execute()
    }
}
