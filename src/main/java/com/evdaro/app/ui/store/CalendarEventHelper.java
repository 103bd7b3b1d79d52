/*
 * Builds an Android calendar insert intent from a title, location, description and start instant,
 * then launches it through the given view. A single shared instance is exposed, since the helper
 * keeps no state.
 */
package com.evdaro.app.ui.store;

import android.content.Intent;
import android.provider.CalendarContract;

import com.evdaro.app.mvp.AccountView;

import org.threeten.bp.Instant;

public final class CalendarEventHelper {
    public static final CalendarEventHelper INSTANCE = new CalendarEventHelper();

    private CalendarEventHelper() {
    }

    public final void addEventToCalendar(AccountView view, String title, String locationString, String description, Instant time) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        // This MIME type makes the intent resolve to a calendar app's new-event screen.
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, title);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, locationString);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        // The begin time is passed as epoch milliseconds; an Instant of one second after the epoch
        // becomes 1000.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time.toEpochMilli());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With no view nothing is launched, and the built intent is simply dropped.
        if (view != null) {
            view.startActivity(intent);
        }

    }

}
