/*
 * Renders a ConfirmationComment list entry. The adapter calls canHandle to match the item,
 * createViewHolder inflates the comment layout, and each bind writes the comment string into that
 * layout's single TextView.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ConfirmationComment;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentDelegate extends AbstractListItem<ConfirmationComment> {

    public CommentDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // The match is by type alone, so null or any other ListItem returns false.
        return data instanceof ConfirmationComment;
    }

    @NotNull
    @Override
    public ListViewHolder<ConfirmationComment> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        // The click callback may be null and is passed to the holder unchanged, together with the
        // adapter.
        return new CommentViewHolder(parent, R.layout.confirmation_comment_list_item, onClick, adapter);
    }

    public static final class CommentViewHolder extends ListViewHolder<ConfirmationComment> {

        public CommentViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);
            // The lookup runs once per holder, not on every bind. If comments_tv is some other
            // view type, the cast throws.
            View commentView = itemView.findViewById(R.id.comments_tv);
            commentText = (TextView) commentView;
        }

        private TextView commentText;

        @Override
        public void setItem(@NotNull ConfirmationComment data) {
            // The base bind runs first. setText then replaces whatever a recycled holder showed
            // before, so no earlier comment remains.
            super.setItem(data);
            commentText.setText(data.getComment());
        }

    }

}
