/*
 * Implements IDeviceUtils by passing the Context given at construction to the matching AppUtils
 * method for getMCC, getMNC and the two carrier checks. Callers that hold only the interface get
 * their answers from that Context.
 */
package com.evdaro.app.util;

import android.content.Context;

import com.evdaro.core.util.IDeviceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CarrierDeviceUtils implements IDeviceUtils {
    private final Context appContext;

    public CarrierDeviceUtils(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
    }

    @Override
    public String getMCC() {
        return AppUtils.INSTANCE.getMCC(this.appContext);
    }

    @Override
    public String getMNC() {
        return AppUtils.INSTANCE.getMNC(this.appContext);
    }

    @Override
    public boolean isCarrierMagenta() {
        return AppUtils.INSTANCE.isCarrierMagenta(this.appContext);
    }

    @Override
    public boolean isCarrierSprint() {
        return AppUtils.INSTANCE.isCarrierSprint(this.appContext);
    }
}
