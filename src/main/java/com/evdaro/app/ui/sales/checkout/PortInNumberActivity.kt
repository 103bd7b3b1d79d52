/*
 * Lets the user choose, per device, whether to transfer an existing number during checkout, and
 * then moves on to the next checkout step. The presenter owns the list adapter, the validator, the
 * props texts and the flags that decide the flow; this screen only wires them to views.
 * onPostCreate binds the adapter, sets up the Continue handler and the validator's debounce, and
 * only then asks the presenter to load checkout data. Continue either shows a notice or asks the
 * presenter to save the setup, and setContinueEnabled performs the actual navigation.
 */
package com.evdaro.app.ui.sales.checkout

import android.content.Intent
import com.evdaro.app.mvp.BasePresenter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.checkout.PortInNumberPresenter.PortInNumberView
import com.evdaro.app.ui.sales.checkout.choice.PortNumberItem as PortInNumberItem
import com.evdaro.app.util.clicked
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_port_in_number.*

class PortInNumberActivity : CartActivityBase(), PortInNumberView {

    @Inject
    lateinit var presenter: PortInNumberPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_in_number)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The validator was given continueButton in onPostCreate. It is cleared here before the
        // presenter is detached.
        presenter.validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setTitle(R.string.number_setup_title)
        setActionBarHomeEnabled(true)

        devicesList.layoutManager = LinearLayoutManager(this)
        devicesList.adapter = presenter.portInNumberAdapter

        continueButton.clicked {
            // Every adapter item is cast to PortInNumberItem, so any other item type throws
            // ClassCastException. The notice appears only when port-in is required and no item
            // has porting enabled with a non-empty number. Otherwise the setup is saved.
            if (presenter.portInRequired &&
                presenter.portInNumberAdapter.getItems()
                .filter {
                    val item = it as PortInNumberItem
                    item.isPortingEnabled && item.portNumberValue.isNotEmpty()
                }
                .isEmpty()
            ) {
                // A required number transfer left out shows a notice instead of continuing
                val dialog = MessageDialog(this)
                // Missing texts fall back to empty strings, so the dialog still shows, just with a
                // blank title, message or button label.
                dialog.setMessage(presenter.upgradeSummaryProps.transferNumberPopupMessage ?: "")
                dialog.setTitle(presenter.upgradeSummaryProps.transferNumberPopupHeader ?: "")
                dialog.setPositiveButtonText(presenter.multiCartProps.okBtnTxt ?: "") {
                    // The button only closes the notice; the user stays on this screen to enter a
                    // number.
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                // Reached when port-in is optional, or when at least one item has porting on with
                // a number filled in.
                presenter.saveNumberSetup()
            }
        }

        presenter.validator.apply {
            // Input changes are debounced by 750 ms before validation drives the Continue button.
            setDebounceMillis(750)
            setButton(continueButton)
        }

        // Loading comes last so that the results reach an adapter and a validator that are already
        // set up.
        presenter.loadCheckoutData()
    }

    override fun setPhoneNumberFieldLabel(message: String) {
        contentTile.text = message
    }

    override fun setNumberSetupDetail(message: String) {
        contentSubtitle.text = message
    }

    // Despite its name, this method navigates. With home credit offers, it opens
    // HomeCreditActivity. Otherwise it opens the profile screen in checkout mode. Both receive the
    // order type. When finishAfter is false, this screen stays on the back stack.
    override fun setContinueEnabled(finishAfter: Boolean) {

        val intent: Intent

        if (presenter.hcOffersAvailable) {
            intent = Intent(this, HomeCreditActivity::class.java)
            intent.putExtra("orderType", presenter.getCartTypeLabel())
        } else {
            intent = Intent(this, UpgradeChangeProfileActivity::class.java)
            intent.putExtra("orderType", presenter.getCartTypeLabel())
            intent.putExtra("checkoutMode", true)
        }

        startActivity(intent)

        if (finishAfter) finish()
    }

    override fun showPortInItems(devices: List<ListItem>) {
        // The items go into the presenter's adapter, which is the same list the Continue handler
        // inspects.
        presenter.portInNumberAdapter.setItems(devices)
    }

    override fun showPortInError() {
        // An error only disables Continue, which blocks the handler above until something enables
        // the button again.
        continueButton.isEnabled = false
    }
}
