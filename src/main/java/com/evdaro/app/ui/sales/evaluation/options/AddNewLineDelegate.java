/*
 * Renders a ShoppingNewLineItem as a list row with a label, an icon loaded through Picasso, and a
 * tap handler. The delegate accepts only items of that type through canHandle and builds an
 * AddNewLineViewHolder over the add-new-line layout. The holder looks up its three views once in
 * its constructor and fills them on every bind. A tap first gives haptic feedback on the content
 * card and then runs the item's action, if it has one.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ShoppingNewLineItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddNewLineDelegate extends AbstractListItem<ShoppingNewLineItem> {

    public AddNewLineDelegate(final int spanSize) {
        super(spanSize, null);
    }

    @NonNull
    @Override
    public ListViewHolder<ShoppingNewLineItem> createViewHolder(@NonNull final ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
            @NonNull final ListAdapter<?> adapter) {
        return new AddNewLineViewHolder(
                parent,
                R.layout.list_item_add_new_line_item,
                onClickListener,
                adapter
        );
    }

    @Override
    public boolean canHandle(@NonNull final ListItem data) {
        // Items of any other type, or null-free subclasses of other list models, fall through to
        // other delegates; subclasses of ShoppingNewLineItem also match.
        return data instanceof ShoppingNewLineItem;
    }

    public static final class AddNewLineViewHolder extends ListViewHolder<ShoppingNewLineItem> {

        private TextView labelView;
        private ImageView iconView;

        public final View getContentCard() {
            return contentCardView;
        }

        private View contentCardView;

        public AddNewLineViewHolder(@NonNull final ViewGroup parent,
                final int layoutId,
                @Nullable final Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
                @NonNull final ListAdapter<?> adapter) {
            super(parent, layoutId, onClickListener, adapter);
            // Views are resolved once here and reused across binds, so bind must not assume they
            // were reset by the list.
            labelView = itemView.findViewById(R.id.label);
            iconView = itemView.findViewById(R.id.icon);
            contentCardView = itemView.findViewById(R.id.contentCard);
        }

        @Override
        public void bind(@NonNull final ShoppingNewLineItem data) {
            super.bind(data);
            labelView.setText(data.getLabel());
            // The handler is replaced on every bind, so a recycled holder runs the action of the
            // item bound to it last. It runs whatever getLongClickListener returns on an ordinary
            // tap; a null action leaves only the haptic feedback.
            ViewExtensions.setOnClick(itemView, (view) -> {
                getContentCard().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                final ClickAction clickAction = data.getLongClickListener();
                if (clickAction != null)
                    clickAction.execute();
                return Unit.INSTANCE;
            });
            // The same drawable serves as placeholder while loading and as the error image.
            // Calling into on the ImageView makes Picasso drop any earlier request for it, so a
            // slow load from a previous item cannot overwrite this one.
            final RequestCreator requestCreator = Picasso.get().load(data.getIcon());
            requestCreator.placeholder(R.drawable.ic_add_phone);
            requestCreator.error(R.drawable.ic_add_phone);
            requestCreator.into(iconView);
        }
    }
}
