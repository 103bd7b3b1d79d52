/*
 * Declares one Retrofit POST that updates a subscription's customer preferences. The account and
 * subscription ids fill the path, and the flags and timestamp travel as query parameters.
 */
package app.permissions;

import com.evdaro.core.userpermissions.entities.PermissionPreferencesResponse;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PermissionService {
    @POST("mobile/v1/locationandagoop/accounts/{accountId}/subscriptions/{subscriptionId}/updtcustpreferences")
    Single<PermissionPreferencesResponse> updatePermission(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId, @Query("AgoopData") String agoopData, @Query("LocationQoS") String locationQoS, @Query("timestamp") String timestamp);
}
