/*
 * Holds lookup tables that let switch statements over three enums choose a case by position. Each
 * int array is as long as its enum's values(), is indexed by a constant's ordinal(), and stores a
 * case number starting at 1. A switch reads map[value.ordinal()] and jumps to that case; any slot
 * left at Java's default of 0 matches no case and goes to the default branch. Ten tables cover
 * PaymentKind, one covers PaymentMethod.TypeEnum and one covers PaymentMethod.CreditCardType, and
 * all are filled once when the class is initialised.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter.Companion.PaymentKind;
import com.evdaro.core.payments.entities.PaymentMethod;

/**
 * Internal (synthetic) switch maps over payment type, payment method type and card type ordinals.
 */
public final class PaymentMethodSwitchMaps {
    /**
     * This first table is created in its declaration, which runs before the static block because
     * static initialisers execute in textual order; the other tables are created inside the block.
     * For example, map[PaymentKind.PA.ordinal()] is 1 and FDP's slot is 2, so PA takes the first
     * case and FDP the second, while ONE_TIME, which is never set here, reads 0.
     */
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType = new int[PaymentKind.values().length];
    /**
     * The table names differ only in their number of trailing dollar signs. Each is a separate
     * array with its own case numbering, so the suffix count decides which numbering a switch
     * gets.
     */
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$;
    public static final int[] $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$$;
    public static final int[] $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum;
    public static final int[] $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType;

    static {
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType[PaymentKind.PA.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType[PaymentKind.FDP.ordinal()] = 2;
        // Same numbering as the first table: PA 1, FDP 2, and every other constant 0.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$[PaymentKind.PA.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$[PaymentKind.FDP.ordinal()] = 2;
        // The three tables starting here number ONE_TIME 1, FDP 2 and PA 3, covering all three
        // PaymentKind constants named in this class.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$[PaymentKind.PA.ordinal()] = 3;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$[PaymentKind.PA.ordinal()] = 3;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$[PaymentKind.PA.ordinal()] = 3;
        // The five tables from here on number only ONE_TIME 1 and FDP 2; PA reads 0 in them and
        // falls to the default branch.
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$[PaymentKind.FDP.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$$ = new int[PaymentKind.values().length];
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$$[PaymentKind.ONE_TIME.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$billing$editpayments$EditPaymentsPresenter$Payment$PaymentType$$$$$$$$$[PaymentKind.FDP.ordinal()] = 2;
        // TypeEnum table: CREDIT_CARD 1, DEBIT_CARD 2, CHECKING_ACCOUNT 3, SAVINGS_ACCOUNT 4 and
        // UNKNOWN 5. UNKNOWN gets its own case here instead of landing in default, and any other
        // constant reads 0.
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum = new int[PaymentMethod.TypeEnum.values().length];
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.CREDIT_CARD.ordinal()] = 1;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.DEBIT_CARD.ordinal()] = 2;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.CHECKING_ACCOUNT.ordinal()] = 3;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.SAVINGS_ACCOUNT.ordinal()] = 4;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.UNKNOWN.ordinal()] = 5;
        // CreditCardType table: VISA 1, Mastercard 2, AmericanExpress 3 and Discover 4; any card
        // type not listed reads 0 and takes the default branch.
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType = new int[PaymentMethod.CreditCardType.values().length];
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType[PaymentMethod.CreditCardType.VISA.ordinal()] = 1;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType[PaymentMethod.CreditCardType.Mastercard.ordinal()] = 2;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType[PaymentMethod.CreditCardType.AmericanExpress.ordinal()] = 3;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$CreditCardType[PaymentMethod.CreditCardType.Discover.ordinal()] = 4;
    }
}
