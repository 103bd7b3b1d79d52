/*
 * Implements the iconic repository as a thin pass-through to IconicApi, wrapping each Single in
 * useAllUtils and each Completable in useAllUtilsCompletable. The class keeps no cache or other
 * local state: its one field is the API proxy, and arguments reach the endpoints unchanged.
 */
package app.data.order;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.sales.IconicRepository;
import com.evdaro.core.sales.entities.iconic.AddIconicReservation;
import com.evdaro.core.sales.entities.iconic.IconicDevices;
import com.evdaro.core.sales.entities.iconic.IconicReservations;
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation;

import io.reactivex.Single;

import io.reactivex.Completable;

public final class IconicRepositoryImpl implements IconicRepository {

  private final IconicApi networkCall;

  public IconicRepositoryImpl(IconicApi networkCall) {
    this.networkCall = networkCall;
  }

  @Override public Single<IconicDevices> getIconicDevices(String ban, String deviceType,
      String flow) {
    // Arguments go straight to query parameters, so a null value simply drops that parameter from
    // the request.
    return RxExtensionsKt.useAllUtils(networkCall.getIconicDevices(ban, deviceType, flow));
  }

  @Override public Single<IconicReservations> getIconicReservations(String ban, String email) {
    return RxExtensionsKt.useAllUtils(networkCall.getIconicReservations(ban, email));
  }

  /**
   * This class holds no data store, so writes leave nothing to clear, unlike the cart repository's
   * package calls.
   */
  @Override public Completable addIconicReservation(String flow, AddIconicReservation data) {
    return RxExtensionsKt.useAllUtilsCompletable(networkCall.addIconicReservation(flow, data));
  }

  @Override public Completable updateIconicReservation(String flow, UpdateDeleteIconicReservation data) {
    return RxExtensionsKt.useAllUtilsCompletable(networkCall.updateIconicReservation(flow, data));
  }

  @Override
  public Completable deleteIconicReservation(String flow, UpdateDeleteIconicReservation data) {
    // The reservation body travels with the DELETE request, as IconicApi declares through its
    // generic HTTP annotation.
    return RxExtensionsKt.useAllUtilsCompletable(networkCall.deleteIconicReservation(flow, data));
  }
}
