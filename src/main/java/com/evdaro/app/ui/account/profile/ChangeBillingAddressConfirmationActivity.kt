/*
 * Shows a confirmation screen for a billing address change and passes the user's choices to
 * BillingAddressPresenter. On start it reads the proposed addresses and the previous billing
 * contact from the launching intent. It fills the current and new address views, or a selectable
 * list when several addresses are proposed. The presenter then drives the screen through the
 * BillingAddressView callbacks: it swaps the header, relabels the continue button, asks for
 * multi-subscriber confirmation, and reports success or failure. Injection must finish before the
 * view is attached, and the extras are read in onPostCreate, after the layout exists and the
 * presenter is attached.
 */
package com.evdaro.app.ui.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NavUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.mvp.ButtonDialog.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.account.adapter.BillingAdapter
import com.evdaro.app.util.setOnClickAction
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.BillingContact
import javax.inject.Inject

/**
 * Acts as the presenter's view: the presenter calls the overridden show and set methods here, and
 * this screen calls back into the presenter from button handlers.
 */
class ChangeBillingAddressConfirmationActivity : BaseActivity(),
    BillingAddressPresenter.BillingAddressView {

    /**
     * The getter is renamed for the JVM because a plain property getter would also be named
     * getPresenter and clash with the override below that returns BasePresenter.
     */
    @Inject
    @get:JvmName("addressPresenter") lateinit var presenter: BillingAddressPresenter

    override fun getPresenter(): com.evdaro.app.mvp.BasePresenter<*> = presenter

    /**
     * Backs the new-address list, which is filled only when more than one address is proposed.
     */
    private val newAddressAdapter: com.evdaro.app.ui.base.list.ListAdapter<com.evdaro.app.ui.base.list.ListItem> = BillingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mailing_address_confirmation)
        // The injected presenter is lateinit, so it must be injected before attachView touches it,
        // or the access throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.profile_edit_title))
        setActionBarIcon(R.drawable.cancel)
        // Runs only after onCreate has set the layout and attached the presenter, because it looks
        // up views and calls the presenter.
        readIntentExtras()

        findViewById<Button>(ViewIds.continue_button).setOnClickAction {
            requirePresenter().saveMultipleAddresses()
        }

        findViewById<Button>(ViewIds.cancel_button).setOnClickListener {
            // Calls BaseActivity's back handling directly rather than any onBackPressed of this
            // class.
            super.onBackPressed()
        }
    }

    override fun showAddressError(message: String) {
        val dialog = MessageDialog(this).apply {
            setTitle(R.string.address_invalid_title)
            setDialogType(DialogType.ALERT)
            setMessage(message)
            setPositiveButton(R.string.address_ok, DismissDialogListener(this))
        }
        dialog.show()
    }

    override fun getAnalyticsPageName(): String = "Change Subscriber Accounts Billing Address"

    override fun getAnalyticsSiteSubsection(): String = "Account"

    fun requirePresenter() = presenter

    private fun readIntentExtras() {
        // Both extras are required: if either is absent, the cast of null to a non-null type
        // throws, and the list must hold at least one address because index 0 is read below.
        val newAddress = intent.getSerializableExtra("updatedAddress") as ArrayList<AccountAddress>
        val previousBillingContact = intent.getSerializableExtra("previousBillingContact") as BillingContact

        findViewById<RecyclerView>(ViewIds.subscriber_grid_content).apply {
            layoutManager = LinearLayoutManager(this@ChangeBillingAddressConfirmationActivity)
            adapter = requirePresenter().subscriberAdapter
        }

        // The previous contact reaches the presenter before the addresses are shown and before the
        // update is confirmed.
        requirePresenter().setBillingContact(previousBillingContact)

        showCurrentAndNewAddress(newAddress, previousBillingContact)

        // The update type comes only from the first proposed address, even when several are
        // passed.
        requirePresenter().confirmAddressUpdate(newAddress[0].addressUpdateType)
    }

    /**
     * Picks the singular or plural string by count, for example 1 gives the single-subscriber text
     * and 3 gives the multiple one, then renders the result as HTML.
     */
    private fun buildSubscribersText(totalSubscribers: Int, newAddress: String): Spanned {
        // The message is rendered as HTML, so line breaks become <br/> tags
        val br = "<br/>"
        // For example "12 Main St\nSpringfield" becomes "12 Main St<br/>Springfield", so the break
        // survives HTML rendering.
        val address = newAddress.replace("\n", br)
        val additionalSubscribersText = if (totalSubscribers == 1)
            getString(R.string.update_single_subscriber_text,
                totalSubscribers, address)
        else
            getString(R.string.update_multiple_subscribers_text,
                totalSubscribers, address)
        return ViewTextHelper.fromHtml(additionalSubscribersText)
    }

    private fun showCurrentAndNewAddress(newAddress: ArrayList<AccountAddress>,
                                         previousBillingContact: BillingContact) {
        // With no previous address, both current-address views are hidden and the new-address
        // views are left untouched, so selectAddress is never called on this path.
        if (previousBillingContact.address == null) {
            findViewById<TextView>(ViewIds.current_address_tv).isGone = true
            findViewById<TextView>(ViewIds.current_address_header_tv).isGone = true
        } else {
            findViewById<TextView>(ViewIds.current_address_tv).text = previousBillingContact.address!!.formattedAddress
            // A single address is shown as text and selected in the presenter at once; more than
            // one replaces the text with a list.
            if (newAddress.size == 1) {
                findViewById<TextView>(ViewIds.new_address_tv).text = newAddress[0].formattedAddress
                requirePresenter().selectAddress(newAddress[0])
            }
            else {
                findViewById<TextView>(ViewIds.new_address_tv).isGone = true
                showNewAddressList(newAddress)
            }
        }
    }

    private fun showNewAddressList(newAddress: ArrayList<AccountAddress>) {
        findViewById<RecyclerView>(ViewIds.new_address_content).apply {
            layoutManager = LinearLayoutManager(this@ChangeBillingAddressConfirmationActivity)
            adapter = newAddressAdapter
        }
        newAddressAdapter.setItems(requirePresenter().buildAddressItems(newAddress))
        // Highlights the first row, so one address is marked from the start.
        newAddressAdapter.setSelectedPosition(0)
        findViewById<RecyclerView>(ViewIds.new_address_content).isVisible = true
    }

    /**
     * Swaps the header text and hides the subscriber section, both its caption and its list.
     */
    override fun showConfirmAddress() {
        findViewById<TextView>(ViewIds.header).text = resources.getString(R.string.address_confirm)
        findViewById<TextView>(ViewIds.applying_changes_to_subscribers_tv).isGone = true
        findViewById<RecyclerView>(ViewIds.subscriber_grid_content).isGone = true
    }

    /**
     * The positive button saves through the presenter, and the negative one only dismisses the
     * dialog.
     */
    override fun showMultipleAddressConfirm(totalSubscribers: Int, newAddress: String) {
        val dialog = AddressMessageDialog(this)
        val messageText = buildSubscribersText(totalSubscribers, newAddress)

        dialog.apply {
            setTitle(R.string.update_multiple_subscribers_header)
            setMessageText(messageText)
            setPositiveButton(R.string.update) {
                requirePresenter().saveBillingAddress()
            }
            setNegativeButton(R.string.cancel, DismissMessageListener(this))
            show()
        }
    }

    /**
     * Only the button label changes: true gives the continue text and false the update text, while
     * the enabled state is left as it is.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        findViewById<Button>(ViewIds.continue_button).text =
            if (isEnabled)
                resources.getString(R.string.continue_button)
            else
                resources.getString(R.string.update)
    }

    /**
     * Pressing OK navigates up to AccountPreferenceActivity.
     */
    override fun showBillingUpdateSuccess() {
        MessageDialog(this).apply {
            setTitle(R.string.address_saved)
            setDialogType(DialogType.CONFIRMATION)
            setMessageResId(R.string.profile_update_notice)
            setPositiveButton(R.string.ok) {
                NavUtils.navigateUpTo(this@ChangeBillingAddressConfirmationActivity, Intent(
                    this@ChangeBillingAddressConfirmationActivity, AccountPreferenceActivity::class.java))
            }
            show()
        }
    }

    /**
     * Dismisses the dialog before navigating up to AccountPreferenceActivity.
     */
    override fun showBillingUpdateFailure() {
        MessageDialog(this).apply {
            setTitle(R.string.AttentionTitle)
            setDialogType(DialogType.ALERT)
            setMessageResId(R.string.subscriber_address_update_failed_message)
            setPositiveButton(R.string.ok) {
                this@apply.dismiss()
                NavUtils.navigateUpTo(this@ChangeBillingAddressConfirmationActivity, Intent(
                    this@ChangeBillingAddressConfirmationActivity, AccountPreferenceActivity::class.java)
                )
            }
            show()
        }
    }

    /**
     * Declared as an inner class so that DismissMessageListener can name it through this activity,
     * and it uses the shared dialog_message layout.
     */
    inner class AddressMessageDialog(context: Context) : ButtonDialog(context) {
        init {
            setContentView(R.layout.dialog_message)
        }

        /**
         * The safe call makes this a no-op if the layout has no dialogMessage_tv.
         */
        fun setMessageText(text: Spanned) {
            (findViewById<TextView>(R.id.dialogMessage_tv))?.text = text
        }
    }
}
