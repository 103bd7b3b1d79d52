/*
 * Extends BaseResponse with a list of buy-up options read from the "options" key, plus a separate
 * untyped list.
 */
package com.evdaro.psdg.apis.data.response;

import com.google.gson.annotations.SerializedName;
import com.evdaro.psdg.apis.data.response.base.BaseResponse;
import com.evdaro.psdg.apis.data.response.base.BuyUpOption;

import java.util.List;

public class QuvBuyUpOptions extends BaseResponse {

    private List mCachedOptions;
    @SerializedName("options")
    private List<BuyUpOption> mOptions;

    public List getCachedOptions() {
        return mCachedOptions;
    }

    public List<BuyUpOption> getOptions() {
        return mOptions;
    }

    public void setCachedOptions(List cachedOptions) {
        mCachedOptions = cachedOptions;
    }

    public void setOptions(List<BuyUpOption> options) {
        mOptions = options;
    }

    @Override
    public String toString() {
        // Appends each option's text followed by a comma, so texts A and B give "A,B,". A null or
        // empty list gives an empty string.
        StringBuilder buffer = new StringBuilder();

        if (mOptions != null)
            for (BuyUpOption option : mOptions)
                buffer.append(option.getText() + ",");

        return buffer.toString();
    }
}
