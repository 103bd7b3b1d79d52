/*
 * Selectable color swatch view that inflates its layout and paints a box with the color of its
 * ColorItem value. It swaps its container background between selected, bordered and borderless
 * drawables. A tap on the container calls setSelected(true), which notifies the attached
 * SelectionManager through SelectableLayout. View lookups go through a cache kept by each
 * instance.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.care.R;

import java.util.HashMap;

public final class ColorSelector extends SelectableLayout<ColorItem> {
    private HashMap viewCache;
    /**
     * Starts as a fully defaulted item, so the getters and getColor work before setValue is
     * called.
     */
    private ColorItem value = new ColorItem(null, null, null, null, null, null, 63, null);

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public void updateBackground(boolean selected) {
        Drawable bg;
        if (selected) {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.color_selector_selected_bg);
        } else if (!getShowBackgroundBorder()) {
            bg = null;
        } else {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.color_selector_bg);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.mainContainer_ll);
        linearLayout.setBackground(bg);
    }

    public ColorSelector(Context context) {
        super(context);
        initView(context);
    }

    private final void initView(Context context) {
        View.inflate(context, R.layout.color_selector, this);
        ((LinearLayout) findCachedView(ViewIds.mainContainer_ll)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ColorSelector.this.setSelected(true);
            }
        });
    }

    public final String getColorName() {
        return getValue().getColorName();
    }

    public final String getItemId() {
        return getValue().getItemId();
    }

    public final String getCurrentShipDate() {
        return getValue().getCurrentShipDate();
    }

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public ColorItem getValue() {
        return this.value;
    }

    @Override // com.evdaro.app.ui.sales.evaluation.selector.SelectableLayout
    public void setValue(ColorItem value) {
        this.value = value;
        // Setting a value repaints the color box at once, while the other getters read the stored
        // item only when called.
        View view = findCachedView(ViewIds.colorBox_v);
        view.setBackgroundColor(getColor());
    }

    /**
     * Adds a leading '#' when it is missing before parsing, so "FF0000" and "#FF0000" give the
     * same color. Any string that Color.parseColor rejects yields 0 instead of an exception.
     */
    public final int getColor() {
        String color;
        if (getValue().getColorHex().startsWith("#")) {
            color = getValue().getColorHex();
        } else {
            color = '#' + getValue().getColorHex();
        }
        try {
            return Color.parseColor(color);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Creates the cache on first use and stores each findViewById result by id. A lookup that
     * finds nothing stores null, which counts as a miss, so the view is searched for again on the
     * next call.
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
