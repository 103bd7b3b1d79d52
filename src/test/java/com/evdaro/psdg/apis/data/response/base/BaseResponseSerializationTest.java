/*
 * roundTrip does the byte-level copy for both tests. Each test builds an object graph through
 * setters, copies it, and reads values off the copy's nested objects, so every class in that graph
 * must serialize.
 */
package com.evdaro.psdg.apis.data.response.base;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** A response and a payload survive Java serialization with their actions and attributes set. */
public class BaseResponseSerializationTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked, so a wrong T surfaces only as a ClassCastException where the
            // caller assigns the result.
            return (T) in.readObject();
        }
    }

    @Test
    public void payloadWithActionsRoundTrips() throws Exception {
        DialogAction dialog = new DialogAction();
        dialog.setDialogTitle("Confirm");
        MessageAction main = new MessageAction();
        main.setTitle("Upgrade");
        main.setDialog(dialog);
        MessagePayload payload = new MessagePayload();
        // getActions returns the payload's own actions object, so setting fields on it changes the
        // payload.
        payload.getActions().setActionMain("upgrade");
        payload.getActions().setActionMainDecoded(main);

        MessagePayload copy = roundTrip(payload);

        assertEquals("upgrade", copy.getActions().getActionMain());
        assertEquals("Upgrade", copy.getActions().getActionMainDecoded().getTitle());
        // Reaching the dialog title through two levels checks that MessageAction and DialogAction
        // are copied along with the top object.
        assertEquals("Confirm", copy.getActions().getActionMainDecoded().getDialog().getDialogTitle());
    }

    @Test
    public void responseWithMessageAttributesRoundTrips() throws Exception {
        MessageAttributes attributes = new MessageAttributes();
        attributes.setMessageId("m1");
        attributes.setShared(true);
        BaseResponse response = new BaseResponse();
        response.setMessageAttributes(attributes);

        BaseResponse copy = roundTrip(response);

        assertEquals("m1", copy.getMessageAttributes().getMessageId());
        // A boolean field is checked alongside the string one.
        assertEquals(true, copy.getMessageAttributes().isShared());
    }
}
