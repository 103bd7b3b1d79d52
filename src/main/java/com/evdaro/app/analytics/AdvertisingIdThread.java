/*
 * Looks up the device advertising id on a background thread, stores it in
 * CoreDataProvider.Companion and passes the stored value to AdobeConfigWrapper.tracker.track. A
 * null id means nothing is stored or tracked. Any exception from the lookup is caught and written
 * to the Android log under the tag "Error".
 */
package com.evdaro.app.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * getAdvertisingIdInfo blocks, and it throws IllegalStateException when called on the main thread,
 * so run this with start() rather than by calling run() directly.
 */
public final class AdvertisingIdThread extends Thread {
	final Context appContext;

	AdvertisingIdThread(Context context) {
		this.appContext = context;
	}

	@Override
	public void run() {
		try {
			AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.appContext);
			Intrinsics.checkNotNullExpressionValue(advertisingIdInfo, "AdvertisingIdClient.getA\u2026rtisingIdInfo(appContext)");
			// This is null only when the info is null, and the null case counts as tracking not
			// limited.
			Boolean limitAdTracking = advertisingIdInfo != null ? Boolean.valueOf(advertisingIdInfo.isLimitAdTrackingEnabled()) : null;
			if (advertisingIdInfo != null) {
				String id = advertisingIdInfo.getId();
				if (id != null) {
					CoreDataProvider.Companion companion = CoreDataProvider.Companion;
					// An empty id is stored when the user has limited ad tracking
					if (limitAdTracking != null ? limitAdTracking.booleanValue() : false) {
						id = "";
					} else {
						Intrinsics.checkNotNullExpressionValue(id, "it");
					}
					companion.setAdvertisingId(id);
					// Reads the value back from the companion, so tracking sends exactly what was
					// stored, including the empty string.
					AdobeConfigWrapper.tracker.track(CoreDataProvider.Companion.getAdvertisingId());
				}
			}
		} catch (Exception e) {
			StringBuilder stringBuilder;
			// These four types log "Expected " followed by the message alone; any other exception
			// logs "Unexpected " followed by its toString, which also names the exception class.
			if ((e instanceof IOException) || (e instanceof IllegalStateException) ||
					(e instanceof GooglePlayServicesNotAvailableException) ||
					(e instanceof GooglePlayServicesRepairableException)) {
				stringBuilder = new StringBuilder();
				stringBuilder.append("Expected ");
				stringBuilder.append(e.getMessage());
			} else {
				stringBuilder = new StringBuilder();
				stringBuilder.append("Unexpected ");
				stringBuilder.append(e);
			}
			Log.e("Error", stringBuilder.toString());
		}
	}
}
