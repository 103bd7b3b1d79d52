/*
 * Supplies the bottom-sheet content for installment pay. getLayoutResId names the layout to
 * inflate, and the constructor hides the header button and the terms text. Views are looked up by
 * id once and kept in a per-instance map, so later calls reuse the same view object.
 * setHeaderAction shows the header button with a given label and click action. setData copies the
 * amount, first date and last date strings into their text views.
 */
package com.evdaro.app.ui.billing.installmentpay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.ui.billing.installmentpay.viewmodel.InstallmentPayOverviewViewModel;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class InstallmentPayLayout extends BottomSheetView {
    private HashMap viewCache;

    /**
     * Instantiates a new Installment pay layout.
     *
     * @param context the context
     */
    public InstallmentPayLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both views start hidden. The header button becomes visible only through setHeaderAction,
        // and nothing in this class shows the terms text again.
        Button button = (Button) findCachedView(ViewIds.headerButton);
        Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setVisibility(View.GONE);
        TextView textView = (TextView) findCachedView(ViewIds.termsAndConditionsTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "termsAndConditionsTextView");
        textView.setVisibility(View.GONE);
    }

    /**
     * Find cached view view.
     *
     * @param i the view id
     * @return the view
     */
    @Override
    public View findCachedView(int i) {
        // The map is created on the first lookup rather than up front, and its keys are view ids
        // boxed to Integer.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        // A miss falls back to findViewById and stores the result. An id that finds no view is
        // therefore stored as null and looked up again on every later call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.installment_pay;
    }

    /**
     * Sets header action.
     *
     * @param textResId the text res id
     * @param action    the action
     */
    public final void setHeaderAction(int textResId, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ((Button) findCachedView(ViewIds.headerButton)).setText(textResId);
        // The button is made visible on every call, which undoes the hiding done in the
        // constructor.
        Button button = (Button) findCachedView(ViewIds.headerButton);
        Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setVisibility(View.VISIBLE);
        Button button2 = (Button) findCachedView(ViewIds.headerButton);
        Intrinsics.checkNotNullExpressionValue(button2, "headerButton");
        ViewExtensions.onClick(button2, new Function1() {
            @Override
            public Object invoke(Object obj) {
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The clicked view is checked for null but not otherwise used; the click just runs
                // the supplied action.
                action.invoke();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public final void setData(InstallmentPayOverviewViewModel data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Each value is placed in its text view exactly as given, with no formatting here, so the
        // view model must already hold display-ready strings.
        TextView textView = (TextView) findCachedView(ViewIds.paymentAmountValue);
        Intrinsics.checkNotNullExpressionValue(textView, "paymentAmountValue");
        textView.setText(data.getAmount());
        TextView textView2 = (TextView) findCachedView(ViewIds.paymentFirstDateValue);
        Intrinsics.checkNotNullExpressionValue(textView2, "paymentFirstDateValue");
        String format = data.getFirstDate();
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        textView2.setText(format);
        TextView textView3 = (TextView) findCachedView(ViewIds.paymentLastDateValue);
        Intrinsics.checkNotNullExpressionValue(textView3, "paymentLastDateValue");
        String format2 = data.getLastDate();
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
        textView3.setText(format2);
    }
}
