/*
 * Renders ColorSkuListItem entries as selectable colour swatches in a list. canHandle tells the
 * adapter which items belong here. createViewHolder inflates a fixed layout whose holder caches
 * five views once. setItem repaints those views on each bind. Selection, click routing, swatch
 * tint and the out-of-stock mark are recomputed from the item and from the base holder's
 * isActionable() on every bind, so a holder rebound to another item carries no stale state. The
 * size text views are always hidden here.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem;
import com.evdaro.care.R;
import com.evdaro.core.sales.entities.lookup.DeviceItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceOptionSelectorDelegate2 extends AbstractListItem<ColorSkuListItem> {

    /**
     * The layoutRes passed here only reaches the base class; createViewHolder inflates
     * list_item_device_option_selector_item whatever value is given.
     */
    public DeviceOptionSelectorDelegate2(@LayoutRes int layoutRes) {
        super(layoutRes, null, 2, null);
    }

    @NotNull
    @Override
    public ListViewHolder<ColorSkuListItem> createViewHolder(
            @NotNull ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
            @NotNull ListAdapter<?> adapter) {
        // These checks throw at once if a caller passes null for either non-null parameter;
        // actionListener may be null and is handed on unchecked.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new DeviceOptionSelectorHolder(
                parent, R.layout.list_item_device_option_selector_item, actionListener, adapter);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Returns false for every other ListItem type, leaving such items to any other registered
        // delegate.
        return data instanceof ColorSkuListItem;
    }

    @SuppressLint("NonConstantResourceId")
    public static final class DeviceOptionSelectorHolder
            extends ListViewHolder<ColorSkuListItem> {

        /**
         * Looked up once in the constructor and reused on every bind. If the layout lacks one of
         * these ids, the not-null checks below fail during construction rather than at bind time.
         */
        private final View optionContainer;
        private final TextView sizeValue;
        private final TextView sizeUnit;
        private final ImageView colorSample;
        private final ImageView disabledOption;

        public DeviceOptionSelectorHolder(
                @NotNull ViewGroup parent,
                @LayoutRes int layoutRes,
                @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
                @NotNull ListAdapter<?> adapter) {
            super(parent, layoutRes, actionListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(ViewIds.optionContainer);
            Intrinsics.checkNotNullExpressionValue(layout, "itemView.optionContainer");
            this.optionContainer = layout;
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            TextView textView = (TextView) itemView2.findViewById(ViewIds.sizeValue);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.sizeValue");
            this.sizeValue = textView;
            View itemView3 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
            textView = (TextView) itemView3.findViewById(ViewIds.sizeUnit);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.sizeUnit");
            this.sizeUnit = textView;
            View itemView4 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
            ImageView imageView = (ImageView) itemView4.findViewById(ViewIds.colorSample);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.colorSample");
            this.colorSample = imageView;
            View itemView5 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
            imageView = (ImageView) itemView5.findViewById(ViewIds.disabledOption);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.disabledOption");
            this.disabledOption = imageView;
            setNotifyOnClick(true);
        }

        /**
         * Adds a leading "#" when missing and parses the result, so "FF0000" becomes "#FF0000" and
         * gives 0xFFFF0000 (-65536). Any string Color.parseColor rejects, such as "12345", is
         * swallowed and yields 0, which is fully transparent as a tint.
         */
        private final int parseColor(String colorHex) {
            int color = 0;
            String hexWithHash = !StringsKt.startsWith(colorHex, "#", false) ? "#" + colorHex : colorHex;
            try {
                color = Color.parseColor(hexWithHash);
            } catch (Throwable ignored) {
                // ignore and let us return 0
            }
            return color;
        }

        /**
         * isActionable() belongs to the base holder and is read only after super.setItem(data) has
         * run.
         */
        @Override
        public void setItem(@NotNull final ColorSkuListItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            // The selected state equals isActionable(), while click routing below is its inverse.
            // An actionable row gets no listener, so taps do nothing, and any other row sends taps
            // to this holder.
            optionContainer.setSelected(isActionable());
            sizeValue.setVisibility(View.GONE);
            sizeUnit.setVisibility(View.GONE);
            if (isActionable()) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(this);
            }
            // mutate() gives this ImageView's drawable its own state before tinting. Without it,
            // drawables loaded from the same resource share state, so tinting one swatch could
            // recolour swatches in other rows.
            colorSample.getDrawable().mutate().setTint(parseColor(data.getColorHex()));
            // Only OUT_OF_STOCK shows the overlay. The explicit GONE branch clears an overlay left
            // from an earlier bind of this holder.
            if (data.getInventoryStatus() == DeviceItem.InventoryStatus.OUT_OF_STOCK) {
                disabledOption.setVisibility(View.VISIBLE);
            } else {
                disabledOption.setVisibility(View.GONE);
            }
        }
    }
}
