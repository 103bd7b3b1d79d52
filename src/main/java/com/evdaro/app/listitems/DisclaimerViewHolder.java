/*
 * Binds a DisclaimerHeader by writing its header string into the disclaimerLabel text view. The
 * view is looked up once when the holder is created and reused for every later bind.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisclaimerViewHolder extends ListViewHolder<DisclaimerHeader> {

    /**
     * Assigned once in the constructor; later binds only change the text it shows.
     */
    private final TextView disclaimerText;

    public DisclaimerViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        super(parent, resId, onClick, adapter);
        View disText = itemView.findViewById(R.id.disclaimerLabel);
        this.disclaimerText = (TextView) disText;
    }

    @Override
    public void setItem(@NotNull DisclaimerHeader data) {
        super.setItem(data);
        // setText replaces the previous header, so a recycled holder shows only the current item's
        // text.
        disclaimerText.setText(data.getHeader());
    }
}
