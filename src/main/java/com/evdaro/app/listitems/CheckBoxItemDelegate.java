/*
 * Binds a DataItem to a row with a checkbox and an HTML-rendered label. canHandle routes DataItem
 * rows here, createViewHolder inflates list_item_check_box, and setItem fills the label and
 * installs a checked-change listener. The text built by buildLabelText is shown in the label and
 * is also passed to the item's ArgsAction when the box is toggled, together with the entry value
 * and the new checked state.
 */
package com.evdaro.app.listitems;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.DataItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckBoxItemDelegate extends AbstractListItem<DataItem> {
    public CheckBoxItemDelegate(int type) {
        super(type, null, 2, null);
    }

    @Override
    public ListViewHolder<DataItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new CheckBoxViewHolder(parent, R.layout.list_item_check_box, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DataItem;
    }

    /**
     * The checkbox and label views are looked up once in the constructor, so both ids must exist
     * in the inflated layout or later calls on the null views fail.
     */
    public static final class CheckBoxViewHolder extends ListViewHolder<DataItem> {
        private CheckBox checkBox;
        private TextView label;

        public CheckBoxViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.selector_rb);
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.checkbox_text);
            this.label = (TextView) findViewById2;
        }

        // Joins label1, label2 and description on separate lines without commas, skipping empty or blank parts.
        private final String buildLabelText(DataItem data) {
            // Example: label1 "Main St, 4", label2 " " and description "Open, daily" give "Main St
            // 4\nOpen daily". label1 is appended even when it is empty. Only "" or a single space
            // counts as an empty label2 or description, so other whitespace still adds a line.
            StringBuilder sb = new StringBuilder();
            String label1 = data.getEntry().getLabel1();
            String str = "";
            sb.append(label1.replace(",", str));
            sb.append(
                    data.getEntry().getLabel2().length() == 0 || " ".equals(data.getEntry().getLabel2()) ? str : "\n" + data.getEntry().getLabel2().replace(",", str)
            );
            if (data.getEntry().getDescription().length() == 0 || " ".equals(data.getEntry().getDescription())) {
                str = "";
            } else {
                str = "\n" + data.getEntry().getDescription().replace(",", str);
            }
            sb.append(str);
            return sb.toString();
        }
        private Spanned toSpanned(String html) {
            Spanned spanned;
            // FROM_HTML_MODE_COMPACT exists from API 24 (N). Older devices use the three-argument
            // overload with no image getter and no tag handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, null, null);
            } else {
                spanned = Html.fromHtml(html, null, null);
            }
            return spanned;
        }
        @Override
        public void setItem(final DataItem data) {
            super.setItem(data);
            // The listener is replaced on every bind so a recycled holder acts on the current
            // data. The label text is rebuilt when the box is toggled rather than cached.
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ArgsAction action = data.getAction();
                    // withArgs must run before execute so the action receives the label text, the
                    // entry value and the new checked state.
                    action.withArgs(CheckBoxViewHolder.this.buildLabelText(data), data.getEntry().getValue(), isChecked);
                    action.execute();
                }
            });
            // LinkMovementMethod lets links in the HTML label respond to taps.
            this.label.setMovementMethod(LinkMovementMethod.getInstance());
            // Newlines become <br> because HTML parsing folds plain newlines into spaces.
            this.label.setText(toSpanned(buildLabelText(data).replace("\n", "<br>")));
        }
    }
}
