/*
 * Serves chat engagement data by combining remote calls through ChatService with values held in
 * DataStoreAccessor. Each remote read is wrapped by the shared service-call helper and then by the
 * common schedulers before it is returned as a Single. The engagement status call caches its
 * result under the key "touchCommerceStatus", the same key that getTouchCommerceStatus reads and
 * clearTouchCommerceStatus deletes. The access token and the async engagement id are saved, read
 * and cleared under fixed keys, and the synchronous getters block the calling thread until the
 * store answers.
 */
package com.evdaro.data.support.chat;

import app.auth.TokenCipher;
import app.datasource.RxExtensionsKt;

import com.evdaro.core.chat.ChatEngagementRepository;
import com.evdaro.core.chat.entities.ChatActiveConversations;
import com.evdaro.core.chat.entities.ChatConversationTranscript;
import com.evdaro.core.chat.entities.ChatStatus;
import com.evdaro.core.chat.entities.RequestEngagement;
import com.evdaro.core.chat.entities.TouchCommerceStatus;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public final class ChatEngagementRepositoryImpl implements ChatEngagementRepository {
    private final ChatService service;
    private final DataStoreAccessor dataStore;

    public ChatEngagementRepositoryImpl(ChatService service, DataStoreAccessor dataStore, TokenCipher tokenCipher) {
        this.service = service;
        this.dataStore = dataStore;
    }

    @Override
    public Single<ChatActiveConversations> getActiveConversations(String accountId) {
        // Each service call in this class sends an empty value for the content-md5 header.
        Single<ChatActiveConversations> source = service.getActiveConversations(accountId, "");
        // The call is wrapped first and the schedulers are applied last, so the scheduling applies
        // to the already wrapped call.
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.wrapServiceCallSingle(source));
    }

    @Override
    public Single<ChatConversationTranscript> getConversationTranscript(String nuanceAccessToken, String accountId, String daysOfTranscripts, String mode) {
        // The service expects accountId and the header first, then token, days and mode, which
        // differs from this method's parameter order.
        Single<ChatConversationTranscript> source = service.getConversationTranscript(accountId, "", nuanceAccessToken, daysOfTranscripts, mode);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.wrapServiceCallSingle(source));
    }

    @Override
    public Single<TouchCommerceStatus> getEngagementStatus(String accountId, String pushNotificationDeviceId, RequestEngagement requestEngagement) {
        // The engagement status is cached in the data store for one minute
        EntityQuery query = new EntityQuery<TouchCommerceStatus>("touchCommerceStatus", TouchCommerceStatus.class, CacheDuration.Companion.of(1L, TimeUnit.MINUTES));
        Single<TouchCommerceStatus> source = service.getEngagementStatus(accountId, "", pushNotificationDeviceId, requestEngagement);
        // The cache wrapper sits inside the service-call wrapper and stores the result under
        // "touchCommerceStatus", the key read back by getTouchCommerceStatus.
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.wrapServiceCallSingle(RxExtensionsKt.cacheEntity$default(source, query, false, 2, null)));
    }

    @Override
    public Single<ChatStatus> getHasOfflineMessages(String accountId) {
        Single<ChatStatus> source = service.getChatStatus(accountId, "");
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.wrapServiceCallSingle(source));
    }

    @Override
    public String getNuanceAccessToken() {
        // When the store returns nothing, the result is an empty string rather than null, and
        // blockingGet holds the caller until the store responds.
        return dataStore.getEntity("nuanceAccessToken", String.class, false).defaultIfEmpty("").blockingGet();
    }

    @Override
    public TouchCommerceStatus getTouchCommerceStatus() {
        // When nothing is stored, a newly built default TouchCommerceStatus is returned instead of
        // null.
        return dataStore.getEntity("touchCommerceStatus", TouchCommerceStatus.class, false).defaultIfEmpty(new TouchCommerceStatus()).blockingGet();
    }

    @Override
    public String getAsyncEngagementId() {
        // Uses the same empty-string fallback as the access token.
        return dataStore.getEntity("asyncEngagementId", String.class, false).defaultIfEmpty("").blockingGet();
    }

    @Override
    public void clearNuanceAccessToken() {
        dataStore.deleteEntityByName("nuanceAccessToken");
    }

    @Override
    public void clearTouchCommerceStatus() {
        dataStore.deleteEntityByName("touchCommerceStatus");
    }

    @Override
    public void clearAsyncEngagementId() {
        dataStore.deleteEntityByName("asyncEngagementId");
    }

    @Override
    public void saveNuanceAccessToken(String nuanceAccessToken) {
        // Saved with the store's default lifetime, unlike the engagement status, which is cached
        // for one minute.
        dataStore.put("nuanceAccessToken", nuanceAccessToken, CacheDuration.defaultDuration());
    }

    @Override
    public void saveAsyncEngagementId(String asyncEngagementId) {
        dataStore.put("asyncEngagementId", asyncEngagementId, CacheDuration.defaultDuration());
    }
}
