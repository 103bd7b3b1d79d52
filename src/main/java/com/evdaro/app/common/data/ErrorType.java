package com.evdaro.app.common.data;

import com.evdaro.app.billing.GlobalError;

/**
 * The name some switch maps use for {@link GlobalError}: the same constants, values and ordinals.
 */
public final class ErrorType {
    public static final GlobalError ACCOUNT_ERROR = GlobalError.ACCOUNT_ERROR;
    public static final GlobalError INTERNAL_SERVER_ERROR = GlobalError.INTERNAL_SERVER_ERROR;

    private ErrorType() {
    }

    public static GlobalError[] values() {
        return GlobalError.values();
    }
}
