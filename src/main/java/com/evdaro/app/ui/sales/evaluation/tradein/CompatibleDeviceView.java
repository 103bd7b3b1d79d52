/*
 * Bottom-sheet content that shows a header, title, title image, description and a vertical list of
 * features, with a close button that runs a replaceable done action. The constructor inflates the
 * layout and attaches the feature adapter once. bindContent then fills every view and hands the
 * features to the adapter, and it can be called again to show new content. Child views are found
 * through findViewCached, which keeps ids it has already resolved in a lazily created map.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompatibleDeviceView extends ConstraintLayout {
    /**
     * Created with the view and attached to the list in initViews, so bindContent only passes it
     * new items.
     */
    private final CompatibleDeviceFeatureAdapter featureAdapter = new CompatibleDeviceFeatureAdapter();
    private kotlin.jvm.functions.Function0<Unit> doneAction;

    public CompatibleDeviceView(Context context) {
        super(context);
        // Starts as a no-op, so a close click before setDoneAction does nothing instead of
        // failing.
        this.doneAction = EmptyAction.INSTANCE;
        initViews();
    }

    private final void initViews() {
        View.inflate(getContext(), R.layout.bottomsheet_tmo_compatible_device, this);
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.featuresList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.featureAdapter);
    }

    public final kotlin.jvm.functions.Function0<Unit> getDoneAction() {
        return this.doneAction;
    }

    public final void setDoneAction(kotlin.jvm.functions.Function0<Unit> doneAction) {
        this.doneAction = doneAction;
    }

    public final void bindContent(final String header,
            final String title,
            final String titleImagePath,
            final String description,
            final List<? extends ListItem> features) {

        TextView headerText = (TextView) findViewCached(ViewIds.headerText);
        Intrinsics.checkNotNullExpressionValue(headerText, "headerText");
        headerText.setText(header);

        TextView titleText = (TextView) findViewCached(ViewIds.titleText);
        Intrinsics.checkNotNullExpressionValue(titleText, "titleText");
        titleText.setText(title);

        // An empty or whitespace-only path shows the bundled drawable. Any other path is loaded by
        // Picasso with no error drawable set.
        if (!StringsKt.isBlank(titleImagePath)) {
            Picasso.get()
                    .load(titleImagePath)
                    .into((ImageView) findViewCached(ViewIds.titleImage));
        } else {
            ((ImageView) findViewCached(ViewIds.titleImage))
                    .setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_tmo_logo_2));
        }
        TextView descriptionText = (TextView) findViewCached(
                ViewIds.descriptionText);
        Intrinsics.checkNotNullExpressionValue(descriptionText, "descriptionText");
        descriptionText.setText(description);

        ImageView closeButton = (ImageView) findViewCached(ViewIds.closeButton);
        Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
        // The listener reads doneAction at click time, not at bind time, so a setDoneAction call
        // made after bindContent still takes effect.
        ViewExtensions.setOnClick(closeButton, new kotlin.jvm.functions.Function1<View, Unit>() {
            @Override
            public Unit invoke(final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CompatibleDeviceView.this.getDoneAction().invoke();
                return Unit.INSTANCE;
            }
        });

        this.featureAdapter.setItems(features);
    }

    private HashMap viewCache;

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        // Keys are autoboxed ids. A miss falls through to findViewById, and a null result is
        // stored as well, but it reads back as null, so an absent id is looked up again on every
        // call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
