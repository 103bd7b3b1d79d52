/*
 * Shows lease or loan buyout details that arrive entirely as intent extras, and offers buttons to
 * find a store or start a chat. The presenter is injected and attached in onCreate and detached in
 * onDestroy. onPostCreate then asks the presenter about chat eligibility, fills the screen through
 * one of two bind methods, and wires the buttons. The chat button is revealed only through the
 * showChatPrompt view callback. Starting a chat goes to the pre-chat or chat screen depending on a
 * stored engagement id.
 */
package com.evdaro.app.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.store.ImoFindAStoreActivity
import com.evdaro.app.ui.support.chat.ChatActivity
import com.evdaro.app.ui.support.chat.PreChatActivity
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_lease_description.*

class LeaseDescriptionActivity : BaseActivity(), LeaseDescriptionPresenter.LeaseDescriptionView {
    @Inject
    lateinit var presenter: LeaseDescriptionPresenter

    override fun getAnalyticsPageName(): String
        = "Lease Information"

    override fun getAnalyticsSiteSubsection(): String
        = "Account"

    override fun getPresenter(): BasePresenter<*>? = presenter

    // Injection has to come before attachView because presenter is lateinit, and reading it before
    // injection throws UninitializedPropertyAccessException.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_description)
        buildUiComponent().injectLeaseDescription(this)
        presenter.attachView(this)
    }

    // Detaching here balances the attach in onCreate, so the presenter stops holding this
    // destroyed view.
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    // This runs after onCreate, so the layout is inflated and the presenter attached before any
    // view is bound or the presenter is called.
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.own_device_title))
        presenter.checkChatEligibility()
        // The loan flag wins: when EXTRA_LOAN is true, EXTENDED_LEASE is never read, and a missing
        // flag falls back to the lease layout.
        if (intent.getBooleanExtra("EXTRA_LOAN", false)) {
            bindLoanBuyoutView()
        } else {
            bindLeaseBuyoutView()
        }
        setupButtons()
    }

    // openChat keeps its layout visibility until this callback makes it visible.
    override fun showChatPrompt() {
        openChat.visibility = View.VISIBLE
    }

    // For an extended lease (EXTENDED_LEASE true), the remaining-payments and purchase-option rows
    // are hidden and the extended-lease and FMV sections are shown. With the flag false or
    // missing, the reverse holds. lease_disclosure is not touched here, so it keeps its layout
    // visibility.
    private fun bindLeaseBuyoutView() {
        val isExtended = intent.getBooleanExtra("EXTENDED_LEASE", false)
        upgrade_description.setText(if (isExtended)
            R.string.extended_buyout_description
        else
            R.string.lease_buyout_description)
        upgrade_note.setText(R.string.lease_buyout_description_note)

        remaining_payments_container.visibility = if (isExtended) View.GONE else View.VISIBLE
        remaining_payments_label.text = getString(R.string.lease_remaining_payments)
        // A missing extra shows an empty value instead of null.
        remaining_payments_value.text = intent.getStringExtra("REMAINING_PAYMENTS") ?: ""

        purchase_option_price_container.visibility = if (isExtended) View.GONE else View.VISIBLE
        // textView2 is the label of the purchase-option row, which the loan path relabels as
        // unbilled taxes.
        textView2.setText(R.string.purchase_option_price_label)
        purchase_price_option_value.text = intent.getStringExtra("PURCHASE_PRICE_OPTION") ?: ""

        price_to_own_value.text = intent.getStringExtra("OWN_IT_PRICE") ?: ""

        extended_lease_header.visibility = if (isExtended) View.VISIBLE else View.GONE
        extended_lease_description.visibility = if (isExtended) View.VISIBLE else View.GONE

        fmv_header.visibility = if (isExtended) View.VISIBLE else View.GONE
        fmv_description.visibility = if (isExtended) View.VISIBLE else View.GONE
    }

    // The loan layout always shows both value rows and hides every lease-only section, including
    // the disclosure.
    private fun bindLoanBuyoutView() {
        upgrade_description.setText(R.string.loan_buyout_description)
        upgrade_note.setText(R.string.loan_buyout_description_note)

        remaining_payments_container.visibility = View.VISIBLE
        remaining_payments_label.text = getString(R.string.loan_remaining_amount)
        remaining_payments_value.text = intent.getStringExtra("REMAINING_PAYMENTS") ?: ""

        purchase_option_price_container.visibility = View.VISIBLE
        textView2.setText(R.string.loan_unbilled_taxes)
        purchase_price_option_value.text = intent.getStringExtra("PURCHASE_PRICE_OPTION") ?: ""

        price_to_own_value.text = intent.getStringExtra("OWN_IT_PRICE") ?: ""

        extended_lease_header.visibility = View.GONE
        extended_lease_description.visibility = View.GONE

        fmv_header.visibility = View.GONE
        fmv_description.visibility = View.GONE

        lease_disclosure.visibility = View.GONE
    }

    // Without a stored engagement the user goes through the pre-chat screen first
    private fun startChat() {
        val intent: Intent
        // The stored engagementID is used when present, and the interactor's value is only the
        // default. A null or empty result sends the user to pre-chat.
        val engagementId: String? = prefs.getString("engagementID", chatEngagementInteractor.getAsyncEngagementId())

        val willStartPreChatActivity = engagementId.isNullOrEmpty()
        if (willStartPreChatActivity) {
            intent = Intent(this, PreChatActivity::class.java)
            // The pre-chat screen receives a preselected reason code so the user doesn't have to
            // pick one.
            intent.putExtra("preSelectedReasonCode", "R006")
        } else {
            intent = Intent(this, ChatActivity::class.java)
        }
        // Both chat screens receive this screen's analytics subsection as the origin.
        intent.putExtra("chatOriginSubsection", analyticsSiteSubsection)
        startActivity(intent)
    }

    private fun setupButtons() {
        upgrade_store.onClick {
            val intent = Intent(this, ImoFindAStoreActivity::class.java)
            startActivity(intent)
        }
        // The chat tap is tracked before the chat screen is launched.
        openChat.onClick {
            presenter.trackLeaseInfoChatYes()
            startChat()
        }
    }
}
