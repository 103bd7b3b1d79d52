package com.evdaro.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evdaro.care.R;
import com.evdaro.psdg.apis.provider.InitLibProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Facts about the app and the device: the app version (which also filters the content the
 * content service sends), the device description and address sent with chat data passes, the
 * SIM's carrier, the currency and the time zone.
 */
public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    /** The name one caller uses for the instance. */
    public static final AppUtils Companion = INSTANCE;

    private static final String[] STATES = {
        "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA", "Colorado", "CO",
        "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC", "Florida", "FL", "Georgia", "GA",
        "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL", "Indiana", "IN", "Iowa", "IA", "Kansas", "KS",
        "Kentucky", "KY", "Louisiana", "LA", "Maine", "ME", "Maryland", "MD", "Massachusetts", "MA",
        "Michigan", "MI", "Minnesota", "MN", "Mississippi", "MS", "Missouri", "MO", "Montana", "MT",
        "Nebraska", "NE", "Nevada", "NV", "New Hampshire", "NH", "New Jersey", "NJ", "New Mexico", "NM",
        "New York", "NY", "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH", "Oklahoma", "OK",
        "Oregon", "OR", "Pennsylvania", "PA", "Puerto Rico", "PR", "Rhode Island", "RI", "South Carolina", "SC",
        "South Dakota", "SD", "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT", "Virginia", "VA",
        "Washington", "WA", "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY"
    };

    private AppUtils() {
    }

    private static Context context() {
        return InitLibProvider.appContext;
    }

    /** The app's version name, e.g. "10.2.0"; empty before the app has started. */
    public static String getAppVersion() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version the content service filters the navigation and content by. */
    public static String getContentChannel() {
        return getAppVersion();
    }

    public static String getAppVersionCode() {
        return getAppVersion();
    }

    /** The names the billing screen uses: the content filter and the offers header. */
    public static String buildFlavor() {
        return getAppVersion();
    }

    public static Map<String, String> versionName() {
        return getAppVersionName();
    }

    public static String getPlatformType() {
        return getAppVersion();
    }

    public static String getPlatform() {
        return getContentChannel();
    }

    /** The app version as the header the offers service reads. */
    public static Map<String, String> getAppVersionName() {
        return Collections.singletonMap("appVersion", getAppVersion());
    }

    /**
     * Whether this app is at least the given dotted version; a missing minimum is always met.
     * For example 10.2 meets 10.1.5 and not 10.10.
     */
    public static boolean isVersionSupported(String minVersion) {
        if (minVersion == null || minVersion.trim().isEmpty()) {
            return true;
        }
        String[] app = getAppVersion().split("\\.");
        String[] min = minVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(app.length, min.length); i++) {
            int a = i < app.length ? leadingNumber(app[i]) : 0;
            int m = i < min.length ? leadingNumber(min[i]) : 0;
            if (a != m) {
                return a > m;
            }
        }
        return true;
    }

    private static int leadingNumber(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isExpired(Date expiration) {
        return expiration != null && expiration.before(new Date());
    }

    /**
     * Whether a push message's expiry time, in epoch milliseconds or as an ISO-8601 date-time,
     * has passed; a missing or unreadable time never expires.
     */
    public static boolean isExpired(String expiration) {
        if (expiration == null || expiration.trim().isEmpty()) {
            return false;
        }
        String value = expiration.trim();
        try {
            return isExpired(new Date(Long.parseLong(value)));
        } catch (NumberFormatException notMillis) {
            try {
                return isExpired(new Date(org.threeten.bp.OffsetDateTime.parse(value).toInstant().toEpochMilli()));
            } catch (RuntimeException notIso) {
                AppLogger.logError("AppUtils", "Unreadable expiry time: " + value);
                return false;
            }
        }
    }

    public static Currency getDefaultCurrency() {
        return Currency.getInstance(Locale.US);
    }

    public static String currencySymbol() {
        return getDefaultCurrency().getSymbol(Locale.US);
    }

    /** The two-letter code of a US state or territory written out in full; other text is kept. */
    public static String abbreviateState(String stateName) {
        for (int i = 0; i < STATES.length; i += 2) {
            if (STATES[i].equalsIgnoreCase(stateName.trim())) {
                return STATES[i + 1];
            }
        }
        return stateName;
    }

    /** Describes the client for the login data pass: the OS and the app version. */
    public static String getClientDescriptor() {
        return "Android " + Build.VERSION.RELEASE + "; app " + getAppVersion();
    }

    /** The device parameters of a chat data pass. */
    public static String getAcsVersion() {
        return "os=Android " + Build.VERSION.RELEASE + ";device=" + DeviceState.getDeviceDescriptor();
    }

    public static String getDeviceId() {
        return getAcsVersion();
    }

    public static String getUniqueDeviceId() {
        return getAcsVersion();
    }

    /** The address of a chat data pass: the device's first IPv4 address, or null offline. */
    public static String getHybridClientVersion() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError("AppUtils", "No network address: " + e);
        }
        return null;
    }

    public String getUniqueId() {
        return getHybridClientVersion();
    }

    private static String simOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        return operator != null ? operator : "";
    }

    /** The mobile country code of the SIM, or "" without one. */
    public String getMCC(Context context) {
        String operator = simOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** The mobile network code of the SIM, or "" without one. */
    public String getMNC(Context context) {
        String operator = simOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** Whether the SIM belongs to the partner network, by the operator codes in the resources. */
    public boolean isCarrierMagenta(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.carrier_partner_operators))
                .contains(simOperator(context));
    }

    /** Whether the SIM belongs to the home network, by the operator codes in the resources. */
    public boolean isCarrierSprint(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.carrier_home_operators))
                .contains(simOperator(context));
    }

    public static final class DeviceState {
        private DeviceState() {
        }

        public static String getDeviceDescriptor() {
            return Build.MANUFACTURER + " " + Build.MODEL;
        }

        /** A device with a phone radio can register for the carrier's services. */
        public static boolean isDeviceSupported(Context context) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        }
    }

    public static final class AppUtilsHelper {
        private AppUtilsHelper() {
        }

        public static String getDeviceName() {
            return getHybridClientVersion();
        }
    }
}
