package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 from your checking account went through."));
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
        LocalDate day = LocalDate.now().plusDays(10);
        ((DatePicker) form.findViewById(ViewIds.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        submit(form, ViewIds.positive_btn);

        String date = day.format(DateTimeFormatter.ofPattern("MM/dd/yy"));
        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your payment of $186.42 is scheduled for " + date + "."));
        assertPassed("Form_ID=2097", "Schedule_Payment_Date=" + date);
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void changesTheServiceAddress() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "I need to change my address", "Enter your address");
        assertTrue(((EditText) form.findViewById(ViewIds.cityEt)).getText().toString().equals("Overland Park"));
        // The filled-in address is checked once (a result the form drops), then the change is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ((EditText) form.findViewById(ViewIds.streetAddressEt)).setText("8400 W 135th St");
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "Your service address is now 8400 W 135th St, Overland Park."));
        assertPassed("Form_ID=2243", "Submit_Button=update", "Address=8400 W 135th St", "Zip_Code=66223");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void answersACommonQuestionPickedFromTheForm() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "I have a question", "See common questions");
        RecyclerView questions = form.findViewById(ViewIds.faqRecyclerView);
        AppDriver.waitUntil("the form's questions", () -> questions.getChildCount() == 2);
        Button due = questions.getChildAt(0).findViewById(ViewIds.chatButtonSecondary);
        assertTrue(due.getText().toString().equals("When is my bill due?"));
        AppDriver.click(due);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Your bill of $186.42 is due "));
        assertPassed("Form_ID=2236", "FAQ_Button=faq_due");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void addsAServiceTheAgentOffers() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can I add International Calling to my line?", "See the service");
        assertTrue(((TextView) form.findViewById(ViewIds.serviceDescriptionTv)).getText().toString().contains("Calls to 70 countries"));
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's confirmation", () -> SupportScreens.showsText(chat, "International Calling ($10.00 a month) is now on line (913) 555-0101."));
        assertPassed("Form_ID=2267", "Submit_Button=add_INTL1");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void findsTheAccountByThePhoneNumberPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "Can you find my account?", chat.getString(R.string.phone_or_account));
        RecyclerView choices = form.findViewById(ViewIds.recyclerView);
        AppDriver.waitUntil("the form's choices", () -> choices.getChildCount() == 2);
        AppDriver.click(choices.getChildAt(0).findViewById(ViewIds.selector_rb));
        AppDriver.idle();
        ((EditText) choices.getChildAt(0).findViewById(ViewIds.radio_et)).setText("9135550101");
        submit(form, ViewIds.positive_btn);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Found it: line (913) 555-0101 (Dana) is on your account."));
        assertPassed("Form_ID=2336", "Phone_Number=9135550101");
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void confirmsTheAmountOfAPaymentPicked() {
        ChatActivity chat = ChatActivityTest.startChat();
        Dialog form = ChatFormTest.openPushedForm(chat, "How much should I pay?", "Choose the amount");
        RadioButton total = form.findViewById(ViewIds.total_due_rb);
        assertTrue(total.getText().toString().equals("$186.42"));
        AppDriver.click(total);
        submit(form, ViewIds.chatButtonPrimary);

        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Got it: a payment of $186.42. When would you like to make it?"));
        assertPassed("Form_ID=2238", "Submit_Button=continue", "payment-amount=total-due");
        ChatActivityTest.endChat(chat);
    }

    /** Waits for the form's validators to enable its submit button (a list may bind it anew), then presses it. */
    private static void submit(Dialog form, int button) {
        AppDriver.waitUntil("the form's submit enabled", () -> form.findViewById(button) != null && form.findViewById(button).isEnabled());
        AppDriver.click(form.findViewById(button));
    }

    private static void assertPassed(String... fields) {
        String pass = URLDecoder.decode(AppDriver.backend().lastRequest("POST", "dataPass").body, StandardCharsets.UTF_8);
        for (String field : fields) {
            assertTrue(pass, ("&" + pass + "&").contains("&" + field + "&"));
        }
    }
}
