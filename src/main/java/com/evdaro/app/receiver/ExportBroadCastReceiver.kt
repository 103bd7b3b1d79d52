package com.evdaro.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evdaro.app.service.WelcomeService

class ExportBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        Log.i("care", "ExportBroadCastReceiver.class  onReceive()")

        val startupId = intent?.getStringExtra("extraReceiverType")

        val triggerWelcomeMessage = startupId == "extraValueWelcom"

        if (triggerWelcomeMessage) {
            WelcomeService.sendWelcome(context)
        }
    }
}
