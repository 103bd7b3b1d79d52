/*
 * Checks two local stores under Robolectric. The first is a key-value DataStoreAccessor built with
 * the app's Moshi setup: its put lands on another thread and its reads can take a cache duration
 * into account. The second is a Room chat database whose message list is observed as a stream. The
 * store test must poll after each put before it asserts, while the Room test runs its queries
 * directly on the test thread.
 */
package com.evdaro.data.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import app.di.providers.MoshiConfig;

import com.evdaro.core.chat.MessageDao;
import com.evdaro.core.chat.entities.Message;
import com.evdaro.data.support.chat.ChatDatabase;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // put writes on an io thread, so the read waits until the row is there.
    private static <T> T readWhenWritten(DataStoreAccessor store, String name, Class<T> type) throws Exception {
        // Tries at most 100 reads 20 ms apart, about two seconds in all, and stops at the first
        // non-null value; if the row never appears the caller gets null and its assertion fails.
        T value = null;
        for (int i = 0; i < 100 && value == null; i++) {
            value = store.getEntity(name, type, false).blockingGet();
            if (value == null) {
                Thread.sleep(20);
            }
        }
        return value;
    }

    @Test
    public void storedKeyIsReadBackUntilItExpires() throws Exception {
        DataStoreAccessor store = new DataStoreAccessor(context, MoshiConfig.buildMoshi(new Moshi.Builder()));
        store.put("environment", "LOCAL", CacheDuration.defaultDuration());
        assertEquals("LOCAL", readWhenWritten(store, "environment", String.class));
        // With the last argument true the value is still returned, because the default duration
        // has not run out.
        assertEquals("LOCAL", store.getEntity("environment", String.class, true).blockingGet());

        // A duration of minus one minute makes the row stale as soon as it is written.
        store.put("session", "expired", CacheDuration.Companion.of(-1, TimeUnit.MINUTES));
        assertEquals("expired", readWhenWritten(store, "session", String.class));
        // The row exists, since the polled read with false found it, yet the read with true gives
        // null because its duration has passed.
        assertNull(store.getEntity("session", String.class, true).blockingGet());
    }

    @Test
    public void chatMessagesAreStoredAndObserved() {
        // The database is in-memory and allowed on the main thread, so each DAO call below runs
        // synchronously inside the test.
        ChatDatabase database = Room.inMemoryDatabaseBuilder(context, ChatDatabase.class).allowMainThreadQueries().build();
        MessageDao messages = database.messageDao();
        Message message = new Message();
        message.setMessageText("hello");
        long id = messages.addMessage(message);

        // blockingFirst takes the stream's first emission, which already holds the row inserted
        // just before.
        List<Message> stored = messages.getAllMessages().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).getId());
        assertEquals("hello", stored.get(0).getMessageText());

        // update(true, id) sets the form-submitted flag of that one row, as the read after it
        // shows.
        messages.update(true, id);
        assertEquals(true, messages.getAllMessages().blockingFirst().get(0).getFormSubmitted());
        database.close();
    }
}
