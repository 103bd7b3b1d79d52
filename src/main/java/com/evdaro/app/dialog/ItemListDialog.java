/*
 * Dialog showing a vertical list of the rows PromoAdapter's delegates draw. The constructor
 * inflates dialog_list and gives its RecyclerView a linear layout manager and the adapter, and
 * setItems then swaps the rows in.
 */
package com.evdaro.app.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;

import java.util.List;

public final class ItemListDialog extends ButtonDialog {
	private final PromoAdapter adapter = new PromoAdapter();

	public ItemListDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_list);

		RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.dialogList_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		RecyclerView recyclerView2 = (RecyclerView) findViewById(ViewIds.dialogList_rv);
		recyclerView2.setAdapter(adapter);

	}

	/**
	 * Unlike ListDialog, no click listener is set on this adapter here.
	 */
	public final void setItems(List<? extends ListItem> list) {
		adapter.setItems(list);
	}

}
