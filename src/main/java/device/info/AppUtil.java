/*
 * Static helpers that read the app's own package version, copy a string-array resource into a
 * list, and turn a string into a lowercase hex MD5 digest. The methods share no state except the
 * static date format, which is created once when the class loads; each other call reads what it
 * needs from the Context it is given.
 */
package device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evdaro.psdg.apis.model.system.AndroidAppVersion;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    public static DateFormat dateFormat;

    static {
        Logger.forClass(AppUtil.class);
        // Pattern gives abbreviated weekday, day, month name, four-digit year, 24-hour time and a
        // numeric zone offset; Locale.US keeps day and month names in English whatever the device
        // locale is.
        dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
    }

    /**
     * If the package lookup fails, the exception is only printed and the fields stay unset, so
     * callers always get a non-null AndroidAppVersion.
     */
    public static AndroidAppVersion getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        AndroidAppVersion appVersion = new AndroidAppVersion();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                appVersion.setVersionName(packageInfo.versionName);
                // versionCode is an int; concatenating it with an empty string turns, for example,
                // 42 into "42".
                appVersion.setVersionCode(packageInfo.versionCode + "");
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }


        return appVersion;
    }

    public static List<String> getSupportedEvents(Context context) {
        List<String> supported = new ArrayList<String>();
        // The resource id comes from SupportedEventsConfig; elements are added one by one into a
        // new ArrayList, so the caller gets a list it can change.
        String[] events = context.getResources().getStringArray(com.evdaro.psdg.apis.service.SupportedEventsConfig.SUPPORTED_EVENTS);
        for (String event : events) {
            supported.add(event);
        }
        return supported;
    }

    /**
     * Computes an MD5 digest string for a given input string.
     *
     * @param s A string to compute the MD5 digest of
     * @return String representing the MD5 hash
     */
    public static final String md5Hex(String s) {
        // Null input gives null, while a missing MD5 provider gives the empty string further down,
        // so callers can tell the two cases apart.
        if (s == null) {
            return null;
        }
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes with no argument uses the platform default charset, so non-ASCII input can
            // hash differently where that default differs.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (byte b : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints as "ff"
                // rather than "ffffffff".
                String r = Integer.toHexString(0xFF & b);
                // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a";
                // every byte yields exactly two digits, making the result 32 characters long.
                while (r.length() < 2) {
                    r = "0" + r;
                }
                hexString.append(r);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
