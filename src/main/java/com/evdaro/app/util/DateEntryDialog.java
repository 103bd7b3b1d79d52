/*
 * Shows a date-picker dialog: OK passes the picked date, as an MM/dd/yy string, to the callback
 * given at construction and then closes the dialog, while Cancel only closes it. The picker is
 * looked up again when OK is pressed, so onCreate must already have set the layout.
 */
package com.evdaro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.evdaro.app.ViewIds;
import com.evdaro.care.R;
import com.evdaro.core.util.LocaleUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An app-level custom dialog for picking a date in MM/dd/yy format.
 */
public final class DateEntryDialog extends Dialog {

    private final Function1<? super String, Unit> onDateSelected;
    private final SimpleDateFormat dateFormat;

    public DateEntryDialog(final Context context,
                           final Function1<? super String, Unit> action) {
        super(context);
        onDateSelected = action;
        dateFormat = new SimpleDateFormat("MM/dd/yy", LocaleUtil.getLocale());
    }

    private String formatSelectedDate() {
        try {
            DatePicker datePicker = (DatePicker) findViewById(ViewIds.datePicker);
            // DatePicker months are zero-based, so March comes back as 2 and becomes 3 here.
            int month = datePicker.getMonth()+1;
            int day = datePicker.getDayOfMonth();
            int year = datePicker.getYear();
            // The string has no padding and a four-digit year, such as month 3 and day 7 joined to
            // the full year.
            String userDate = month+"/"+day+"/"+year;
            // The parse then format round trip normalises that string: a year that is not exactly
            // two digits is read literally, and format pads month and day to two digits and keeps
            // the last two year digits, so 3/7 becomes 03/07 followed by the short year.
            Date newDate = dateFormat.parse(userDate);
            return dateFormat.format(newDate);
        } catch (ParseException e) {
            // rethrow passes the checked ParseException on unchecked, so onClick needs no throws
            // clause.
            throw rethrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* hide the title bar and set the custom layout */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.date_picker_dialog);

        /* set min date for date picker */
        DatePicker datePicker = (DatePicker) findViewById(ViewIds.datePicker);
        // The minimum is one second before now, which blocks earlier days while keeping today
        // selectable.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        /* set click listeners for ok and cancel */
        Button okButton = (Button) findViewById(ViewIds.ok_button);
        okButton.setOnClickListener(v -> {
                // The date is formatted and delivered before cancel() closes the dialog.
                onDateSelected.invoke(formatSelectedDate());
                cancel();
            });

        Button cancelButton = (Button) findViewById(ViewIds.cancel_button);
        cancelButton.setOnClickListener(v -> cancel());
    }
}
