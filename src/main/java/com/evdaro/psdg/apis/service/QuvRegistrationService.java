package com.evdaro.psdg.apis.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.http.RestClient;

import com.evdaro.psdg.apis.data.request.QuvRegistry;
import com.evdaro.psdg.apis.data.request.RestRequest;
import com.evdaro.psdg.apis.data.request.ServiceRequest;
import com.evdaro.psdg.apis.data.response.QuvRegistrationResponse;
import com.evdaro.psdg.apis.model.device.AndroidIdentifierGroup;
import com.evdaro.psdg.apis.model.device.CarrierIdentifierGroup;
import com.google.gson.Gson;

import device.info.AppUtil;
import device.info.DeviceInfo;
import device.info.GcmHelper;
import device.info.Logger;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers the device with the push-registration service and signs requests for it and for the
 * app's backend.
 */
public final class QuvRegistrationService {
    private static final Logger logger = Logger.forClass(QuvRegistrationService.class);
    private static final String REGISTER_KEY = "register";
    private static final QuvRegistrationService instance = new QuvRegistrationService();

    private final Gson gson = new Gson();

    private QuvRegistrationService() {
    }

    public static QuvRegistrationService getInstance() {
        return instance;
    }

    /**
     * HMAC-SHA256, keyed with the environment's signing key, over the lines method, url, content
     * type, MD5 of the body and the headers sorted by name ("name:value"); absent parts are empty
     * lines. The result is "HMAC " and the Base64 of the digest, which ends with a line break.
     */
    public static String getMuleAuthorization(Map<String, String> headers, String method, String url,
            String contentType, String postBody, Context context) {
        StringBuilder text = new StringBuilder();
        text.append(method).append('\n').append(url).append('\n');
        text.append(contentType != null ? contentType : "").append('\n');
        text.append(postBody != null ? AppUtil.md5Hex(postBody) : "").append('\n');
        for (Map.Entry<String, String> header : new TreeMap<>(headers).entrySet()) {
            text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(DeviceInfo.getMuleKey(context).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return "HMAC " + Base64.encodeToString(digest, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("request signing failed", e);
        }
    }

    /**
     * Push payloads arrive Base64-encoded; one that is not is returned as it is.
     */
    public static String decodeMessage(String payload) {
        try {
            return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return payload;
        }
    }

    /**
     * Sends this device's registration (profile, carrier ids, push token, supported events) and
     * stores the answer. Nothing is sent while no service base URL is saved. Runs blocking, off the
     * main thread.
     */
    public void register2(Context context) {
        SharedPreferences prefs = DeviceInfo.getPreferences(context);
        String baseUrl = ServiceRequestBase.getBaseUrl(prefs);
        if (baseUrl == null || baseUrl.isEmpty()) {
            logger.warn("register() no service URL saved");
            return;
        }
        QuvRegistry registry = new QuvRegistry();
        registry.setAndroidAppVersion(AppUtil.getAppVersion(context));
        registry.setAndroidProfile(DeviceInfo.buildProfile());
        AndroidIdentifierGroup androidIds = new AndroidIdentifierGroup();
        androidIds.setSerial(DeviceInfo.getSerial());
        registry.setAndroidIdentifierGroup(androidIds);
        CarrierIdentifierGroup carrierIds = new CarrierIdentifierGroup();
        carrierIds.setMdn(DeviceInfo.getCachedPref6(context));
        carrierIds.setMcc(Integer.toString(context.getResources().getConfiguration().mcc));
        carrierIds.setMnc(Integer.toString(context.getResources().getConfiguration().mnc));
        carrierIds.setPhoneType(DeviceInfo.getPhoneType2(context));
        registry.setCarrierIdentifierGroup(carrierIds);
        registry.setGcmRegistrant(new GcmHelper(context).createRegistrant(context));
        registry.setEvents(AppUtil.getSupportedEvents(context));
        registry.setPreferredLocaleId(DeviceInfo.getLanguage(context));

        RestRequest restRequest = new RestRequest(baseUrl.endsWith("/") ? baseUrl + "registrations" : baseUrl + "/registrations");
        restRequest.addHeader("Content-Type", "application/json");
        restRequest.addHeader("x-api-key", DeviceInfo.getQuvApiKey2(context));
        restRequest.setPostData(gson.toJson(registry));
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setRestRequest(restRequest);
        ServiceRequestBase requests = new ServiceRequestBase();
        requests.putRequest(REGISTER_KEY, serviceRequest);

        String answer = new RestClient(context, requests).sendKeyedRequest(true, REGISTER_KEY);
        QuvRegistrationResponse response = answer != null ? gson.fromJson(answer, QuvRegistrationResponse.class) : null;
        if (response != null && response.getDeviceIdentifier() != null) {
            DeviceInfo.storeRegistration(context, response);
        } else {
            logger.warn("register() no registration received");
        }
    }
}
