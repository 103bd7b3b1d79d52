/*
 * Two ordinal-indexed int tables over ErrorType serve two different switches; the first holds the
 * same values as ErrorCodeSwitchMap, while the second gives 1 to UNKNOWN instead of
 * FILE_DOWNLOAD_ERROR.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.common.errors.ErrorType;

/**
 * Ordinal lookup tables used by switch statements over error types.
 */
public final class ErrorCodeSwitchMaps {
    public static final int[] $SwitchMap$com$sprint$app$common$errors$ErrorType = new int[ErrorType.values().length];
    /**
     * Assigned in the static block once the first table is filled, with one slot per ErrorType
     * constant.
     */
    public static final int[] $SwitchMap$com$sprint$app$common$errors$ErrorType$;

    static {
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.FILE_DOWNLOAD_ERROR.ordinal()] = 1;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.NETWORK_DATA_NOT_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$sprint$app$common$errors$ErrorType[ErrorType.CUSTOM_ERROR.ordinal()] = 3;
        $SwitchMap$com$sprint$app$common$errors$ErrorType$ = new int[ErrorType.values().length];
        // In this table UNKNOWN reads 1 while FILE_DOWNLOAD_ERROR reads 0, so the same error can
        // take a different case depending on which table a switch reads.
        $SwitchMap$com$sprint$app$common$errors$ErrorType$[ErrorType.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$sprint$app$common$errors$ErrorType$[ErrorType.NETWORK_DATA_NOT_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$sprint$app$common$errors$ErrorType$[ErrorType.CUSTOM_ERROR.ordinal()] = 3;
    }
}
