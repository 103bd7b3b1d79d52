/*
 * A bottom-sheet view that shows a title, a header and a wrapping grid of selectable device types.
 * The constructor inflates the layout, gives the list a flexbox layout and connects the adapter's
 * click listener. showDeviceTypes then fills the texts and items and connects the cancel button.
 * Both an item tap and the cancel button end by calling the current cancelAction, so the owner
 * closes the sheet through one callback.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;

import java.util.List;

import kotlin.Unit;

public final class DeviceTypeSelectView extends ConstraintLayout {
    private RecyclerView deviceTypeList;
    private Button cancelButton;
    private TextView titleText, headerText;
    private final DeviceTypeAdapter adapter;
    /**
     * Called after any item tap or cancel tap. It starts as NoOpCallback.instance, so a tap before
     * setCancelAction does nothing beyond the item's own action.
     */
    private kotlin.jvm.functions.Function0<Unit> cancelAction;

    public DeviceTypeSelectView(Context context) {
        super(context);
        this.adapter = new DeviceTypeAdapter();
        this.cancelAction = NoOpCallback.instance;

        initViews();
    }

    private void initViews() {
        // The layout must be inflated into this view before the findViewById calls, or they would
        // find nothing.
        inflate(getContext(), R.layout.bottomsheet_select_device_type, this);

        this.titleText = this.findViewById(R.id.titleText);
        this.headerText = this.findViewById(R.id.headerText);
        this.deviceTypeList = this.findViewById(R.id.deviceTypeList);
        this.cancelButton = this.findViewById(R.id.cancelBtn);

        // Rows run left to right and wrap to new lines, with free space spread around the items,
        // so device types form a grid of as many columns as fit.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        this.deviceTypeList.setLayoutManager(flexboxLayoutManager);
        this.deviceTypeList.setAdapter(this.adapter);
        // A tap runs the item's action if it has one, then the cancel action, so choosing a device
        // type also closes the sheet. getCancelAction is read at tap time, so a later
        // setCancelAction still applies.
        this.adapter.setClickListener((action, position) -> {
            if(action != null) action.execute();
            this.getCancelAction().invoke();
            return Unit.INSTANCE;
        });
    }

    public final kotlin.jvm.functions.Function0<Unit> getCancelAction() {
        return cancelAction;
    }

    public final void setCancelAction(kotlin.jvm.functions.Function0<Unit> cancelAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelAction, "<set-?>");
        this.cancelAction = cancelAction;
    }

    /**
     * All three arguments must be non-null; otherwise checkNotNullParameter throws before any view
     * changes.
     */
    public final void showDeviceTypes(String titleText, String headerText, List<? extends ListItem> deviceTypeItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleText, "titleText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerText, "headerText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTypeItems, "deviceTypeItems");
        this.titleText.setText(titleText);
        this.headerText.setText(headerText);
        this.adapter.setItems(deviceTypeItems);

        // Setting the listener here replaces any listener from an earlier call, so repeated calls
        // do not stack handlers.
        this.cancelButton.setOnClickListener(v -> this.getCancelAction().invoke());
    }
}
