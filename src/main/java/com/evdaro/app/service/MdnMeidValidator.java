/*
 * Checks that an MDN and an MEID both consist only of ASCII digits.
 */
package com.evdaro.app.service;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class MdnMeidValidator {

    public final boolean isValidMdnMeid(String mdn, String meid) {
        Pattern pattern = Pattern.compile("([0-9])*");
        // The pattern also matches an empty string, so isEmpty, which is also true for null, is
        // what rejects empty or null input.
        boolean mdnOk = !android.text.TextUtils.isEmpty(mdn) && pattern.matcher(mdn).matches();
        boolean meidOk = !android.text.TextUtils.isEmpty(meid) && pattern.matcher(meid).matches();

        return mdnOk && meidOk;
    }
}
