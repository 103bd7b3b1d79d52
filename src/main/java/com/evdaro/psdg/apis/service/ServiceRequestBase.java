package com.evdaro.psdg.apis.service;

import android.content.SharedPreferences;

import com.evdaro.psdg.apis.data.request.RestRequest;
import com.evdaro.psdg.apis.data.request.ServiceRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * The requests a service can send, each under a key, for RestClient to run. The service base URL
 * is kept in the preferences; the settings screen stores the one of the selected environment.
 */
public class ServiceRequestBase {
    private static final String BASE_URL_KEY = "quvBaseUrl";

    private final Map<String, ServiceRequest> requests = new HashMap<>();

    public static void saveBaseUrl(SharedPreferences prefs, String url) {
        prefs.edit().putString(BASE_URL_KEY, url).apply();
    }

    /**
     * Null until a base URL was saved.
     */
    public static String getBaseUrl(SharedPreferences prefs) {
        return prefs.getString(BASE_URL_KEY, null);
    }

    public void putRequest(String key, ServiceRequest request) {
        requests.put(key, request);
    }

    private RestRequest restRequest(String key) {
        ServiceRequest request = requests.get(key);
        return request != null ? request.getRestRequest() : null;
    }

    public String getUrl2(String key) {
        RestRequest request = restRequest(key);
        return request != null ? request.getUrl() : null;
    }

    public List<BasicNameValuePair> getRequestParams2(String key) {
        RestRequest request = restRequest(key);
        return request != null ? request.getRequestParams() : null;
    }

    public List<BasicNameValuePair> getRequestHeaders2(String key) {
        RestRequest request = restRequest(key);
        return request != null ? request.getRequestHeaders() : null;
    }

    public String getPostData2(String key) {
        RestRequest request = restRequest(key);
        return request != null ? request.getPostData() : null;
    }
}
