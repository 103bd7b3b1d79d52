/*
 * Receives FCM messages and token updates. For each message it takes the "payload" data entry, or
 * an empty string, and reads a class name from the app's manifest meta-data. It sends a broadcast
 * addressed to that class that carries the payload and the RemoteMessage, then logs the message
 * fields. The class name is looked up again on every message, and nothing is cached between calls.
 * A new token follows the same compare, store and register path as QuvFirebaseInstanceIDReceiver.
 */
package com.evdaro.psdg.apis.service.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import device.info.GcmHelper;
import device.info.DeviceInfo;
import device.info.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdaro.psdg.apis.provider.InitLibProvider;
import com.evdaro.psdg.apis.service.DeviceQuvRegistrationIntentService;

public class QuvFirebaseMessagingService extends FirebaseMessagingService {
    private final static Logger logger = Logger.forClass(QuvFirebaseMessagingService.class);

    /**
     * Reads the target class name from the "com.evdaro.gcm.service" manifest meta-data. Returns
     * null if there is no meta-data, the key is absent or the package lookup fails; otherwise
     * returns it trimmed.
     */
    private String getPushNotificationServiceName2(Context context) {
        String className = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;

            if (bundle != null) {
                className = bundle.getString("com.evdaro.gcm.service");
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.errorWithCause("getPushNotificationServiceName() error", e);
        }

        // Trimming keeps stray whitespace in the manifest value out of Class.forName; for example
        // " com.x.Svc " becomes "com.x.Svc".
        return className != null ? className.trim() : null;
    }

    /**
     * Data entries are logged at info level and all other message and notification fields at debug
     * level.
     */
    private void logMessage2(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // Only the map's values are iterated, so each line shows a data value without its key.
            for(String remoteKey : remoteMessage.getData().values()) {
                logger.info("logMessage() remoteMessage.getData():" + remoteKey);
            }
        }

        logger.debug("logMessage() getCollapseKey:" + remoteMessage.getCollapseKey());
        logger.debug("logMessage() getFrom:" + remoteMessage.getFrom());
        logger.debug("logMessage() getMessageId:" + remoteMessage.getMessageId());
        logger.debug("logMessage() getMessageType:" + remoteMessage.getMessageType());
        logger.debug("logMessage() getSentTime:" + remoteMessage.getSentTime());
        logger.debug("logMessage() getTo:" + remoteMessage.getTo());
        logger.debug("logMessage() getTtl:" + remoteMessage.getTtl());

        // Only messages that include a notification part have the notification fields logged.
        if (remoteMessage.getNotification() != null) {

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            logger.debug("logMessage() Notification Body: " + notification.getBody());
            logger.debug("logMessage() Notification getBodyLocalizationKey: " + notification.getBodyLocalizationKey());
            logger.debug("logMessage() Notification getClickAction: " + notification.getClickAction());
            logger.debug("logMessage() Notification getColor: " + notification.getColor());
            logger.debug("logMessage() Notification getIcon: " + notification.getIcon());
            logger.debug("logMessage() Notification getLink: " + notification.getLink());
            logger.debug("logMessage() Notification getSound: " + notification.getSound());
            logger.debug("logMessage() Notification getTag: " + notification.getTag());
            logger.debug("logMessage() Notification getTitle: " + notification.getTitle());
            logger.debug("logMessage() Notification getTitleLocalizationKey: " + notification.getTitleLocalizationKey());
        }
    }

    /**
     * A null or empty class name means no broadcast is sent. Any failure in loading the class or
     * sending the intent is caught as a Throwable and logged, so a bad meta-data value never ends
     * the message callback with an exception.
     */
    private void processGcmMessage2(Context context, String payload, RemoteMessage remoteMessage) {
        String className = getPushNotificationServiceName2(context);
        logger.debug("processGcmMessage() serviceName:" + className);
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> receiverServiceClass = Class.forName(className);

                if (receiverServiceClass != null) {
                    Intent intent = new Intent();
                    // setClass makes the intent explicit to that one component. The permission
                    // argument to sendBroadcast limits delivery to receivers that hold that
                    // permission.
                    intent.setClass(context, receiverServiceClass);
                    intent.setAction("actionPushNotification");
                    intent.putExtra("payload", payload);
                    // RemoteMessage is Parcelable, which is what lets the whole message travel as
                    // an intent extra.
                    intent.putExtra("extraRemoteMessage", remoteMessage);
                    context.sendBroadcast(intent, "com.evdaro.care.permission.MY_CARE_WELCOME_PERMISSION");
                }
            } catch (Throwable t) {
                logger.errorWithCause("processGcmMessage() error", t);
            }
        }
    }
    /**
     * Reads the cached preferences through the shared appContext but schedules with this service
     * as the context.
     */
    private void registerWithQuv() {
        String tokenSent6 = DeviceInfo.getCachedPref6(InitLibProvider.appContext);
        String appId = DeviceInfo.getCachedPref2(InitLibProvider.appContext);
        DeviceQuvRegistrationIntentService.scheduleRegistration(this, tokenSent6, appId);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        logger.info("onMessageReceived() ");

        String message;
        // The assignment inside the condition gets the payload only when the data map is non-empty
        // and has a "payload" entry. Data {"payload":"abc"} forwards "abc", while {"x":"1"} or an
        // empty map forwards "". A broadcast is attempted either way.
        if (remoteMessage.getData().size() > 0 && (message = remoteMessage.getData().get("payload")) != null) {
            processGcmMessage2(this, message, remoteMessage);
        } else {
            processGcmMessage2(this, "", remoteMessage);
        }
        // Logging runs after dispatch, so a message is forwarded before its fields are written to
        // the log.
        logMessage2(remoteMessage);
    }
    @Override
    public void onNewToken(String token) {
        logger.debug("onNewToken() FCM token: " + token);
        String deviceToken = GcmHelper.getRegistrationId(this);

        // A null token or one matching the stored registration ID is ignored, which keeps repeated
        // onNewToken calls from scheduling another registration.
        if (token != null && !token.equals(deviceToken)) {
            GcmHelper.storeRegistrationInfo(this, token);
            logger.info("onNewToken() FCM  token refresh and then register with QUV");
            registerWithQuv();
        }
    }

}
