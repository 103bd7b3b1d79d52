/*
 * Bottom-sheet body of the quick-pay dialog; it shows a payment's amount, date and method, plus an
 * optional header button and an optional terms line. The header button and terms text start hidden
 * and are revealed only by setHeaderButtonAction and showTerms. Every view access goes through
 * findCachedView, which keeps each view found by id in a lazily created map.
 */
package com.evdaro.app.ui.billing.quickpay;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.dialog.MessageDialog;
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.threeten.bp.format.DateTimeFormatter;

public final class QuickPayLayout extends BottomSheetView {
    private HashMap viewCache;

    /**
     * Hides the header button and terms line up front, so a dialog that never calls their setters
     * shows neither.
     */
    public QuickPayLayout(Context context) {
        super(context);
        ((Button) findCachedView(ViewIds.headerButton)).setVisibility(View.GONE);
        ((TextView) findCachedView(ViewIds.termsAndConditionsTextView)).setVisibility(View.GONE);
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // A null lookup is stored too, but get then returns null again, so a missing id is looked
        // up anew on each call.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.quick_pay;
    }

    public final void setHeaderButtonAction(int textResId, Function0<Unit> action) {
        ((Button) findCachedView(ViewIds.headerButton)).setText(textResId);
        Button button = (Button) findCachedView(ViewIds.headerButton);
        button.setVisibility(View.VISIBLE);
        Button clickTarget = (Button) findCachedView(ViewIds.headerButton);
        // The header click runs the given callback through HeaderClickAction, which drops the
        // clicked view.
        ViewExtensions.setOnClick(clickTarget, new HeaderClickAction(action));
    }

    public final void showTerms(boolean visible) {
        // With false nothing changes, so terms shown earlier stay shown.
        if (visible) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.terms_and_condition_confirm_statement));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Context context = QuickPayLayout.this.getContext();
                    MessageDialog messageDialog = new MessageDialog(context);
                    messageDialog.setTitle(R.string.terms_and_condition_header_text);
                    messageDialog.setMessageResId(R.string.terms_and_condition_text);
                    messageDialog.setDialogType(ButtonDialog.DialogType.NORMAL);
                    messageDialog.setPositiveLabel(R.string.ok);
                    // OK dismisses the terms dialog through TermsDismissAction.
                    messageDialog.setPositiveAction(new TermsDismissAction(messageDialog));
                    messageDialog.show();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // super sets the default link look first, then these lines override it with
                    // blue text and no underline.
                    ds.setColor(ContextCompat.getColor(QuickPayLayout.this.getContext(), R.color.blue));
                }
            };
            // The span covers the last header.length() characters of the statement, so the
            // statement string must end with the header text. For example, a 40-character
            // statement and a 20-character header give the range 20 to 40. A header longer than
            // the statement gives a negative start, which setSpan rejects.
            String statement = getResources().getString(R.string.terms_and_condition_confirm_statement);
            String header = getResources().getString(R.string.terms_and_condition_header_text);
            // The header text at the end of the statement is the link; 33 is SPAN_EXCLUSIVE_EXCLUSIVE
            spannableString.setSpan(clickableSpan, statement.length() - header.length(), statement.length(), 33);
            TextView termsView = (TextView) findCachedView(ViewIds.termsAndConditionsTextView);
            termsView.setText(spannableString);
            TextView termsLinkView = (TextView) findCachedView(ViewIds.termsAndConditionsTextView);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan,
            // and the terms dialog would not open.
            termsLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView termsVisibleView = (TextView) findCachedView(ViewIds.termsAndConditionsTextView);
            termsVisibleView.setVisibility(View.VISIBLE);
        }
    }

    public final void setData(QuickPayOverviewViewModel data) {
        TextView amountView = (TextView) findCachedView(ViewIds.paymentAmountValue);
        amountView.setText(Money.Companion.format(data.getAmount()).toString());
        TextView dateView = (TextView) findCachedView(ViewIds.paymentDateValue);
        // The date is shown as a two-digit month, day and year separated by slashes.
        dateView.setText(data.getDate().format(DateTimeFormatter.ofPattern("MM/dd/yy")));
        TextView methodView = (TextView) findCachedView(ViewIds.paymentMethodValue);
        methodView.setText(data.getNickname());
    }
}
