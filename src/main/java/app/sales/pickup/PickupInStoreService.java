/*
 * Declares the Retrofit GET endpoints for in-store pickup, each returning a Single. Three variants
 * query one inventory path by coordinates, zip code or address. One lists a store's appointments,
 * and one lists retail partner pickup locations. Retrofit fills {accountId} and {storeId} from the
 * @Path arguments and appends the @Query arguments to the URL.
 */
package app.sales.pickup;

import com.evdaro.core.findAStore.entities.StoreAppointment;
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;
import com.evdaro.core.sales.entities.pickup.StoreInventory;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface PickupInStoreService {

  /**
   * Three methods share this path and differ only in the query parameters they send. Here the
   * doubles are primitives, so both coordinates are always included.
   */
  @GET("/api/digital/mobile/v1/stores/accounts/{accountId}/stores")
  Single<StoreInventory> getStoreInventoryByLocation(
      @Path("accountId") String account,
      @Query("subscriberId") String subscriberId,
      @Query("deviceIds") String deviceIds,
      @Query("latitude") double latitude,
      @Query("longitude") double longitude
  );

  /**
   * Sends zipCode in place of coordinates; a null zipCode would be left out of the URL.
   */
  @GET("/api/digital/mobile/v1/stores/accounts/{accountId}/stores")
  Single<StoreInventory> getStoreInventoryByZip(
      @Path("accountId") String account,
      @Query("subscriberId") String subscriberId,
      @Query("deviceIds") String deviceIds,
      @Query("zipCode") String zipCode
  );

  @GET("/api/digital/mobile/v1/stores/accounts/{accountId}/stores")
  Single<StoreInventory> getStoreInventoryByAddress(
      @Path("accountId") String account,
      @Query("subscriberId") String subscriberId,
      @Query("deviceIds") String deviceIds,
      @Query("address") String address
  );

  @GET("/api/digital/mobile/v1/stores/accounts/{accountId}/stores/{storeId}/appointments")
  Single<List<StoreAppointment>> getAvailableAppointments(
      @Path("accountId") String account,
      @Path("storeId") String storeId
  );

  @GET("/api/digital/mobile/v1/stores/accounts/{accountId}/hal-fedex")
  Single<List<RetailPartnerStore>> getPickupLocations(
      @Path("accountId") String account,
      @Query("latitude") Double latitude,
      @Query("longitude") Double longitude,
      @Query("zipCode") String zipCode
  );

}
