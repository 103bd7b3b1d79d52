/*
 * Retrofit declarations for log-in, token refresh and log-out, each a single POST whose response
 * body becomes the Single's value. LogInDefaults supplies the default consumer id for logIn
 * through a bit mask.
 */
package app.auth;

import com.evdaro.core.authentication.entities.LogOut;
import com.evdaro.core.authentication.entities.LoginRequest;
import com.evdaro.core.authentication.entities.LogoutRequest;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.RefreshRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthService {
    @POST("auth/authentication")
    Single<Oauth> logIn(@Body LoginRequest request, @Header("access_token") String accessToken, @Header("X-acf-sensor-data") String sensorData, @Header("ConsumerId") String consumerId);

    @POST("auth/refresh")
    Single<Oauth> refreshAuth(@Body RefreshRequest request, @Header("access_token") String signedAccessToken);

    @POST("auth/unauthentication")
    Single<LogOut> logOut(@Body LogoutRequest request);

    public static final class LogInDefaults {
        // Fills in "Mobile" as consumer id when bit 8 of the mask is set
        public static Single logIn(AuthService authService, LoginRequest request, String key, String scooby, String consumerId, int mask, Object marker) {
            // Any non-null marker is rejected, so callers pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logIn");
            }
            // For example, mask 8 sends "Mobile" whatever consumerId holds, while mask 0 passes
            // consumerId through unchanged. No other bit is tested.
            return authService.logIn(request, key, scooby, (mask & 8) != 0 ? "Mobile" : consumerId);
        }
    }

}
