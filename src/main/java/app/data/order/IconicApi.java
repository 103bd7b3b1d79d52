/*
 * Declares Retrofit endpoints, all under mobile/v1/iconic, for listing iconic devices and
 * reservations and for creating, updating and deleting a reservation. Query parameters carry
 * account and flow values, and writes return Completable, so only success or failure reaches the
 * caller.
 */
package app.data.order;

import com.evdaro.core.sales.entities.iconic.AddIconicReservation;
import com.evdaro.core.sales.entities.iconic.IconicDevices;
import com.evdaro.core.sales.entities.iconic.IconicReservations;
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation;

import io.reactivex.Single;

import io.reactivex.Completable;

import retrofit2.http.POST;
import retrofit2.http.PUT;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

public interface IconicApi {
  /**
   * Each of the three filters is a query parameter, and Retrofit leaves out any whose value is
   * null.
   */
  @GET("mobile/v1/iconic/devices")
  Single<IconicDevices> getIconicDevices(
      @Query("ban") String ban,
      @Query("deviceType") String deviceType,
      @Query("flow") String flow);

  @GET("mobile/v1/iconic/reservations")
  Single<IconicReservations> getIconicReservations(
      @Query("ban") String ban,
      @Query("email") String email);

  @POST("mobile/v1/iconic/reserve")
  Completable addIconicReservation(@Query("flow") String flow, @Body AddIconicReservation data);

  /**
   * Update and delete share the same path and body type and differ only in HTTP method.
   */
  @PUT("mobile/v1/iconic/reserve")
  Completable updateIconicReservation(@Query("flow") String flow, @Body UpdateDeleteIconicReservation data);

  /**
   * The generic HTTP annotation is used here because Retrofit's DELETE annotation does not allow a
   * request body, and this call sends one.
   */
  @HTTP(method = "DELETE", path = "mobile/v1/iconic/reserve", hasBody = true)
  Completable deleteIconicReservation(@Query("flow") String flow, @Body UpdateDeleteIconicReservation data);
}
