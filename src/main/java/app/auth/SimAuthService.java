/*
 * SIM authentication call: the caller supplies the full URL per request, the request body, and MCC
 * and MNC header values.
 */
package app.auth;

import com.evdaro.core.authentication.entities.SimAuth;
import com.evdaro.core.authentication.entities.SimAuthRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SimAuthService {
    @POST
    Single<SimAuth> simAuth(@Url String url, @Body SimAuthRequest request, @Header("MCC") String mcc, @Header("MNC") String mnc);
}
