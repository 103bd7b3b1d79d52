/*
 * Shows one selectable issue type as a radio button, with an optional sub-issue line below it.
 * canHandle matches IssueTypeListItem instances, and a holder inflated from list_item_issue_type
 * binds them. Taps on the radio button and taps on the rest of the row both go to the holder's own
 * click handling. On each bind, the checked state and the sub-issue line are derived from
 * isActionable() and the item's sub-issue text.
 */
package com.evdaro.app.ui.support.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.support.listitems.IssueTypeListItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IssueTypeDelegate extends AbstractListItem<IssueTypeListItem> {

    public IssueTypeDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<IssueTypeListItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new IssueTypeViewHolder(parent, R.layout.list_item_issue_type, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof IssueTypeListItem;
    }

    public static final class IssueTypeViewHolder extends ListViewHolder<IssueTypeListItem> {

        private RadioButton radioButton;
        private TextView subLabelView;

        public IssueTypeViewHolder(ViewGroup parent, int res, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, res, listener, adapter);
            View view = this.itemView.findViewById(R.id.item_rb);
            this.radioButton = (RadioButton) view;
            View view2 = this.itemView.findViewById(R.id.sub_item_label);
            this.subLabelView = (TextView) view2;
            // Registering the holder on both views makes a tap on the radio button and a tap
            // elsewhere in the row follow the same path. For this to compile, the holder type must
            // act as a View.OnClickListener.
            this.radioButton.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(IssueTypeListItem data) {
            super.setItem(data);

            radioButton.setText(data.getTitle());

            if (isActionable()) {
                radioButton.setChecked(true);
                // getSubIssue() must not be null here, since its length is read. For example, an
                // empty sub-issue keeps the line GONE, while "Billing" makes it VISIBLE with that
                // text.
                if (data.getSubIssue().length() > 0) {
                    subLabelView.setVisibility(View.VISIBLE);
                    subLabelView.setText(data.getSubIssue());
                } else {
                    subLabelView.setVisibility(View.GONE);
                }
            } else {
                // Every field is reset rather than left alone, because a recycled holder may still
                // carry the checked state and sub-issue text of an earlier actionable item.
                subLabelView.setText("");
                radioButton.setChecked(false);
                subLabelView.setVisibility(View.GONE);
            }
        }

    }
}
