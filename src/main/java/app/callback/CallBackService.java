/*
 * Retrofit interface for call-back scheduling: a GET returns the available times for the filters
 * given as queries, and a POST books a call-back from the ClickToCallBack body.
 */
package app.callback;

import com.evdaro.core.callback.entities.ClickToCallBack;
import com.evdaro.core.callback.entities.ClickToCallBackResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Call-back scheduling. Retrofit leaves out a query parameter whose value is null.
 */
public interface CallBackService {

  /**
   * authenticated is a primitive boolean, so it is always sent as true or false, unlike the String
   * queries that drop out when null.
   */
  @GET("v1/callback/available-times")
  Single<ClickToCallBackResponse> getAvailableTimes(@Query("brand") String brand,
      @Query("location") String location, @Query("banPtn") String banPtn,
      @Query("intent") String intent, @Query("sessionId") String sessionId,
      @Query("callbackType") String callbackType, @Query("authenticated") boolean authenticated);

  @POST("v1/callback")
  Completable postCallBack(@Query("sessionId") String sessionId, @Query("banPtn") String banPtn,
      @Body ClickToCallBack clickToCallBack);
}
