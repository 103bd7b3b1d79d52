/*
 * Builds a bottom-sheet text form whose fields, input type, hint, title and validation rule are
 * chosen by an id string given at construction. The constructor injects the validator, disables
 * the confirm button and hides the second field, then picks one of five forms: a date range filled
 * only from a date dialog, a decimal amount, a numeric zip code, a nickname or an email. Each
 * known form hands the confirm button to the validator, and an unknown id leaves one plain field
 * with no rule attached. getFormResponse reads the same id again to decide which fields to return.
 */
package com.evdaro.app.ui.support.chat.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evdaro.app.App;
import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.validation.FormValidators;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.app.util.DateEntryDialog;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class TextFieldFormView extends BottomSheetView {
    private HashMap _$_findViewCache;
    /**
     * Always non-null, since both the constructor and the setter reject null, so getFormResponse
     * can call hashCode on it without a check.
     */
    private String automatonId;
    /**
     * Its getter throws an uninitialized-property exception until setDate has assigned it.
     */
    public DatePickerDialog.OnDateSetListener date;
    /**
     * Filled by the injection step in the constructor; each known form reads it and throws if it
     * is still null.
     */
    public InputValidator validator;

    @Override // com.evdaro.app.mvp.BottomSheetView
    public int getLayoutResId() {
        return R.layout.chat_form_text_field;
    }

    /**
     * The layout was configured in the constructor, so a new id set here changes only what
     * getFormResponse returns, not the visible fields.
     */
    public final void setAutomatonId(String automatonId) {
        Intrinsics.checkNotNullParameter(automatonId, "<set-?>");
        this.automatonId = automatonId;
    }

    public final String getAutomatonId() {
        return this.automatonId;
    }

    public final void setValidator(InputValidator inputValidator) {
        Intrinsics.checkNotNullParameter(inputValidator, "<set-?>");
        this.validator = inputValidator;
    }

    /**
     * Throws instead of returning null when the validator was never set.
     */
    public final InputValidator getValidator() {
        InputValidator inputValidator = this.validator;
        if (inputValidator != null) {
            return inputValidator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("validator");
        throw null;
    }

    public final void setDate(DatePickerDialog.OnDateSetListener onDateSetListener) {
        Intrinsics.checkNotNullParameter(onDateSetListener, "<set-?>");
        this.date = onDateSetListener;
    }

    public final DatePickerDialog.OnDateSetListener getDate() {
        DatePickerDialog.OnDateSetListener onDateSetListener = this.date;
        if (onDateSetListener != null) {
            return onDateSetListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("date");
        throw null;
    }

    public TextFieldFormView(Context context, String automatonId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(automatonId, "automatonId");
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        App.AppProvider appProvider = App.app;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // Injection must come before the switch below, because every known case reads
        // this.validator.
        builder.graph(appProvider.getComponent(context2).getGraph()).build().injectChatFragmentView(this);
        // The switch below uses the parameter, so the stored field matters only for later
        // getFormResponse calls.
        this.automatonId = automatonId;
        Button button = (Button) _$_findCachedViewById(ViewIds.positive_btn);
        Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
        // Starts disabled; in each known case the validator attached below controls its state from
        // then on.
        button.setEnabled(false);
        TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField1);
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "tilTextField1");
        // The second field is hidden unless the date range case shows it again.
        textInputLayout.setVisibility(View.GONE);
        // A String switch matches by equals, so the id must match exactly; for example " 2112"
        // with a leading space falls through to default.
        switch (automatonId) {
            // Date range form: two non-editable fields filled from a date dialog
            case "2112": {
                // A null validator means injection did not set it; the case then throws an
                // uninitialized-property exception rather than showing an unchecked form.
                InputValidator inputValidator = this.validator;
                int i = ViewIds.etTextField;
                if (inputValidator != null) {
                    TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(i);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText, "etTextField");
                    // Both fields get the same date rule, each debounced on its own, and both
                    // report to the one validator that owns the confirm button.
                    inputValidator.addDebouncedTextValidator(textInputEditText, inputValidator.getDateValidator());
                    TextInputEditText textInputEditText2 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText2, "etTextField1");
                    inputValidator.addDebouncedTextValidator(textInputEditText2, inputValidator.getDateValidator());
                    Button button2 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                    Intrinsics.checkNotNullExpressionValue(button2, "positive_btn");
                    inputValidator.setButton(button2);
                    // Evaluated at once so the button state matches the two still-empty fields
                    // before any date is picked.
                    inputValidator.updateButtonState();
                    TextInputEditText textInputEditText3 = (TextInputEditText) _$_findCachedViewById(i);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText3, "etTextField");
                    // With TYPE_NULL no soft keyboard appears and text arrives only
                    // from the date dialog.
                    textInputEditText3.setInputType(InputType.TYPE_NULL);
                    TextInputEditText textInputEditText4 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText4, "etTextField1");
                    textInputEditText4.setInputType(InputType.TYPE_NULL);
                    TextInputEditText textInputEditText5 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText5, "etTextField1");
                    // No editor action key is offered, since these fields are never typed into.
                    textInputEditText5.setImeOptions(EditorInfo.IME_ACTION_NONE);
                    TextInputEditText textInputEditText6 = (TextInputEditText) _$_findCachedViewById(i);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText6, "etTextField");
                    textInputEditText6.setImeOptions(EditorInfo.IME_ACTION_NONE);
                    TextInputLayout textInputLayout2 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "tilTextField");
                    // Both the start and end fields are shown only in this case.
                    textInputLayout2.setVisibility(View.VISIBLE);
                    TextInputLayout textInputLayout3 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout3, "tilTextField1");
                    textInputLayout3.setVisibility(View.VISIBLE);
                    ((TextInputEditText) _$_findCachedViewById(i)).setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            TextFieldFormView textFieldFormView = TextFieldFormView.this;
                            Context context3 = textFieldFormView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "this.context");
                            // Adapts to the dialog's one-argument Kotlin function type: invoke
                            // casts the value to String, hands it on and returns Unit as Function1
                            // requires.
                            final class DateSelectedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                                DateSelectedCallback() {
                                    super(1);
                                }

                                /**
                                 * The null check reports the parameter as "it", so a null date
                                 * fails here before any text changes.
                                 */
                                public final void onDateSelected(String date) {
                                    Intrinsics.checkNotNullParameter(date, "it");
                                    ((TextInputEditText) TextFieldFormView.this._$_findCachedViewById(ViewIds.etTextField)).setText(date);
                                }

                                @Override // kotlin.jvm.functions.Function1
                                public Object invoke(Object obj) {
                                    onDateSelected((String) obj);
                                    return Unit.INSTANCE;
                                }
                            }
                            // A fresh dialog and callback are created on every tap, so nothing
                            // carries over between picks.
                            new DateEntryDialog(context3, new DateSelectedCallback()).show();
                        }
                    });
                    ((TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1)).setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            TextFieldFormView textFieldFormView = TextFieldFormView.this;
                            Context context3 = textFieldFormView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "this.context");
                            // Differs from the start-field callback only in the field it writes
                            // to.
                            final class DateSelectedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                                DateSelectedCallback() {
                                    super(1);
                                }

                                public final void onDateSelected(String date) {
                                    Intrinsics.checkNotNullParameter(date, "it");
                                    ((TextInputEditText) TextFieldFormView.this._$_findCachedViewById(ViewIds.etTextField1)).setText(date);
                                }

                                @Override // kotlin.jvm.functions.Function1
                                public Object invoke(Object obj) {
                                    onDateSelected((String) obj);
                                    return Unit.INSTANCE;
                                }
                            }
                            new DateEntryDialog(context3, new DateSelectedCallback()).show();
                        }
                    });
                    setTitle(R.string.enterDates);
                    TextInputLayout textInputLayout4 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout4, "tilTextField");
                    // Both fields show the same date-format hint, since both hold one date in the
                    // same form.
                    textInputLayout4.setHint(getResources().getString(R.string.date_style));
                    TextInputLayout textInputLayout5 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout5, "tilTextField1");
                    textInputLayout5.setHint(getResources().getString(R.string.date_style));
                    TextInputEditText textInputEditText7 = (TextInputEditText) _$_findCachedViewById(i);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText7, "etTextField");
                    // Not focusable, so a tap goes straight to the click listener instead of
                    // placing a cursor; together with TYPE_NULL, this leaves the date dialog as
                    // the only way to fill the fields.
                    textInputEditText7.setFocusable(false);
                    TextInputEditText textInputEditText8 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText8, "etTextField1");
                    textInputEditText8.setFocusable(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
            // Payment amount form: one field, checked by the amount rule, with a numeric keypad
            // that allows a decimal point.
            case "2082": {
                InputValidator inputValidator2 = this.validator;
                int i2 = ViewIds.etTextField;
                if (inputValidator2 != null) {
                    TextInputEditText textInputEditText9 = (TextInputEditText) _$_findCachedViewById(i2);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText9, "etTextField");
                    // The amount rule comes from the same injected field, so a null here ends in
                    // the same uninitialized-property exception.
                    FormValidators formValidators = this.validator;
                    if (formValidators != null) {
                        inputValidator2.addDebouncedTextValidator(textInputEditText9, formValidators.getPaymentAmountValidator());
                        Button button3 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                        Intrinsics.checkNotNullExpressionValue(button3, "positive_btn");
                        inputValidator2.setButton(button3);
                        // Applied at once so the confirm button starts out matching the empty
                        // amount field.
                        inputValidator2.updateButtonState();
                        TextInputEditText textInputEditText10 = (TextInputEditText) _$_findCachedViewById(i2);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText10, "etTextField");
                        // Digits plus a decimal point.
                        textInputEditText10.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        TextInputLayout textInputLayout6 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                        Intrinsics.checkNotNullExpressionValue(textInputLayout6, "tilTextField");
                        textInputLayout6.setHint(getResources().getString(R.string.amount));
                        setTitle(R.string.paymentAmount);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("validator");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
            // Zip code form: one numeric field checked by the zip code rule.
            case "2085": {
                InputValidator inputValidator3 = this.validator;
                int i3 = ViewIds.etTextField;
                if (inputValidator3 != null) {
                    TextInputEditText textInputEditText11 = (TextInputEditText) _$_findCachedViewById(i3);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText11, "etTextField");
                    FormValidators formValidators2 = this.validator;
                    if (formValidators2 != null) {
                        // The field's text is checked by the zip code rule once typing pauses, and
                        // the result goes to the validator that owns the button.
                        inputValidator3.addDebouncedTextValidator(textInputEditText11, formValidators2.getZipCodeValidator());
                        Button button4 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                        Intrinsics.checkNotNullExpressionValue(button4, "positive_btn");
                        inputValidator3.setButton(button4);
                        inputValidator3.updateButtonState();
                        TextInputEditText textInputEditText12 = (TextInputEditText) _$_findCachedViewById(i3);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText12, "etTextField");
                        // Digits only, with no decimal point.
                        textInputEditText12.setInputType(InputType.TYPE_CLASS_NUMBER);
                        TextInputLayout textInputLayout7 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                        Intrinsics.checkNotNullExpressionValue(textInputLayout7, "tilTextField");
                        textInputLayout7.setHint(getResources().getString(R.string.zip_code));
                        setTitle(R.string.zipcode);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("validator");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
            // Nickname form: one text field with an ordinary keyboard, checked by the nickname
            // rule.
            case "2086": {
                InputValidator inputValidator4 = this.validator;
                int i4 = ViewIds.etTextField;
                if (inputValidator4 != null) {
                    TextInputEditText textInputEditText13 = (TextInputEditText) _$_findCachedViewById(i4);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText13, "etTextField");
                    FormValidators formValidators3 = this.validator;
                    if (formValidators3 != null) {
                        inputValidator4.addDebouncedTextValidator(textInputEditText13, formValidators3.getNicknameValidator());
                        Button button5 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                        Intrinsics.checkNotNullExpressionValue(button5, "positive_btn");
                        inputValidator4.setButton(button5);
                        inputValidator4.updateButtonState();
                        TextInputEditText textInputEditText14 = (TextInputEditText) _$_findCachedViewById(i4);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText14, "etTextField");
                        // Set explicitly so the ordinary text keyboard is shown rather than a
                        // numeric one.
                        textInputEditText14.setInputType(InputType.TYPE_CLASS_TEXT);
                        TextInputLayout textInputLayout8 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                        Intrinsics.checkNotNullExpressionValue(textInputLayout8, "tilTextField");
                        textInputLayout8.setHint(getResources().getString(R.string.nickname_chatform));
                        setTitle(R.string.nicknameTitle);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("validator");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
            // Email form: one text field checked by the email rule; the title and the hint use the
            // same string resource.
            case "2098": {
                InputValidator inputValidator6 = this.validator;
                int i6 = ViewIds.etTextField;
                if (inputValidator6 != null) {
                    TextInputEditText textInputEditText16 = (TextInputEditText) _$_findCachedViewById(i6);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText16, "etTextField");
                    FormValidators formValidators5 = this.validator;
                    if (formValidators5 != null) {
                        inputValidator6.addDebouncedTextValidator(textInputEditText16, formValidators5.getEmailValidator());
                        Button button7 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                        Intrinsics.checkNotNullExpressionValue(button7, "positive_btn");
                        inputValidator6.setButton(button7);
                        inputValidator6.updateButtonState();
                        TextInputEditText textInputEditText17 = (TextInputEditText) _$_findCachedViewById(i6);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText17, "etTextField");
                        // Plain text class with no email variation, so the keyboard is the
                        // ordinary one and only the email rule checks the format.
                        textInputEditText17.setInputType(InputType.TYPE_CLASS_TEXT);
                        TextInputLayout textInputLayout9 = (TextInputLayout) _$_findCachedViewById(ViewIds.tilTextField);
                        Intrinsics.checkNotNullExpressionValue(textInputLayout9, "tilTextField");
                        textInputLayout9.setHint(getResources().getString(R.string.email));
                        setTitle(R.string.email);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("validator");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("validator");
                throw null;
            }
            // Any other id keeps a single plain field with no rule, hint or title set here, and
            // the confirm button stays disabled as set above.
            default:
                return;
        }
    }

    /**
     * Returns the start and end text for the date range form, and otherwise the single field's
     * text with an empty second value.
     */
    public final kotlin.Pair<Object, Object> getFormResponse() {
        Pair<Object, Object> response;
        String automatonId = this.automatonId;
        // Only the date range form fills the second field
        if (automatonId.hashCode() != 1538208 || !automatonId.equals("2112")) {
            TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "etTextField");
            // String.valueOf yields the text "null" if the field has no Editable, rather than
            // throwing.
            response = new Pair<>(String.valueOf(textInputEditText.getText()), "");
        } else {
            TextInputEditText textInputEditText2 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField);
            Intrinsics.checkNotNullExpressionValue(textInputEditText2, "etTextField");
            String valueOf = String.valueOf(textInputEditText2.getText());
            TextInputEditText textInputEditText3 = (TextInputEditText) _$_findCachedViewById(ViewIds.etTextField1);
            Intrinsics.checkNotNullExpressionValue(textInputEditText3, "etTextField1");
            // The start date goes first and the end date second, matching the fields the two tap
            // handlers fill.
            response = new Pair<>(valueOf, String.valueOf(textInputEditText3.getText()));
        }
        return response;
    }

    /**
     * Keeps found views in a lazily created map by id; a null lookup is stored but reads back as a
     * miss, so missing ids are searched for again on every call.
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
}
