/*
 * A view that shows a subtitle and a vertical list of option rows, rendered by DeviceTypeAdapter2,
 * with a cancel button. The constructor inflates the layout and connects the adapter. showOptions
 * fills the subtitle and items and connects the cancel button. Taps on rows and on cancel both end
 * by calling the current cancelAction.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;

import java.util.List;

import kotlin.Unit;

public final class SubscriberOptionsView extends ConstraintLayout {
    private Button cancelButton;
    private TextView subtitleText;
    private RecyclerView optionsList;
    private DeviceTypeAdapter2 adapter;
    private kotlin.jvm.functions.Function0<Unit> cancelAction;

    public SubscriberOptionsView(Context context) {
        super(context);
        this.adapter = new DeviceTypeAdapter2();
        // Begins as a no-op, so taps before setCancelAction only run a row's own action.
        this.cancelAction = DefaultCancelAction.INSTANCE;

        initViews();
    }

    private void initViews() {
        // Inflate first so the lookups below can find the child views.
        inflate(getContext(), R.layout.bottomsheet_dashboard_subscriber_options, this);

        this.subtitleText = this.findViewById(R.id.subtitle_tv);
        this.cancelButton = this.findViewById(R.id.cancel_btn);
        this.optionsList = this.findViewById(R.id.options_rv);

        this.optionsList.setAdapter(this.adapter);
        // A top-to-bottom list that is not reversed.
        this.optionsList.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));

        // A row's action runs only if it is non-null, then the cancel action runs, so picking an
        // option also closes the sheet. getCancelAction is read at tap time, so later changes
        // apply.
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

    public final void showOptions(String phoneNumber, List<? extends ListItem> options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
        this.subtitleText.setText(phoneNumber);
        this.adapter.setItems(options);

        // Rebinding replaces the old listener instead of adding another one.
        this.cancelButton.setOnClickListener(v -> this.getCancelAction().invoke());
    }
}
