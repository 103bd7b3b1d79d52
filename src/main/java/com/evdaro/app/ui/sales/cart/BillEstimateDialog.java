package com.evdaro.app.ui.sales.cart;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Modal dialog whose whole content is one BillEstimateLayout, built once in the constructor. The
 * setters below only forward to that layout.
 */
public final class BillEstimateDialog extends ModalDialogBase<BillEstimateLayout> {
    private BillEstimateLayout layout;

    public BillEstimateDialog(Context context) {
        super(context);
        kotlin.i0.d.k.e(context, "context");
        // This must run before any setter, since every setter reads this.layout.
        initLayout();
    }

    private void initLayout() {
        Context context = getContext();
        kotlin.i0.d.k.d(context, "context");
        this.layout = new BillEstimateLayout(context);
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            setContentView(billEstimateLayout);
        } else {
            kotlin.i0.d.k.q("layout");
            throw null;
        }
    }

    public final void setLineItems(List<? extends ListItem> lineItems) {
        kotlin.i0.d.k.e(lineItems, "lineItems");
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            billEstimateLayout.setData(lineItems);
        } else {
            kotlin.i0.d.k.q("layout");
            throw null;
        }
    }

    public final void setHeaderButton(CharSequence title, Function0<Unit> action) {
        kotlin.i0.d.k.e(title, "title");
        kotlin.i0.d.k.e(action, "action");
        BillEstimateLayout billEstimateLayout = this.layout;
        if (billEstimateLayout != null) {
            billEstimateLayout.setHeaderButton(title, action);
        } else {
            kotlin.i0.d.k.q("layout");
            throw null;
        }
    }
}
