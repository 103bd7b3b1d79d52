package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.care.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 4: the pre-chat form starts a chat with the chosen reason and name; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class PreChatActivityTest {
    /**
     * The device's Firebase installation: it answers the installation id that the chat request
     * carries (the library would register it with Google's server, which a test must not reach).
     */
    @Implements(FirebaseInstallations.class)
    public static class DeviceInstallations {
        @Implementation
        protected static FirebaseInstallations getInstance() {
            return Shadow.newInstanceOf(FirebaseInstallations.class);
        }

        @Implementation
        protected Task<String> getId() {
            return Tasks.forResult("fid-device-1");
        }
    }

    @Test
    public void startsAChatWithTheAgent() {
        ChatActivity chat = startChat();
        assertEquals("Dana", chat.getIntent().getStringExtra("name"));
        BackendStandIn.Received engagement = AppDriver.backend().lastRequest("POST", "treatment/v1/accounts/912345678/chat-engagement");
        assertNotNull(engagement);
        assertEquals("fid-device-1", engagement.query.get("pushNotificationDeviceID"));
        assertTrue(engagement.body.contains("\"reasonCode\":\"R001\""));
    }

    @Test
    public void anEmptyNameIsRefusedAndANameAccepted() {
        AppDriver.signIn();
        // A form left with back after a half-typed email: its email check is not left behind.
        PreChatActivity left = openWithFirstReason();
        EditText email = left.findViewById(ViewIds.emailTextField);
        email.requestFocus();
        email.setText("dana@");
        TextInputLayout emailLayout = (TextInputLayout) email.getParent().getParent();
        AppDriver.waitUntil("the email refused", () -> emailLayout.getError() != null && emailLayout.getError().length() > 0);
        // The support screen started it, so it is not the root of its task.
        shadowOf(left).setIsTaskRoot(false);
        AppDriver.back(left);
        PreChatActivity preChat = openWithFirstReason();

        EditText name = preChat.findViewById(ViewIds.chatNameTextField);
        Button start = preChat.findViewById(ViewIds.startButton);
        name.setText("Dana");
        AppDriver.waitUntil("the start button enabled", start::isEnabled);
        name.setText("");
        TextInputLayout nameLayout = (TextInputLayout) name.getParent().getParent();
        AppDriver.waitUntil("the name refused", () -> nameLayout.getError() != null && nameLayout.getError().length() > 0);
        assertEquals(preChat.getString(R.string.chat_username_not_valid), nameLayout.getError().toString());
        assertFalse(start.isEnabled());
    }

    /**
     * Signs in and starts a chat as Dana about the first reason; returns the chat screen. Start
     * clears the earlier chat's stored status on one io thread and stores the new one on another,
     * and takes the clear to come first (if it came last, the chat screen would read no
     * engagement id and the poller's first poll would end it), so the start runs in io order.
     */
    static ChatActivity startChat() {
        AppDriver.signIn();
        PreChatActivity preChat = openWithFirstReason();
        ((EditText) preChat.findViewById(ViewIds.chatNameTextField)).setText("Dana");
        ((EditText) preChat.findViewById(ViewIds.emailTextField)).setText("dana@mail.example");
        Button start = preChat.findViewById(ViewIds.startButton);
        AppDriver.waitUntil("the start button enabled", start::isEnabled);
        ChatActivity[] chat = new ChatActivity[1];
        AppDriver.inIoOrder(() -> {
            AppDriver.click(start);
            chat[0] = AppDriver.follow(preChat, ChatActivity.class);
        });
        return chat[0];
    }

    private static PreChatActivity openWithFirstReason() {
        PreChatActivity preChat = AppDriver.start(PreChatActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), PreChatActivity.class).putExtra("chatOriginSubsection", "Support"));
        AppDriver.shown(preChat, ViewIds.contentCard);
        AppDriver.click(preChat.findViewById(ViewIds.chatTopic_et));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(ViewIds.contentList);
        AppDriver.waitUntil("the chat reasons", () -> list.getChildCount() > 0);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.selector_rb));
        AppDriver.click(reasons.findViewById(ViewIds.positive_btn));
        return preChat;
    }
}
