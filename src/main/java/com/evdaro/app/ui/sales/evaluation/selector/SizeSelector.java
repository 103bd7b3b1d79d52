/*
 * Selectable size tile that shows the size and unit of its ProductSizeData in two text views. It
 * swaps its container background between selected, bordered and borderless drawables. Selection
 * always hides the divider, while the bordered unselected state shows it only when showDivider is
 * set. A tap on the container calls setSelected(true), which notifies the attached
 * SelectionManager through SelectableLayout.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.care.R;

import java.util.HashMap;

public final class SizeSelector extends SelectableLayout<ProductSizeData> {
    /**
     * Read only when the tile repaints, so a change takes effect at the next updateBackground
     * call.
     */
    private boolean showDivider;
    private HashMap viewCache;
    /**
     * Mask 15 sets every field to "", so the getters return empty text before setValue is called.
     */
    private ProductSizeData value = new ProductSizeData(null, null, null, null, 15, null);

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public void updateBackground(boolean selected) {
        Drawable bg;
        if (selected) {
            View divider = findCachedView(ViewIds.divider);
            divider.setVisibility(View.GONE);
            bg = ContextCompat.getDrawable(getContext(), R.drawable.size_selector_selected_bg);
        } else if (!getShowBackgroundBorder()) {
            bg = null;
        } else {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.size_selector_bg);
            View divider2 = findCachedView(ViewIds.divider);
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            divider2.setVisibility(this.showDivider ? 0 : 8);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.mainContainer_ll);
        relativeLayout.setBackground(bg);
    }

    public SizeSelector(Context context) {
        super(context);
        initView(context);
    }

    private final void initView(Context context) {
        View.inflate(context, R.layout.size_selector, this);
        ((RelativeLayout) findCachedView(ViewIds.mainContainer_ll)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SizeSelector.this.setSelected(true);
            }
        });
    }

    public final String getDefaultItemId() {
        return getValue().getDefaultItemId();
    }

    public final String getProductId() {
        return getValue().getProductId();
    }

    public final boolean getShowDivider() {
        return this.showDivider;
    }

    public final String getSize() {
        return getValue().getSize();
    }

    public final String getUnit() {
        return getValue().getUnit();
    }

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public ProductSizeData getValue() {
        return this.value;
    }

    public final void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public void setValue(ProductSizeData value) {
        this.value = value;
        // Refreshes both labels from the new value and leaves the background alone, so the
        // selection state survives a change of value.
        TextView textView = (TextView) findCachedView(ViewIds.size_tv);
        textView.setText(getSize());
        TextView textView2 = (TextView) findCachedView(ViewIds.unit_tv);
        textView2.setText(getUnit());
    }

    /**
     * Caches lookups by id the same way as ColorSelector: a lookup that finds nothing stores null,
     * which counts as a miss, so the view is searched for again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
