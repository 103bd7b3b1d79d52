/*
 * Holds four lookup tables for switches over PaymentKind. Each is indexed by ordinal() and holds a
 * case number starting at 1, with 0 meaning no case, and all are filled once when the class is
 * initialised.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter.Companion.PaymentKind;

/**
 * Internal (synthetic) switch maps over payment type ordinals.
 */
public final class PaymentTypeSwitchMaps {
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType = new int[PaymentKind.values().length];
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$;

    static {
        // The first two tables put FDP before PA: FDP 1, PA 2, and ONE_TIME reads 0.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType[PaymentKind.FDP.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType[PaymentKind.PA.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$[PaymentKind.FDP.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$[PaymentKind.PA.ordinal()] = 2;
        // This table handles FDP alone; PA and ONE_TIME both read 0 here and take the default
        // branch.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$[PaymentKind.FDP.ordinal()] = 1;
        // Covers all three constants: ONE_TIME 1, FDP 2, PA 3.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.PA.ordinal()] = 3;
    }
}
