/*
 * Reads and caches device, network and app facts, most of them in the default SharedPreferences
 * that getPreferences returns and that every preference accessor here shares. The environment
 * choice flows through preferences: setProdEnv or setQaEnv writes two keys, and getMuleKey and
 * getQuvApiKey2 later read them. getQuvApiKey2 and getPublicKey also match the current mcc/mnc
 * against the nested enums before picking a string resource id. Registration objects are stored as
 * Gson JSON by storeRegistration, read back by getQuvRegistration and getQuvDeviceId, and removed
 * by clearRegistration. buildProfile and getDeviceChecksum read only static Build fields and need
 * no Context.
 */
package device.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdaro.psdg.apis.data.response.QuvRegistrationResponse;
import com.evdaro.psdg.apis.model.device.AndroidProfile;
import com.evdaro.psdg.apis.model.device.PhoneType;
import com.evdaro.psdg.apis.service.ServiceResourceIds;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class DeviceInfo {
    private static Logger log = Logger.forClass(DeviceInfo.class);
    private static final Gson gson = new Gson();

    // Start prod/qa env comptability
    public static void setProdEnv(Context context) {
        // Two separate editors each commit synchronously, so the keys are written one after the
        // other rather than as one edit; getMuleKey and getQuvApiKey2 compare against these exact
        // strings.
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putString("muleEnvKey", "Mule_Prod").commit();
        prefs.edit().putString("quvEnvApiKey", "Quv_Prod").commit();
    }

    public static void setQaEnv(Context context) {
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putString("muleEnvKey", "Mule_Qa").commit();
        prefs.edit().putString("quvEnvApiKey", "Quv_Qa").commit();
    }
    // End

    public static void storeRegistration(Context context, QuvRegistrationResponse registrationInfo) {
        // Sets the app version to the current versionCode on the caller's object before
        // serializing it. A null argument is ignored, and any failure, including a failed package
        // lookup, is only logged.
        if (registrationInfo != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                SharedPreferences prefs = getPreferences(context);
                registrationInfo.setAppVersion(packageInfo.versionCode);
                Type type = new TypeToken<QuvRegistrationResponse>() {
                }.getType();
                String json = gson.toJson(registrationInfo, type);
                log.debug("storeQuvRegistration() QUV registration id=" + registrationInfo.getDeviceIdentifier());
                if (json != null) {
                    // commit makes the JSON durable before this returns; getQuvRegistration reads
                    // this same key.
                    prefs.edit().putString("care_quv_registration_id", json).commit();
                }
            } catch (Exception e) {
                log.errorWithCause("storeQuvRegistration() Store QUV Registration error", e);
            }
        }

    }

    public static AndroidProfile buildProfile() {
        AndroidProfile androidProfile = new AndroidProfile();
        // A CRC32 value fits in 32 unsigned bits, so longValue keeps it exactly.
        androidProfile.setChecksum(getDeviceChecksum().longValue());
        androidProfile.setBootloader(android.os.Build.BOOTLOADER);
        androidProfile.setBoard(android.os.Build.BOARD);
        androidProfile.setBrand(android.os.Build.BRAND);
        androidProfile.setDevice(android.os.Build.DEVICE);
        androidProfile.setDisplay(android.os.Build.DISPLAY);
        androidProfile.setFingerprint(android.os.Build.FINGERPRINT);
        androidProfile.setHardware(android.os.Build.HARDWARE);
        androidProfile.setHost(android.os.Build.HOST);
        androidProfile.setManufacturer(android.os.Build.MANUFACTURER);
        androidProfile.setModel(android.os.Build.MODEL);
        androidProfile.setProduct(android.os.Build.PRODUCT);
        androidProfile.setRadioVersion(android.os.Build.getRadioVersion());
        androidProfile.setTags(android.os.Build.TAGS);
        androidProfile.setVersionCodeName(android.os.Build.VERSION.CODENAME);
        androidProfile.setVersionIncremental(android.os.Build.VERSION.INCREMENTAL);
        androidProfile.setVersionRelease(android.os.Build.VERSION.RELEASE);
        androidProfile.setVersionSdkInt(android.os.Build.VERSION.SDK_INT);
        // Wall-clock time at the moment of the call, not Build.TIME, so two profiles built on one
        // device differ here even though their checksums match.
        androidProfile.setBuildTime(System.currentTimeMillis());
        return androidProfile;
    }
    public static void clearRegistration(Context context) {
        // apply writes asynchronously; after removal getQuvRegistration and getQuvDeviceId return
        // null.
        getPreferences(context).edit().remove("care_quv_registration_id").apply();
    }

    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup throws rather than returning the initial 0, so a returned 0 can only
            // be a real versionCode.
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionCode;
    }

    public static String getCarrierName(Context context) {
        String carrier = null;
        MccCode mccCode = null;

        // The four mcc/mnc pairs are distinct, so at most one check matches and the order does not
        // change the result. Example: mcc 311 with mnc 490 fails isBoost (mnc 870), isSprint and
        // isSprintPrepaid, matches isVirgin and returns "VIRGIN".
        if (isBoost(context))
            mccCode = MccCode.BOOST;
        else if (isSprint(context))
            mccCode = MccCode.SPRINT;
        else if (isSprintPrepaid(context))
            mccCode = MccCode.SPRINTPREPAID;
        else if (isVirgin(context))
            mccCode = MccCode.VIRGIN;

        // Returns the matching enum constant's name, or null when the configured mcc/mnc matches
        // none of the pairs.
        if (mccCode != null)
            carrier = mccCode.name();


        return carrier;
    }

    /**
     * Build fields are concatenated with no separators, nulls as "", then CRC32 runs over the
     * UTF-8 bytes. Field order is part of the value: reordering or adding a field
     * changes every checksum, and "ab"+"c" hashes the same as "a"+"bc".
     */
    public static BigDecimal getDeviceChecksum() {
        StringBuilder sb = new StringBuilder();
        sb.append(android.os.Build.BOOTLOADER != null ? android.os.Build.BOOTLOADER : "");
        sb.append(android.os.Build.DEVICE != null ? android.os.Build.DEVICE : "");
        sb.append(android.os.Build.BOARD != null ? android.os.Build.BOARD : "");
        sb.append(android.os.Build.BRAND != null ? android.os.Build.BRAND : "");
        sb.append(android.os.Build.DISPLAY != null ? android.os.Build.DISPLAY : "");
        sb.append(android.os.Build.FINGERPRINT != null ? android.os.Build.FINGERPRINT : "");
        sb.append(android.os.Build.HARDWARE != null ? android.os.Build.HARDWARE : "");
        sb.append(android.os.Build.HOST != null ? android.os.Build.HOST : "");
        sb.append(android.os.Build.ID != null ? android.os.Build.ID : "");
        sb.append(android.os.Build.MANUFACTURER != null ? android.os.Build.MANUFACTURER : "");
        sb.append(android.os.Build.MODEL != null ? android.os.Build.MODEL : "");
        sb.append(android.os.Build.PRODUCT != null ? android.os.Build.PRODUCT : "");
        sb.append(android.os.Build.getRadioVersion() != null ? android.os.Build.getRadioVersion() : "");
        sb.append(android.os.Build.TAGS != null ? android.os.Build.TAGS : "");
        // Build.TIME is a primitive long, so it needs no null check and adds its decimal digits.
        sb.append(String.valueOf((android.os.Build.TIME)));
        sb.append(android.os.Build.USER != null ? android.os.Build.USER : "");
        sb.append(android.os.Build.VERSION.CODENAME != null ? android.os.Build.VERSION.CODENAME : "");
        sb.append(android.os.Build.VERSION.INCREMENTAL != null ? android.os.Build.VERSION.INCREMENTAL : "");
        sb.append(android.os.Build.VERSION.RELEASE != null ? android.os.Build.VERSION.RELEASE : "");
        sb.append(String.valueOf(android.os.Build.VERSION.SDK_INT));

        String data = sb.toString();

        byte[] buf = data.getBytes(StandardCharsets.UTF_8);
        Checksum checksum = new CRC32();
        checksum.update(buf, 0, buf.length);
        // CRC32.getValue holds an unsigned 32-bit result in a long, from 0 to 4294967295, so the
        // BigDecimal is exact.
        BigDecimal checkSum = new BigDecimal(checksum.getValue());

        return checkSum;
    }

    public static String getLanguage(Context context) {
        // Language code of the current configuration locale, such as "en"; saveDeviceLanguage
        // stores it for getDeviceLanguage.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getCachedPref6(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Returns "" when nothing has been saved; saveCachedPref6 writes this key, and GcmHelper
        // stores the value next to the push registration id.
        return prefs.getString("funnyPref6Cached", "");

    }

    public static String getCachedPref2(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("funnyPref2Cached", "");

    }

    public static String getMuleKey(Context context) {
        int keyId;
        SharedPreferences prefs = getPreferences(context);
        // Only "Mule_Prod" and "Mule_Qa" are matched; the default "Mule_Production" and any other
        // stored string fall to the production resource in the else branch.
        String env = prefs.getString("muleEnvKey", "Mule_Production");
        if (env.equals("Mule_Prod")) {
            keyId = ServiceResourceIds.secret_key_lov_prod_sprint;
        } else if (env.equals("Mule_Qa")) {
            keyId = ServiceResourceIds.secret_key_quv_lvo_qa_sprint;
        } else {
            // Default to production key when missing or invalid
            keyId = ServiceResourceIds.secret_key_lov_prod_sprint;
        }
        // Resources.getString throws if the id does not resolve to a string resource.
        return context.getString(keyId);
    }

    public static PhoneType getPhoneType2(Context context) {
        PhoneType phoneType = null;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // CDMA and GSM map directly and PHONE_TYPE_NONE maps to UNKNOWN, while SIP or any other
        // value returns null, so callers must handle null.
        switch (manager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = PhoneType.CDMA;
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = PhoneType.GSM;
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                phoneType = PhoneType.UNKNOWN;
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
            default:
                phoneType = null;
                break;
        }
        return phoneType;
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPublicKey(Context context) {
        int publicKeyId;
        MccCode mccCode = MccCode.BOOST;
        MncCode mncCode = MncCode.BOOST;

        // Same test as isBoost: only the MccCode.BOOST and MncCode.BOOST pair selects the boost
        // key, and every other network gets the sprint one.
        if (mccCode.getCode() == context.getResources().getConfiguration().mcc && mncCode.getCode() == context.getResources().getConfiguration().mnc) {
            publicKeyId = ServiceResourceIds.android_public_key_boost;
        } else {
            // Default to Sprint public key
            publicKeyId = ServiceResourceIds.android_public_key_sprint;
        }

        return context.getString(publicKeyId);
    }

    public static String getQuvApiKey2(Context context) {
        int apiKeyId;
        SharedPreferences prefs = getPreferences(context);
        // Reads the value setProdEnv or setQaEnv wrote; the default "Quv_Production" matches
        // neither branch below, so when the key is absent the final else picks the production
        // keys.
        String env = prefs.getString("quvEnvApiKey", "Quv_Production");

        MccCode mccCode = MccCode.BOOST;
        MncCode mncCode = MncCode.BOOST;

        // Picks one of four resources: the environment chooses prod or qa, then the isBoost-style
        // mcc/mnc test chooses boost or sprint. Example: stored "Quv_Qa" with mcc 311 and mnc 870
        // gives secret_key_quv_lvo_qa_boost.
        if (env.equals("Quv_Prod")) {
            if (mccCode.getCode() == context.getResources().getConfiguration().mcc && mncCode.getCode() == context.getResources().getConfiguration().mnc) {
                apiKeyId = ServiceResourceIds.secret_key_quv_prod_boost;
            } else {
                // Default to Sprint api key value
                apiKeyId = ServiceResourceIds.secret_key_quv_prod_sprint;
            }
        } else if (env.equals("Quv_Qa")) {
            if (mccCode.getCode() == context.getResources().getConfiguration().mcc && mncCode.getCode() == context.getResources().getConfiguration().mnc) {
                apiKeyId = ServiceResourceIds.secret_key_quv_lvo_qa_boost;
            } else {
                // Default to Sprint api key value
                apiKeyId = ServiceResourceIds.secret_key_quv_lvo_qa_sprint;
            }
        } else {
            // Default to Sprint production api key values
            // Cases --> missing or invalid
            if (mccCode.getCode() == context.getResources().getConfiguration().mcc && mncCode.getCode() == context.getResources().getConfiguration().mnc) {
                apiKeyId = ServiceResourceIds.secret_key_quv_prod_boost;
            } else {
                apiKeyId = ServiceResourceIds.secret_key_quv_prod_sprint;
            }
        }
        String apiKeyValue = context.getString(apiKeyId);
        // Logs only the environment string; the resolved value is not logged.
        log.debug("getQuvApiKey() env:" + env);

        return apiKeyValue;
    }

    public static String getMockDeviceId(Context context) {
        return getPreferences(context).getString("quvMockDeviceId", "");
    }

    public static String getQuvDeviceId(Context context) {
        String deviceId = null;
        // Null both when no registration is stored and when the stored one has no identifier.
        QuvRegistrationResponse registration = getQuvRegistration(context);
        if (registration != null) {
            deviceId = registration.getDeviceIdentifier();
        }
        return deviceId;
    }

    public static QuvRegistrationResponse getQuvRegistration(Context context) {

        QuvRegistrationResponse registration = null;
        SharedPreferences prefs = getPreferences(context);
        String json = prefs.getString("care_quv_registration_id", null);
        // An empty string counts as absent. Malformed JSON is not caught here, so Gson's exception
        // reaches the caller, whereas GcmHelper.getRegistrationInfo logs such errors and returns
        // null.
        if (json != null && !json.isEmpty()) {
            registration = gson.fromJson(json, QuvRegistrationResponse.class);
        }
        return registration;
    }

    public static String getDeviceLanguage(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("deviceLanguage", "");

    }

    public static String getSerial() {
        String serial = Build.SERIAL;

        return serial;
    }

    public static String getZoneMockId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("zonexmockid", "");
    }

    public static boolean isBoost(Context context) {
        // Both mcc and mnc must match; MccCode.BOOST and MccCode.VIRGIN share 311, so only the mnc
        // tells these two apart.
        return MccCode.BOOST.getCode() == context.getResources().getConfiguration().mcc
                && MncCode.BOOST.getCode() == context.getResources().getConfiguration().mnc;
    }

    public static boolean isSprint(Context context) {
        return MccCode.SPRINT.getCode() == context.getResources().getConfiguration().mcc
                && MncCode.SPRINT.getCode() == context.getResources().getConfiguration().mnc;
    }

    public static boolean isSprintPrepaid(Context context) {
        return MccCode.SPRINTPREPAID.getCode() == context.getResources().getConfiguration().mcc
                && MncCode.SPRINTPREPAID.getCode() == context.getResources().getConfiguration().mnc;
    }

    public static boolean isVirgin(Context context) {
        return MccCode.VIRGIN.getCode() == context.getResources().getConfiguration().mcc
                && MncCode.VIRGIN.getCode() == context.getResources().getConfiguration().mnc;
    }

    public static void saveDeviceLanguage(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Stores the locale language as it is at call time; a later locale change is not reflected
        // until this runs again.
        prefs.edit().putString("deviceLanguage", getLanguage(context)).apply();

    }

    public static void saveCachedPref6(Context context, String phoneNumber) {
        // A null value is ignored and the earlier stored value kept; apply writes asynchronously.
        if (phoneNumber != null) {
            SharedPreferences prefs = getPreferences(context);
            prefs.edit().putString("funnyPref6Cached", phoneNumber).apply();
        }
    }

    public static void saveCachedPref2(Context context, String email) {
        if (email != null) {
            SharedPreferences prefs = getPreferences(context);
            prefs.edit().putString("funnyPref2Cached", email).apply();
        }

    }

    /**
     * Mcc half of each pair, compared with Configuration.mcc; every check above uses the MccCode
     * and MncCode constants of the same name together.
     */
    public enum MccCode {
        SPRINT(310), BOOST(311), VIRGIN(311), SPRINTPREPAID(312);

        public int code;

        MccCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Mnc half, compared with Configuration.mnc; its values are distinct, which keeps each named
     * pair unique even where mcc values repeat.
     */
    public enum MncCode {
        SPRINT(120), BOOST(870), VIRGIN(490), SPRINTPREPAID(530);

        public int code;

        MncCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
