/*
 * Keeps the user's location-data sharing preference, a pending-update flag and the last update
 * timestamp in the data store under fixed keys, and sends preference updates to the server. The
 * setters store values with the default cache duration. The getters block the calling thread until
 * the store answers. The pending flag is only ever written as true and is cleared by deleting its
 * entry, so whether an update is pending comes from the store's validity check on that key.
 */
package app.permissions;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.userpermissions.PermissionPreferencesRepository;
import com.evdaro.core.userpermissions.entities.PermissionPreferencesResponse;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PermissionPreferencesRepositoryImpl implements PermissionPreferencesRepository {
    private final DataStoreAccessor dataStore;
    private final PermissionService service;

    public PermissionPreferencesRepositoryImpl(PermissionService service, DataStoreAccessor dataStore) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.service = service;
        this.dataStore = dataStore;
    }

    @Override
    public void clearUserPreferenceUpdatePendingFlags() {
        // Removes only the pending-flag entry; the stored preference and timestamp stay.
        this.dataStore.deleteEntityByName("pinsightPreferenceUpdatePendingFlag");
    }

    @Override
    public boolean getPinsightPreference() {
        // Falls back to false when nothing usable is stored. The result is cast and unboxed, so
        // the stored value must be a Boolean.
        Object object = this.dataStore.getEntityOrDefault("pinsightPreferenceValue", Reflection.getOrCreateKotlinClass(Boolean.TYPE), false, false).blockingGet();
        Intrinsics.checkNotNullExpressionValue(object, "dataStore.getEntity(PINS\u2026ed = false).blockingGet()");
        return ((Boolean) object).booleanValue();
    }

    @Override
    public String getPreferenceUpdateTimestamp() {
        // Falls back to an empty string when no timestamp is stored.
        Object object = this.dataStore.getEntityOrDefault("preferenceUpdateTimestamp", Reflection.getOrCreateKotlinClass(String.class), "", false).blockingGet();
        Intrinsics.checkNotNullExpressionValue(object, "dataStore.getEntity(PREF\u2026           .blockingGet()");
        return (String)object;
    }

    @Override
    public boolean isPinsightUpdatePending() {
        // Checks whether the flag entry is valid, not what value it holds.
        return this.dataStore.isEntityValid("pinsightPreferenceUpdatePendingFlag");
    }

    @Override
    public void setPinsightPreference(boolean pinsightPreference) {
        this.dataStore.put("pinsightPreferenceValue", pinsightPreference, CacheDuration.defaultDuration());
    }

    @Override
    public void setPinsightUpdatePending() {
        this.dataStore.put("pinsightPreferenceUpdatePendingFlag", true, CacheDuration.defaultDuration());
    }

    @Override
    public void setPreferenceUpdateTimestamp(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.dataStore.put("preferenceUpdateTimestamp", value, CacheDuration.defaultDuration());
    }

    @Override
    public Single<PermissionPreferencesResponse> updateUserPermission(String accountId, String subscriptionId, String locationQoS, String timeStamp) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        Intrinsics.checkNotNullParameter(locationQoS, "locationQoS");
        Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
        // The AgoopData query parameter is always sent as "False"; the other values pass straight
        // through to the request.
        return RxExtensionsKt.useAllUtilsSingle(this.service.updatePermission(accountId, subscriptionId, "False", locationQoS, timeStamp));
    }
}
