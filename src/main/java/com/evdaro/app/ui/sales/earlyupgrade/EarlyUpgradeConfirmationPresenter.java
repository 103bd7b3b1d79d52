/*
 * Drives the confirmation screen after a payment. showConfirmation turns PaymentConfirmationData
 * and a disclaimer into three list items, a header, the confirmation details and the disclaimer,
 * and passes them to the attached view. launchDeviceWall opens the device wall with the device
 * type and a flag in its extras, and trackPaymentConfirmation reports the confirmation to
 * analytics. The UI methods check that a view is attached and do nothing to the UI without one.
 * The presenter holds no fields of its own.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

import android.os.Bundle;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.payments.DisclaimerItem;
import com.evdaro.app.ui.billing.payments.HeaderItem;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationItem;
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class EarlyUpgradeConfirmationPresenter extends BasePresenter<EarlyUpgradeConfirmationPresenter.EarlyUpgradeConfirmationView> {

    /**
     * Adds a list display to the calls AccountView already provides.
     */
    public interface EarlyUpgradeConfirmationView extends AccountView {
        void showItems(@NotNull List<? extends ListItem> items);
    }

    /**
     * Adds the header, the payment confirmation and the disclaimer items to the given list.
     */
    private void addConfirmationItems(@NotNull PaymentConfirmationData data, @NotNull List<ListItem> items, @NotNull String disclaimer) {
        // Items are appended in a fixed order, header, then number, amount, date and payment
        // method, then the disclaimer, and showItems receives them in that order.
        items.add(new HeaderItem(getResourceStringManager().getString(R.string.confirmation_one_time_header)));
        items.add(new PaymentConfirmationItem(
                data.getConfirmNumber(),
                data.getAmount(),
                data.getDate(),
                data.getPaymentMethod()
        ));

        items.add(new DisclaimerItem(disclaimer));
    }

    public final void showConfirmation(@NotNull PaymentConfirmationData confirmationData, @NotNull String disclaimer) {
        // A fresh list is built on each call, so a second call replaces what the view shows rather
        // than appending to it.
        List<ListItem> items = new ArrayList<>();
        addConfirmationItems(confirmationData, items, disclaimer);
        EarlyUpgradeConfirmationView view = getView();
        if (view != null) {
            view.showItems(items);
        }
    }

    public final void launchDeviceWall(@NotNull String deviceType) {
        Bundle args = new Bundle();
        // The extras use plain string keys, so the receiving screen must read them under exactly
        // these spellings.
        args.putString("extra_device_type", deviceType);
        args.putBoolean("extraBecomeJump", true);
        EarlyUpgradeConfirmationView view = getView();
        if (view != null) {
            view.openActivity(DeviceWallActivity.class, args);
        }


    }

    /**
     * Left empty because this presenter keeps no state between calls.
     */
    @Override
    public void clearViewState() {

    }

    /**
     * Sends four fixed context values plus the caller's payment type, tracked under the "JUMP
     * Payment Confirmation" state name.
     */
    public final void trackPaymentConfirmation(@NotNull String analyticsPaymentType) {

        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MyCarrierApp");
        params.put("app.siteSubSection", "Devices and Plan");
        params.put("app.selfServiceComplete", "1");
        params.put("app.selfServiceType", "JUMP Payment");
        params.put("app.paymentType", analyticsPaymentType);

        this.getAnalytics().trackState("JUMP Payment Confirmation", params.build());

    }
}
