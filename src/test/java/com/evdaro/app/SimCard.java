package com.evdaro.app;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import sdk.identify.DeviceIdCache;

/**
 * Plays the device's SIM for the SIM (EAP-AKA) sign-in: the app holds carrier privileges, and the
 * SIM has an IMSI of the home network and answers the gateway's challenge. The device token a
 * process fetched is dropped on insert and on removal, as a new process would not have it.
 */
public final class SimCard {
    private SimCard() {
    }

    public static void insert() {
        AppDriver.startProcess();
        DeviceIdCache.INSTANCE.setDeviceId(null);
        ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        sim.setSimOperator("00101");
        sim.setHasCarrierPrivileges(true);
        sim.setImei("490154203237518");
        sim.setSubscriberId("001010123456789");
        // The SIM's answer: tag DB, the 8-byte RES, then the 16-byte CK and IK, each length-prefixed.
        sim.setIccAuthentication("2wgBAgMEBQYHCBARERERERERERERERERERERECIiIiIiIiIiIiIiIiIiIiI=");
    }

    /** Takes the SIM out again: later tests' devices have no device token from this one. */
    public static void remove() {
        DeviceIdCache.INSTANCE.setDeviceId(null);
    }
}
