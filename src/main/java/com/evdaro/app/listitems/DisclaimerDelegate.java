/*
 * Matches DisclaimerHeader entries and builds their holder on the LargeSpanDelegate base.
 * canHandle checks the type, and createViewHolder inflates the disclaimer header layout into a
 * DisclaimerViewHolder, which then does the binding.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.list.LargeSpanDelegate;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisclaimerDelegate extends LargeSpanDelegate<DisclaimerHeader> {

    public DisclaimerDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // The match is by type only; a null item gives false.
        return data instanceof DisclaimerHeader;
    }

    @NotNull
    @Override
    public ListViewHolder<DisclaimerHeader> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        // The click callback and adapter are passed through to the holder unchanged.
        return new DisclaimerViewHolder(parent, R.layout.list_item_disclaimer_header, onClick, adapter);
    }
}
