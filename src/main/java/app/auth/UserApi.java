package app.auth;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All three reads share the path usr/users and differ only by their annotated parameter. The
 * userId argument must keep the {userId} placeholder name.
 */
public interface UserApi {
    /**
     * Fetch the user details
     */
    @GET("usr/users")
    Single<User[]> getUsers();

    /**
     * Fetch the user by dns details
     */
    @GET("usr/users")
    Single<User[]> getUsersByDns(@Query("dns") String dns);

    /**
     * Fetch the user details with role details
     */
    @GET("usr/users")
    Single<User[]> getUsersWithRoleDetails(@Query("fetchRoleDetails") Boolean fetchRoleDetails);

    /**
     * Update user details depending on the selected user id
     */
    @PUT("usr/users/{userId}")
    Completable updateUser(@Path("userId") String userId, @Body User user);
}
