/*
 * One ordinal-indexed int table maps FILE_DOWNLOAD_ERROR to 1, NETWORK_DATA_NOT_AVAILABLE to 2 and
 * CUSTOM_ERROR to 3 for a switch, and every other ErrorType reads 0, the default case.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.common.errors.ErrorType;

/**
 * Ordinal lookup table used by switch statements over error types.
 */
public final class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$com$sprint$app$common$errors$ErrorType = new int[ErrorType.values().length];

    static {
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.FILE_DOWNLOAD_ERROR.ordinal()] = 1;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.NETWORK_DATA_NOT_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.CUSTOM_ERROR.ordinal()] = 3;
    }
}
