/*
 * Bottom sheet content for reviewing a payment: it hides the header button, shows line items in a
 * vertical list through a billing adapter and sets the terms text. View lookups go through a
 * per-instance cache keyed by view id, so repeated lookups of the same id reuse the first result.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.list.BillingListAdapter;
import com.evdaro.care.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentReviewLayout extends BottomSheetView {
    private final BillingListAdapter lineItemAdapter = new BillingListAdapter();
    private HashMap viewCache;

    public PaymentReviewLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // These lookups run right after super(context), so the header button and review list must
        // already be in this view's hierarchy, or the not-null checks throw.
        Button button = (Button) this.findCachedView(ViewIds.headerButton);
        Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.reviewContent);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "reviewContent");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(ViewIds.reviewContent);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "reviewContent");
        recyclerView2.setAdapter(this.lineItemAdapter);
    }

    @Override
    public View findCachedView(int id) {
        // Created lazily on the first lookup rather than with the field, so the map exists
        // whenever findCachedView is first called.
        if (this.viewCache == null) this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        // An id that is not found is stored as null, so it is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottomsheet_payment_review;
    }

    public final void showTerms(String termsText, List<? extends ListItem> lineItems) {
        Intrinsics.checkNotNullParameter(termsText, "termsText");
        Intrinsics.checkNotNullParameter(lineItems, "lineItems");
        TextView textView = (TextView) this.findCachedView(ViewIds.termsText);
        Intrinsics.checkNotNullExpressionValue(textView, "this.termsText");
        textView.setText(termsText);
        this.lineItemAdapter.setItems(lineItems);
    }
}
