/*
 * Presents a bottom sheet with one text field for a device code, a help button and a confirm
 * button that starts disabled. The constructor injects the validator, ties the field to a
 * debounced device-code check and hands the confirm button to that validator, which controls its
 * enabled state from then on. Tapping the help button opens a cancelable dialog showing a help
 * image. getFormResponse returns the field's current text with an empty second value.
 */
package com.evdaro.app.ui.support.chat.form;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaro.app.App;
import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.dialog.ImageDialog;
import com.evdaro.app.validation.FormValidators;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class DeviceCodeImeiFormView extends BottomSheetView {
    private HashMap _$_findViewCache;
    /**
     * Filled by the injection step in the constructor; if it is still null when the validator
     * setup runs, construction throws.
     */
    public InputValidator validator;

    @Override // com.evdaro.app.mvp.BottomSheetView
    public int getLayoutResId() {
        return R.layout.chat_form_device_code_imei;
    }

    public final void setValidator(InputValidator inputValidator) {
        Intrinsics.checkNotNullParameter(inputValidator, "<set-?>");
        this.validator = inputValidator;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when injection never
     * set the field.
     */
    public final InputValidator getValidator() {
        InputValidator inputValidator = this.validator;
        if (inputValidator != null) {
            return inputValidator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("validator");
        throw null;
    }

    public DeviceCodeImeiFormView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        App.AppProvider appProvider = App.app;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // Injection has to come first because the validator setup further down reads
        // this.validator.
        builder.graph(appProvider.getComponent(context2).getGraph()).build().injectDeviceCodeImeiFormView(this);
        Button button = (Button) _$_findCachedViewById(ViewIds.positive_btn);
        Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
        // Starts disabled, before any text has been checked.
        button.setEnabled(false);
        setTitle(R.string.imei_iccid_meid);
        ((Button) _$_findCachedViewById(ViewIds.findDeviceCodeButton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Context context3 = DeviceCodeImeiFormView.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext()");
                ImageDialog imageDialog = new ImageDialog(context3);
                imageDialog.setTitle(R.string.device_code_help);
                imageDialog.setImageResId(R.drawable.imei_iccid);
                ButtonDialog.setPositiveButtonDefault(imageDialog, R.string.ok, null, 2, null);
                // Lets the user dismiss the help image with the back key as well as the OK button.
                imageDialog.setCancelable(true);
                imageDialog.show();
            }
        });
        // A null here means injection did not set the field; construction then fails with an
        // uninitialized-property exception rather than leaving the field unchecked.
        InputValidator inputValidator = this.validator;
        if (inputValidator != null) {
            TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(ViewIds.deviceCodeImeiTextField);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "deviceCodeImeiTextField");
            FormValidators formValidators = this.validator;
            if (formValidators != null) {
                // Checks the text once typing pauses and reports each result to the validator that
                // owns the button.
                inputValidator.addDebouncedTextValidator(textInputEditText, formValidators.getDeviceCodeValidator());
                Button button2 = (Button) _$_findCachedViewById(ViewIds.positive_btn);
                Intrinsics.checkNotNullExpressionValue(button2, "positive_btn");
                inputValidator.setButton(button2);
                // Applied at once so the button reflects the still-empty field before the first
                // edit.
                inputValidator.updateButtonState();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("validator");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("validator");
        throw null;
    }

    public final Pair<Object, Object> getFormResponse() {
        TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(ViewIds.deviceCodeImeiTextField);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "deviceCodeImeiTextField");
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        return new Pair<>(String.valueOf(textInputEditText.getText()), "");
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
