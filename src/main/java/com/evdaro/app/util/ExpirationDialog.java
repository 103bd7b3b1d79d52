/*
 * Shows a month and year picker for an expiration date: OK reports the last day of the chosen
 * month as a LocalDate to the callback given at construction and closes, while Cancel only closes.
 * Months run 1 to 12 and years from the current one to 2099, both starting at the current month
 * and year.
 */
package com.evdaro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.evdaro.app.ViewIds;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

/**
 * A dialog for picking an expiration month/year.
 */
public final class ExpirationDialog extends Dialog {

    private final Function1<? super LocalDate, Unit> onYearMonthSelected;

    public ExpirationDialog(final Context context,
                            final Function1<? super LocalDate, Unit> listener) {
        super(context);
        onYearMonthSelected = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* hide the title bar and set the custom layout */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expiration_date_dialog);

        /* setup the values for the pickers */
        YearMonth now = YearMonth.now();
        NumberPicker picker_month = (NumberPicker) findViewById(ViewIds.picker_month);
        NumberPicker picker_year = (NumberPicker) findViewById(ViewIds.picker_year);
        picker_month.setMinValue(1);
        picker_month.setMaxValue(12);
        picker_month.setValue(now.getMonthValue());
        // Pads single-digit months, so 3 is shown as 03.
        picker_month.setFormatter(TwoDigitFormatter.INSTANCE);
        picker_year.setValue(now.getYear());
        picker_year.setMinValue(now.getYear());
        picker_year.setMaxValue(2099);

        /* set click listeners for ok and cancel */
        Button okButton = (Button) findViewById(ViewIds.ok_button);
        ViewExtensions.setOnClick(okButton, (dialogView) -> {
            // atEndOfMonth picks the month's last day, so month 2 gives the 28th in a common year
            // and the 29th in a leap year.
            LocalDate selectedPickerDate = YearMonth.of(picker_year.getValue(),
                    picker_month.getValue()).atEndOfMonth();
            onYearMonthSelected.invoke(selectedPickerDate);
            // The callback runs before cancel() closes the dialog.
            cancel();
            return Unit.INSTANCE;
        });

        Button cancelButton = (Button) findViewById(ViewIds.cancel_button);
        ViewExtensions.setOnClick(cancelButton, (dialogView) -> {
            cancel();
            return Unit.INSTANCE;
        });
    }
}
