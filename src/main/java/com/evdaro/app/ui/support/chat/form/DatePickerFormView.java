/*
 * Shows a bottom sheet with a titled date picker that cannot go back past the present day, and
 * turns the picked day into a short month/day/year string. The constructor injects dependencies,
 * shows the title, hides the header button and sets the lower bound. getFormResponse later reads
 * the picker and returns the formatted date with an empty second value. View lookups go through a
 * per-instance map, so a view that has been found once is not searched for again.
 */
package com.evdaro.app.ui.support.chat.form;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evdaro.app.App;
import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.care.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class DatePickerFormView extends BottomSheetView {
    private HashMap _$_findViewCache;
    /**
     * One formatter both parses the assembled text and formats the result, which pads month and
     * day to two digits and keeps two year digits.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");

    @Override // com.evdaro.app.mvp.BottomSheetView
    public int getLayoutResId() {
        return R.layout.chat_form_datepicker;
    }

    public DatePickerFormView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        App.AppProvider appProvider = App.app;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // Builds a component from the app-wide graph and injects this view; it runs after
        // super(context) so that getContext() returns a real context.
        builder.graph(appProvider.getComponent(context2).getGraph()).build().injectDatePickerFormView(this);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.dialogTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle_tv");
        textView.setVisibility(View.VISIBLE);
        Button button = (Button) _$_findCachedViewById(ViewIds.headerButton);
        Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setVisibility(View.GONE);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.dialogTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView2, "dialogTitle_tv");
        textView2.setText(getResources().getString(R.string.pickDate));
        DatePicker datePicker = (DatePicker) _$_findCachedViewById(ViewIds.datePicker);
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        // The earliest pickable instant is one second before now, so earlier days are blocked
        // while today stays selectable.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
    }

    private final String getDate() {
        try {
            DatePicker datePicker = (DatePicker) _$_findCachedViewById(ViewIds.datePicker);
            Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
            // DatePicker months are zero-based, so January comes back as 0 and is shifted to 1 for
            // the text.
            int month = datePicker.getMonth() + 1;
            DatePicker datePicker2 = (DatePicker) _$_findCachedViewById(ViewIds.datePicker);
            Intrinsics.checkNotNullExpressionValue(datePicker2, "datePicker");
            int dayOfMonth = datePicker2.getDayOfMonth();
            DatePicker datePicker3 = (DatePicker) _$_findCachedViewById(ViewIds.datePicker);
            Intrinsics.checkNotNullExpressionValue(datePicker3, "datePicker");
            // The text carries the full year, e.g. month 3 and day 7 give "3/7/" plus four year
            // digits. When parsing, a year that is not exactly two digits is read literally, so
            // formatting then yields "03/07/" followed by the last two year digits.
            Date parse = this.dateFormat.parse(month + "/" + dayOfMonth + "/" + datePicker3.getYear());
            String format = this.dateFormat.format(parse);
            Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(newDate)");
            return format;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final Pair<Object, Object> getFormResponse() {
        // The second slot is always empty because this form produces a single value.
        return new Pair<>(getDate(), "");
    }

    /**
     * Keeps found views in a lazily created map keyed by id. A null result is stored too, but it
     * reads back the same as a miss, so an id that is not found is searched for again on every
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    // Rethrows a checked exception such as ParseException without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
