package com.evdaro.data.support.chat;

import app.core.common.json.MoshiExtensionsKt;

import com.evdaro.core.chat.entities.FormData;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

public final class FormDataJsonConverter {
    /**
     * Each call builds a new Moshi instance and adapter, so no state is shared between calls.
     */
    public final String toJson2(FormData formData) {
        ParameterizedType type = Types.newParameterizedType(FormData.class);
        String json = MoshiExtensionsKt.init(new Moshi.Builder()).adapter(type).toJson(formData);
        return json;
    }

    public final FormData fromJson(String value) {
        try {
            ParameterizedType type = Types.newParameterizedType(FormData.class);
            return (FormData) MoshiExtensionsKt.init(new Moshi.Builder()).adapter(type).fromJson(value);
        } catch (IOException e) {
            // A checked IOException is rethrown wrapped in a RuntimeException, so callers need no
            // throws clause.
            throw new RuntimeException(e);
        }
    }
}
