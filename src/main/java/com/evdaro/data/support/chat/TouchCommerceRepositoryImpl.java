/*
 * Forwards live chat actions to TouchCommerceService: data passes, messages, transcript emails,
 * closing a chat and polling for messages. Each call is wrapped first with a network check and
 * then with the common schedulers. getMessage also maps the raw response through GetMessageMapper
 * after scheduling, so status codes become GetMessage values rather than failures.
 */
package com.evdaro.data.support.chat;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.chat.TouchCommerceRepository;
import com.evdaro.core.chat.entities.GetMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.util.HashMap;

public final class TouchCommerceRepositoryImpl implements TouchCommerceRepository {
    private final TouchCommerceService service;

    public TouchCommerceRepositoryImpl(TouchCommerceService service) {
        this.service = service;
    }

    @Override
    public Completable sendDataPass(String engagementID, String agentID, String loginStatus) {
        Completable source = service.sendDataPass(engagementID, agentID, loginStatus);
        // The network check is applied before the schedulers, and this order is the same in every
        // method of the class.
        return RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.checkNetworkCompletable(source));
    }

    @Override
    public Completable sendDataPassDevice(String engagementID, String agentID, String device) {
        Completable source = service.sendDataPassDevice(engagementID, agentID, device);
        return RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.checkNetworkCompletable(source));
    }

    @Override
    public Single<ResponseBody> sendDataPassChatWindow(String engagementID, String agentID, String chatWindowStatus) {
        // Unlike the login and device data passes, the chat window status call returns the raw
        // ResponseBody.
        Single<ResponseBody> source = service.sendDataPassChatWindow(engagementID, agentID, chatWindowStatus);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.checkNetworkSingle(source));
    }

    @Override
    public Single<ResponseBody> sendMessage(String customerID, String engagementID, String message, String messageType) {
        Single<ResponseBody> source = service.sendMessage(customerID, engagementID, message, messageType);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.checkNetworkSingle(source));
    }

    @Override
    public Completable sendEmail(String customerID, String engagementID, String customerName, String email, String siteID, String emailSpecID) {
        Completable source = service.sendEmail(customerID, engagementID, customerName, email, siteID, emailSpecID);
        return RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.checkNetworkCompletable(source));
    }

    @Override
    public Completable endChat(String engagementID) {
        // A chat is closed by POSTing to the message endpoint with messageType "stateChange" and
        // state "closed".
        Completable source = service.changeChatState(engagementID, "stateChange", "closed");
        return RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.checkNetworkCompletable(source));
    }

    @Override
    public Single<GetMessage> getMessage(String engagementID) {
        Single<Response<GetMessage>> source = service.getMessage(engagementID, "json");
        // The map step comes after the scheduler wrapper, so mapping runs on the thread where the
        // wrapped Single delivers its result.
        Single<GetMessage> messages = RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.checkNetworkSingle(source)).map(GetMessageMapper.INSTANCE);
        return messages;
    }

    @Override
    public Completable sendFormDataPass(String engagementID, String agentID, HashMap<String, String> formData) {
        // The form map is sent as a url-encoded body, while the engagement and agent ids travel in
        // the query.
        Completable source = service.sendFormDataPass(engagementID, agentID, formData);
        return RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.checkNetworkCompletable(source));
    }
}
