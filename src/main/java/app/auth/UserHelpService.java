/*
 * Retrofit declarations for account help: resetting a password, plus the forgot-username and
 * forgot-password requests that place accountId in the URL path. The given entities are sent as
 * request bodies, and only the forgot-password call returns a value, a TransactionID.
 */
package app.auth;

import com.evdaro.core.authentication.entities.NewPassword;
import com.evdaro.core.authentication.entities.TransactionID;
import com.evdaro.core.authentication.entities.UserInfo;
import com.evdaro.core.authentication.entities.UserName;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserHelpService {
    @POST("mobile/v1/credentialmgmt/accounts/reset/password")
    Completable savePassword(@Body NewPassword newPassword);

    @POST("mobile/v1/credentialmgmt/accounts/{accountId}/forgot/username")
    Completable saveUserName(@Path("accountId") String accountId, @Body UserInfo userInfo);

    @POST("mobile/v1/credentialmgmt/accounts/{accountId}/forgot/password")
    Single<TransactionID> validateUserName(@Path("accountId") String accountId, @Body UserName userName);
}
