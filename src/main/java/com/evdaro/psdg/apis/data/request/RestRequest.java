/*
 * Holds one REST call: a URL, an optional POST body, and lists of header and parameter name-value
 * pairs. The getters create the header and parameter lists on first use, so addHeader and addParam
 * always have a list to append to. Setters replace those lists outright.
 */
package com.evdaro.psdg.apis.data.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Wrapper for REST request data.
 */
public class RestRequest implements Serializable {

    private String mPostData;
    private List<BasicNameValuePair> mRequestHeaders;
    private List<BasicNameValuePair> mRequestParams;
    private String mUrl;

    /**
     * Leaves the URL null until setUrl is called.
     */
    public RestRequest() {
    }

    public RestRequest(String url) {
        mUrl = url;
    }

    /**
     * Duplicate names become separate entries in insertion order. A second header with the same
     * name does not replace the first.
     */
    public void addHeader(String name, String value) {
        getRequestHeaders().add(new BasicNameValuePair(name, value));
    }

    public void addParam(String name, String value) {
        getRequestParams().add(new BasicNameValuePair(name, value));
    }

    /**
     * For example, addParam("a", "k", "v") stores the same entry as addParam("k", "v").
     */
    public void addParam(String section, String name, String value) {
        // The section is ignored; only name and value are stored.
        getRequestParams().add(new BasicNameValuePair(name, value));
    }

    public String getPostData() {
        return mPostData;
    }

    /**
     * A null list, whether never set or passed to setRequestHeaders, is replaced here by a new
     * empty list, so this getter never returns null. getRequestParams works the same way.
     */
    public List<BasicNameValuePair> getRequestHeaders() {
        if (mRequestHeaders == null) {
            mRequestHeaders = new ArrayList<BasicNameValuePair>();
        }
        return mRequestHeaders;
    }

    public List<BasicNameValuePair> getRequestParams() {
        if (mRequestParams == null) {
            mRequestParams = new ArrayList<BasicNameValuePair>();
        }
        return mRequestParams;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPostData(String postData) {
        mPostData = postData;
    }

    /**
     * The list is kept by reference, so later addHeader calls append to the caller's own list. An
     * unmodifiable list would make addHeader throw UnsupportedOperationException.
     */
    public void setRequestHeaders(List<BasicNameValuePair> requestHeaders) {
        mRequestHeaders = requestHeaders;
    }

    public void setRequestParams(List<BasicNameValuePair> requestParams) {
        mRequestParams = requestParams;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
