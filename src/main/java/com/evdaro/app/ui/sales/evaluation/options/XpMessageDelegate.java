/*
 * Renders a plain message row. The delegate claims MessageItem data, creates a holder from the
 * message layout and caches its message view, and each bind writes the item's message into that
 * view.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.MessageItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class XpMessageDelegate extends AbstractListItem<MessageItem> {

    public XpMessageDelegate(int viewType) {
        super(viewType, null);
    }

    /**
     * Inflates the message layout and passes the click listener and adapter through; this holder
     * registers no click listener itself.
     */
    @Override
    public ListViewHolder<MessageItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new XpMessageViewHolder(parent, R.layout.list_item_device_wall_xp_message, clickListener, adapter);
    }

    /**
     * Claims any MessageItem by runtime type, so subclasses are handled here as well.
     */
    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof MessageItem;
    }

    public static final class XpMessageViewHolder extends ListViewHolder<MessageItem> {
        /**
         * Looked up once in the constructor and reused on every bind, whereas the financing,
         * mismatch and key holders call findViewById inside setItem.
         */
        private final TextView messageView;

        public XpMessageViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);
            messageView = itemView.findViewById(R.id.xpMessage);
        }

        @Override
        public void setItem(MessageItem data) {
            // Only the message text changes between binds; the holder has no other state to reset.
            super.setItem(data);
            messageView.setText(data.getMessage());
        }
    }
}
