package com.evdaro.app.ui.sales.evaluation.devicemodels

import com.evdaro.app.ui.base.list.ClickAction

/**
 * SubscriberDeviceItem under the parameter names the upgrade list passes: the model name is the
 * device name, the subscriber's name the status line, the upgrade note the subtitle, upgradeInCart
 * the highlight, and the strike-through status the banner. Omitted values take the constructor's
 * defaults (no subtitle, no action, not highlighted).
 */
fun SubscriberDeviceItem(
    subscriberId: String,
    imageUrl: String,
    modelName: String,
    ptn: String,
    subscriberDisplayName: String?,
    upgradeUtil: String? = null,
    subscriberAction: ClickAction? = null,
    upgradeInCart: Boolean = false,
    strikethroughUpgradeStatus: Boolean,
    strikethroughUpgradeStatusText: String
): SubscriberDeviceItem {
    // Boxed, so that only the Java constructor takes these arguments.
    val highlighted: Boolean? = upgradeInCart
    return SubscriberDeviceItem(subscriberId, imageUrl, modelName, ptn, subscriberDisplayName, upgradeUtil,
        subscriberAction, highlighted, strikethroughUpgradeStatus, strikethroughUpgradeStatusText)
}
