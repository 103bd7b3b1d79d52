/*
 * Feeds Retrofit responses with various status codes to GetMessageMapper. It checks which
 * GetMessage comes back: the body itself, one with an empty list, or one with a null list.
 */
package com.evdaro.data.support.chat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evdaro.core.chat.entities.GetMessage;

import java.util.Collections;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class GetMessageMapperTest {
    private final GetMessageMapper<Object, Object> mapper = new GetMessageMapper<>();

    @Test
    public void okGivesTheBody() {
        GetMessage body = new GetMessage(Collections.emptyList());
        // assertSame shows a 200 response passes its body through as the same object.
        assertSame(body, mapper.apply(Response.success(200, body)));
    }

    @Test
    public void noContentGivesAnEmptyList() {
        assertTrue(mapper.apply(Response.success(204, (GetMessage) null)).getMessages().isEmpty());
    }

    @Test
    public void clientAndServerErrorsGiveNoList() {
        // Both a 4xx and a 5xx give a GetMessage whose list is null, unlike the empty list of a
        // success without a body.
        assertNull(mapper.apply(Response.error(404, ResponseBody.create(null, ""))).getMessages());
        assertNull(mapper.apply(Response.error(503, ResponseBody.create(null, ""))).getMessages());
    }

    @Test
    public void otherCodesWithoutBodyGiveAnEmptyList() {
        // A 201 without a body also gives an empty list, so the empty case is not tied to 204
        // alone.
        assertTrue(mapper.apply(Response.success(201, (GetMessage) null)).getMessages().isEmpty());
    }
}
