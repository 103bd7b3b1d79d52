/*
 * Shows one switch per backend service and keeps each in step with an injected presenter, with
 * this activity acting as the presenter's view. Setup is split across the lifecycle. onCreate
 * inflates the layout and injects the presenter. onPostCreate attaches this view, wires every
 * switch to its presenter setter, then calls restoreServiceModes. The setXEnabled overrides are
 * how switch states get set from outside, and onDestroy detaches the view again.
 */
package com.evdaro.app.ui.settings

import android.os.Bundle
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.care.R
import javax.inject.Inject

class DebugServiceSwitcherActivity : BaseActivity(), ServiceSwitchPresenter.ServiceSwitchView {

    /**
     * Set by field injection in onCreate; reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var settingsPresenter: ServiceSwitchPresenter

    /**
     * Each switch is looked up by id and forwards its new checked state to the matching presenter
     * setter. These ten id/setter pairs must stay matched with the setXEnabled overrides below, so
     * a user toggle and a restored value address the same switch.
     */
    private fun bindSwitchListeners() {
        findViewById<SettingsSwitch>(ViewIds.accountService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setAccountServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.cartService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setCartServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.orderService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setOrderServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.aemService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setAemServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.billingService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setBillingServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.paymentsService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setPaymentsServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.plansService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setPlansServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.supportService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setSupportServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.usageService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setUsageServiceMode(isChecked)
        }
        findViewById<SettingsSwitch>(ViewIds.findAStoreService_switch).setOnCheckedChangeListener { _, isChecked ->
            settingsPresenter.setFindAStoreServiceMode(isChecked)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the app-level handler sees the activity after
        // its own back press has been processed.
        App.from(this).handleBackPressed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_service_switcher)
        // Injection follows setContentView, and the presenter is first used in onPostCreate, which
        // runs after onCreate returns, so the lateinit field is set by then.
        buildUiComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching in onDestroy pairs with attachView in onPostCreate.
        settingsPresenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.activity_settings_title))
        // Attached before the listeners are bound and before the restore call, so the view is in
        // place for any presenter call that follows.
        settingsPresenter.attachView(this)
        bindSwitchListeners()
        // Runs after listeners are bound. CompoundButton notifies its listener when setChecked
        // changes the state, so a restored value that flips a switch also reaches the matching
        // presenter setter.
        settingsPresenter.restoreServiceModes()
    }

    /**
     * Sets only the switch; its listener fires only if the checked state actually changes.
     */
    override fun setAccountEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.accountService_switch).setChecked(checked)
    }

    override fun setCartEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.cartService_switch).setChecked(checked)
    }

    override fun setOrderEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.orderService_switch).setChecked(checked)
    }

    override fun setAemEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.aemService_switch).setChecked(checked)
    }

    override fun setBillingEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.billingService_switch).setChecked(checked)
    }

    override fun setPaymentsEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.paymentsService_switch).setChecked(checked)
    }

    override fun setPlansEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.plansService_switch).setChecked(checked)
    }

    override fun setSupportEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.supportService_switch).setChecked(checked)
    }

    override fun setUsageEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.usageService_switch).setChecked(checked)
    }

    override fun setFindAStoreEnabled(checked: Boolean) {
        findViewById<SettingsSwitch>(ViewIds.findAStoreService_switch).setChecked(checked)
    }

    override fun getAnalyticsPageName(): String = ""

    override fun getAnalyticsSiteSubsection(): String  = ""

    /**
     * Hands BaseActivity the same injected instance that this activity attaches and detaches.
     */
    override fun getPresenter(): BasePresenter<*> = settingsPresenter
}
