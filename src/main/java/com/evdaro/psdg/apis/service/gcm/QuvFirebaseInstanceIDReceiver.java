/*
 * Handles a broadcast with action "actionFcmToken" that carries a new FCM token in
 * "extraFcmToken". If that token differs from the one GcmHelper has stored, it saves the token and
 * schedules registration with the cached DeviceInfo values.
 */
package com.evdaro.psdg.apis.service.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import device.info.DeviceInfo;
import device.info.GcmHelper;
import device.info.Logger;

import com.evdaro.psdg.apis.provider.InitLibProvider;
import com.evdaro.psdg.apis.service.DeviceQuvRegistrationIntentService;

public class QuvFirebaseInstanceIDReceiver extends BroadcastReceiver {
    private final static Logger logger = Logger.forClass(QuvFirebaseInstanceIDReceiver.class);

    /**
     * Uses the shared InitLibProvider.appContext both to read the two cached preferences and as
     * the scheduling context.
     */
    private void registerWithQuv() {
        String tokenSent6 = DeviceInfo.getCachedPref6(InitLibProvider.appContext);
        String appId = DeviceInfo.getCachedPref2(InitLibProvider.appContext);
        DeviceQuvRegistrationIntentService.scheduleRegistration(InitLibProvider.appContext, tokenSent6, appId);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with a null action is ignored, so equals is never called on null.
        if (intent.getAction() != null)
            if (intent.getAction().equals("actionFcmToken")) {
                String fcmToken = intent.getStringExtra("extraFcmToken");
                logger.debug("onReceive() FCM token: " + fcmToken);
                String deviceToken = GcmHelper.getRegistrationId(InitLibProvider.appContext);
                // A null token is skipped, and so is one equal to the stored ID, so repeat
                // broadcasts cause no re-registration.
                if (fcmToken != null && !fcmToken.equals(deviceToken)) {
                    GcmHelper.storeRegistrationInfo(InitLibProvider.appContext, fcmToken);
                    logger.info("onReceive() token refresh and then register with QUV");
                    registerWithQuv();
                }
            }
    }
}
