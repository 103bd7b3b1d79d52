/*
 * Hosts a CompatibleDeviceView inside an expandable bottom sheet and passes evaluation content
 * through to it. The constructor creates the view, sets it as the sheet's content and makes the
 * view's done action dismiss the sheet. showEvaluation forwards its five values unchanged to
 * bindContent.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;

public final class CompatibleDeviceDialog extends ExpandableBottomSheetDialog<CompatibleDeviceView> {

    private final CompatibleDeviceView contentView;

    public CompatibleDeviceDialog(Context context) {
        super(context, 0, 2, null);
        this.contentView = new CompatibleDeviceView(context);
        setContentView(this.contentView);

        // Replaces the view's no-op default done action, so the close button bound later in
        // bindContent dismisses this dialog.
        this.contentView.setDoneAction(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                CompatibleDeviceDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
    }

    public final void showEvaluation(final String header,
            final String title,
            final String titleImagePath,
            final String description,
            final List<? extends ListItem> features) {
        this.contentView.bindContent(
                header,
                title,
                titleImagePath,
                description,
                features);
    }

}
