/*
 * Renders the select-all header of the subscriber list. createViewHolder inflates the header
 * layout, and SelectAllViewHolder.setItem sets the button label from the all-selected flag and a
 * count line built from the selected subscriber count. Labels are read through a ResourceHelper
 * made from the parent view's context. The button's click runs the view model's action through
 * SelectAllClickListener.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ui.account.card.SelectedSubscriberCountViewModel;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectAllDelegate extends AbstractListItem<SelectedSubscriberCountViewModel> {

    public SelectAllDelegate(int itemType) {
        super(itemType, null);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        // Only SelectedSubscriberCountViewModel items are bound here.
        return data instanceof SelectedSubscriberCountViewModel;
    }

    @NotNull
    @Override
    public ListViewHolder<SelectedSubscriberCountViewModel> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {
        return new SelectAllViewHolder(parent, R.layout.list_item_select_all_subscriber_count, onItemAction, adapter);
    }

    public static final class SelectAllViewHolder extends ListViewHolder<SelectedSubscriberCountViewModel> {

        private Button selectAllButton;
        private TextView subscribersCountView;

        private
        @NotNull
        ResourceHelper stringResolver;

        public SelectAllViewHolder(@NotNull ViewGroup parent, @LayoutRes int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {
            super(parent, layoutId, onItemAction, adapter);
            this.selectAllButton = (Button) itemView.findViewById(R.id.select_all_subscribers_button);

            this.subscribersCountView = (TextView) itemView.findViewById(R.id.subscribers_selected_count);

            // The resource helper is created once per holder from the parent's context and reused
            // on every bind.
            this.stringResolver = new ResourceHelper(parent.getContext());
        }

        @Override
        public void setItem(@NotNull SelectedSubscriberCountViewModel data) {
            String selectedLabel;
            int pluralLabelId;
            ResourceHelper resourceHelper;
            int buttonLabelId;
            super.setItem(data);
            // A new listener is attached on each bind, so the button always acts on the view model
            // currently shown.
            this.selectAllButton.setOnClickListener(new SelectAllClickListener(data));
            Button button = this.selectAllButton;
            // When everything is selected the button offers unselect all; otherwise it offers
            // select all.
            if (data.isAllSelected()) {
                resourceHelper = this.stringResolver;
                buttonLabelId = R.string.unselect_all;
            } else {
                resourceHelper = this.stringResolver;
                buttonLabelId = R.string.select_all;
            }
            button.setText(resourceHelper.getString(buttonLabelId));
            // Exactly one selected subscriber uses the singular label, and any other count,
            // including zero, uses the plural label.
            if (data.getSelectedSubscribers() == 1) {
                selectedLabel = this.stringResolver.getString(R.string.subscriber_selected);
            } else {
                pluralLabelId = R.string.subscribers_selected;
                selectedLabel = this.stringResolver.getString(pluralLabelId);
            }
            // For example, a count of 3 gives "3 " followed by the plural label, and a count of 1
            // gives "1 " followed by the singular label.
            this.subscribersCountView.setText(data.getSelectedSubscribers() + " " + selectedLabel);
        }
    }
}
