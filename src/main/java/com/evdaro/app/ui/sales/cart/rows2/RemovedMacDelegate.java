/*
 * Shows a StrikethroughPriceItem as one text line: the delegate claims such items, the holder
 * inflates the removed_mac summary layout and finds its line view, and each bind joins the prefix
 * and struck text and strikes only the second part.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.StrikethroughPriceItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemovedMacDelegate extends AbstractListItem<StrikethroughPriceItem> {
    public RemovedMacDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof StrikethroughPriceItem;
    }

    @Override
    public ListViewHolder<StrikethroughPriceItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        return new RemovedMacViewHolder(parent, R.layout.list_item_device_summary_removed_mac, clickHandler, adapter);
    }

    /**
     * View holder to display text with strikethrough.
     */
    public static final class RemovedMacViewHolder extends ListViewHolder<StrikethroughPriceItem> {
        private TextView line1Text;

        public RemovedMacViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layoutId, clickHandler, adapter);

            View line1View = itemView.findViewById(R.id.line1_tv);
            line1Text = (TextView) line1View;
        }

        @Override
        public void bind(StrikethroughPriceItem data) {
            // The prefix length is read below, so getPrefixText must not return null.
            String fullValue = data.getPrefixText() + data.getStrikethroughText();
            SpannableString spannable = new SpannableString(fullValue);
            // The span runs from the end of the prefix to the end of the joined string; for
            // example prefix "Was " (4 chars) and struck text "$99" give a 7-char string with
            // indices 4 to 7 struck. An empty struck part gives a zero-length span and nothing
            // struck.
            spannable.setSpan(
                    new StrikethroughSpan(),
                    data.getPrefixText().length(),
                    fullValue.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A new spannable is built on each bind, so a reused holder never keeps a span from an
            // earlier row.
            line1Text.setText(spannable);
        }
    }
}
