/*
 * Two ordinal-indexed int tables map Contract.Type and PaymentMethod.TypeEnum constants to case
 * numbers for switch statements; each array is sized by values().length, so every constant has a
 * slot.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.payments.entities.PaymentMethod;

/**
 * Ordinal lookup tables used by switch statements over contract and payment method types.
 */
public final class ContractPaymentSwitchMaps {
    public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type = new int[Contract.Type.values().length];
    public static final int[] $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum;

    static {
        // LEASE reads 1 and LOAN reads 2; any other Contract.Type reads 0 and reaches a switch's
        // default branch.
        $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LOAN.ordinal()] = 2;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum = new int[PaymentMethod.TypeEnum.values().length];
        // CREDIT_CARD reads 1 and DEBIT_CARD reads 2; every other payment type stays 0.
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.CREDIT_CARD.ordinal()] = 1;
        $SwitchMap$com$sprint$core$payments$entities$PaymentMethod$TypeEnum[PaymentMethod.TypeEnum.DEBIT_CARD.ordinal()] = 2;
    }
}
