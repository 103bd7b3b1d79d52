/*
 * Modal dialog whose content is a QuickPayLayout built in the constructor. Callers then pass the
 * payment overview to setData and may add a header button with setHeaderAction; both are forwarded
 * to that layout.
 */
package com.evdaro.app.ui.billing.quickpay;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickPayDialog extends ModalDialogBase<QuickPayLayout> {
    private QuickPayLayout layout;

    public QuickPayDialog(Context context) {
        super(context);
        setupLayout();
    }

    private final void setupLayout() {
        Context context = getContext();
        QuickPayLayout quickPayLayout = new QuickPayLayout(context);
        this.layout = quickPayLayout;
        setContentView(quickPayLayout);
    }

    public final void setData(QuickPayOverviewViewModel data) {
        this.layout.setData(data);
        // Terms are shown only when isChecking is true; false leaves their visibility as it was.
        this.layout.showTerms(data.isChecking());
    }

    public final void setHeaderAction(int textResId, Function0<Unit> action) {
        this.layout.setHeaderButtonAction(textResId, action);
    }
}
