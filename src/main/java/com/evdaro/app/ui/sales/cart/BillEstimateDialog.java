/*
 * Shows bill-estimate line items inside a modal dialog by owning one BillEstimateLayout and
 * passing calls on to it. The constructor builds the layout from the dialog's context and installs
 * it as the content view. Because of that, setLineItems and setHeaderButton, which hand their
 * arguments straight to the layout, work as soon as construction finishes.
 */
package com.evdaro.app.ui.sales.cart;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillEstimateDialog extends ModalDialogBase<BillEstimateLayout> {
    /**
     * Assigned once by initLayout during construction; each setter reads it and would throw the
     * Kotlin uninitialized-property exception if it were null.
     */
    private BillEstimateLayout layout;

    public BillEstimateDialog(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        initLayout();
    }

    private void initLayout() {
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        this.layout = new BillEstimateLayout(context);
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            setContentView(billEstimateLayout);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }

    /**
     * A null list is rejected by the parameter check before the layout is touched; otherwise the
     * whole list goes to BillEstimateLayout.setData.
     */
    public final void setLineItems(List<? extends ListItem> lineItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lineItems, "lineItems");
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            billEstimateLayout.setData(lineItems);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }

    /**
     * Both arguments must be non-null; the layout sets the title, shows the button and binds the
     * action to clicks.
     */
    public final void setHeaderButton(CharSequence title, Function0<Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            billEstimateLayout.setHeaderButton(title, action);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }
}
