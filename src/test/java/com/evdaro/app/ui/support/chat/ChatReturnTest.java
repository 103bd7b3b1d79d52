/*
 * Tests what happens after a chat has started: reopening it from the support hub, reopening an
 * ended chat, following an app link in an agent's answer, and whether ending the chat posts the
 * survey notification. Each test starts a chat through ChatActivityTest.startChat, and most use
 * ask to send a customer line and wait for the agent's reply by scanning the conversation list's
 * laid-out rows. The two survey tests differ only in the number of customer lines: four lead to
 * notification 666, and three lead to none.
 */
package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BaseActivity;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: coming back to a chat in progress, a link in the agent's answer, the survey after a long chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatReturnTest {

    @Test
    public void theSupportHubReopensTheChatWithItsEarlierLines() {
        // Native chat from the hub needs the device's own sign-in too, as the launcher does it.
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        ChatActivity chat = ChatActivityTest.startChat();
        ask(chat, "What is my balance?", "Your balance is $");
        // The down arrow only closes the screen; endChat is not called here, so the chat is still
        // in progress when the hub opens.
        AppDriver.click(chat.findViewById(ViewIds.carrot_down));
        assertTrue(chat.isFinishing());

        SupportActivity hub = AppDriver.start(SupportActivity.class, new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class));
        RecyclerView items = hub.findViewById(ViewIds.supportPageItemsList);
        AppDriver.waitUntil("the chat item", () -> {
            // showsText can only find rows that are laid out, so each retry scrolls to the last
            // position before looking for the chat item.
            items.scrollToPosition(items.getAdapter().getItemCount() - 1);
            return SupportScreens.showsText(hub, "Chat with us");
        });
        // The hub offers the app's own chat once it knows the user signed in on the device's account.
        AppDriver.waitUntil("native chat offered", ((BaseActivity) hub).getPresenter()::isChatAvailable);
        AppDriver.click(SupportScreens.clickableWithText(hub, "Chat with us"));
        ChatActivity back = AppDriver.follow(hub, ChatActivity.class);
        AppDriver.waitUntil("the earlier lines", () -> SupportScreens.showsText(back, "Hi, I'm Jordan.")
            && SupportScreens.showsText(back, "What is my balance?") && SupportScreens.showsText(back, "Your balance is $"));
        // The one chat-engagement request is the one made by startChat, so a second request would
        // mean the hub began a new chat instead of resuming the old one.
        assertEquals("coming back started another chat", 1,
            AppDriver.backend().requests().stream().filter(r -> r.path.endsWith("/chat-engagement")).count());
        ChatActivityTest.endChat(back);
    }

    /** An ended chat opened again (as its notification opens it) shows its end and takes no more lines. */
    @Test
    public void anEndedChatOpensAgainAsEnded() {
        ChatActivity chat = ChatActivityTest.startChat();
        ChatActivityTest.endChat(chat);

        ChatActivity again = AppDriver.start(ChatActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("notification", true));
        AppDriver.waitUntil("the ended chat", () -> SupportScreens.showsText(again, "Hi, I'm Jordan.")
            && SupportScreens.showsText(again, "Chat ended at"));
        // Both the message field and the send button are disabled, so the ended chat accepts no
        // new line.
        assertFalse(again.findViewById(ViewIds.edit_senderMessage).isEnabled());
        assertFalse(again.findViewById(ViewIds.btn_sendMessage).isEnabled());
    }

    @Test
    public void anAppLinkInTheAgentsAnswerOpensItsScreen() {
        ChatActivity chat = ChatActivityTest.startChat();
        TextView answer = ask(chat, "Where can I see my bill?", "You can see your bill here");
        Spanned text = (Spanned) answer.getText();
        // The answer must hold exactly one link; calling its onClick with the answer view runs the
        // link's action without simulating a touch.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(answer);
        assertNotNull(AppDriver.follow(chat, BillingActivity.class));
        ChatActivityTest.endChat(chat);
    }

    @Test
    public void aChatWithFourLinesOnEachSideEndsWithTheSurvey() {
        ChatActivity chat = ChatActivityTest.startChat();
        ask(chat, "What is my balance?", "Your balance is $");
        ask(chat, "How much data have I used?", "GB this cycle");
        ask(chat, "Can I change my plan?", "I've noted");
        ask(chat, "Thank you", "You're welcome!");
        // The engagement id is read from the query of the last GET message poll, because the
        // expected survey URL below is built from it.
        String engagement = AppDriver.backend().lastRequest("GET", "message").query.get("engagementID");

        ChatActivityTest.endChat(chat);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification survey = shadowOf(notifications).getNotification(666);
        assertNotNull("no survey notification", survey);
        assertEquals(chat.getString(R.string.survey_title), shadowOf(survey).getContentTitle().toString());
        Intent open = shadowOf(survey.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // startsWith allows anything after the formatted prefix, so only the engagement id and the
        // two fixed arguments placed into survey_url_prod are checked.
        assertTrue(open.getDataString(), open.getDataString().startsWith(
            String.format(chat.getString(R.string.survey_url_prod), engagement, "70017001", "AG1")));
    }

    /** Three customer lines (the agent has four) are one too few: the chat ends without the survey. */
    @Test
    public void aChatWithThreeCustomerLinesEndsWithoutTheSurvey() {
        ChatActivity chat = ChatActivityTest.startChat();
        ask(chat, "What is my balance?", "Your balance is $");
        ask(chat, "How much data have I used?", "GB this cycle");
        ask(chat, "Thank you", "You're welcome!");

        ChatActivityTest.endChat(chat);
        // Waiting for the end line first means the check below runs after the chat has ended, not
        // while the end is still being processed.
        AppDriver.waitUntil("the chat's end", () -> SupportScreens.showsText(chat, "Chat ended at"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNull(shadowOf(notifications).getNotification(666));
    }

    /** Sends a line as the customer and waits for the agent's answer; returns the answer's view. */
    private static TextView ask(ChatActivity chat, String question, String answerPart) {
        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText(question);
        // Each call adds one customer line, so the number of ask calls in a test sets the customer
        // line count that the survey tests depend on.
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        RecyclerView list = chat.findViewById(ViewIds.conversationRecyclerView);
        // A one-element array lets the waitUntil lambda hand back the found view, since a captured
        // local must be effectively final.
        TextView[] answer = new TextView[1];
        AppDriver.waitUntil("the agent's answer to " + question, () -> {
            // Scrolling to the end and idling on each retry binds the newest rows, so a reply
            // further down the list becomes a child that can be scanned.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only rows with an incoming_msg view can match; for other rows findViewById gives
                // null, and the instanceof check rejects it.
                View line = list.getChildAt(i).findViewById(R.id.incoming_msg);
                if (line instanceof TextView && ((TextView) line).getText().toString().contains(answerPart)) {
                    answer[0] = (TextView) line;
                    return true;
                }
            }
            return false;
        });
        // This holds the view set by the predicate on the try that returned true.
        return answer[0];
    }
}
