/*
 * Runs a support chat in async mode against the fake backend: the customer sends a line, leaves,
 * and reopens the chat as if from a notification. The test checks that the reopened screen shows
 * the whole conversation, including the agent's reply. It then checks how many requests were made,
 * by counting backend requests whose path ends with a given suffix. Two counts are checked:
 * transcript fetches, and one more active-conversations check when the chat ends.
 */
package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5 in async mode (content config enable_async_chat): the server keeps the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatAsyncTest {

    @Test
    public void comingBackReadsTheAgentsAnswerFromTheServersTranscript() {
        // Set before startChat, so the chat screen it opens runs in async mode.
        AppDriver.backend().setContent("config", "enable_async_chat", true);
        ChatActivity chat = PreChatActivityTest.startChat();
        AppDriver.waitUntil("the agent's greeting", () -> SupportScreens.showsText(chat, "Hi, I'm Jordan."));
        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText("What is my balance?");
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        AppDriver.waitUntil("the line sent", () -> SupportScreens.showsText(chat, "What is my balance?"));
        // The customer leaves before the device has polled for the agent's answer.
        AppDriver.click(chat.findViewById(ViewIds.carrot_down));

        // A new ChatActivity opened with the notification extra; it has to rebuild the
        // conversation rather than reuse the first screen.
        ChatActivity back = AppDriver.start(ChatActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("notification", true));
        // The agent's reply was never polled before leaving, so it can only reach this screen
        // through the server's transcript.
        AppDriver.waitUntil("the conversation", () -> SupportScreens.showsText(back, "Hi, I'm Jordan.")
            && SupportScreens.showsText(back, "What is my balance?") && SupportScreens.showsText(back, "Your balance is $"));
        // Exactly two transcript requests across both screens so far; one more or one fewer fails
        // here.
        assertEquals(2, count("/chat-conversation-transcript"));
        // The agent closes the conversation after the customer's goodbye: the poller asks whether
        // another one is still open before it ends the chat.
        ChatActivityTest.runScheduledPoller();
        // Taken after the poller has run once, so the last assertion measures only the requests
        // made while the chat ends.
        long asked = count("/active-conversations");
        ((EditText) back.findViewById(ViewIds.edit_senderMessage)).setText("Bye");
        AppDriver.click(back.findViewById(ViewIds.btn_sendMessage));
        AppDriver.waitUntil("the chat's end", () -> SupportScreens.showsText(back, "Chat ended at"));
        // Waits for the poller service to stop, so its final active-conversations request is in
        // the log before counting.
        AppDriver.waitUntil("the poller's end", () -> !GetMessageService.Companion.isRunning());
        assertEquals(asked + 1, count("/active-conversations"));
    }

    /**
     * Counts every recorded request whose path ends with the suffix; for example, two transcript
     * fetches give 2.
     */
    private static long count(String pathEnd) {
        return AppDriver.backend().requests().stream().filter(r -> r.path.endsWith(pathEnd)).count();
    }
}
