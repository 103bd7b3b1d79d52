/*
 * Reports whether the device supports a list of telephony features, answering from the
 * TelephonyManager's phone type.
 */
package app.telephony;

import android.telephony.TelephonyManager;

import com.evdaro.core.util.telephony.TelephonyFeature;
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor;

import java.util.List;

public final class TelephonyFeaturesImpl implements TelephonyFeaturesInteractor {

    private final TelephonyManager telephonyManager;

    public TelephonyFeaturesImpl(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * True for any radio type other than PHONE_TYPE_NONE.
     */
    private final boolean hasPhone() {
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public boolean hasFeatures(List<? extends TelephonyFeature> telephonyFeatures) {
        // Returns false on the first feature that is unsupported. Only CALL and SMS can pass, and
        // only when hasPhone is true. An empty list returns true.
        for (TelephonyFeature telephonyFeature : telephonyFeatures) {
            boolean hasPhone;
            switch (telephonyFeature) {
                case CALL:
                case SMS:
                    hasPhone = hasPhone();
                    break;
                default:
                    hasPhone = false;
                    break;
            }
            if (!hasPhone) {
                return false;
            }
        }
        return true;
    }
}
