/*
 * Shows an installment-pay summary in a modal dialog by building an InstallmentPayLayout during
 * construction and setting it as the dialog's content view. The layout reference is kept in a
 * field, and bindData and setHeaderAction forward their arguments to the layout's setData and
 * setHeaderAction. Each of those methods throws if the field has not been assigned.
 */
package com.evdaro.app.ui.billing.installmentpay;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.billing.installmentpay.viewmodel.InstallmentPayOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentPayDialog extends ModalDialogBase<InstallmentPayLayout> {
    private InstallmentPayLayout layout;

    /**
     * Instantiates a new Installment pay dialog.
     *
     * @param context the context
     */
    public InstallmentPayDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // createLayout runs inside the constructor, so the layout already exists before a caller
        // can reach bindData or setHeaderAction.
        createLayout();
    }

    private final void createLayout() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        InstallmentPayLayout installmentPayLayout = new InstallmentPayLayout(context);
        // Storing the layout here lets both public methods reach the same view later, because they
        // read this field instead of querying the content view.
        layout = installmentPayLayout;
        if (installmentPayLayout != null) {
            setContentView(installmentPayLayout);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }

    /**
     * Bind data.
     *
     * @param data the data
     */
    public final void bindData(InstallmentPayOverviewViewModel data) {
        Intrinsics.checkNotNullParameter(data, "data");
        InstallmentPayLayout installmentPayLayout = layout;
        if (installmentPayLayout != null) {
            // Only the layout is updated; the dialog keeps nothing from the view model beyond what
            // the layout displays.
            installmentPayLayout.setData(data);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }

    /**
     * Sets header action.
     *
     * @param textResId the text res id
     * @param action    the action
     */
    public final void setHeaderAction(int textResId, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        InstallmentPayLayout installmentPayLayout = layout;
        if (installmentPayLayout != null) {
            installmentPayLayout.setHeaderAction(textResId, action);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }
}
