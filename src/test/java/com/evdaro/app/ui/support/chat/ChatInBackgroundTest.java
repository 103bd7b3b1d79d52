package com.evdaro.app.ui.support.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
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

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import retrofit2.HttpException;
import retrofit2.Response;

/** Job 7: the chat is kept alive while the chat screen is not in front. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreChatActivityTest.DeviceInstallations.class, instrumentedPackages = "com.google.firebase.installations")
public class ChatInBackgroundTest {

    @Test
    public void theAgentsAnswerToALineSentBeforeLeavingIsNotifiedAndOpensTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        sendAndOpenTheSupportHub("What is my balance?");

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        AppDriver.waitUntil("the new-message notification", () -> shadowOf(notifications).getNotification(555) != null);
        Notification newMessage = shadowOf(notifications).getNotification(555);
        assertEquals(app.getString(R.string.chat_in_progress_new_msg), shadowOf(newMessage).getContentTitle());

        ChatActivity reopened = AppDriver.start(ChatActivity.class, shadowOf(newMessage.contentIntent).getSavedIntent());
        AppDriver.waitUntil("the agent's answer", () -> SupportScreens.showsText(reopened, "Your balance is $"));
        ChatActivityTest.endChat(reopened);
    }

    /** The agent ends the chat while the customer is elsewhere in the app: told once, and the poller stops. */
    @Test
    public void theAgentEndingTheChatIsNotifiedAndStopsThePoller() {
        Application app = RuntimeEnvironment.getApplication();
        sendAndOpenTheSupportHub("Thanks, bye");

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        AppDriver.waitUntil("the chat-ended notification", () -> shadowOf(notifications).getNotification(555) != null
            && app.getString(R.string.chat_ended).contentEquals(shadowOf(shadowOf(notifications).getNotification(555)).getContentTitle()));
        AppDriver.waitUntil("the poller stopped", () -> !GetMessageService.Companion.isRunning());
    }

    /** Starts a chat, sends a line and, before the agent answers, opens the support hub. */
    private static void sendAndOpenTheSupportHub(String line) {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity chat = ChatActivityTest.startChat();
        ((EditText) chat.findViewById(ViewIds.edit_senderMessage)).setText(line);
        AppDriver.click(chat.findViewById(ViewIds.btn_sendMessage));
        AppDriver.waitUntil("the line sent", () -> AppDriver.backend().lastRequest("POST", "message") != null);

        ActivityController<?> left = AppDriver.controllerOf(chat);
        left.pause();
        AppDriver.start(SupportActivity.class, new Intent(app, SupportActivity.class));
        left.stop();
    }

    /**
     * The customer leaves the app from the chat screen: the chat-in-progress notification and a
     * five-minute alarm are set; when the alarm fires, the poller stops polling the stand-in.
     */
    @Test
    public void leavingTheAppStopsThePollerFiveMinutesLater() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity chat = ChatActivityTest.startChat();

        long left = System.currentTimeMillis();
        // The device has closed the finished sign-in and pre-chat screens; the customer leaves the app.
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown.isFinishing()) {
                AppDriver.controllerOf(shown).pause().stop().destroy();
            }
        }
        AppDriver.controllerOf(chat).pause().stop();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        AppDriver.waitUntil("the stop alarm", () -> alarms.peekNextScheduledAlarm() != null);
        Notification inProgress = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(555);
        assertEquals(app.getString(R.string.chat_in_progress), shadowOf(inProgress).getContentTitle());
        ShadowAlarmManager.ScheduledAlarm stop = alarms.peekNextScheduledAlarm();
        assertTrue(stop.triggerAtTime >= left + 300_000 && stop.triggerAtTime <= System.currentTimeMillis() + 300_000);

        long away = polls();
        AppDriver.waitUntil("a poll while the app is away", () -> polls() > away);

        alarms.fireAlarm(stop);
        AppDriver.idle();
        Thread.sleep(200);
        long stopped = polls();
        // The poller, when running, polls once a second (its results pass the main looper).
        for (long end = System.currentTimeMillis() + 2_500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppDriver.idle();
        }
        assertEquals(stopped, polls());
    }

    /**
     * The poller's retry rule: server errors (5xx), 401 and connectivity errors are retried, five
     * times at most; any other HTTP code ends the stream at once.
     */
    @Test
    public void retriesServerAuthAndConnectivityErrorsFiveTimes() {
        Throwable[] retried = {http(503), http(401), new ConnectException(), http(500), new UnknownHostException()};
        assertEquals(List.of("message"), poll(retried).values());

        Throwable notFound = http(404);
        poll(notFound, http(503)).assertNoValues().assertError(notFound);

        Throwable sixth = http(502);
        poll(http(503), http(503), http(503), http(503), http(503), sixth, http(503)).assertNoValues().assertError(sixth);
    }

    /** A poll that fails with these errors in turn, then answers, under the poller's retry rule. */
    private static TestSubscriber<String> poll(Throwable... errors) {
        AtomicInteger attempt = new AtomicInteger();
        return Flowable.defer(() -> {
                int n = attempt.getAndIncrement();
                return n < errors.length ? Flowable.<String>error(errors[n]) : Flowable.just("message");
            })
            .retryWhen(GetMessageService.Companion.retryWithDelay(1, 5, TimeUnit.MILLISECONDS))
            .test()
            .awaitDone(5, TimeUnit.SECONDS);
    }

    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create("", null)));
    }

    /** The number of times the stand-in was polled for the agent's messages. */
    private static long polls() {
        return AppDriver.backend().requests().stream()
            .filter(r -> r.method.equals("GET") && r.path.endsWith("/message")).count();
    }
}
