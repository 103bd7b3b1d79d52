package com.evdaro.app.util;

import android.widget.NumberPicker;

import com.evdaro.core.util.LocaleUtil;

/**
 * Formatter to force 2-digits with a leading zero.
 */
final class TwoDigitFormatter implements NumberPicker.Formatter {

    /**
     * Keeps no state, so one shared instance serves every picker.
     */
    public static final TwoDigitFormatter INSTANCE = new TwoDigitFormatter();

    @Override public String format(int value) {
        // Pads to two digits, e.g. 7 shows as "07".
        return String.format(LocaleUtil.getLocale(), "%02d", value);
    }
}
