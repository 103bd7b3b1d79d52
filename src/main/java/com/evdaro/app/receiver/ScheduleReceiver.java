/*
 * Reacts to a scheduled broadcast by reading its extraScheduleType string extra:
 * extraValueStopChatService stops the chat message service and extraValueStartChatService starts
 * it, both through the service's companion object. Any other value, a missing extra or a null
 * intent does nothing.
 */
package com.evdaro.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdaro.app.ui.support.chat.GetMessageService;
import com.evdaro.app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Starts or stops the chat service when a scheduled broadcast arrives. */
public final class ScheduleReceiver extends BroadcastReceiver {

  public static final int requestCode = -1840350533;

  /** The name the base activity uses for requestCode. */
  public static final int REQUEST_CODE = requestCode;

  @Override
  public void onReceive(@NotNull Context context, @Nullable Intent intent) {
    AppLogger.logDebug("care","ScheduleReceiver.class onReceive()");
    // The comparison goes through Intrinsics.areEqual, which accepts null, so a null intent or
    // missing extra simply fails the match instead of throwing.
    if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("extraScheduleType") : null, "extraValueStopChatService")) {
      GetMessageService.Companion companion = GetMessageService.Companion;
      // The application context is passed on because it outlives this onReceive call.
      Context applicationContext = context.getApplicationContext();
      companion.stopGetMessageService(applicationContext, true);
    }

    // The two checks are independent ifs, but a single extra value can match at most one of them.
    if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("extraScheduleType") : null, "extraValueStartChatService")) {
      GetMessageService.Companion companion = GetMessageService.Companion;
      Context applicationContext = context.getApplicationContext();
      companion.startGetMessageService(applicationContext);
    }

  }
}
