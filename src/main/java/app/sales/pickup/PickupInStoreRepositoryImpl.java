/*
 * Serves the pickup-in-store repository calls by forwarding each one to PickupInStoreService, with
 * the arguments in the same order. Each Single that comes back is passed through
 * RxExtensionsKt.useAllUtilsSingle before it is returned. Nothing is validated or cached here, and
 * the injected service is the only state.
 */
package app.sales.pickup;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.findAStore.entities.StoreAppointment;
import com.evdaro.core.sales.PickupInStoreRepository;
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;
import com.evdaro.core.sales.entities.pickup.StoreInventory;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PickupInStoreRepositoryImpl implements PickupInStoreRepository {

  private final PickupInStoreService service;

  public PickupInStoreRepositoryImpl(@NotNull PickupInStoreService service) {
    this.service = service;
  }

  @Override
  public Single<List<StoreAppointment>> getAvailableAppointments(
      @NotNull String accountId,
      @NotNull String storeId
  ) {
    // The service call only builds the Single. Through Retrofit's Rx call adapter, the HTTP
    // request runs on subscription, after the wrapper has been applied.
    return RxExtensionsKt.useAllUtilsSingle(
        service.getAvailableAppointments(accountId, storeId)
    );
  }

  @Override
  public Single<StoreInventory> getStoreInventoryByLocation(
      @NotNull String accountId,
      @NotNull String subscriberId,
      @NotNull String deviceIds,
      double latitude,
      double longitude
  ) {
    // Latitude and longitude are primitives here, so both are always sent. In getPickupLocations
    // they are boxed Doubles and may be null.
    return RxExtensionsKt.useAllUtilsSingle(
        service.getStoreInventoryByLocation(
            accountId, subscriberId, deviceIds, latitude, longitude)
    );
  }

  @Override
  public Single<StoreInventory> getStoreInventoryByZip(
      @NotNull String accountId,
      @NotNull String subscriberId,
      @NotNull String deviceIds,
      @NotNull String zipcode
  ) {
    return RxExtensionsKt.useAllUtilsSingle(
        service.getStoreInventoryByZip(accountId, subscriberId, deviceIds, zipcode)
    );
  }

  @Override
  public Single<StoreInventory> getStoreInventoryByAddress(
      @NotNull String accountId,
      @NotNull String subscriberId,
      @NotNull String deviceIds,
      @NotNull String address
  ) {
    return RxExtensionsKt.useAllUtilsSingle(
        service.getStoreInventoryByAddress(accountId, subscriberId, deviceIds, address)
    );
  }

  @Override
  public Single<List<RetailPartnerStore>> getPickupLocations(
      @NotNull String accountId,
      Double latitude,
      Double longitude,
      String zipCode
  ) {
    // Latitude, longitude and zipCode pass through unchanged even when null. Retrofit drops a null
    // query value, so one call can send coordinates, a zip code, or both.
    return RxExtensionsKt.useAllUtilsSingle(
        service.getPickupLocations(accountId, latitude, longitude, zipCode)
    );
  }
}
