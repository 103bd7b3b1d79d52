/*
 * Expandable bottom sheet whose content is a DeviceTypeSelectView. The constructor sets the view's
 * cancel action to dismiss this sheet, and showOffers passes a title, a header and a list of items
 * straight to the view's showDeviceTypes.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OffersBottomSheet extends ExpandableBottomSheetDialog<DeviceTypeSelectView> {
	private final DeviceTypeSelectView sheetView;

	public OffersBottomSheet(@NotNull Context context) {
		super(context, 0, 2, null);
		Intrinsics.checkNotNullParameter(context, "context");
		this.sheetView = new DeviceTypeSelectView(context);
		setContentView(sheetView);
		final class DismissAction extends Lambda implements Function0 {
			DismissAction() {
				super(0);
			}

			public final void dismissDialog() {
				OffersBottomSheet.this.dismiss();
			}

			@Override
			public Object invoke() {
				dismissDialog();
				return Unit.INSTANCE;
			}
		}

		// The action holds a reference to this sheet, so invoking it from the view dismisses the
		// dialog.
		this.sheetView.setCancelAction(new DismissAction());
	}

	/**
	 * Does only null checks before forwarding, so how items are displayed is decided entirely by
	 * the view.
	 */
	public final void showOffers(@NotNull String titleText, @NotNull String headerText,
	                             @NotNull List<? extends ListItem> items) {
		Intrinsics.checkNotNullParameter(titleText, "titleText");
		Intrinsics.checkNotNullParameter(headerText, "headerText");
		Intrinsics.checkNotNullParameter(items, "items");
		sheetView.showDeviceTypes(titleText, headerText, items);
	}
}
