/*
 * Callback that raises the presenter's busy flag, runs the action item's click action, then lowers
 * the flag again.
 */
package com.evdaro.app.ui.account

import com.evdaro.app.base.viewmodel.AemActionItem
import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.aem.entities.AEMStringDictionary
import kotlin.jvm.internal.Ref

internal class BusyFlagListenerAction(
    private val item: AemActionItem,
    private val presenter: AccountPresenter,
    status: AccountUpgradeStatus,
    flagRef: Ref.ObjectRef<String>,
    dictionary: AEMStringDictionary,
    labelRef: Ref.ObjectRef<String>,
    countRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() = runWithBusyFlag()

    private fun runWithBusyFlag() {
        presenter.isBusy = true
        // If the click action is null, nothing runs, but the flag is still set and then reset.
        item.clickAction?.execute()
        presenter.isBusy = false
    }
}
