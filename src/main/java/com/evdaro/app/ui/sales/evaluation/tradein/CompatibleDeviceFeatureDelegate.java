/*
 * Renders CompatibleDeviceFeature items as rows of a list adapter. canHandle claims only that
 * type, createViewHolder inflates the feature row layout into a FeatureViewHolder, and bind fills
 * its image and two text views from the item. A row with no image path falls back to a bundled
 * drawable, and Picasso shows the same drawable when loading fails.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompatibleDeviceFeatureDelegate extends AbstractListItem<CompatibleDeviceFeature> {

    public CompatibleDeviceFeatureDelegate(int spanSize) {
        super(spanSize, null, 2, null);
    }

    /**
     * Passes the adapter's click callback and the adapter itself through to the holder unchanged;
     * only the layout resource is fixed here.
     */
    @Override
    public ListViewHolder<CompatibleDeviceFeature> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter) {
        return new FeatureViewHolder(parent, R.layout.list_item_tmo_compatible_device_feature,
                clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // The adapter uses this to choose a delegate for each item; any other ListItem type is
        // left to other delegates.
        return data instanceof CompatibleDeviceFeature;
    }

    public static final class FeatureViewHolder extends ListViewHolder<CompatibleDeviceFeature> {

        public FeatureViewHolder(final ViewGroup parent,
                int layoutRes,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                final ListAdapter<?> adapter) {

            super(parent, layoutRes, clickListener, adapter);
        }

        @Override
        public void bind(final CompatibleDeviceFeature data) {
            super.bind(data);
            // Any non-empty path, even one of only spaces, goes to Picasso, and the error drawable
            // is shown if that load fails. An empty path skips the request and sets the same
            // drawable directly.
            if (data.getImagePath().length() > 0) {
                RequestCreator requestCreator = Picasso.get()
                        .load(data.getImagePath());

                requestCreator.error(R.drawable.ic_tmo_logo_2);
                requestCreator.into((ImageView) itemView.findViewById(ViewIds.featureImage));
            } else {
                ((ImageView) itemView.findViewById(ViewIds.featureImage))
                        .setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tmo_logo_2));
            }
            TextView featureTitle = itemView.findViewById(ViewIds.featureTitle);
            // Throws at once if the row layout lacks this id, instead of failing later inside
            // setText.
            Intrinsics.checkNotNullExpressionValue(featureTitle, "itemView.featureTitle");
            featureTitle.setText(data.getFeatureTitle());
            TextView featureDescription = itemView.findViewById(ViewIds.featureDescription);
            Intrinsics.checkNotNullExpressionValue(featureDescription, "itemView.featureDescription");
            featureDescription.setText(data.getFeatureDescription());
        }
    }
}
