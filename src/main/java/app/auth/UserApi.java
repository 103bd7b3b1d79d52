package app.auth;

import com.evdaro.core.authentication.entities.User;

import d.a.b_2;
import d.a.w;

import j.b0.a_2;
import j.b0.f_2;
import j.b0.n;
import j.b0.q;
import j.b0.r;

/**
 * All three reads share the path usr/users and differ only by their annotated parameter. The
 * userId argument must keep the {userId} placeholder name.
 */
public interface UserApi {
    /**
     * Fetch the user details
     */
    @f_2("usr/users")
    w<User[]> getUsers();

    /**
     * Fetch the user by dns details
     */
    @f_2("usr/users")
    w<User[]> getUsersByDns(@r("dns") String dns);

    /**
     * Fetch the user details with role details
     */
    @f_2("usr/users")
    w<User[]> getUsersWithRoleDetails(@r("fetchRoleDetails") Boolean fetchRoleDetails);

    /**
     * Update user details depending on the selected user id
     */
    @n("usr/users/{userId}")
    b_2 updateUser(@q("userId") String userId, @a_2 User user);
}
