/*
 * Exercises the forms an agent pushes into the chat. Most tests start a chat with
 * ChatActivityTest.startChat and open the form sent for a given question and title with
 * ChatFormTest.openPushedForm. They fill it or pick in it, submit it, wait for the agent's reply
 * text, and check the data pass fields with assertPassed. Each then calls endChat, so the poller
 * and the screen's animations are stopped before the next test. Two tests instead build form views
 * directly from hand-written JSON, checking the views' own enabling and response rules with no
 * chat and no backend. The class-level @Config applies PreChatActivityTest's installations shadow
 * to every test.
 */
package com.evdaro.app.ui.support.chat;

import static com.evdaro.app.ui.support.chat.ChatFormTest.assertPassed;
import static com.evdaro.app.ui.support.chat.ChatFormTest.shown;
import static com.evdaro.app.ui.support.chat.ChatFormTest.submit;
import static com.evdaro.app.ui.support.chat.ChatFormTest.themed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.app.ui.support.chat.form.AddServiceFormView;
import com.evdaro.app.ui.support.chat.form.ChatFormView;
import com.evdaro.app.ui.support.chat.form.FormOptionSelectView;
import com.evdaro.app.ui.support.chat.form.PaymentDateView;
import com.evdaro.care.R;
import com.evdaro.core.chat.entities.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Job 6, the other forms an agent pushes into the chat: each is filled and submitted from the chat
 * screen, and the agent answers from the data pass it sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatAgentFormsTest {

    @Test
    public void paysFromACheckingAccount() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I pay from my bank account?", chat.getString(R.string.checkingAccountFormTitle));
        ((EditText) form.findViewById(ViewIds.accountNumberTextField)).setText("000123456789");
        ((EditText) form.findViewById(ViewIds.routingNumberTextField)).setText("021000021");
        // The dialog-style forms submit through positive_btn, while the bottom-sheet forms below
        // use chatButtonPrimary; submit is given the id each form uses.
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 from your checking account went through."));
        // Both numbers are sent unchanged inside the ((masked{[...]}masked)) markers, and Form_ID
        // tells the agent which form answered.
        assertPassed("Form_ID=2047", "Bank_Account_Number=((masked{[000123456789]}masked))", "Routing_Number=((masked{[021000021]}masked))");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void looksUpADeviceByItsImei() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can you check a phone's IMEI?", chat.getString(R.string.imei_iccid_meid));
        ((EditText) form.findViewById(ViewIds.deviceCodeImeiTextField)).setText("352000000000011");
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "That's the Northwind X0 64GB Graphite on line (913) 555-0101."));
        assertPassed("Form_ID=2057", "Device_code=352000000000011");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void schedulesAPaymentForAPickedDate() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I schedule a payment?", chat.getString(R.string.singleDatePickerTitle));
        // Ten days after today keeps the date valid on any run day. The month is reduced by 1
        // because DatePicker months count from 0 while java.time months count from 1: March is 3
        // in java.time and 2 here.
        LocalDate day = LocalDate.now().plusDays(10);
        ((DatePicker) form.findViewById(ViewIds.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        submit(form, ViewIds.positive_btn);

        // The agent's reply and the data pass both carry the day as two-digit month/day/year with
        // leading zeros, so one formatted string serves both checks.
        String date = day.format(DateTimeFormatter.ofPattern("MM/dd/yy"));
        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 is scheduled for " + date + "."));
        assertPassed("Form_ID=2097", "Schedule_Payment_Date=" + date);
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void changesTheServiceAddress() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "I need to change my address", "Enter your address");
        // The city is prefilled from the account, not typed by this test.
        assertTrue(((EditText) form.findViewById(ViewIds.cityEt)).getText().toString().equals("Overland Park"));
        // The filled-in address is checked once (a result the form drops), then the change is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ((EditText) form.findViewById(ViewIds.streetAddressEt)).setText("8400 W 135th St");
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your service address is now 8400 W 135th St, Overland Park."));
        // Zip_Code is sent from the form's own data, since the test types only the street.
        assertPassed("Form_ID=2243", "Submit_Button=update", "Address=8400 W 135th St", "Zip_Code=66223");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void answersACommonQuestionPickedFromTheForm() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "I have a question", "See common questions");
        RecyclerView questions = form.findViewById(ViewIds.faqRecyclerView);
        // Exactly two rows are expected, and the first row's secondary button carries the question
        // that is tapped.
        AppDriver.waitUntil("the form's questions", () -> questions.getChildCount() == 2);
        Button due = questions.getChildAt(0).findViewById(ViewIds.chatButtonSecondary);
        assertTrue(due.getText().toString().equals("When is my bill due?"));
        AppDriver.click(due);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Your bill of $186.42 is due "));
        // The button's value, not its label, goes to the agent as FAQ_Button.
        assertPassed("Form_ID=2236", "FAQ_Button=faq_due");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void addsAServiceTheAgentOffers() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I add International Calling to my line?", "See the service");
        // The description comes from the pushed form's data, shown before anything is submitted.
        assertTrue(((TextView) form.findViewById(ViewIds.serviceDescriptionTv)).getText().toString().contains("Calls to 70 countries"));
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "International Calling ($10.00 a month) is now on line (913) 555-0101."));
        // The submit value joins the action with the service code, so the agent can tell which
        // service was added.
        assertPassed("Form_ID=2267", "Submit_Button=add_INTL1");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void findsTheAccountByThePhoneNumberPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can you find my account?", chat.getString(R.string.phone_or_account));
        RecyclerView choices = form.findViewById(ViewIds.recyclerView);
        AppDriver.waitUntil("the form's choices", () -> choices.getChildCount() == 2);
        // The row's radio button is clicked first, and the idle then runs the work that click
        // posted before the row's text field is filled.
        AppDriver.click(choices.getChildAt(0).findViewById(ViewIds.selector_rb));
        AppDriver.idle();
        ((EditText) choices.getChildAt(0).findViewById(ViewIds.radio_et)).setText("9135550101");
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Found it: line (913) 555-0101 (Dana) is on your account."));
        // Only the typed number is sent as Phone_Number, not the row's label.
        assertPassed("Form_ID=2336", "Phone_Number=9135550101");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void confirmsTheAmountOfAPaymentPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "How much should I pay?", "Choose the amount");
        RadioButton total = form.findViewById(ViewIds.total_due_rb);
        // The radio button shows the amount due, but the data pass sends the choice's value
        // total-due and not the amount itself.
        assertTrue(total.getText().toString().equals("$186.42"));
        AppDriver.click(total);
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Got it: a payment of $186.42. When would you like to make it?"));
        assertPassed("Form_ID=2238", "Submit_Button=continue", "payment-amount=total-due");
        ChatActivityTest.endChat(chat);
    }

    /** The other amount is typed after its choice is tapped, and that typed amount is the one sent. */
    @Test
    public void confirmsAnOtherAmountTyped() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "How much should I pay?", "Choose the amount");
        AppDriver.click(form.findViewById(ViewIds.other_amount_rb));
        ((EditText) form.findViewById(ViewIds.other_amount)).setText("50.00");
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Got it: a payment of $"));
        // The typed text is sent as it is, "50.00", under other-amount next to the choice's value.
        assertPassed("Form_ID=2238", "payment-amount=other-amount", "other-amount=50.00");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void confirmsAPaymentArrangement() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I set up a payment arrangement?", "Review the arrangement");
        assertEquals("$186.42", ((TextView) form.findViewById(ViewIds.amount)).getText().toString());
        assertEquals("Visa-1111 1111", ((TextView) form.findViewById(ViewIds.account_ending_label)).getText().toString());
        // The date is read from the form, so the expected reply uses whatever date the form shows
        // for the arrangement.
        String date = ((TextView) form.findViewById(ViewIds.payment_date)).getText().toString();
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment arrangement is set: $186.42 on " + date + "."));
        assertPassed("Form_ID=2237", "Submit_Button=Confirm");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void movesAPaymentToADayPickedOnTheCalendar() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I move my payment date?", "Pick a date");
        // Tomorrow's day number is looked up among the calendar cells. shownDay skips cells that
        // are not shown, so a hidden cell with the same number is passed over.
        LocalDate day = LocalDate.now().plusDays(1);
        RecyclerView calendar = form.findViewById(ViewIds.customCalendarView);
        AppDriver.waitUntil("the calendar's days", () -> calendar.getChildCount() > 0);
        AppDriver.click(shownDay(calendar, String.valueOf(day.getDayOfMonth())));
        submit(form, ViewIds.chatButtonPrimary);

        // The payment date is written as M/d/yyyy with no leading zeros, unlike the MM/dd/yy of
        // the date picker form.
        String date = day.getMonthValue() + "/" + day.getDayOfMonth() + "/" + day.getYear();
        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 is now set for " + date + "."));
        assertPassed("Form_ID=2239", "form_submit=continue", "payment-date=" + date);
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void showsTheDataUsedOnALinePicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "How much data has a line used?", "Choose the line");
        RecyclerView lines = form.findViewById(ViewIds.recyclerView);
        // Three line buttons are expected, and index 1, the second, is the one tapped.
        AppDriver.waitUntil("the form's lines", () -> lines.getChildCount() == 3);
        Button alex = lines.getChildAt(1).findViewById(ViewIds.chatButtonSecondary);
        assertEquals("Alex (913) 555-0102", alex.getText().toString());
        AppDriver.click(alex);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Alex's line (913) 555-0102 has used 9.7 GB of data this cycle."));
        // The line's id is sent as the submit value in place of its label.
        assertPassed("Form_ID=2229", "Submit_Button=10002");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void paysWithASavedMethodPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I pay with a saved method?", "Choose the method");
        RecyclerView methods = form.findViewById(ViewIds.cardRecyclerView);
        AppDriver.waitUntil("the saved methods", () -> methods.getChildCount() > 0);
        assertEquals("Visa-1111", ((TextView) methods.getChildAt(0).findViewById(ViewIds.method_nickname)).getText().toString());
        // A saved method is chosen by clicking its whole row, since these rows are picked without
        // a radio button.
        AppDriver.click(methods.getChildAt(0));
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 with Visa-1111 went through."));
        assertPassed("Form_ID=2230", "Submit_Button=pay", "selection=visa");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void showsTheUsageOfTheKindPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "What have I used this month?", "Choose the usage");
        RecyclerView options = form.findViewById(ViewIds.optionRecyclerView);
        AppDriver.waitUntil("the form's options", () -> options.getChildCount() == 3);
        // Index 1 is the second option, expected to read "Talk", and its value talk is what gets
        // sent.
        RadioButton talk = options.getChildAt(1).findViewById(ViewIds.selector_rb);
        assertEquals("Talk", talk.getText().toString());
        AppDriver.click(talk);
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Line (913) 555-0101 has used 412 minutes this cycle."));
        assertPassed("Form_ID=2272", "Submit_Button=show", "selection=talk");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void checksTheUpgradeOfThePhonePicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I upgrade my phone?", "Choose the phone");
        RecyclerView phones = form.findViewById(ViewIds.cardRecyclerView);
        // Scrolling to position 1 changes which cards are attached. getChildAt(0) then reads the
        // first attached card, and the wait covers the layout pass that follows the scroll.
        phones.scrollToPosition(1);
        AppDriver.waitUntil("the form's phones", () -> phones.getChildCount() > 0 && phones.getChildAt(0).findViewById(ViewIds.selector_rb).isShown());
        RadioButton alex = phones.getChildAt(0).findViewById(ViewIds.selector_rb);
        assertEquals("Alex", alex.getText().toString());
        AppDriver.click(alex);
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Alex's Harbor S10 128GB Blue can be upgraded after a payment of $45.00."));
        assertPassed("Form_ID=2269", "Submit_Button=check_upgrade", "selection=10002");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void protectsTheDevicesShown() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can you protect my devices?", "See the devices");
        RecyclerView devices = form.findViewById(ViewIds.deviceDetailsListRecyclerView);
        AppDriver.waitUntil("the form's devices", () -> devices.getChildCount() == 2);
        assertEquals("Alex", ((TextView) devices.getChildAt(0).findViewById(ViewIds.chatDeviceName)).getText().toString());
        // This waits until the device picture has been requested from the backend before the form
        // is submitted.
        AppDriver.waitUntil("the device's picture from the content server", () -> AppDriver.backend().lastRequest("GET", "devices/HS10128BLU.png") != null);
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Device Protection ($15.00 a month) is now on 2 more lines."));
        // Protecting every device shown sends the single value protect_all, not one entry per
        // device.
        assertPassed("Form_ID=2234", "Submit_Button=protect_all");
        ChatActivityTest.endChat(chat);
    }

    /**
     * The option, card and saved-method forms keep their submit button off until a choice is
     * made; picking the saved method again takes the choice back and turns it off again.
     */
    @Test
    public void theChoiceFormsSubmitOnlyOnceAChoiceIsMade() {
        // Each view is built from JSON items with a null last argument and shown through
        // ChatFormTest.shown, with no chat screen behind it.
        Context context = themed();
        // All three forms share one primary button definition, which is the chatButtonPrimary that
        // submitEnabled reads.
        String button = "\"buttons\": [{\"text\": \"Go\", \"type\": \"primary\", \"value\": \"go\"}]";
        BottomSheetView options = shown(new FormOptionSelectView(context, data("{\"options\": [{\"label\": \"Talk\", \"value\": \"talk\"}], " + button + "}"), null));
        BottomSheetView cards = shown(new ChatFormView(context, data("{\"cards\": [{\"title\": \"Alex\", \"value\": \"10002\"}], " + button + "}"), null));
        BottomSheetView methods = shown(new AddServiceFormView(context, data("{\"methods\": [{\"nickname\": \"Visa-1111\", \"value\": \"1\"}], " + button + "}"), null));
        for (BottomSheetView form : new BottomSheetView[] {options, cards, methods}) {
            // No form may submit before a choice is made.
            assertFalse(submitEnabled(form));
        }

        pick(options, ViewIds.optionRecyclerView, ViewIds.selector_rb);
        assertTrue(submitEnabled(options));
        pick(cards, ViewIds.cardRecyclerView, ViewIds.selector_rb);
        assertTrue(submitEnabled(cards));
        // The view id 0 makes pick click the whole row, which is how a saved method is chosen.
        pick(methods, ViewIds.cardRecyclerView, 0);
        assertTrue(submitEnabled(methods));
        // Picking the same method a second time takes the choice back, so submit turns off again.
        pick(methods, ViewIds.cardRecyclerView, 0);
        assertFalse(submitEnabled(methods));
    }

    /**
     * The arrangement offers only the edits it allows (here the amount and the date, not the
     * method), and an edit goes to the agent as the selection, not as the submit button.
     */
    @Test
    public void anArrangementOffersOnlyTheEditsItAllows() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I set up a payment arrangement?", "Review the arrangement");
        // The form's data decides which edit buttons are enabled: the amount edit is on and the
        // method edit is off.
        assertTrue(form.findViewById(ViewIds.edit_amount_button_outlined).isEnabled());
        assertFalse(form.findViewById(ViewIds.edit_method_button_outlined).isEnabled());
        AppDriver.click(form.findViewById(ViewIds.edit_date_button_outlined));

        AppDriver.waitUntil("the agent's question", () -> SupportScreens.showsText(chat, "Sure. What payment date would you like?"));
        assertTrue(SupportScreens.showsText(chat, "Edit payment date"));
        assertPassed("Form_ID=2237", "selection=Edit payment date");
        // The edit goes out only as a selection, so the data pass body has no Submit_Button entry.
        assertFalse(AppDriver.backend().lastRequest("POST", "dataPass").body.contains("Submit_Button"));
        ChatActivityTest.endChat(chat);
    }

    /**
     * The payment-date form opens on the last day it allows and sends the day picked as M/d/yyyy;
     * a label "Due: 1/5" shows its name over its value.
     */
    @Test
    public void thePaymentDateFormOpensOnItsLastDay() {
        Context context = themed();
        // minDate and maxDate are given as M/d/yy. The form opens on maxDate, so the year header
        // reads 2027, and submitting with no pick sends that day as 1/5/2027.
        PaymentDateView form = new PaymentDateView(context, data("{\"label1\": \"Due: 1/5\", \"minDate\": \"12/20/26\", \"maxDate\": \"1/5/27\", "
            + "\"buttons\": [{\"text\": \"Continue\", \"type\": \"primary\", \"value\": \"continue\"}]}"), null);
        // The label is split at ": " into its name and value on two lines.
        assertEquals("Due\n1/5", ((TextView) form.findViewById(ViewIds.dueDateLabel)).getText().toString());
        assertEquals("2027", ((TextView) form.findViewById(ViewIds.calendarYearHeader)).getText().toString());
        AppDriver.click(shown(form).findViewById(ViewIds.chatButtonPrimary));

        // getFormResponse().getFirst() pairs the pressed button's (text, value) with the field's
        // (name, value).
        assertEquals(new kotlin.Pair<>(new kotlin.Pair<>("Continue", "continue"), new kotlin.Pair<>("payment-date", "1/5/2027")), form.getFormResponse().getFirst());
    }

    /** A pushed form's data as the chat reads it from the agent's message. */
    private static Data data(String item) {
        // Wraps the items in the shape of an agent message, with automatonID "0" and a datapass
        // whose Form_ID is 0, and parses it through ChatFormTest.data.
        return ChatFormTest.data("{\"data\": {\"automatonID\": \"0\", \"datapass\": {\"Form_ID\": 0, \"items\": [" + item + "]}}}");
    }

    /** Clicks the first row of the form's list (the view in it, or the row itself for 0). */
    private static void pick(BottomSheetView form, int list, int view) {
        // Only the first attached row is used; each form in the choice test is given a single row.
        View row = ((RecyclerView) form.findViewById(list)).getChildAt(0);
        // Android resource ids are never 0, so 0 can safely mean the row itself instead of a view
        // inside it.
        AppDriver.click(view == 0 ? row : row.findViewById(view));
    }

    private static boolean submitEnabled(BottomSheetView form) {
        // The primary button is built from the items' buttons, and its enabled state shows whether
        // the form would submit.
        return form.findViewById(ViewIds.chatButtonPrimary).isEnabled();
    }

    /** The first shown day cell of the calendar with this day of the month. */
    private static View shownDay(View view, String text) {
        // The id is checked before the cast, so only day cells are cast to TextView. The text must
        // equal the day number exactly, so "1" does not match "11".
        if (view.getId() == ViewIds.exOneDayText && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Because the loop condition tests for ViewGroup, a plain view runs the loop zero times.
        // The first match in depth-first order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View day = shownDay(((ViewGroup) view).getChildAt(i), text);
            if (day != null) {
                return day;
            }
        }
        return null;
    }
}
