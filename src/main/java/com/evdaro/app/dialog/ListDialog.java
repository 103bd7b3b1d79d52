/*
 * Dialog listing rows drawn by CheckoutAdapter in a vertical RecyclerView; the rows arrive through
 * setData, and tapping one runs that row's action.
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

public final class ListDialog extends ButtonDialog {
	private final CheckoutAdapter adapter = new CheckoutAdapter();

	public ListDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_list);

		// The shared ExecuteAction runs the tapped row's ClickAction and skips rows whose action
		// is null.
		adapter.setClickListener(ExecuteAction.INSTANCE);

		RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.dialogList_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		RecyclerView recyclerView2 = (RecyclerView) findViewById(ViewIds.dialogList_rv);
		recyclerView2.setAdapter(adapter);

	}

	public final void setData(List<? extends ListItem> list) {
		adapter.setItems(list);
	}

}
