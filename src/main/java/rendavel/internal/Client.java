/*
 * Gives the token exchange the device facts and SIM data it sends: brand, model, OS release and
 * IMEI, the subscriber identity as a network access identifier, and the SIM's EAP-AKA answer to a
 * gateway challenge. checkPermissions is the only guard here, and the IMEI and SIM reads suppress
 * the lint permission check, so callers run it first. Failures surface as IdentifyException, with
 * code 2001 for the permission and 2002 for SIM problems.
 */
package rendavel.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import sdk.identify.error.IdentifyException;

/**
 * The device side of the EAP-AKA exchange: terminal details, the SIM identity (3GPP network access
 * identifier built from the IMSI) and the SIM's answer to the gateway challenge. Needs a SIM and
 * the phone-state permission or carrier privileges.
 */
public final class Client {

    private final Context context;
    private final TelephonyManager telephonyManager;

    public Client(Context context, TokenListener listener) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Passes when the phone-state permission is granted or the app holds carrier privileges; it
     * throws 2001 only when both are missing.
     */
    public void checkPermissions() throws IdentifyException {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && !telephonyManager.hasCarrierPrivileges()) {
            throw new IdentifyException("2001", "no phone state permission");
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        return telephonyManager.getImei();
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "0" + IMSI + "@nai.epc.mnc" + 3-digit MNC + ".mcc" + MCC + ".3gppnetwork.org".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String buildNai() throws IdentifyException {
        String imsi = telephonyManager.getSubscriberId();
        String operator = telephonyManager.getSimOperator();
        // A null IMSI or an operator code shorter than five digits (three for MCC plus at least
        // two for MNC) cannot give an identifier, so it fails with 2002.
        if (imsi == null || operator == null || operator.length() < 5) {
            throw new IdentifyException("2002", "no SIM identity");
        }
        String mcc = operator.substring(0, 3);
        String mnc = operator.substring(3);
        // Operator "31026" gives MCC "310" and MNC "26", which is padded to "026"; a six-digit
        // operator keeps its three-digit MNC unchanged.
        if (mnc.length() == 2) {
            mnc = "0" + mnc;
        }
        return "0" + imsi + "@nai.epc.mnc" + mnc + ".mcc" + mcc + ".3gppnetwork.org";
    }

    public String buildEncodedIdentity() throws IdentifyException {
        return Base64.encodeToString(buildNai().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The SIM's Base64 answer to the Base64 challenge.
     */
    @SuppressLint("MissingPermission")
    public String answerChallenge(String base64Challenge) throws IdentifyException {
        String answer = telephonyManager.getIccAuthentication(TelephonyManager.APPTYPE_USIM,
                TelephonyManager.AUTHTYPE_EAP_AKA, base64Challenge);
        if (answer == null) {
            throw new IdentifyException("2002", "no answer from SIM");
        }
        return answer;
    }
}
