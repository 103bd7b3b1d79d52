package com.evdaro.app.common.errors;

import com.evdaro.app.billing.GlobalError;

/**
 * The name some switch maps use for {@link GlobalError}: the same constants, values and ordinals.
 */
public final class ErrorType {
    public static final GlobalError FILE_DOWNLOAD_ERROR = GlobalError.FILE_DOWNLOAD_ERROR;
    public static final GlobalError NETWORK_DATA_NOT_AVAILABLE = GlobalError.NETWORK_DATA_NOT_AVAILABLE;
    public static final GlobalError CUSTOM_ERROR = GlobalError.CUSTOM_ERROR;
    public static final GlobalError UNKNOWN = GlobalError.UNKNOWN;
    public static final GlobalError ACCOUNT_ERROR = GlobalError.ACCOUNT_ERROR;

    private ErrorType() {
    }

    public static GlobalError[] values() {
        return GlobalError.values();
    }
}
