/*
 * Converts FormData to and from JSON using a Moshi instance configured by MoshiConfig. Each call
 * builds a new Moshi and a new adapter.
 */
package com.evdaro.data.support.chat;

import app.di.providers.MoshiConfig;

import com.evdaro.core.chat.entities.FormData;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public final class FormDataJsonConverter {
    public final String toJson2(FormData formData) {
        Type type = FormData.class;
        String json = MoshiConfig.buildMoshi(new Moshi.Builder()).adapter(type).toJson(formData);
        return json;
    }

    public final FormData fromJson(String value) {
        try {
            Type type = FormData.class;
            // An IOException thrown while parsing is rethrown wrapped in an unchecked
            // RuntimeException, so callers do not need to handle a checked exception.
            return (FormData) MoshiConfig.buildMoshi(new Moshi.Builder()).adapter(type).fromJson(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
