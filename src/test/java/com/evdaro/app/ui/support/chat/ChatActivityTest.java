package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** Job 5: live chat with the stand-in's agent (greeting, an answer to the customer's question, ending the chat). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatActivityTest {

    @Test
    public void chatsWithTheAgentAndEndsTheChat() {
        ChatActivity chat = startChat();

        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText("What is my balance?");
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(chat, "Your balance is $"));
        assertEquals("What is my balance?", AppDriver.backend().lastRequest("POST", "message").query.get("messageText"));

        endChat(chat);
        assertFalse(chat.findViewById(ViewIds.edit_senderMessage).isEnabled());
    }

    /** A line typed but not sent is still in the field when the customer leaves the app and comes back. */
    @Test
    public void keepsTheUnsentLineWhileTheCustomerIsAway() {
        ChatActivity chat = startChat();
        EditText field = chat.findViewById(ViewIds.edit_senderMessage);
        field.setText("Can I change my plan?");
        AppDriver.controllerOf(chat).pause().stop().restart().resume();
        AppDriver.idle();
        assertEquals("Can I change my plan?", field.getText().toString());
        endChat(chat);
    }

    /** Starts a chat as Dana with the poller running, once the agent's greeting shows. */
    static ChatActivity startChat() {
        ChatActivity chat = PreChatActivityTest.startChat();
        runScheduledPoller();
        AppDriver.waitUntil("the agent's greeting", () -> SupportScreens.showsText(chat, "Hi, I'm Jordan."));
        return chat;
    }

    /** Ends the chat from its menu: the stand-in has the close, and the chat screen has stopped the poller. */
    static void endChat(ChatActivity chat) {
        AppDriver.clickMenuItem(chat, R.id.end_chat_menu);
        AppDriver.waitUntil("the chat closed", () -> AppDriver.backend().lastRequest("POST", "message") != null
            && "closed".equals(AppDriver.backend().lastRequest("POST", "message").query.get("state"))
            && !GetMessageService.Companion.isRunning() && SupportScreens.showsText(chat, "Chat ended at"));
        // The screen's flip animations run to their end, so no frame of this screen is left for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idle();
    }

    /**
     * The device's job scheduler: starts the chat poller that the chat screen scheduled, as the
     * system does (Robolectric keeps scheduled jobs but runs none).
     */
    static GetMessageService runScheduledPoller() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(320878663);
        assertNotNull("the chat screen scheduled no poller", job);
        GetMessageService service = Robolectric.buildService(GetMessageService.class).create().get();
        service.onStartJob(Shadow.newInstanceOf(JobParameters.class));
        return service;
    }
}
