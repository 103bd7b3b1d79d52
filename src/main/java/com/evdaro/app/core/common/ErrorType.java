package com.evdaro.app.core.common;

import com.evdaro.app.billing.GlobalError;

/**
 * The name some switch maps use for {@link GlobalError}: the same constants, values and ordinals.
 */
public final class ErrorType {
    public static final GlobalError IN_AIRPLANE_MODE = GlobalError.IN_AIRPLANE_MODE;
    public static final GlobalError LOGIN_REQUIRED = GlobalError.LOGIN_REQUIRED;
    public static final GlobalError DU_LOGIN_NOT_ALLOWED = GlobalError.DU_LOGIN_NOT_ALLOWED;

    private ErrorType() {
    }

    public static GlobalError[] values() {
        return GlobalError.values();
    }
}
