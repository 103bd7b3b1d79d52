package com.evdaro.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdaro.app.service.PriorityStatusService
import com.evdaro.app.util.AppLogger

class PriorityStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        AppLogger.logDebug("care", "PriorityStatusReceiver.class onReceive()")

        if (intent != null && intent.getStringExtra(extraTypeKey) == confirmValue) {
            PriorityStatusService.startPriorityStatusService(context, intent)
        }
    }

    companion object {
        val extraTypeKey = "extraPriorityStatusType"
        val confirmValue = "extraValueConfirmPriorityStatus"
        val requestCode = -1031719210
    }
}
