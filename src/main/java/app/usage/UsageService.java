/*
 * Declares the Retrofit GET that returns usage for one subscription of an account, with both ids
 * in the path.
 */
package app.usage;

import com.evdaro.core.usage.entity.UsageResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UsageService {
    @GET("v1/subscriptions/accounts/{accountId}/subscriptions/{subscriptionId}/usage")
    Single<UsageResponse> fetchUsage(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId);
}
