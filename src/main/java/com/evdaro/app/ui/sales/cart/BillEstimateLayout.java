/*
 * Lists bill-estimate line items in a bottom sheet through a RecyclerView backed by one
 * CartAdapter, with a header button above them. The constructor finds the header button and the
 * list, makes the button visible, and attaches a LinearLayoutManager and the adapter. After that,
 * setData hands new items to the adapter, and setHeaderButton sets the button's text, shows it and
 * binds a click action. Every view lookup goes through _$_findCachedViewById, which keeps found
 * views by id so that repeated lookups of the same id skip findViewById.
 */
package com.evdaro.app.ui.sales.cart;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.cart.rows2.CartAdapter;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BillEstimateLayout extends BottomSheetView {
    /**
     * Created with the view and kept for its lifetime, so setData updates this adapter rather than
     * swapping the RecyclerView's adapter.
     */
    private final CartAdapter lineAdapter = new com.evdaro.app.ui.sales.cart.rows2.CartAdapter();
    /**
     * Created lazily by _$_findCachedViewById; maps each Integer view id to the View that
     * findViewById returned.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.bottomsheet_bill_estimate;
    }

    public BillEstimateLayout(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The button is shown here before any title or action is set; each non-null check throws
        // if the lookup for headerButton or estimateContent returns null.
        Button button = (Button) _$_findCachedViewById(ViewIds.headerButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.estimateContent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "estimateContent");
        // LinearLayoutManager built from the context alone lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.estimateContent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "estimateContent");
        recyclerView2.setAdapter(this.lineAdapter);
    }

    // Looks views up once and caches them by id.
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null stored for an id that findViewById could not find reads back as null, so that id
        // is looked up again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final void setHeaderButton(CharSequence title, Function0<Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Button button = (Button) _$_findCachedViewById(ViewIds.headerButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "headerButton");
        button.setText(title);
        Button button2 = (Button) _$_findCachedViewById(ViewIds.headerButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button2, "headerButton");
        button2.setVisibility(View.VISIBLE);
        Button button3 = (Button) _$_findCachedViewById(ViewIds.headerButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button3, "headerButton");
        ViewExtensions.bindClick(button3, new HeaderClickListener(action));
    }

    public final void setData(List<? extends ListItem> lineItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lineItems, "lineItems");
        this.lineAdapter.setItems(lineItems);
    }

    // Runs the header action when the header button is clicked.
    static final class HeaderClickListener extends Lambda<Unit> implements Function1<View, Unit> {
        final Function0<Unit> action;

        HeaderClickListener(Function0 action) {
            super(1);
            this.action = action;
        }

        public final void onClick(View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            this.action.invoke();
        }

        @Override
        public Unit invoke(View view) {
            onClick(view);
            return Unit.INSTANCE;
        }
    }
}
