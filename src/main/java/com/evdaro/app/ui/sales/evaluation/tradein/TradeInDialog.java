package com.evdaro.app.ui.sales.evaluation.tradein;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;
import com.evdaro.core.aem.entities.TradeInData;
import com.evdaro.core.aem.entities.salescontent.TradeIn;

import kotlin.a0;
import kotlin.i0.c.l;

/**
 * Bottom sheet for the trade-in form and info; every action setter only forwards to the content
 * view.
 */
public final class TradeInDialog extends ExpandableBottomSheetDialog<TradeInView> {

    private final TradeInView contentView;

    public TradeInDialog(Context context) {
        super(context, 0, 2, null);
        this.contentView = new TradeInView(context);
        setContentView(this.contentView);
        // The close button always dismisses; negative, optional and positive actions are supplied
        // by callers separately.
        this.contentView.setCloseButtonListener(new kotlin.i0.c.a_2<a0>() {
            @Override
            public a0 d() {
                TradeInDialog.this.dismiss();
                return a0.a;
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

    public final void setNegativeAction(kotlin.i0.c.a_2<a0> action) {
        this.contentView.setNegativeAction(action);
    }

    public final void setOptionalAction(kotlin.i0.c.a_2<a0> action) {
        this.contentView.setOptionalAction(action);
    }

    /**
     * The positive action receives its values as an Object array.
     */
    public final void setPositiveAction(l<? super Object[], a0> action) {
        this.contentView.setPositiveAction(action);
    }

    public final void showError(String errorMessage) {
        this.contentView.showError(errorMessage);
    }
}
