/*
 * Presents device protection options with their prices and passes the user's choice to a
 * presenter, which updates the screen through the ProtectionView callbacks. Setup runs in
 * onPostCreate, after onCreate has injected and attached the presenter. It wires the options list
 * and the buttons, then asks the presenter for content, which arrives through setProtectionLabels,
 * showProtectionOptions and the price setters. Declining can open
 * ProtectDeviceConfirmationActivity for a result, and onActivityResult turns the returned code
 * into resetting, continuing or skipping protection.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.CostComparisonAdapter
import com.evdaro.app.util.ClickThrottle
import com.evdaro.app.util.createLinkSpannable
import com.evdaro.app.util.setOnThrottledClickListener
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_protect_your_device.*

class ProtectDeviceActivity : CartActivityBase(), ProtectDevicePresenter.ProtectionView {

    // The getter is renamed on the JVM because this property's default getPresenter() would clash
    // with the getPresenter() override below.
    @Inject
    @get:JvmName("requirePresenter")
    lateinit var presenter: ProtectDevicePresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    private val optionsAdapter = CostComparisonAdapter()
    private val transitions = TransitionSet()

    @Inject
    lateinit var navigator: ClickThrottle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protect_your_device)
        // Injection must come before attachView, because reading the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        getActivityComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        val title = getString(R.string.protect_your_device_title)
        setActionBarTitle(title)
        val orderType = intent.getStringExtra("orderType")
        if (orderType != null) {
            presenter.startOrderTracking(orderType!!)
        }
        setupOptionsList()
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen returns to the foreground, including after the
        // confirmation screen closes, so the cart count is refreshed each time.
        presenter.refreshCartCount()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only results from the launch in openProtectionComponents are handled. Code 0 is the same
        // value as Activity.RESULT_CANCELED, so leaving the confirmation screen with Back, where
        // no button sets a result, also lands in the exit branch.
        if (requestCode == COMPARISON_DIALOG_REQUEST_CODE) {
            // Determine which option was selected in the pop up.
            when (resultCode) {
                DIALOG_CHOSE_EXIT_COMPARISON_PAGE -> {
                    // The comparison page was left without a choice.
                    presenter.resetProtectionShown()
                }
                DIALOG_CHOSE_ENROLL_IN_PROTECTION -> {
                    // Proceed to enroll in protection.
                    presenter.continueFlow()
                }
                DIALOG_CHOSE_CONTINUE_WITHOUT_PROTECTION -> {
                    // Deselect any RecyclerView item and skip protection.
                    optionsAdapter.setSelectedPosition(-1)
                    presenter.showProtectionComponents()
                }
            }
        }

    }

    private fun setupOptionsList() {
        // Each item click runs the RunnableAction that the item supplies, and the second argument
        // is ignored. A null action does nothing.
        optionsAdapter.setClickListener { protectionClick, _ -> protectionClick?.execute() }

        // Scroll the content to its bottom once a transition ends.
        transitions.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                // Smooth scroll down
                content.smoothScrollTo(0, content.bottom)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })

        // Display the protection options in the recycler view
        protection_options_rv.layoutManager = LinearLayoutManager(this)
        protection_options_rv.adapter = optionsAdapter

        // Content is requested only after the adapter is attached, so showProtectionOptions always
        // finds the list ready.
        presenter.loadProtectionContent()

        setupButtons()
    }

    private fun setupButtons() {
        // Accepting calls presenter.continueFlow, the same call that the enroll result makes in
        // onActivityResult. Both button labels come later from setContinueButton.
        setOnThrottledClickListener(continueButton) { presenter.continueFlow() }
        // "Skip this step" button clicked
        setOnThrottledClickListener(skip_this_step) { presenter.showProtectionComponents() }
    }

    // With a non-empty linkString, the instruction becomes a spannable built from the full text
    // and the link text. LinkMovementMethod lets its clickable span receive taps, and the view's
    // own click listener also runs linkAction, doing nothing when that action is null.
    override fun setProtectionLabels(chooseProtectionInstruction: String, dueToday: String, dueMonthly: String, linkString: String, linkAction: RunnableAction?) {
        // If we have a linkstring, turn that into a actionable spannable textview.
        if (linkString.length > 0) {
            choose_protection_instruction.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            choose_protection_instruction.text = createLinkSpannable(this, chooseProtectionInstruction, linkString, linkAction)

            // Set ClickListener
            choose_protection_instruction.setOnClickListener {
                linkAction?.execute()
            }
        } else {
            // Otherwise, simply use the choose_protection_instruction string.
            choose_protection_instruction.text = chooseProtectionInstruction
        }

        dueTodayLabel.text = dueToday
        dueMonthlyLabel.text = dueMonthly
    }


    override fun setSwipeEnabled(enabled: Boolean) {
        updateCartMenu(enabled)
    }

    // A null message is shown as empty text, and the only button dismisses the dialog.
    override fun showDisclosureText(disclosureHeader: String?, message: String?) {
        val dialog = MessageDialog(this)
        dialog.setTitle(disclosureHeader)
        dialog.setMessage(message ?: "")
        dialog.setPositiveButton(R.string.ok_button) { dialog.dismiss() }
        dialog.show()
    }

    // The label itself is parsed as the URI and opened with ACTION_VIEW. If no installed app
    // handles it, startActivity throws ActivityNotFoundException.
    override fun showLearnMore(learnMoreUrlLabel: String) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUrlLabel))
        startActivity(i)
    }

    override fun setPriceTotals(dueMonthly: String, dueToday: String) {
        dueMonthlyValue.text = dueMonthly
        dueTodayValue.text = dueToday
    }

    override fun setPackagePrice(priceHeader: String) {
        pricingLabel.text = priceHeader
    }

    // Items are replaced before the selected index is applied, so the index refers to positions in
    // the new list.
    override fun showProtectionOptions(protectionOptions: List<ListItem>, selectedPlripaccProtectionPos: Int) {
        optionsAdapter.setItems(protectionOptions)
        optionsAdapter.setClickListener { protectionClick, _ -> protectionClick?.execute() }

        optionsAdapter.setSelectedPosition(selectedPlripaccProtectionPos)

    }

    override fun onPackageAdded() {
        val intent = Intent(this, ShoppingIntentActivity::class.java)
        intent.putExtra("flow_action", "continue_cart")
        startActivity(intent)
    }

    // The bundle must hold a ProtectDeviceResponse under PROTECTION_COMPONENTS_INTENT_KEY, because
    // the confirmation screen casts it to a non-null type. That screen also reads protectionPrice
    // and orderType. Launching for a result is what sends its choice back to onActivityResult.
    override fun openProtectionComponents(bundle: Bundle) {
        val intent = Intent(this, ProtectDeviceConfirmationActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, COMPARISON_DIALOG_REQUEST_CODE)
    }

    override fun setIncludesLabel(includesLabel: String) {
        includesLabel.let {
            this.includesDeviceAndPlanLabel.text = it
        }
    }

    override fun setContinueButton(acceptLabel: String, declineLabel: String) {
        continueButton.text = acceptLabel
        skip_this_step.text = declineLabel
    }

    override fun showProgress(message: String) {
        showProgressDialog(message)
    }

    override fun hideProgress() {
        refreshContent()
    }

    // The result codes are public because ProtectDeviceConfirmationActivity sets the enroll code
    // and the continue-without code. The exit code shares the value 0 with RESULT_CANCELED.
    companion object {
        private const val COMPARISON_DIALOG_REQUEST_CODE = 0x7
        const val DIALOG_CHOSE_CONTINUE_WITHOUT_PROTECTION = 0x3
        const val DIALOG_CHOSE_EXIT_COMPARISON_PAGE = 0x0
        const val DIALOG_CHOSE_ENROLL_IN_PROTECTION = 0x2
    }
}
