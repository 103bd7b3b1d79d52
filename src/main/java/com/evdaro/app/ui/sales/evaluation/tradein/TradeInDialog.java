/*
 * Bottom-sheet wrapper around a single TradeInView that forwards every content and action call to
 * it. The constructor builds the view, sets it as the sheet's content and makes its close button
 * dismiss the sheet. Callers then show either the trade-in form or the info screen and register
 * negative, optional and positive actions on the view.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;
import com.evdaro.core.aem.entities.TradeInData;
import com.evdaro.core.aem.entities.salescontent.TradeIn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TradeInDialog extends ExpandableBottomSheetDialog<TradeInView> {

    private final TradeInView contentView;

    public TradeInDialog(Context context) {
        super(context, 0, 2, null);
        this.contentView = new TradeInView(context);
        setContentView(this.contentView);
        // Closing is wired here rather than by callers, so the sheet dismisses itself without any
        // setup from them.
        this.contentView.setCloseButtonListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TradeInDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
    }

    public final void showTradeIn(TradeInData tradeInOptions,
            TradeIn aemTradeInPageContent) {
        this.contentView.showTradeInForm(tradeInOptions, aemTradeInPageContent);
    }

    public final void showInfo(TradeInUpgradeInfoData infoData, TradeIn aemTradeInPageContent) {
        this.contentView.showTradeInInfo(infoData, aemTradeInPageContent);
    }

    public final void setNegativeAction(Function0<Unit> action) {
        this.contentView.setNegativeAction(action);
    }

    public final void setOptionalAction(Function0<Unit> action) {
        this.contentView.setOptionalAction(action);
    }

    /**
     * The callback receives an Object array and is passed unchanged to TradeInView.
     */
    public final void setPositiveAction(Function1<? super Object[], Unit> action) {
        this.contentView.setPositiveAction(action);
    }

    public final void showError(String errorMessage) {
        this.contentView.showError(errorMessage);
    }
}
