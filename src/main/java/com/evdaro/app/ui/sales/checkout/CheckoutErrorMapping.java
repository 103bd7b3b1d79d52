/*
 * Two lookup tables, indexed by ErrorType ordinal, turn an error type into a switch branch number,
 * and any slot not set in the static block stays 0. The first table gives 1, 2 and 3 to three
 * error types, and the second gives 1 only to ACCOUNT_ERROR.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.common.errors.ErrorType;

/**
 * Maps {@link ErrorType} ordinals to branch numbers for switches on the error type.
 */
public final class CheckoutErrorMapping {
    public static final int[] $SwitchMap$com$sprint$app$common$errors$ErrorType = new int[ErrorType.values().length];
    public static final int[] $SwitchMap$com$sprint$app$common$errors$ErrorType$;

    static {
        // Ordinals are read when the class initializes, so both tables follow the enum order as it
        // is loaded at run time.
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.FILE_DOWNLOAD_ERROR.ordinal()] = 1;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.NETWORK_DATA_NOT_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.CUSTOM_ERROR.ordinal()] = 3;
        $SwitchMap$com$sprint$app$common$errors$ErrorType$ = new int[ErrorType.values().length];
        $SwitchMap$com$sprint$app$common$errors$ErrorType$[ErrorType.ACCOUNT_ERROR.ordinal()] = 1;
    }
}
