/*
 * Renders ProfileContentCustomerViewModel rows in a list: canHandle claims those items,
 * createViewHolder builds an OwnerInfoViewHolder on the owner info layout, and setItem shows the
 * customer's name and role.
 */
package com.evdaro.app.ui.account.profile;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.account.card.ProfileContentCustomerViewModel;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class OwnerInfoDelegate extends AbstractListItem<ProfileContentCustomerViewModel> {
    public OwnerInfoDelegate(final int viewType) {
        super(viewType);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        // Only ProfileContentCustomerViewModel items match; null or any other ListItem returns
        // false.
        return data instanceof ProfileContentCustomerViewModel;
    }

    public static final class OwnerInfoViewHolder extends ListViewHolder<ProfileContentCustomerViewModel> {
        private TextView customerName;
        private TextView customerRole;

        public OwnerInfoViewHolder(@NotNull ViewGroup parent, int layoutRes,
                                   kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> onActionClick,
                                   @NotNull ListAdapter<?> adapter) {
            // The base constructor runs first so itemView exists; both ids must be in the given
            // layout, otherwise the fields stay null and setItem throws.
            super(parent, layoutRes, onActionClick, adapter);
            customerName = itemView.findViewById(R.id.customerName_tv);
            customerRole = itemView.findViewById(R.id.customerRole_tv);
        }

        @Override
        public void setItem(@NotNull ProfileContentCustomerViewModel data) {
            // The base setItem runs before the two text views are filled.
            super.setItem(data);
            customerName.setText(data.getName());
            customerRole.setText(data.getRole());
        }
    }

    @NotNull
    @Override
    public ListViewHolder<ProfileContentCustomerViewModel> createViewHolder(@NotNull ViewGroup parent,
      @Nullable kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> clickListener, @NotNull ListAdapter<?> adapter) {

        // The click listener may be null and is passed through unchanged.
        return new OwnerInfoViewHolder(parent, R.layout.account_profile_owner_info, clickListener, adapter);
    }
}
