package app.cta;

import com.evdaro.core.cta.entities.CTAItem;
import com.evdaro.core.cta.entities.CTAItemUpdate;
import com.evdaro.core.cta.entities.CTAStatus;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The calls to action offered to a subscriber on one tab. Extra headers given by the caller are
 * sent as they are.
 */
public interface CTAService {

  @GET("cta/v1/accounts/{accountId}/subscriptions/{subscriptionId}/ctas")
  Single<CTAItem> getAvailableCTA(@Path("accountId") String accountId,
      @Path("subscriptionId") String subscriptionId, @Query("tab") String tab,
      @Query("refresh") boolean refresh, @HeaderMap Map<String, String> headers,
      @Query("locale") String locale);

  @PUT("cta/v1/accounts/{accountId}/subscriptions/{subscriptionId}/ctas")
  Single<CTAStatus> updateCTA(@Path("accountId") String accountId,
      @Path("subscriptionId") String subscriptionId, @Body CTAItemUpdate ctaUpdate);
}
