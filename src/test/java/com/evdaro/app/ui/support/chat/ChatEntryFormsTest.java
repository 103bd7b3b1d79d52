/*
 * Tests the forms an agent pushes into the chat, in two ways. End to end, ChatFormTest helpers
 * open a form from a customer line; the test fills and submits it, waits for the agent's reply and
 * checks the data pass with assertPassed. Directly, the test builds a TextFieldFormView,
 * MultiSelectFormDialog, SingleSelectFormView or DatePickerFormView on a themed context and checks
 * field errors and whether submit is enabled. The template helper loads a form from the app's JSON
 * assets the same way pushed data is parsed. The answer helper picks a row and types into it,
 * idling the main looper after each step so the views update before the next one.
 */
package com.evdaro.app.ui.support.chat;

import static com.evdaro.app.ui.support.chat.ChatFormTest.assertPassed;
import static com.evdaro.app.ui.support.chat.ChatFormTest.data;
import static com.evdaro.app.ui.support.chat.ChatFormTest.error;
import static com.evdaro.app.ui.support.chat.ChatFormTest.shown;
import static com.evdaro.app.ui.support.chat.ChatFormTest.submit;
import static com.evdaro.app.ui.support.chat.ChatFormTest.themed;
import static com.evdaro.app.ui.support.chat.ChatFormTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.app.ui.support.chat.form.DatePickerFormView;
import com.evdaro.app.ui.support.chat.form.MultiSelectFormDialog;
import com.evdaro.app.ui.support.chat.form.SingleSelectFormView;
import com.evdaro.app.ui.support.chat.form.TextFieldFormView;
import com.evdaro.care.R;
import com.evdaro.core.chat.entities.Data;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Job 6, the entry and select forms an agent pushes into the chat (the text field, the
 * multi-select and the single-select built from the app's own templates): each is filled and
 * submitted from the chat screen, and the agent answers from the data pass it sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatEntryFormsTest {

    @Test
    public void checksTheBillingZipCodeEntered() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Is my billing ZIP code right?", chat.getString(R.string.zipcodeTitle));
        ((EditText) form.findViewById(ViewIds.etTextField)).setText("66223");
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Yes, 66223 is the billing ZIP code on your account."));
        // The ZIP code goes in the data pass as plain text, unlike the PIN and expiration date
        // below, which arrive masked.
        assertPassed("Form_ID=2085", "Zip_Code=66223");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void picksHowToPayAndGetsItsForm() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Which payment methods can I use?", chat.getString(R.string.select_option));
        RecyclerView methods = form.findViewById(ViewIds.recyclerView);
        // The list fills after the dialog opens; waiting for both rows keeps getChildAt(0) from
        // being null.
        AppDriver.waitUntil("the form's methods", () -> methods.getChildCount() == 2);
        AppDriver.click(methods.getChildAt(0).findViewById(ViewIds.selector_rb));
        submit(form, ViewIds.positive_btn);

        Button details = chat.findViewById(ViewIds.enter_details_button);
        // Choosing card makes the agent push a second form, so the chat's details button must show
        // and carry the card form's title.
        AppDriver.waitUntil("the agent's card form", () -> details.isShown() && chat.getString(R.string.creditCardFormTitle).contentEquals(details.getText()));
        assertTrue(SupportScreens.showsText(chat, "Debit or credit card"));
        assertPassed("Form_ID=2092", "Payment_Method=Card");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void verifiesTheCustomerByThePinEntered() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can you verify my identity?", chat.getString(R.string.select_option));
        RecyclerView choices = form.findViewById(ViewIds.recyclerView);
        AppDriver.waitUntil("the form's choices", () -> choices.getChildCount() == 2);
        AppDriver.click(choices.getChildAt(0).findViewById(ViewIds.selector_rb));
        // Lets the row react to being picked before its text field is looked up and filled.
        AppDriver.idle();
        ((EditText) choices.getChildAt(0).findViewById(ViewIds.radio_et)).setText("135792");
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Thanks, Dana, you're verified."));
        // The PIN is wrapped in the masked markers inside the data pass, so it never goes to the
        // agent as plain digits.
        assertPassed("Form_ID=2158", "Pin=((masked{[135792]}masked))");
        ChatActivityTest.endChat(chat);
    }

    /** The card's new expiration date goes to the agent masked, and the customer's line shows it masked too. */
    @Test
    public void updatesTheCardsExpirationDate() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "My card has a new expiration date", chat.getString(R.string.expirationTitle));
        // Three years ahead stays clear of the picker's floor at today whenever the test runs;
        // DatePicker months are zero-based, hence the minus one.
        LocalDate day = LocalDate.now().plusYears(3);
        ((DatePicker) form.findViewById(ViewIds.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        submit(form, ViewIds.positive_btn);

        // The reply shows the date as MM/yy, while the data pass below carries it as MM/dd/yy
        // inside the masked markers.
        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Thanks! Your Visa-1111 now expires " + day.format(DateTimeFormatter.ofPattern("MM/yy")) + "."));
        // The customer's own line shows the date only as the masked pattern.
        assertTrue(SupportScreens.showsText(chat, "**/**"));
        assertPassed("Form_ID=2084", "Exp_Date=((masked{[" + day.format(DateTimeFormatter.ofPattern("MM/dd/yy")) + "]}masked))");
        ChatActivityTest.endChat(chat);
    }

    /** Each text form checks its own field: the ZIP code form five digits, the e-mail form an address. */
    @Test
    public void eachTextFormChecksItsOwnField() {
        TextFieldFormView zip = new TextFieldFormView(themed(), "2085");
        Button submit = zip.findViewById(ViewIds.positive_btn);
        // Four digits break the five-digit rule, so the error shows and submit stays off; the
        // fifth digit clears the error and turns it on.
        type(zip, ViewIds.etTextField, "6622");
        assertEquals("The ZIP code must be 5 digits.", error(zip, ViewIds.etTextField));
        assertFalse(submit.isEnabled());
        type(zip, ViewIds.etTextField, "66223");
        assertTrue(submit.isEnabled());

        // Form 2098 validates the same field as an e-mail address: text ending at the @ is
        // rejected, and a full address enables submit.
        TextFieldFormView email = new TextFieldFormView(themed(), "2098");
        type(email, ViewIds.etTextField, "dana.reyes@");
        assertEquals("Please enter a valid email address.", error(email, ViewIds.etTextField));
        assertFalse(email.findViewById(ViewIds.positive_btn).isEnabled());
        type(email, ViewIds.etTextField, "dana.reyes@mail.example");
        assertTrue(email.findViewById(ViewIds.positive_btn).isEnabled());
    }

    /**
     * The multi-select's submit waits for its selection: a template's choice for 2092, every one
     * of the server's conditions for 2186 (unchecking one takes it back).
     */
    @Test
    public void submitWaitsForTheSelectionTheFormNeeds() {
        MultiSelectFormDialog method = shown(new MultiSelectFormDialog(themed(), template("payment_amount_method_form.json")));
        Button submit = method.findViewById(ViewIds.positive_btn);
        RecyclerView methods = method.findViewById(ViewIds.recyclerView);
        // Nothing is picked yet, so form 2092 starts with submit disabled.
        assertFalse(submit.isEnabled());
        // Picking any single method, here the second row, is enough to enable submit for 2092.
        AppDriver.click(methods.getChildAt(1).findViewById(ViewIds.selector_rb));
        assertTrue(submit.isEnabled());

        // Built inline with three items; for 2186, every item has to be checked before agreeing is
        // allowed.
        MultiSelectFormDialog terms = shown(new MultiSelectFormDialog(themed(), data("{\"data\": {\"automatonID\": \"2186\", \"datapass\": {\"Form_ID\": 2186,"
            + " \"title\": \"Prepaid terms\", \"items\": [{\"value\": \"t1\", \"label1\": \"No refunds\"}, {\"value\": \"t2\", \"label1\": \"Pay monthly\"},"
            + " {\"value\": \"t3\", \"label1\": \"Ends unpaid\"}]}}}")));
        RecyclerView conditions = terms.findViewById(ViewIds.recyclerView);
        Button agree = terms.findViewById(ViewIds.positive_btn);
        AppDriver.click(conditions.getChildAt(0).findViewById(ViewIds.selector_rb));
        AppDriver.click(conditions.getChildAt(1).findViewById(ViewIds.selector_rb));
        // Two of the three conditions are checked, so agree stays disabled.
        assertFalse(agree.isEnabled());
        CheckBox last = conditions.getChildAt(2).findViewById(ViewIds.selector_rb);
        AppDriver.click(last);
        assertTrue(agree.isEnabled());
        // Unchecking the last condition takes the agreement back, so the button is disabled again.
        AppDriver.click(last);
        assertFalse(agree.isEnabled());
    }

    /**
     * The account check (2048) needs an answer in both its lists, a phone or account number and a
     * PIN or security answer; a PIN must be 6 to 10 digits.
     */
    @Test
    public void theAccountCheckNeedsAValidAnswerInEachList() {
        SingleSelectFormView form = shown(new SingleSelectFormView(themed(), template("phone_account_form.json")));
        Button submit = form.findViewById(ViewIds.positive_btn);
        RecyclerView phoneOrAccount = form.findViewById(ViewIds.recyclerView);
        RecyclerView pinOrAnswer = form.findViewById(ViewIds.recyclerView2);
        answer(phoneOrAccount, 0, "9135550101");
        // Only the first list is answered, so submit stays off until the PIN or security answer
        // list has a valid answer too.
        assertFalse(submit.isEnabled());
        // Five digits fall below the six-digit minimum, so the error shows on the row's input
        // layout and submit stays disabled.
        answer(pinOrAnswer, 0, "13579");
        assertEquals("Your PIN must be 6 to 10 digits.", ((TextInputLayout) pinOrAnswer.getChildAt(0).findViewById(ViewIds.radio_til)).getError().toString());
        assertFalse(submit.isEnabled());
        // Six digits meet the range, and with both lists answered submit turns on.
        answer(pinOrAnswer, 0, "135792");
        assertTrue(submit.isEnabled());
    }

    /** The date form keeps earlier days out: a past day picked stays at today. */
    @Test
    public void theDateFormKeepsPastDaysOut() {
        DatePickerFormView form = new DatePickerFormView(themed());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((DatePicker) form.findViewById(ViewIds.datePicker)).updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        // The first value of the response is formatted MM/dd/yy and equals today's date, so the
        // picked day was held at today rather than yesterday.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yy")), form.getFormResponse().getFirst());
    }

    /** The form data of one of the app's JSON templates, as the chat screen reads it. */
    private static Data template(String name) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the whole asset as UTF-8 text and parses it with data, just as pushed form
            // JSON is parsed.
            return data(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable asset fails the test directly instead of surfacing as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Picks a row of a select list and types its answer. */
    private static void answer(RecyclerView list, int row, String text) {
        AppDriver.click(list.getChildAt(row).findViewById(ViewIds.selector_rb));
        // Idling after the click lets the row show its text field; idling after setText lets
        // validation run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) list.getChildAt(row).findViewById(ViewIds.radio_et)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
