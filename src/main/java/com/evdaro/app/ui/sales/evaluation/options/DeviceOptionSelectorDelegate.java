/*
 * Renders ProductSizeListItem entries as size options that show a size value and a unit. When
 * isActionable() is true, the option container is marked selected and the row's click listener is
 * removed. Otherwise the holder listens for clicks, and notifyOnClick was switched on when the
 * holder was created. An overlay image is shown only for items whose inventory status is
 * OUT_OF_STOCK. All views are looked up through ViewIds on each bind rather than cached.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeListItem;
import com.evdaro.care.R;
import com.evdaro.core.sales.entities.lookup.DeviceItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceOptionSelectorDelegate extends AbstractListItem<ProductSizeListItem> {
    public DeviceOptionSelectorDelegate(int viewId) {
        // The mask 2 marks the second constructor argument as omitted, so the null passed there is
        // replaced by the base class's default rather than used as-is.
        super(viewId, null, 2, null);
    }

    @Override
    public ListViewHolder<ProductSizeListItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        return new DeviceOptionViewHolder(viewGroup, R.layout.list_item_device_option_selector_item, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof ProductSizeListItem;
    }

    public static final class DeviceOptionViewHolder extends ListViewHolder<ProductSizeListItem> {

        public DeviceOptionViewHolder(ViewGroup parent, int view, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, view, clickHandler, adapter);

            setNotifyOnClick(true);
        }

        @Override
        public void bind(ProductSizeListItem data) {
            super.bind(data);

            ConstraintLayout optionContainer = itemView.findViewById(ViewIds.optionContainer);
            // The container's selected state follows isActionable() on every bind, so a recycled
            // row loses a stale selection.
            optionContainer.setSelected(isActionable());

            ImageView colorSample = itemView.findViewById(ViewIds.colorSample);
            // The color sample is hidden unconditionally, because this row shows only size and
            // unit.
            colorSample.setVisibility(View.GONE);

            TextView sizeValue = itemView.findViewById(ViewIds.sizeValue);
            sizeValue.setText(data.getSize());

            TextView sizeUnit = itemView.findViewById(ViewIds.sizeUnit);
            sizeUnit.setText(data.getUnit());

            // Both branches set the listener explicitly. A recycled row that had its listener
            // removed by an actionable item becomes clickable again once it holds a non-actionable
            // one.
            if (isActionable()) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(this);
            }

            // Any status other than OUT_OF_STOCK, including null, hides the overlay. Setting
            // visibility in both branches clears an overlay left over from a previously bound
            // out-of-stock item.
            if (data.getInventoryStatus() == DeviceItem.InventoryStatus.OUT_OF_STOCK) {
                ImageView disabledOption = itemView.findViewById(ViewIds.disabledOption);
                disabledOption.setVisibility(View.VISIBLE);
            } else {
                ImageView disabledOption = itemView.findViewById(ViewIds.disabledOption);
                disabledOption.setVisibility(View.GONE);
            }

        }
    }
}
