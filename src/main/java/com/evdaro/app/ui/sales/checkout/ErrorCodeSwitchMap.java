package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.common.data.ErrorType;

// Ordinal lookup table used by switch statements over the error type enum.
public final class ErrorCodeSwitchMap {
    /**
     * ACCOUNT_ERROR maps to 1 and INTERNAL_SERVER_ERROR maps to 2. Any other ErrorType reads 0 and
     * matches no case.
     */
    public static final int[] $SwitchMap$com$sprint$app$j$b$e_2 = new int[ErrorType.values().length];

    static {
        $SwitchMap$com$sprint$app$j$b$e_2[ErrorType.ACCOUNT_ERROR.ordinal()] = 1;
        $SwitchMap$com$sprint$app$j$b$e_2[ErrorType.INTERNAL_SERVER_ERROR.ordinal()] = 2;
    }
}
