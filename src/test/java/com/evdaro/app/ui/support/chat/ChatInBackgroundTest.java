package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job 7: the chat is kept alive while the chat screen is not in front. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatInBackgroundTest {

    @Test
    public void theAgentsAnswerToALineSentBeforeLeavingIsNotifiedAndOpensTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity chat = PreChatActivityTest.startChat();
        ChatActivityTest.runScheduledPoller();
        AppDriver.waitUntil("the agent's greeting", () -> SupportScreens.showsText(chat, "Hi, I'm Jordan."));
        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText("What is my balance?");
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        AppDriver.waitUntil("the line sent", () -> AppDriver.backend().lastRequest("POST", "message") != null);

        // The customer opens the support hub before the agent answers.
        ActivityController<ChatActivity> left = ReflectionHelpers.getField(shadowOf(chat), "controller");
        left.pause();
        AppDriver.start(SupportActivity.class, new Intent(app, SupportActivity.class));
        left.stop();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        AppDriver.waitUntil("the new-message notification", () -> shadowOf(notifications).getNotification(555) != null);
        Notification newMessage = shadowOf(notifications).getNotification(555);
        assertEquals(app.getString(R.string.chat_in_progress_new_msg), shadowOf(newMessage).getContentTitle());

        ChatActivity reopened = AppDriver.start(ChatActivity.class, shadowOf(newMessage.contentIntent).getSavedIntent());
        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(reopened, "Your balance is $"));
        shadowOf(reopened).clickMenuItem(R.id.end_chat_menu);
        AppDriver.idle();
    }
}
