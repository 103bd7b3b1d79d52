package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 6: the agent pushes the card form into the chat; the customer fills and submits it, and the agent answers from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatFormTest {

    @Test
    public void paysByCardThroughTheAgentsForm() {
        ChatActivity chat = PreChatActivityTest.startChat();
        ChatActivityTest.runScheduledPoller();
        AppDriver.waitUntil("the agent's greeting", () -> SupportScreens.showsText(chat, "Hi, I'm Jordan."));

        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText("Can I pay my bill by card?");
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        Button details = chat.findViewById(ViewIds.enter_details_button);
        AppDriver.waitUntil("the agent's card form", () -> details.isShown() && chat.getString(R.string.creditCardFormTitle).contentEquals(details.getText()));
        assertTrue(SupportScreens.showsText(chat, "To pay your balance of $186.42 by card"));

        AppDriver.click(details);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(ViewIds.etCardNumber)).setText("4111111111111111");
        ((EditText) form.findViewById(ViewIds.etExpirationDate)).setText("12/39");
        ((EditText) form.findViewById(ViewIds.etSecurityCode)).setText("123");
        ((EditText) form.findViewById(ViewIds.etZipCode)).setText("98101");
        Button submit = form.findViewById(ViewIds.positive_btn);
        AppDriver.waitUntil("the form's submit enabled", submit::isEnabled);
        AppDriver.click(submit);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 went through."));
        BackendStandIn.Received pass = AppDriver.backend().lastRequest("POST", "dataPass");
        assertTrue(pass.body, pass.body.contains("Form_ID=2100"));
        assertTrue(pass.body, pass.body.matches(".*Card_Number=%28%28masked%7B%5Btok_\\w*1111%5D%7Dmasked%29%29.*"));
        assertFalse(pass.body, pass.body.contains("4111111111111111"));

        shadowOf(chat).clickMenuItem(R.id.end_chat_menu);
        AppDriver.idle();
        assertEquals("closed", AppDriver.backend().lastRequest("POST", "message").query.get("state"));
    }
}
