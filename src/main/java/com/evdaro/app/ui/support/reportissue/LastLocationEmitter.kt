/*
 * Turns one synchronous read of the fused provider's last known location into a Single result. A
 * Location succeeds, null fails with "Location not found", and a SecurityException fails with
 * itself. Each failure lets RetryOnErrorHandler schedule another read.
 */
package com.evdaro.app.ui.support.reportissue

import android.location.Location
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.evdaro.app.util.AppLogger
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class LastLocationEmitter(private val client: GoogleApiClient) : SingleOnSubscribe<Location> {

    override fun subscribe(e: SingleEmitter<Location>) {
        try {
            AppLogger.debug("care", "ReportIssuePresenter.class getLastLocation()")
            val lastLocation = LocationServices.FusedLocationApi.getLastLocation(client)
            // The let block returns Unit after onSuccess, so the elvis branch runs only when the
            // location is null.
            lastLocation?.let{
                AppLogger.debug("care", "ReportIssuePresenter.class LastLocation.lat:${it.getLatitude()} long:${it.getLongitude()}")
                e.onSuccess(it)
            } ?: e.onError(Exception("Location not found"))
        } catch (te: SecurityException) {
            AppLogger.logException("care", "ReportIssuePresenter.class searchAndRetryCurrentLocation() ${te.message}", te)
            e.onError(te)
        }
    }
}
