/*
 * Starts the chat-not-available screen with a message in its intent extras, checks that the
 * screen's text view shows that exact message, then presses Done and expects the activity to be
 * finishing.
 */
package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: chat not available shows the message it was handed and closes on Done. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotAvailableActivityTest {
    @Test
    public void showsTheMessageAndClosesOnDone() {
        // The shown text comes from the chatNotAvailable extra; chatOriginSubsection is also
        // supplied, but only the message text is asserted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNotAvailableActivity.class)
            .putExtra("chatNotAvailable", "Our agents are busy right now.")
            .putExtra("chatOriginSubsection", "Support");
        ChatNotAvailableActivity activity = AppDriver.start(ChatNotAvailableActivity.class, intent);

        TextView message = AppDriver.shown(activity, R.id.chat_not_available);
        assertEquals("Our agents are busy right now.", message.getText().toString());
        AppDriver.click(activity.findViewById(R.id.done));
        assertEquals(true, activity.isFinishing());
    }
}
