/*
 * Saves and reads a push registration id kept as Moshi JSON in the same default preferences
 * DeviceInfo uses, under its own key. storeRegistrationInfo pairs the id with the value
 * DeviceInfo.getCachedPref6 returns. getRegistrationInfo parses that record back and returns null
 * when nothing is stored or parsing fails. createRegistrant, the only instance method, wraps the
 * stored id in a GcmRegistrant; the constructor ignores its Context and the instance holds no
 * state.
 */
package device.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import com.google.android.gms.common.GoogleApiAvailability;
import com.evdaro.psdg.apis.data.device.GcmRegistrationInfo;
import com.evdaro.psdg.apis.model.push.GcmRegistrant;

public class GcmHelper {

    private static Logger log = Logger.forClass(GcmHelper.class);

    public GcmHelper(Context context) {

    }

    /**
     * Returns "" when nothing is stored or parsing failed, but a stored record whose id is null
     * yields null.
     */
    public static String getRegistrationId(Context context) {
        String gcmId = "";

        GcmRegistrationInfo gcmRegistrationInfo = getRegistrationInfo(context);
        if(gcmRegistrationInfo != null)
            gcmId = gcmRegistrationInfo.getRegistrationId();

        return gcmId;
    }

    public static GcmRegistrationInfo getRegistrationInfo(Context context) {
        String json = null;
        SharedPreferences prefs = DeviceInfo.getPreferences(context);
        json = prefs.getString("care_gcm_registration_id", null);
        GcmRegistrationInfo registrationInfo = null;
        if(json != null && !json.isEmpty()) {
            try {
                // A new Moshi instance and adapter are built on each call; a parse failure is
                // logged and leaves the result null.
                registrationInfo = new Moshi.Builder().build().adapter(GcmRegistrationInfo.class).fromJson(json);
            } catch (Exception e) {
                log.errorWithCause("getGcmRegistrationInfo() error", e);
            }

        }

        return registrationInfo;
    }

    /**
     * Same lookup and fallback as getRegistrationId, so both branches of createRegistrant return
     * the same stored id.
     */
    public static String fetchRegistrationId(Context context) {
        String gcmId = "";
        GcmRegistrationInfo gcmRegistrationInfo = getRegistrationInfo(context);
        if(gcmRegistrationInfo != null) {
            gcmId = gcmRegistrationInfo.getRegistrationId();
        }
        return gcmId;
     }

    /**
     * A null id is ignored. Otherwise the record pairs the id with whatever
     * DeviceInfo.getCachedPref6 holds, "" if it was never saved, and replaces any earlier record
     * with a synchronous commit.
     */
    public static void storeRegistrationInfo(Context context, String gcmRegistrationId) {
        if(gcmRegistrationId != null) {
            GcmRegistrationInfo registrationInfo = new GcmRegistrationInfo();
            registrationInfo.setMdn(DeviceInfo.getCachedPref6(context));
            registrationInfo.setRegistrationId(gcmRegistrationId);
            String json =  new Moshi.Builder().build().adapter(GcmRegistrationInfo.class).toJson(registrationInfo);
            if(json != null) {
                SharedPreferences prefs = DeviceInfo.getPreferences(context);
                prefs.edit().putString("care_gcm_registration_id", json).commit();
            }
        }
    }

    // true when the bundled Play services version code is below 7500000
    public static boolean isPlayServicesCurrent() {
        int googlePlayServicesVersion = 7500000;
        int actualVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // GOOGLE_PLAY_SERVICES_VERSION_CODE is a compile-time constant of the linked library, not
        // the version installed on the device, so this result is fixed for a given build.
        boolean isCurrent = actualVersion < googlePlayServicesVersion;
        return isCurrent;
    }

    public GcmRegistrant createRegistrant(Context context) {
        GcmRegistrant gcmRegistrant = new GcmRegistrant();

        String gcmRegistrationId = "";
        if(isPlayServicesCurrent())
            gcmRegistrationId = getRegistrationId(context);
        else
            gcmRegistrationId = fetchRegistrationId(context);
        gcmRegistrant.setRegistrationId(gcmRegistrationId);
        return gcmRegistrant;
    }

}
