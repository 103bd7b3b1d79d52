/*
 * When invoked, runs the item's click action; does nothing if the item or its action is null.
 */
package com.evdaro.app.ui.account

import com.evdaro.app.base.viewmodel.AemActionItem

internal class ListenerRunnerZ(private val item: AemActionItem?) : () -> Unit {
    override fun invoke() = runListenerAction()

    private fun runListenerAction(): Unit {
        item?.clickAction?.execute()
    }
}
