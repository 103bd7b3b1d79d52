/*
 * Shows the result of an early-upgrade payment from the PaymentConfirmationData passed in by the
 * payment screen. onPostCreate sets up the list and the continue button, then reads the intent
 * extras. presenter.showConfirmation fills the list through showItems. Continue asks the presenter
 * to open the device wall for the stored device type.
 */
package com.evdaro.app.ui.sales.earlyupgrade

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.list.InstallmentPayAdapter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R

class EarlyUpgradePaymentConfirmationActivity : BaseActivity() , EarlyUpgradeConfirmationPresenter.EarlyUpgradeConfirmationView {


    /**
     * The adapter is attached to the RecyclerView in onPostCreate. showItems appends through
     * addItems, so a second call adds rows rather than replacing them.
     */
    private val itemsAdapter = InstallmentPayAdapter()
    lateinit var presenter: EarlyUpgradeConfirmationPresenter
    lateinit var analyticsPaymentType: String
    lateinit var deviceType: String

    override fun showItems(items: List<ListItem>) {
        itemsAdapter.addItems(items)
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    private fun loadConfirmationData() {
        // Missing string extras become "". With no confirmation data, the activity finishes
        // without asking the presenter to show anything.
        val data = intent.getSerializableExtra("extraPaymentConfirmationData") as PaymentConfirmationData?
        deviceType = intent.getStringExtra("extra_device_type") ?: ""
        analyticsPaymentType = intent.getStringExtra("extraAnalyticsPaymentType") ?: ""
        val delayMsg =  intent.getStringExtra("extraMSGJump") ?: ""
        if (data == null) {
            AppLogger.logDebug("jnr", "Payment confirmation data is required on the intent. Finishing activity.")
            finish()
        } else {
            presenter.showConfirmation(data,delayMsg)
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_confirmation)
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(false)
        presenter.attachView(this)
        setActionBarTitle(getString(R.string.payment_confirmation))

        findViewById<RecyclerView>(ViewIds.confirmationItems).apply {
            layoutManager = LinearLayoutManager(this@EarlyUpgradePaymentConfirmationActivity)
            adapter = itemsAdapter
        }

        // deviceType is read when the button is tapped, after loadConfirmationData has set it.
        findViewById<Button>(ViewIds.continueButton).setOnClickAction {
            presenter.launchDeviceWall(deviceType)
        }

        // This must run before trackPaymentConfirmation, because it assigns the lateinit
        // analyticsPaymentType. Reading that field first would throw. Tracking still runs when the
        // data is missing and finish() was called.
        loadConfirmationData()
        presenter.trackPaymentConfirmation(analyticsPaymentType)
    }

}
