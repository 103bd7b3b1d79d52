/*
 * Turns a failed device-details lookup into an empty DeviceDetailsResponse after logging the item
 * id and stack trace, so the stream that asked for the details goes on instead of failing.
 */
package com.evdaro.app.ui.sales.evaluation;

import android.util.Log;

import com.evdaro.core.aem.entities.DeviceDetailsResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class DeviceDetailsErrorHandler<T, R> implements Function<Throwable, DeviceDetailsResponse> {
   final String $itemId;

   DeviceDetailsErrorHandler(String itemId) {
      this.$itemId = itemId;
   }

   @Override
   public final DeviceDetailsResponse apply(Throwable error) {
      Log.e("DeviceDetails", "Error retrieving device details for itemId= " + this.$itemId);
      error.printStackTrace();
      // Callers get a response whose list has no entries rather than an error signal.
      return new DeviceDetailsResponse(CollectionsKt.emptyList());
   }
}
