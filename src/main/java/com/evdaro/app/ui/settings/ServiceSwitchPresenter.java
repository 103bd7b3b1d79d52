/*
 * Stores ten on/off service modes in SharedPreferences and pushes them to a ServiceSwitchView.
 * restoreServiceModes reads each key and calls the matching view setter. Each set...ServiceMode
 * method writes one key and applies it. The keys written by the setters must match the keys read
 * in restoreServiceModes, or a stored choice is never restored.
 */
package com.evdaro.app.ui.settings;

import android.content.SharedPreferences;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;

public final class ServiceSwitchPresenter extends BasePresenter<ServiceSwitchPresenter.ServiceSwitchView> {

    private final SharedPreferences preferences;
    /**
     * One editor is created in the constructor and reused by every setter. Each put is followed by
     * apply(), which updates the in-memory preferences at once and writes to disk in the
     * background.
     */
    private final SharedPreferences.Editor editor;

    public ServiceSwitchPresenter(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public final void restoreServiceModes() {
        // A key that was never written reads as true, so every service starts enabled. getView()
        // is checked before each call, so with no attached view each setting is skipped.
        if (getView() != null) getView().setAccountEnabled(preferences.getBoolean("account_service_mode", true));
        if (getView() != null) getView().setCartEnabled(preferences.getBoolean("cart_service_mode", true));
        if (getView() != null) getView().setOrderEnabled(preferences.getBoolean("order_service_mode", true));
        if (getView() != null) getView().setAemEnabled(preferences.getBoolean("aem_service_mode", true));
        if (getView() != null) getView().setBillingEnabled(preferences.getBoolean("billing_service_mode", true));
        if (getView() != null) getView().setPaymentsEnabled(preferences.getBoolean("payments_service_mode", true));
        if (getView() != null) getView().setPlansEnabled(preferences.getBoolean("plans_service_mode", true));
        if (getView() != null) getView().setSupportEnabled(preferences.getBoolean("support_service_mode", true));
        if (getView() != null) getView().setUsageEnabled(preferences.getBoolean("usage_service_mode", true));
        if (getView() != null) getView().setFindAStoreEnabled(preferences.getBoolean("findAStore_service_mode", true));
    }

    public final void setAccountServiceMode(boolean accountService) {
        editor.putBoolean("account_service_mode", accountService);
        editor.apply();
    }

    public final void setCartServiceMode(boolean cartService) {
        editor.putBoolean("cart_service_mode", cartService);
        editor.apply();
    }

    public final void setOrderServiceMode(boolean orderService) {
        editor.putBoolean("order_service_mode", orderService);
        editor.apply();
    }

    public final void setAemServiceMode(boolean aemService) {
        editor.putBoolean("aem_service_mode", aemService);
        editor.apply();
    }

    public final void setBillingServiceMode(boolean billingService) {
        editor.putBoolean("billing_service_mode", billingService);
        editor.apply();
    }

    /**
     * Unlike the other setters, this one takes a Boolean, which is unboxed for putBoolean, so
     * passing null throws NullPointerException.
     */
    public final void setPaymentsServiceMode(Boolean paymentsService) {
        editor.putBoolean("payments_service_mode", paymentsService);
        editor.apply();
    }

    public final void setPlansServiceMode(boolean plansService) {
        editor.putBoolean("plans_service_mode", plansService);
        editor.apply();
    }

    public final void setSupportServiceMode(boolean supportService) {
        editor.putBoolean("support_service_mode", supportService);
        editor.apply();
    }

    public final void setFindAStoreServiceMode(boolean findAStoreService) {
        // The key here is the camelCase findAStore_service_mode, matching the key read in
        // restoreServiceModes.
        editor.putBoolean("findAStore_service_mode", findAStoreService);
        editor.apply();
    }

    public final void setUsageServiceMode(boolean usageService) {
        editor.putBoolean("usage_service_mode", usageService);
        editor.apply();
    }

    /**
     * This does nothing, since the presenter holds only the preferences and the editor.
     */
    @Override
    public void clearViewState() {
    }

    /**
     * Each setter receives the restored value for one service, and gets true when no value is
     * stored.
     */
    public interface ServiceSwitchView extends AccountView {
        void setAccountEnabled(boolean enabled);

        void setCartEnabled(boolean enabled);

        void setOrderEnabled(boolean enabled);

        void setAemEnabled(boolean enabled);

        void setBillingEnabled(boolean enabled);

        void setPlansEnabled(boolean enabled);

        void setSupportEnabled(boolean enabled);

        void setUsageEnabled(boolean enabled);

        void setFindAStoreEnabled(boolean enabled);

        void setPaymentsEnabled(boolean enabled);
    }
}
