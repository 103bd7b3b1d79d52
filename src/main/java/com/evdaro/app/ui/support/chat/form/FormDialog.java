/*
 * A modal dialog that shows one BottomSheetView as its whole content and pulls that view's answer
 * back out. getFormResponse2 dispatches on the concrete form type and returns that form's response
 * pair. It returns null when the view is none of the listed types.
 */
package com.evdaro.app.ui.support.chat.form;

import android.content.Context;

import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.mvp.ModalDialogBase;

import kotlin.Pair;

public final class FormDialog extends ModalDialogBase<BottomSheetView> {
    /**
     * This reference is kept so getFormResponse2 queries the same view that was shown.
     */
    private final BottomSheetView layout;

    public FormDialog(Context context, BottomSheetView layout) {
        super(context);
        this.layout = layout;
        // The form view becomes the dialog's entire content, with no wrapper added here.
        setContentView(layout);
    }

    /**
     * The instanceof checks run in sequence and the first matching type wins. A form type without
     * a branch here falls through to null, so each new form needs its own case added to this
     * chain.
     */
    public final Pair<Object, Object> getFormResponse2() {
        BottomSheetView bottomSheetView = this.layout;
        return bottomSheetView instanceof CreditCardForm ? ((CreditCardForm) bottomSheetView).getFormResponse() : bottomSheetView instanceof MultiSelectFormDialog ? ((MultiSelectFormDialog) bottomSheetView).getFormResponse() : bottomSheetView instanceof DatePickerFormView ? ((DatePickerFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof TextFieldFormView ? ((TextFieldFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof PaymentCheckingForm ? ((PaymentCheckingForm) bottomSheetView).getFormResponse() : bottomSheetView instanceof SingleSelectFormView ? ((SingleSelectFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof DynamicButtonsFormView ? ((DynamicButtonsFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof ChatFormView ? ((ChatFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof DeviceDetailsFormView ? ((DeviceDetailsFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof AddServiceFormView ? ((AddServiceFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof AddressEntryView ? ((AddressEntryView) bottomSheetView).getFormResponse() : bottomSheetView instanceof ServiceDescriptionView ? ((ServiceDescriptionView) bottomSheetView).getFormResponse() : bottomSheetView instanceof FormOptionSelectView ? ((FormOptionSelectView) bottomSheetView).getFormResponse() : bottomSheetView instanceof DeviceCodeImeiFormView ? ((DeviceCodeImeiFormView) bottomSheetView).getFormResponse() : bottomSheetView instanceof PaymentArrangementConfirmationView ? ((PaymentArrangementConfirmationView) bottomSheetView).getFormResponse() : bottomSheetView instanceof PaymentConfirmationView ? ((PaymentConfirmationView) bottomSheetView).getFormResponse() : bottomSheetView instanceof ChatFormFaqView ? ((ChatFormFaqView) bottomSheetView).getFormResponse() : bottomSheetView instanceof PaymentDateView ? ((PaymentDateView) bottomSheetView).getFormResponse() : null;
    }
}
