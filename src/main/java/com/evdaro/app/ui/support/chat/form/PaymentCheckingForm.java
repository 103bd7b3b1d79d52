/*
 * Bottom sheet form that collects a checking account's routing number and account number. The
 * constructor builds a component from the app container's graph and injects itself, which fills
 * the validator field. Only after that can it attach debounced validators to the two text fields
 * and hand the positive button to the validator. Views are fetched through findCachedView, which
 * remembers each lookup. getFormResponse reads both fields back as text.
 */
package com.evdaro.app.ui.support.chat.form;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaro.app.App;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.validation.FormValidators;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCheckingForm extends BottomSheetView {

    public PaymentCheckingForm(Context context) {
        super(context);

        // Injection has to run before any read of validator; if it does not, the field stays null
        // and the checks below throw an uninitialized-property exception.
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        App.AppContainer container = App.container;
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "getContext()");
        builder.graph(container.from(context1).getComponent());
        AppComponentImpl build = builder.build();

        build.injectPaymentCheckingForm(this);

        // The button starts disabled, so nothing can be submitted before the validator has taken
        // charge of it.
        Button button = (Button) findCachedView(com.evdaro.app.ViewIds.positive_btn);
        Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
        button.setEnabled(false);


        setTitle(R.string.checkingAccountTitle);

        // Each nested branch reads the injected field again, and a null at any level throws rather
        // than leaving the fields without validators.
        InputValidator inputValidator = validator;
        if (inputValidator != null) {
            InputValidator activeValidator = inputValidator;
            TextInputEditText textInputEditText = (TextInputEditText) findCachedView(com.evdaro.app.ViewIds.routingNumberTextField);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "routingNumberTextField");
            FormValidators inputValidator2 = validator;
            if (inputValidator2 != null) {
                activeValidator.addDebouncedTextValidator(textInputEditText, inputValidator2.getRoutingNumberValidator());
                TextInputEditText textInputEditText2 = (TextInputEditText) findCachedView(com.evdaro.app.ViewIds.accountNumberTextField);
                Intrinsics.checkNotNullExpressionValue(textInputEditText2, "accountNumberTextField");
                FormValidators inputValidator3 = validator;
                if (inputValidator3 != null) {
                    activeValidator.addDebouncedTextValidator(textInputEditText2, inputValidator3.getAccountNumberValidator());
                    // The button goes to the validator only after both fields are registered, and
                    // updateButtonState is called at once instead of waiting for the first edit.
                    Button button2 = (Button) findCachedView(com.evdaro.app.ViewIds.positive_btn);
                    Intrinsics.checkNotNullExpressionValue(button2, "positive_btn");
                    activeValidator.setButton(button2);
                    activeValidator.updateButtonState();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("validator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("validator");
            throw null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_form_payment_checking;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when nothing has
     * assigned the validator yet.
     */
    public final InputValidator getValidator() {
        InputValidator inputValidator = validator;
        if (inputValidator != null) {
            return inputValidator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("validator");
        throw null;
    }

    public final void setValidator(InputValidator inputValidator) {
        Intrinsics.checkNotNullParameter(inputValidator, "<set-?>");
        validator = inputValidator;
    }

    /**
     * Returns the account number first and the routing number second, the reverse of the order the
     * validators were attached in; String.valueOf turns a null text into the string "null".
     */
    public final Pair<Object, Object> getFormResponse() {
        TextInputEditText textInputEditText = (TextInputEditText) findCachedView(com.evdaro.app.ViewIds.accountNumberTextField);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "accountNumberTextField");
        String accountNumber = String.valueOf(textInputEditText.getText());
        TextInputEditText textInputEditText2 = (TextInputEditText) findCachedView(com.evdaro.app.ViewIds.routingNumberTextField);
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "routingNumberTextField");
        String routingNumber = String.valueOf(textInputEditText2.getText());
        return new Pair<>(accountNumber, routingNumber);
    }

    /**
     * Created lazily on the first lookup and keyed by the boxed view id.
     */
    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // A null result is stored as well, but get returns null for it just as for a missing key,
        // so that id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Public so PaymentCheckingFormInjector can assign it directly; it stays null until something
     * assigns it.
     */
    public InputValidator validator;
}
