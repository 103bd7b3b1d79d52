package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.care.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pre-chat form's rule (job 4): a chat starts only with a name; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PreChatActivityTest {
    @Test
    public void anEmptyNameIsRefusedAndANameAccepted() {
        AppDriver.signIn();
        PreChatActivity preChat = AppDriver.start(PreChatActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), PreChatActivity.class).putExtra("chatOriginSubsection", "Support"));
        AppDriver.shown(preChat, ViewIds.contentCard);
        AppDriver.click(preChat.findViewById(ViewIds.chatTopic_et));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(ViewIds.contentList);
        AppDriver.waitUntil("the chat reasons", () -> list.getChildCount() > 0);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.selector_rb));
        AppDriver.click(reasons.findViewById(ViewIds.positive_btn));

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
}
