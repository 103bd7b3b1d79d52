/*
 * A bottom-sheet dialog that lists subscriber options under a phone-number subtitle. It creates a
 * SubscriberOptionsView as its content and sets the view's cancel action to dismiss the dialog.
 * That action runs after any option tap or cancel tap. showOptions passes its arguments straight
 * to the view.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;

public final class SubscriberOptionsDialog extends ExpandableBottomSheetDialog<SubscriberOptionsView> {
    private final SubscriberOptionsView optionsView;

    public SubscriberOptionsDialog(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        this.optionsView = new SubscriberOptionsView(context);
        this.setContentView(this.optionsView);

        // This replaces the view's default no-op, so choosing an option or pressing cancel closes
        // the dialog.
        this.optionsView.setCancelAction(() -> {
            this.dismiss();
            return Unit.INSTANCE;
        });
    }

    public final void showOptions(String phoneNumber, List<? extends ListItem> options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
        this.optionsView.showOptions(phoneNumber, options);
    }
}
