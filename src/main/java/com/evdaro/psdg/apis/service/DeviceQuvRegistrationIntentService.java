/*
 * Runs push-token setup and QUV registration as a scheduled job. scheduleRegistration caches the
 * MDN and user id and schedules this service. onStartJob then runs startRegister2 on a worker
 * thread with its own Looper. After a Play Services check, startRegister2 either reuses the stored
 * registration id or fetches a Firebase Installations ID, stores it and clears the saved
 * registration. It then hands the token to registerWithQuv2, which calls
 * QuvRegistrationService.register2 only when needsRegistration reports stale data. The work ends
 * when the worker Looper quits, which lets that thread call jobFinished; shared state lives in
 * DeviceInfo and GcmHelper storage.
 */
package com.evdaro.psdg.apis.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import device.info.DeviceInfo;
import device.info.GcmHelper;
import device.info.Logger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evdaro.psdg.apis.data.response.QuvRegistrationResponse;

public class DeviceQuvRegistrationIntentService extends JobService {

    private static Logger logger = Logger.forClass(DeviceQuvRegistrationIntentService.class);
    /**
     * A fixed job id, so scheduling again replaces any pending instance of this job rather than
     * queuing a second one.
     */
    private static int jobId = 1749424931;

    /**
     * GcmHelper.isPlayServicesCurrent() picks the legacy check; otherwise GoogleApiAvailability is
     * asked, and any result other than SUCCESS gives false.
     */
    private boolean checkPlayServices() {
        boolean playStoreEnabled = true;
        if (GcmHelper.isPlayServicesCurrent()) {
            playStoreEnabled = checkPlayServicesLegacy();
        } else {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            if (googleAPI != null) {
                int result = googleAPI.isGooglePlayServicesAvailable(this);
                if (result == ConnectionResult.SUCCESS) {
                    playStoreEnabled = true;
                } else {
                    // When an update is required and the SDK's version code constant is at least
                    // 7500000, the result is false with no error logged.
                    if ((result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) && (GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE >= 7500000)) {
                        playStoreEnabled = false;
                    } else {
                        playStoreEnabled = false;
                        if (googleAPI.isUserResolvableError(result)) {
                            logger.error("GooglePlayServices not available");
                        } else {
                            logger.error("This device is not supported for GooglePlayServices");
                        }
                    }
                }
            } else {
                // The flag keeps its initial true on this path, so the caller goes on with
                // registration.
                logger.error("GooglePlayServices unavailable");
            }
        }
        return playStoreEnabled;
    }

    /**
     * Older check through GooglePlayServicesUtil, chosen by
     * GcmHelper.isPlayServicesCurrent(). The outcome is the same: false on any non-SUCCESS
     * result.
     */
    private boolean checkPlayServicesLegacy() {
        boolean playStoreEnabled = true;
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS) {
            playStoreEnabled = true;
        } else {
            playStoreEnabled = false;
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                logger.error("GooglePlayServices not available");
            } else {
                logger.error("This device is not supported for GooglePlayServices");
            }
        }
        return playStoreEnabled;
    }

    /**
     * FirebaseApp is initialized first because FirebaseInstallations.getInstance() uses the
     * default app; the listener receives the installation ID as a Task<String>.
     */
    private void fetchFcmToken(Context context, OnCompleteListener onCompleteListener) {
        FirebaseApp.initializeApp(context);
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(onCompleteListener);
    }

    /**
     * Returns true when nothing is saved, or when the saved app version, device id, MDN, MCC, MNC
     * or language differ from current values. For example, a saved MCC "310" against a
     * configuration mcc of 311 compares "310" with "311" and returns true.
     */
    public static boolean needsRegistration(Context context) {
        boolean rc = false;
        QuvRegistrationResponse quvRegistration = DeviceInfo.getQuvRegistration(context);
        if (quvRegistration == null ||
                DeviceInfo.getAppVersionCode(context) != quvRegistration.getAppVersion() ||
                quvRegistration.getDeviceIdentifier() == null ||
                quvRegistration.getCarrierIdentifierGroup().getMdn() == null ||
                !quvRegistration.getCarrierIdentifierGroup().getMdn().equals(DeviceInfo.getCachedPref6(context)) ||
                !quvRegistration.getCarrierIdentifierGroup().getMcc().equals(Integer.toString(context.getResources().getConfiguration().mcc)) ||
                !quvRegistration.getCarrierIdentifierGroup().getMnc().equals(Integer.toString(context.getResources().getConfiguration().mnc)) ||
                !DeviceInfo.getDeviceLanguage(context).equals(DeviceInfo.getLanguage(context))
                ) {
            rc = true;
        }

        // With no cached MDN or user id, for example before scheduleRegistration has run,
        // registration is never reported as needed.
        if (DeviceInfo.getCachedPref6(context).equals("") || DeviceInfo.getCachedPref2(context).equals("")) {
            rc = false;
        }

        return rc;
    }

    private void registerWithQuv2(Context context, String token) {
        try {
            Looper looper = Looper.myLooper();
            // Requires a non-main thread with a Looper, which the worker thread from onStartJob
            // provides.
            if (looper == null || looper == Looper.getMainLooper()) {
                logger.warn("registerWithQuv() Not allow to run in Main thread or no looper");
                return;
            }
            if (!TextUtils.isEmpty(token) && needsRegistration(this)) {
                QuvRegistrationService quvRegistration = QuvRegistrationService.getInstance();
                quvRegistration.register2(context);
            } else {
                if (TextUtils.isEmpty(token)) {
                    logger.warn("registerWithQuv() No token to register Quv");
                } else {
                    logger.warn("registerWithQuv() No need to register Quv");
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged, not rethrown, so callers still reach their quitSafely call
            // and the job can finish.
            logger.warnWithCause("registerWithQuv()", ex);
        }
    }

    /**
     * MDN and user id are saved before scheduling so needsRegistration can compare against them
     * and not return false. The job is persisted and has zero minimum latency; a status of 1
     * (JobScheduler.RESULT_SUCCESS) means it was accepted.
     */
    public static void scheduleRegistration(Context context, String mdn, String userId) {
        DeviceInfo.saveCachedPref6(context, mdn);
        DeviceInfo.saveCachedPref2(context, userId);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        int status = jobScheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, DeviceQuvRegistrationIntentService.class))
                .setPersisted(true)
                .setMinimumLatency(0)
                .build());
        logger.debug("startQUVRegister() status:" + status + "(1:success)");
    }

    /**
     * Every path must end in quitSafely on the worker Looper; otherwise Looper.loop in onStartJob
     * never returns and jobFinished is never called.
     */
    private void startRegister2(JobParameters params) {
        logger.debug("startRegister() ");
        if (checkPlayServices()) {
            String lastAppVersionName = GcmHelper.fetchRegistrationId(this);
            String EXTRA_ACTION = "";
            // The "" default leaves EXTRA_ACTION empty when no extras or no action were supplied.
            if (params != null && params.getExtras() != null && params.getExtras().getString("EXTRA_ACTION", "") != null) {
                EXTRA_ACTION = params.getExtras().getString("EXTRA_ACTION", "");
            }
            // Bound to the worker thread's Looper so work from the completion callback can be sent
            // back to that thread.
            Handler handler = new Handler(Looper.myLooper());
            // A fresh ID is fetched when the force action arrives or when no registration id is
            // stored.
            if ("com.evdaro.psdg.action.FORCE_REGISTER_GCM_QUV_ACTION".equals(EXTRA_ACTION) || TextUtils.isEmpty(lastAppVersionName)) {
                fetchFcmToken(this, new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            // On failure the worker Looper is quit through the handler so the job
                            // can still end, with no registration.
                            handler.getLooper().quitSafely();
                            logger.warn("fetchAndStoreFcmInstanceToken() no token got yet." + task.getException().getMessage());
                            return;
                        }
                        final String fcmToken = task.getResult();
                        storeFcmToken(DeviceQuvRegistrationIntentService.this, fcmToken);
                        DeviceInfo.clearRegistration(DeviceQuvRegistrationIntentService.this);
                        // Task listeners added without an executor run on the main thread, where
                        // registerWithQuv2 refuses to run, so the work is posted back to the
                        // worker Looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                registerWithQuv2(DeviceQuvRegistrationIntentService.this, fcmToken);
                                Looper.myLooper().quitSafely();
                            }
                        });
                    }
                });
            } else {
                // A stored id is used synchronously on the worker thread, then the Looper is quit
                // right away.
                registerWithQuv2(this, lastAppVersionName);
                Looper.myLooper().quitSafely();
            }

            // The language save and topic subscriptions run right after the branch above, without
            // waiting for an asynchronous fetch to finish.
            if (!DeviceInfo.getDeviceLanguage(this).equals(DeviceInfo.getLanguage(this))) {
                DeviceInfo.saveDeviceLanguage(this);
            }
            subscribeToFcmTopics2();
        } else {
            logger.error("No valid Google Play Services APK found.");
            Looper.myLooper().quitSafely();
        }
    }

    /**
     * An empty or null token is only logged, so nothing is stored.
     */
    private void storeFcmToken(Context context, String fcmToken) {
        if (!TextUtils.isEmpty(fcmToken)) {
            logger.info("storeFcmInstanceToken() FCM token existed");
            logger.debug("Check FCM token=" + fcmToken);

            GcmHelper.storeRegistrationInfo(context, fcmToken);
        } else {
            logger.warn("No FCM Registration token");
        }
    }

    /**
     * Spaces are stripped because FCM topic names cannot contain them; a MANUFACTURER of "Foo Bar"
     * gives "PRELOAD_UPDATE_TOPIC_FooBar".
     */
    private void subscribeToFcmTopics2() {
        String MANUFACTURER = Build.MANUFACTURER;
        MANUFACTURER = MANUFACTURER.replace(" ", "");
        String MODEL = Build.MODEL;
        MODEL = MODEL.replace(" ", "");
        logger.debug("subscribeToFcmTopics() MANUFACTURER:" + MANUFACTURER + " MODEL:" + MODEL);

        try {
            // Eight topics in all: a general, carrier, manufacturer and manufacturer-plus-model
            // topic for each of the PRELOAD and CARE prefixes.
            FirebaseMessaging.getInstance().subscribeToTopic("PRELOAD_UPDATE_TOPIC_");
            FirebaseMessaging.getInstance().subscribeToTopic("PRELOAD_UPDATE_TOPIC_" + DeviceInfo.getCarrierName(this));
            FirebaseMessaging.getInstance().subscribeToTopic("PRELOAD_UPDATE_TOPIC_" + MANUFACTURER);
            FirebaseMessaging.getInstance().subscribeToTopic("CARE_UPDATE_TOPIC_");
            FirebaseMessaging.getInstance().subscribeToTopic("CARE_UPDATE_TOPIC_" + DeviceInfo.getCarrierName(this));
            FirebaseMessaging.getInstance().subscribeToTopic("CARE_UPDATE_TOPIC_" + MANUFACTURER);
            FirebaseMessaging.getInstance().subscribeToTopic("PRELOAD_UPDATE_TOPIC_" + MANUFACTURER + MODEL);
            FirebaseMessaging.getInstance().subscribeToTopic("CARE_UPDATE_TOPIC_" + MANUFACTURER + MODEL);
        } catch (Exception ex) {
            logger.errorWithCause("subscribeToFcmTopics() MANUFACTURER:" + MANUFACTURER + " MODEL:" + MODEL, ex);
        }
    }

    /**
     * Work runs on a new thread with a prepared Looper. jobFinished is called without
     * reschedule once that thread's Looper quits at the end of the work.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares the Looper that startRegister2 binds its Handler to and later quits.
                Looper.prepare();
                startRegister2(params);
                Looper.loop();
                // Reached only after the Looper has been quit; false means the finished job is not
                // rescheduled.
                jobFinished(params, false);
            }
        }).start();
        // True tells the scheduler the work continues on the worker thread until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.debug("onStopJob() ");
        // False means the job is not rescheduled when the system stops it; the worker thread
        // itself is not interrupted here.
        return false;
    }
}
