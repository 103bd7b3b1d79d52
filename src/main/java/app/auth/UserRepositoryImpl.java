/*
 * Keeps the signed-in User in a local data store and serves its fields as RxJava Singles, fetching
 * users from UserApi when asked. getUser is the writer: it loads users from the service,
 * optionally filtered by dns, caches the array per login status, takes one User and stores it
 * under the user shelf key before emitting it. Every field getter reads the User stored under that
 * key and maps it through one of the shared mapper instances, so they depend on a User having been
 * stored there, which getUser does. Each Single ends with the common schedulers from
 * RxExtensionsKt, and the network reads also pass through refreshSessionSingle.
 */
package app.auth;

import app.datasource.RxExtensionsKt;
import app.events.bus.EventBus;
import com.evdaro.core.authentication.UserRepository;
import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;

public final class UserRepositoryImpl implements UserRepository {
    private final UserApi networkApi;
    private final DataStoreAccessor dataStore;
    /**
     * usernameShelfKey holds the plain string from saveUserName, kept apart from the stored User
     * under userShelfKey.
     */
    private final String usernameShelfKey;
    private final String userShelfKey;
    /**
     * usersShelfKey is a suffix rather than a full key: getUser and clearMagUsersCache prefix it
     * with a login status.
     */
    private final String usersShelfKey;
    private final String usersRoleDetailsShelfKey;

    public UserRepositoryImpl(UserApi networkCall, EventBus eventBus, DataStoreAccessor dataStore) {
        this.networkApi = networkCall;
        this.dataStore = dataStore;
        this.usernameShelfKey = "USERNAME_SHELF_KEY";
        this.userShelfKey = "USER_SHELF_KEY";
        this.usersShelfKey = "USERS_SHELF_KEY";
        this.usersRoleDetailsShelfKey = "USERS_ROLE_DETAILS_SHELF_KEY";
    }

    /**
     * Exposed so the cacheUser consumer in getUser writes through the same store and key that the
     * getters read.
     */
    public final DataStoreAccessor getDataStore() {
        return dataStore;
    }

    public final String getUserShelfKey() {
        return userShelfKey;
    }

    /**
     * Clears the users cached for the logged-out state.
     */
    @Override
    public void clearMagUsersCache() {
        // String concatenation calls toString() on LoggedOut, so this removes the entry getUser
        // caches its array under when called with LoggedOut; the SIM_MAG user copy stays.
        dataStore.deleteEntityByName(LoginStatus.LoggedOut + usersShelfKey);
    }

    @Override
    public void clearUserName() {
        dataStore.deleteEntityByName(usernameShelfKey);
    }

    @Override
    public Single<String> getAccountId() {
        // If nothing is stored under userShelfKey, the lookup is empty and toSingle reports an
        // error instead of a value; the mapper then turns a null account id into an empty string.
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(AccountIdMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<String> getBanUserName() {
        // Unlike the other string getters, the ban user name goes through as stored, with no
        // empty-string fallback.
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(BanUserNameMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<String> getEmail() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(EmailMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<String> getId() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(IdMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<String> getPassword() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(PasswordMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<List<User.Permission>> getPermissions() {
        // A stored User with no permissions list yields an empty list rather than null.
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(PermissionsMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<User.Role> getRole() {
        // A missing role maps to User.Role.UNKNOWN.
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(RoleMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<User> getSimOrMagUser() {
        // Reads the copy stored as "SIM_MAG" + "USER_SHELF_KEY", that is "SIM_MAGUSER_SHELF_KEY",
        // which getUser writes only for LoggedOut; when absent it emits a fresh empty User instead
        // of failing.
        Single upstream = dataStore.getEntityOfType("SIM_MAG" + userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false)
                .switchIfEmpty(Single.just(new User()));
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    /**
     * Fetches the user from the service and stores it as the current user.
     */
    @Override
    public Single<User> getUser(final LoginStatus loginStatus, String dns) {
        // The cache key is loginStatus.toString() followed by USERS_SHELF_KEY, so each login
        // status keeps its own User[] array.
        final EntityQuery usersEntityQuery = new EntityQuery(loginStatus.toString() + this.usersShelfKey, User[].class, null, 4, null);
        // A non-null dns selects the filtered request and null fetches all users; either result is
        // routed through the cache keyed above.
        Single single = RxExtensionsKt.useCache$default(dns != null ? networkApi.getUsersByDns(dns) : networkApi.getUsers(), usersEntityQuery, false, 2, null);
        // Reduces the array to the single User that cacheUser and callers receive.
        Single observeOn = RxExtensionsKt.firstFromArray(single);
        Consumer cacheUser = new Consumer<User>() {
            @Override
            public final void accept(User user) {
                // Storing here feeds every field getter, which callers read right after, so the
                // user is stored before it is passed on. The extra LoggedOut copy feeds
                // getSimOrMagUser, and neither clear method removes it.
                getDataStore().putNow(getUserShelfKey(), user, CacheDuration.defaultDuration());
                if (loginStatus == LoginStatus.LoggedOut) {
                    getDataStore().putNow("SIM_MAG" + getUserShelfKey(), user, CacheDuration.defaultDuration());
                }
            }
        };
        // doOnSuccess stores the User before it reaches subscribers, so a getter called from
        // onSuccess already sees it; a failed fetch stores nothing.
        Single upstream = observeOn.doOnSuccess(cacheUser);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(upstream));
    }

    @Override
    public Single<String> getUserMDN() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(DeviceInHandMdnMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<String> getUserName() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(UsernameMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<User> getUserWithRoleDetails() {
        // Unlike getUser, the array is reduced to one User before caching, so this query names
        // User rather than User[] and holds a single entity under USERS_ROLE_DETAILS_SHELF_KEY;
        // nothing here writes to userShelfKey.
        EntityQuery usersRoleDetailsEntityQuery = new EntityQuery(usersRoleDetailsShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), null, 4, null);
        Single single = RxExtensionsKt.firstFromArray(networkApi.getUsersWithRoleDetails(true));
        Single observeOn = RxExtensionsKt.useCache$default(single, usersRoleDetailsEntityQuery, false, 2, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(observeOn));
    }

    @Override
    public Single<Boolean> isCACustomer() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(IsCaCustomerMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<Boolean> isMigrated() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(IsMigratedMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public Single<Boolean> isSupportedATST() {
        Single upstream = dataStore.getEntityOfType(userShelfKey, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(User.class), false).toSingle().map(IsSupportedAtstMapper.INSTANCE);
        return RxExtensionsKt.applyCommonSchedulersSingle(upstream);
    }

    @Override
    public void saveUserName(String userName) {
        // Uses put rather than putNow; getUserName does not read this key, it reads the username
        // of the stored User.
        dataStore.put(usernameShelfKey, userName, CacheDuration.defaultDuration());
    }

    @Override
    public Completable updateUser(String userId, User user) {
        // Only the remote copy changes; the User under userShelfKey keeps its old fields until
        // getUser stores a fresh one.
        return RxExtensionsKt.useAllUtilsCompletable(networkApi.updateUser(userId, user));
    }
}
