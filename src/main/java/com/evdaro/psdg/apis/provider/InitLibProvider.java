/*
 * Initializes the library when the platform creates this content provider, before any of its data
 * calls are possible. attachInfo only logs checks on the declared authority, and onCreate stores
 * the application context in the static appContext that getAccessToken reads. onCreate then sets
 * up the shared Logger at a level based on whether the host app is debuggable, and registers a
 * local receiver for the "actionFcmToken" action. Every data operation throws
 * UnsupportedOperationException, so the provider serves only as a startup hook.
 */
package com.evdaro.psdg.apis.provider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import device.info.GcmHelper;
import device.info.Logger;

import com.evdaro.psdg.apis.service.gcm.QuvFirebaseInstanceIDReceiver;

public class InitLibProvider extends ContentProvider {
    /**
     * Assigned in onCreate and null before it, so registerReceiver2 and anything else that logs
     * through it must run after that assignment.
     */
    private static Logger logger;
    /**
     * Shared, process-wide copy of the provider's context; set in onCreate and read by
     * getAccessToken.
     */
    public static Context appContext;

    /**
     * The push registration token this library keeps: empty when none is stored, null until the
     * platform has created this provider.
     */
    public static String getAccessToken() {
        return appContext != null ? GcmHelper.getRegistrationId(appContext) : null;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // A null info only changes what is logged; initialization still continues through
        // super.attachInfo.
        if (info == null) {
            Log.i("QUV","can't initial QUV log");
        } else {
            Log.d("QUV","coming authority:" + info.authority);
            // The library's default authority means the host app did not override it
            if ("com.evdaro.psdg.apis.QUV.InitLibProvider".equals(info.authority)) {
                Log.e("QUV","can't initial QUV log. Incorrect provider authority in manifest");
            }
        }
        // The superclass stores the context here, which getContext() returns in onCreate, so this
        // call must stay.
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {

        int logLevel;
        appContext = getContext();

        // Debuggable apps get Logger level 1 and all other apps get Log.INFO; both branches then
        // create the class logger the same way.
        if (isDebuggable(appContext)) {
            logLevel = 1;
            Logger.initializeWithLevel(appContext, "QUV", logLevel);
            logger = Logger.forClass(InitLibProvider.class);
            logger.verbose("onCreate() Logger initialized; debuggable is TRUE");
        } else {
            logLevel = Log.INFO;
            Logger.initializeWithLevel(appContext, "QUV", logLevel);
            logger = Logger.forClass(InitLibProvider.class);
            logger.info("onCreate() Logger initialized;");
        }

        // The same version message is sent once at each of the five severities.
        logger.verbose("onCreate() QUV library version:4.0.5");
        logger.debug("onCreate() QUV library version:4.0.5");
        logger.info("onCreate() QUV library version:4.0.5");
        logger.warn("onCreate() QUV library version:4.0.5");
        logger.error("onCreate() QUV library version:4.0.5");
        // Called last because it logs through the logger assigned just above.
        registerReceiver2();

        return false;
    }

    @Override
    public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2) {
        // None of the data operations is supported, so any client query, insert, update, delete or
        // type lookup gets this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri paramUri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri paramUri, ContentValues paramContentValues) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri paramUri, ContentValues paramContentValues,
                      String paramString, String[] paramArrayOfString) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Reads the debuggable flag from the host app's own package info; any exception during the
     * lookup leaves the result false, so logging falls back to the non-debug level.
     */
    private boolean isDebuggable(Context aContext) {
        boolean debuggable = false;
        try {
            String PackegeName = aContext.getPackageName();
            PackageInfo pinfo = aContext.getPackageManager().getPackageInfo(PackegeName, PackageManager.GET_ACTIVITIES);
            // Bit test on the application flags: if FLAG_DEBUGGABLE (0x2) is set, the AND is
            // nonzero and the result is true.
            debuggable = (0 != (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            Log.i("QUV","isDebugable() isDebugable:"+debuggable);
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Registers a new QuvFirebaseInstanceIDReceiver with LocalBroadcastManager, so only in-process
     * broadcasts for "actionFcmToken" sent through that manager reach it.
     */
    private void registerReceiver2() {
        logger.info("registerReceiver()");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
        IntentFilter filter = new IntentFilter("actionFcmToken");
        lbm.registerReceiver(new QuvFirebaseInstanceIDReceiver(), filter);

    }
}
