/*
 * A bottom-sheet form that collects card number, expiration date, zip code and security code in
 * the chat and returns them as key/value pairs. The constructor first injects the validator
 * through the app component. It then ties each input to a validator rule, making the security code
 * depend on the card number field, and registers the submit button. Tapping the expiration field
 * opens an ExpirationDialog, and its callback writes the chosen date back into that field. Every
 * view lookup goes through findCachedView, which memoizes views by resource id, and
 * getFormResponse reads the four fields when called.
 */
package com.evdaro.app.ui.support.chat.form;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaro.app.App;
import com.evdaro.app.ViewIds;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.util.ExpirationDialog;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.care.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class CreditCardForm extends BottomSheetView {
    /**
     * These are the keys for each field, and getValue supplies the string that getFormResponse
     * pairs with that field's text.
     */
    public enum FieldKey {
        CardNumber("Card_Number"),
        ExpirationDate("Exp_Date"),
        ZipCode("Zip_Code"),
        CVV("Security_Code");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        private FieldKey(String value) {
            this.value = value;
        }
    }
    @Inject
    public InputValidator validator;
    /**
     * A lazily created map from resource id to view, filled only by findCachedView.
     */
    private HashMap viewCache14;

    /**
     * Checks the map first and falls back to findViewById, storing what it finds. A stored null
     * reads as a miss, so that id is looked up again on the next call.
     */
    @Override
    public View findCachedView(int resId) {
        if (viewCache14 == null) {
            viewCache14 = new HashMap<>();
        }
        View cachedView = (View) viewCache14.get(resId);
        if (!(cachedView != null)) {
            cachedView = findViewById(resId);
            viewCache14.put(resId, cachedView);
        }
        return cachedView;
    }

    public final InputValidator getValidator() {
        return this.validator;
    }

    public final void setValidator(InputValidator inputValidator) {
        this.validator = inputValidator;
    }

    public CreditCardForm(Context context) {
        super(context);
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        Context appContext = getContext();
        builder.graph(App.Companion.from(appContext).getGraph());
        // This must run before the validator field is read below, because the rule setup calls
        // methods on it.
        builder.build().injectChatPresenterView(this);
        Button button = (Button) findCachedView(ViewIds.positive_btn);
        // The button starts disabled so the form cannot be submitted before validation has run.
        button.setEnabled(false);
        setTitle(R.string.creditCardTitle);
        TextInputEditText expirationTIET = (TextInputEditText) findCachedView(ViewIds.etExpirationDate);
        // A new dialog is created on every tap, so each pick overwrites the field's previous text.
        expirationTIET.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = CreditCardForm.this.getContext();
                new ExpirationDialog(context, new ExpirationDateSelected()).show();
            }

            // Writes the picked date into the expiration field as MM/yy.
            final class ExpirationDateSelected extends Lambda<Unit> implements Function1<LocalDate, Unit> {
                ExpirationDateSelected() {
                    super(1);
                }

                @Override
                public Unit invoke(LocalDate localDate) {
                    onDateSelected(localDate);
                    return Unit.INSTANCE;
                }

                public final void onDateSelected(LocalDate selectedDate) {
                    TextInputEditText textInputEditText = (TextInputEditText) CreditCardForm.this.findCachedView(ViewIds.etExpirationDate);
                    // The pattern gives a two-digit month, a slash, then the last two digits of
                    // the year, so month 3 yields "03" before the slash.
                    String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("MM/yy"));
                    textInputEditText.setText(formattedDate);
                }
            }
        });
        // Each input gets its rule; the positive button is enabled by the validator once all pass.
        InputValidator validator = this.validator;
        TextInputEditText etCardNumber = (TextInputEditText) findCachedView(ViewIds.etCardNumber);
        validator.addField(etCardNumber, this.validator.cardNumberRule());
        TextInputEditText etExpirationDate = (TextInputEditText) findCachedView(ViewIds.etExpirationDate);
        validator.addField(etExpirationDate, this.validator.expirationDateRule());
        TextInputEditText etZipCode = (TextInputEditText) findCachedView(ViewIds.etZipCode);
        validator.addField(etZipCode, this.validator.zipCodeRule());
        TextInputEditText etSecurityCode = (TextInputEditText) findCachedView(ViewIds.etSecurityCode);
        TextInputEditText cardNumberET = (TextInputEditText) findCachedView(ViewIds.etCardNumber);
        // The security code rule is registered against the card number field, so its check can
        // take into account what was typed there.
        validator.addDependentField(etSecurityCode, cardNumberET, this.validator.securityCodeRule());
        Button positive_btn = (Button) findCachedView(ViewIds.positive_btn);
        validator.setSubmitButton(positive_btn);
        // One initial pass sets the button state for the still-empty fields before any typing.
        validator.validate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_form_payment_credit;
    }

    /**
     * Pairs come out in the order card number, expiration, security code, zip, which differs from
     * the enum order. The second element of the returned pair is always an empty string.
     */
    public final Pair<Object, Object> getFormResponse() {
        List<Pair<String, String>> arrayList = new ArrayList<>();
        String value = FieldKey.CardNumber.getValue();
        final TextInputEditText etCardNumber = (TextInputEditText) findCachedView(ViewIds.etCardNumber);
        arrayList.add(new Pair<>(value, String.valueOf(etCardNumber.getText())));
        String value2 = FieldKey.ExpirationDate.getValue();
        final TextInputEditText etExpirationDate = (TextInputEditText) findCachedView(ViewIds.etExpirationDate);
        arrayList.add(new Pair<>(value2, String.valueOf(etExpirationDate.getText())));
        String value3 = FieldKey.CVV.getValue();
        final TextInputEditText etSecurityCode = (TextInputEditText) findCachedView(ViewIds.etSecurityCode);
        arrayList.add(new Pair<>(value3, String.valueOf(etSecurityCode.getText())));
        String value4 = FieldKey.ZipCode.getValue();
        final TextInputEditText etZipCode = (TextInputEditText) findCachedView(ViewIds.etZipCode);
        arrayList.add(new Pair<>(value4, String.valueOf(etZipCode.getText())));
        return new Pair<>(arrayList, "");
    }
}
