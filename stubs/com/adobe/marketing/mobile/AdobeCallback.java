package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe mobile SDK (an analytics service no registry serves): the callback the
 * SDK answers through.
 */
public interface AdobeCallback<T> {
    void call(T value);
}
