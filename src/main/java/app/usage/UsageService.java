package app.usage;

import com.evdaro.core.usage.entity.UsageResponse;

import d.a.Single;

import j.b0.GET;
import j.b0.Path;

public interface UsageService {
    /**
     * Both identifiers are substituted into the path, so neither may be null.
     */
    @GET("v1/subscriptions/accounts/{accountId}/subscriptions/{subscriptionId}/usage")
    Single<UsageResponse> fetchUsage(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId);
}
