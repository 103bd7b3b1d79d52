/*
 * Delegate for the billing list's payments card; it claims any InstallmentListItem and shows its
 * rows in a nested RecyclerView. Each holder owns one inner adapter that is reused across binds.
 * bind fills the inner list with scheduled installments, or with recent payments when there are
 * none, and shows two tabs only when both lists have entries. Selecting a tab reads the holder's
 * current item at that moment and swaps the inner rows. The listener is set once in the
 * constructor, so it follows whichever item was bound last.
 */
package com.evdaro.app.ui.billing.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.payments.InstallmentListItem;
import com.evdaro.care.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ScheduledPaymentsFactory extends AbstractListItem<InstallmentListItem> {
    public ScheduledPaymentsFactory(int viewType) {
        // 2 is the default-argument mask for the omitted second parameter
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<InstallmentListItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> action, ListAdapter<?> adapter) {
        return new ScheduledPaymentsViewHolder(parent, R.layout.list_item_billing_scheduled_payments, action, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof InstallmentListItem;
    }

    public static final class ScheduledPaymentsViewHolder extends ListViewHolder<InstallmentListItem> {
        /**
         * One inner adapter per holder, created once and kept across rebinds.
         */
        private final ListAdapter<ListItem> installmentsAdapter;
        private final RecyclerView installmentsList;
        private final TabLayout tabLayout;

        public ScheduledPaymentsViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> action, ListAdapter<?> adapter) {
            super(parent, layoutResId, action, adapter);
            View recyclerView = this.itemView.findViewById(R.id.installmentsRecyclerView);
            this.installmentsList = (RecyclerView) recyclerView;
            this.installmentsAdapter = new ListAdapter<>(InstallmentDelegate.class);
            View tabView = this.itemView.findViewById(R.id.tabLayout);
            this.tabLayout = (TabLayout) tabView;
            // Registered once per holder rather than per bind, so it cannot capture the bound
            // data; it reads getItem() when a tab is picked instead.
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    List<? extends ListItem> scheduledPayments;
                    // Tabs are tagged in bind; any tag other than SCHEDULED, such as RECENT, shows
                    // the recent payments.
                    if ("SCHEDULED".equals(tab.getTag())) {
                        InstallmentListItem item = ScheduledPaymentsViewHolder.this.getItem();
                        // If no item is bound yet, or the list is null, the rows fall back to an
                        // empty list so setItems is not given null.
                        scheduledPayments = item != null ? item.getInstallments() : null;
                        if (scheduledPayments == null) {
                            scheduledPayments = CollectionsKt.emptyList();
                        }
                    } else {
                        InstallmentListItem item = ScheduledPaymentsViewHolder.this.getItem();
                        scheduledPayments = item != null ? item.getRecentPayments() : null;
                        if (scheduledPayments == null) {
                            scheduledPayments = CollectionsKt.emptyList();
                        }
                    }
                    ScheduledPaymentsViewHolder.this.setInstallments(scheduledPayments);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        }

        @Override
        public void bind(InstallmentListItem data) {
            super.bind(data);
            // A new layout manager is attached on each bind, replacing the previous one.
            this.installmentsList.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
            Drawable drawable = this.itemView.getContext().getDrawable(R.drawable.list_item_installment_divider);
            // Checking the decoration count keeps repeated binds of a recycled holder from
            // stacking a second divider. A missing drawable just leaves the list without dividers.
            if (drawable != null && this.installmentsList.getItemDecorationCount() == 0) {
                // 1 is DividerItemDecoration.VERTICAL
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.installmentsList.getContext(), 1);
                dividerItemDecoration.setDrawable(drawable);
                this.installmentsList.addItemDecoration(dividerItemDecoration);
            }
            // Tabs are only shown when both scheduled and recent payments exist
            if (data.getInstallments().isEmpty() || data.getRecentPayments().isEmpty()) {
                this.tabLayout.setVisibility(View.GONE);
            } else {
                // Old tabs are cleared first so that rebinding does not add a third and fourth
                // tab.
                this.tabLayout.removeAllTabs();
                TabLayout scheduledTabs = this.tabLayout;
                scheduledTabs.addTab(scheduledTabs.newTab().setText(data.getScheduledLabel()).setTag("SCHEDULED"));
                TabLayout recentTabs = this.tabLayout;
                recentTabs.addTab(recentTabs.newTab().setText(data.getRecentLabel()).setTag("RECENT"));
                this.tabLayout.setVisibility(View.VISIBLE);
            }
            this.installmentsAdapter.setClickListener(ExecuteItemAction.instance);
            this.installmentsList.setAdapter(this.installmentsAdapter);
            // The first list shown matches the first tab. For example, 0 installments and 3 recent
            // payments hides the tabs and shows the 3 recent ones. With 2 installments and 3
            // recent payments, the tabs are shown along with the 2 installments. If both are
            // empty, the list is empty.
            this.installmentsAdapter.setItems(data.getInstallments().isEmpty() ? data.getRecentPayments() : data.getInstallments());
        }

        /**
         * Replaces the inner rows without touching the tabs, dividers or click listener set in
         * bind.
         */
        public final void setInstallments(List<? extends ListItem> installments) {
            this.installmentsAdapter.setItems(installments);
        }
    }
}
