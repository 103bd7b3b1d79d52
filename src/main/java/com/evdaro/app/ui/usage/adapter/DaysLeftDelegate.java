/*
 * Shows a billing cycle as a list row with its start and end dates, a days-left label and a
 * progress bar. The delegate claims any BillingCycleItem and creates a view holder that finds its
 * four views once. Each bind then formats the dates, reads the day counts BillingCycleItem
 * computes from today's date, and sets the bar.
 */
package com.evdaro.app.ui.usage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.usage.model.BillingCycleItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.format.DateTimeFormatter;

public final class DaysLeftDelegate extends AbstractListItem<BillingCycleItem> {

    /**
     * Views are looked up once per holder and reused on every bind. The casts throw
     * ClassCastException if the layout gives a different view type for one of these ids.
     */
    public static final class DaysLeftViewHolder extends ListViewHolder<BillingCycleItem> {
        private ProgressBar daysLeftProgress;
        private TextView daysLeftText;
        private TextView endDateText;
        private TextView startDateText;

        public DaysLeftViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            View daysLeftView = this.itemView.findViewById(R.id.days_left_text);
            this.daysLeftText = (TextView) daysLeftView;
            View startDateView = this.itemView.findViewById(R.id.start_date_text);
            this.startDateText = (TextView) startDateView;
            View endDateView = this.itemView.findViewById(R.id.end_date_text);
            this.endDateText = (TextView) endDateView;
            View progressView = this.itemView.findViewById(R.id.days_left_progress);
            this.daysLeftProgress = (ProgressBar) progressView;
        }

        @Override
        public void setItem(BillingCycleItem data) {
            super.setItem(data);
            TextView startView = this.startDateText;
            String startDate = data.getStartDate().format(DateTimeFormatter.ofPattern("MMM dd"));
            startView.setText(startDate);
            TextView endView = this.endDateText;
            String endDate = data.getEndDate().format(DateTimeFormatter.ofPattern("MMM dd"));
            endView.setText(endDate);
            TextView daysLeftView = this.daysLeftText;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            Object[] formatArgs = new Object[1];
            // The count is boxed as a Long to fill the single placeholder of the cycle_days
            // string. It becomes negative once the end date has passed.
            formatArgs[0] = Long.valueOf(data.getDaysRemaining());
            daysLeftView.setText(context.getString(R.string.cycle_days, formatArgs));
            // The bar fills with the days already used in the cycle
            this.daysLeftProgress.setMax((int) data.getCycleDays());
            this.daysLeftProgress.setProgress((int) (data.getCycleDays() - data.getDaysRemaining()));
        }
    }

    public DaysLeftDelegate(int layoutId, DynamicGridLayoutManager.SpanSize spanSize) {
        super(layoutId, spanSize);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof BillingCycleItem;
    }

    @Override
    public ListViewHolder<BillingCycleItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
        return new DaysLeftViewHolder(parent, R.layout.list_item_usage_days_left, onItemClick, adapter);
    }
}
