/*
 * Pairs a RestRequest with three method names for the pre, main and post processing steps.
 */
package com.evdaro.psdg.apis.data.request;

import java.io.Serializable;

/**
 * Wrapper for service request data.
 */
public class ServiceRequest implements Serializable {

    /**
     * These three names are plain strings, and nothing in this class checks or invokes them.
     */
    private String mMainProcessMethod;
    private String mPostProcessMethod;
    private String mPreProcessMethod;
    private RestRequest mRestRequest;

    public String getMainProcessMethod() {
        return mMainProcessMethod;
    }

    public String getPostProcessMethod() {
        return mPostProcessMethod;
    }

    public String getPreProcessMethod() {
        return mPreProcessMethod;
    }

    /**
     * Creates an empty RestRequest on first access, so getRestRequest().addHeader(...) needs no
     * null check. After setRestRequest(null), the next call creates a new one.
     */
    public RestRequest getRestRequest() {
        if (mRestRequest == null) {
            mRestRequest = new RestRequest();
        }
        return mRestRequest;
    }

    public void setMainProcessMethod(String mainProcessMethod) {
        mMainProcessMethod = mainProcessMethod;
    }

    public void setPostProcessMethod(String postProcessMethod) {
        mPostProcessMethod = postProcessMethod;
    }

    public void setPreProcessMethod(String preProcessMethod) {
        mPreProcessMethod = preProcessMethod;
    }

    public void setRestRequest(RestRequest restRequest) {
        mRestRequest = restRequest;
    }
}
