package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.app.ui.support.chat.form.CreditCardForm;
import com.evdaro.care.R;
import com.evdaro.core.chat.entities.Data;
import com.evdaro.core.chat.entities.FormData;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.moshi.Moshi;

import app.di.providers.MoshiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.backend.BackendStandIn;

/** Job 6: the agent pushes the card form into the chat; the customer fills and submits it, and the agent answers from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatFormTest {

    @Test
    public void paysByCardThroughTheAgentsForm() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = openPushedForm(chat, "Can I pay my bill by card?", chat.getString(R.string.creditCardFormTitle));
        assertTrue(SupportScreens.showsText(chat, "To pay your balance of $186.42 by card"));

        ((EditText) form.findViewById(ViewIds.etCardNumber)).setText("4111111111111111");
        AppDriver.click(form.findViewById(ViewIds.etExpirationDate));
        Dialog expiry = ShadowDialog.getLatestDialog();
        ((NumberPicker) expiry.findViewById(ViewIds.picker_year)).setValue(2039);
        AppDriver.click(expiry.findViewById(ViewIds.ok_button));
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
        assertFalse(SupportScreens.showsText(chat, "4111111111111111"));

        ChatActivityTest.endChat(chat);
    }

    /** Cancelling the agent's form tells the agent so (the cancel data pass) and shows "Cancel" as the customer's line. */
    @Test
    public void aCancelledFormIsReportedToTheAgent() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = openPushedForm(chat, "Can I pay my bill by card?", chat.getString(R.string.creditCardFormTitle));
        Button cancel = form.findViewById(ViewIds.negative_btn);
        assertEquals(chat.getString(R.string.cancel), cancel.getText().toString());
        AppDriver.click(cancel);

        AppDriver.waitUntil("the cancel data pass", () -> AppDriver.backend().lastRequest("POST", "dataPass") != null);
        String pass = AppDriver.backend().lastRequest("POST", "dataPass").body;
        assertTrue(pass, pass.contains("Form_ID=2100") && pass.contains("Automaton-Datapass=User%20cancelled%20form"));
        AppDriver.waitUntil("the customer's Cancel line", () -> SupportScreens.showsText(chat, "Cancel"));
        ChatActivityTest.endChat(chat);
    }

    /** Asks the agent the question, waits for the form it pushes (its button's title) and opens it. */
    static Dialog openPushedForm(ChatActivity chat, String question, String title) {
        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText(question);
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        Button details = chat.findViewById(ViewIds.enter_details_button);
        AppDriver.waitUntil("the agent's form " + title, () -> details.isShown() && title.contentEquals(details.getText()));
        AppDriver.click(details);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The card form's submit is enabled only while all four fields pass; the security code is
     * checked against the card in the card field, again whenever that card changes.
     */
    @Test
    public void submitWaitsForEveryFieldAndTheCodeFitsTheCard() {
        CreditCardForm form = new CreditCardForm(themed());
        Button submit = form.findViewById(ViewIds.positive_btn);
        type(form, ViewIds.etCardNumber, "378282246310005");
        type(form, ViewIds.etExpirationDate, "12/39");
        type(form, ViewIds.etSecurityCode, "123");
        type(form, ViewIds.etZipCode, "98101");
        assertEquals("The security code must be 4 digits.", error(form, ViewIds.etSecurityCode));
        assertFalse(submit.isEnabled());

        type(form, ViewIds.etSecurityCode, "1234");
        assertTrue(submit.isEnabled());
        type(form, ViewIds.etCardNumber, "4111111111111111");
        assertEquals("The security code must be 3 digits.", error(form, ViewIds.etSecurityCode));
        assertFalse(submit.isEnabled());

        type(form, ViewIds.etSecurityCode, "123");
        type(form, ViewIds.etZipCode, "9810");
        assertEquals("The ZIP code must be 5 digits.", error(form, ViewIds.etZipCode));
        assertFalse(submit.isEnabled());
    }

    /** Types into a form field and lets the validators' pause pass. */
    static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    static String error(View form, int field) {
        CharSequence error = ((TextInputLayout) form.findViewById(field).getParent().getParent()).getError();
        return error == null ? "" : error.toString();
    }

    /** The app's theme, as the chat screen gives it to the forms it builds. */
    static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /** Shows the form in a screen, so that its lists lay out their rows. */
    static <T extends View> T shown(T form) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(form);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Waits for the form's validators to enable its submit button (a list may bind it anew), then presses it. */
    static void submit(Dialog form, int button) {
        AppDriver.waitUntil("the form's submit enabled", () -> form.findViewById(button) != null && form.findViewById(button).isEnabled());
        AppDriver.click(form.findViewById(button));
    }

    /** The fields the last data pass sent the agent each hold. */
    static void assertPassed(String... fields) {
        String pass = URLDecoder.decode(AppDriver.backend().lastRequest("POST", "dataPass").body, StandardCharsets.UTF_8);
        for (String field : fields) {
            assertTrue(pass, ("&" + pass + "&").contains("&" + field + "&"));
        }
    }

    /** A pushed form's data, read as the chat reads the agent's message. */
    static Data data(String json) {
        try {
            return MoshiConfig.buildMoshi(new Moshi.Builder()).adapter(FormData.class).fromJson(json).getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
