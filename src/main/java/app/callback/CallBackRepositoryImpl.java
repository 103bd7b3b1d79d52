/*
 * Forwards call-back requests to CallBackService, wrapping each result with useAllUtilsSingle or
 * useAllUtilsCompletable. Arguments pass through unchanged, and isAuthenticated becomes the
 * service's authenticated query.
 */
package app.callback;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.callback.CallBackRepository;
import com.evdaro.core.callback.entities.ClickToCallBack;
import com.evdaro.core.callback.entities.ClickToCallBackResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Call-back times change by the minute, so nothing here is cached.
 */
public final class CallBackRepositoryImpl implements CallBackRepository {
  private final CallBackService service;

  public CallBackRepositoryImpl(CallBackService service) {
    this.service = service;
  }

  @Override
  public Single<ClickToCallBackResponse> getAvailableTimes(String brand, String location,
      String banPtn, String intent, String sessionId, String callbackType,
      boolean isAuthenticated) {
    return RxExtensionsKt.useAllUtilsSingle(service.getAvailableTimes(brand, location, banPtn,
        intent, sessionId, callbackType, isAuthenticated));
  }

  @Override
  public Completable postCallBack(String sessionId, String banPtn, ClickToCallBack clickToCallBack) {
    return RxExtensionsKt.useAllUtilsCompletable(
        service.postCallBack(sessionId, banPtn, clickToCallBack));
  }
}
