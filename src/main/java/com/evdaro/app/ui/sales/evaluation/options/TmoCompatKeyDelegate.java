/*
 * Renders a compatibility key row with an image and a text. The delegate claims KeyItem data and
 * creates a clickable holder. Each bind loads the key image from the item's path with Picasso, or
 * uses the bundled key icon when the path is blank, and then sets the key text.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.KeyItem;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TmoCompatKeyDelegate extends AbstractListItem<KeyItem> {

    public TmoCompatKeyDelegate(int viewType) {
        super(viewType, null);
    }

    /**
     * Inflates the compatibility key layout for the holder and passes the click listener and
     * adapter through.
     */
    @Override
    public ListViewHolder<KeyItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new TmoCompatKeyViewHolder(parent, R.layout.list_item_device_wall_tmo_compat_key, clickListener, adapter);
    }

    /**
     * Claims any KeyItem by runtime type; other items are left to other delegates.
     */
    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof KeyItem;
    }

    public static final class TmoCompatKeyViewHolder extends ListViewHolder<KeyItem> {

        /**
         * The holder becomes the row's click listener once, here, and setItem never changes it.
         */
        public TmoCompatKeyViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(KeyItem data) {
            super.setItem(data);

            // A non-blank path is loaded through Picasso, which shows the bundled key icon while
            // loading and also if the load fails. A blank path, such as one made only of spaces,
            // sets that icon directly, so the image never keeps a picture from an earlier bind.
            if (!StringsKt.isBlank(data.getKeyImagePath())) {
                RequestCreator requestCreator = Picasso.get().load(data.getKeyImagePath());
                requestCreator.placeholder(R.drawable.ic_tmo_compat_key).error(R.drawable.ic_tmo_compat_key).into((ImageView) itemView.findViewById(ViewIds.keyImage));
            } else {
                ((ImageView) itemView.findViewById(ViewIds.keyImage)).setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tmo_compat_key));
            }

            // The key text is set on every bind, whichever image branch ran.
            TextView view = itemView.findViewById(ViewIds.keyText);
            view.setText(data.getKeyText());
        }
    }
}
