/*
 * Shows the customer's current device and the choices for it, and acts as the view that its
 * presenter drives. onCreate injects dependencies and attaches the view; onPostCreate copies the
 * intent extras into the presenter, hides the content and buttons bar, wires up the list and
 * buttons, and only then asks the presenter to load options. The presenter calls back through the
 * view methods to fill texts, the option list, the device summary and the dialogs. Tapping a list
 * item runs its ClickAction; refreshOptions then fades in the buttons bar and animates bounds
 * changes, and the end of that animation scrolls the content down.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligibleActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.CurrentDeviceDetailVM
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.options.EvaluationOptionsAdapter
import com.evdaro.app.util.ViewAnimations.expand
import com.evdaro.app.util.ViewAnimations.fadeIn
import com.evdaro.app.util.ViewAnimations.setVisibilityAnimated
import com.evdaro.app.util.ViewAnimations.setVisibleAnimated
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import kotlinx.android.synthetic.main.activity_upgrade_current_device.*

class UpgradeCurrentDeviceActivity : CartActivityBase(), UpgradeCurrentDevicePresenter.UpgradeDeviceView {

    // Set by inject in onCreate; any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: UpgradeCurrentDevicePresenter
    private val optionsAdapter = EvaluationOptionsAdapter()
    // One shared ChangeBounds instance, reused by every refreshOptions call; its listener is added
    // once in setupViews.
    private val boundsTransition = ChangeBounds()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_current_device)
        // Injection must come before attachView, because the lateinit presenter is assigned here.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarIcon(R.string.title_current_device)
        // The caller must pass "default_item"; if that extra is missing, the cast of null to a
        // non-null type throws.
        presenter.setDeviceDefaultItem(intent.getSerializableExtra("default_item") as DeviceDefaultItem)
        // Missing string extras fall back to defaults: an empty string, or "normal_mode" for the
        // shop mode.
        presenter.setAnalyticsOrderType(intent.getStringExtra("orderType") ?: "")
        presenter.setShopMode(intent.getStringExtra("shop_mode") ?: "normal_mode")
        presenter.setSelectedDeviceType(intent.getStringExtra("extra_device_type") ?: "")
        presenter.setDeviceFilter(intent.getStringExtra("extra_device_filter") ?: "")
        presenter.setDirectToIconicEdit(intent.getBooleanExtra("direct_to_iconic_edit", false))
        // Hidden until an option is picked: refreshOptions fades the bar in.
        buttonsBar.visibility = View.GONE
        // Stays hidden until showOptions expands it.
        content.setVisibilityAnimated(View.GONE)
        setupViews()
        // Runs last, so the presenter already holds every value set from the intent above.
        presenter.loadCurrentDeviceOptions()
    }

    override fun showProgress(message: String) {
        // Calling super reaches the base class's showProgressDialog, not this class's override, so
        // the content and buttons bar are not hidden here.
        super.showProgressDialog(message)
    }

    override fun hideProgress() {
        super.refreshContent()
    }

    override fun showCancelDialog(
        option: ContractTerminationDetails,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String
    ){
        MessageDialog(this).apply {
            // Touching outside the dialog does not close it, so the user has to choose a button.
            // The positive button commits the option through the presenter, while the negative
            // button only records a tracking action.
            setCanceledOnTouchOutside(false)
            setTitle(title)
            setMessage(message)
            setPositiveButtonText(positiveButtonText) {
                presenter.selectTerminationOption(option)
            }
            setNegativeButtonText(negativeButtonText) {
                presenter.trackAction("Clicked NO to Return Current Device and Cancel Installment Agreement", "Return Current Device and Cancel Installment Agreement")
            }
        }.show()
    }

    override fun showJumpEligibleTerms(termsAndConditions: String, earlyUpgradeBanner: String) {
        agreementTerms_tv.text = termsAndConditions
        agreementTerms_tv.visibility = View.VISIBLE
        top_notification_tv.text = earlyUpgradeBanner
        top_notification_tv.visibility = View.VISIBLE
    }

    override fun showJumpIneligibleMessage(payToJumpDescription: String, payToJumpPrompt: String, payToJumpLabel: String){
        options_subheader.text = payToJumpDescription
        options_subheader.visibility = View.VISIBLE
        take_early_upgrade_instead_label.text = payToJumpPrompt
        take_early_upgrade_instead_label.visibility = View.VISIBLE
        optionButton.text = payToJumpLabel
        // Opens the screen for becoming upgrade eligible, without passing any extras.
        optionButton.onClick {
            startActivity(Intent(this, BecomeUpgradeEligibleActivity::class.java))
        }
        optionButton.visibility =  View.VISIBLE
    }

    override fun showMismatchMessage(message: String) {
      mismatchedDevices_tv.text = message
      mismatchedDevices_tv.visibility = View.VISIBLE
    }

    override fun showOptions(options: List<ListItem>) {
        optionsAdapter.setItems(options)
        // Clears any earlier selection so that nothing is highlighted in the new list, then
        // reveals the content.
        optionsAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
        content.expand()
    }

    override fun showDeviceDetails(title: String, subtitle: String, optionsLabel: String, buttonLabel: String) {
        pageTitle.text = title
        pageSubTitle.text = subtitle
        this.optionsLabel.text = optionsLabel
        continueButton.text = buttonLabel
    }

    override fun showDeviceSummary(deviceDetails: CurrentDeviceDetailVM) {
        // The image is loaded only for a non-empty URL; otherwise deviceImage keeps its current
        // drawable.
        if(deviceDetails.previewUrl.isNotEmpty()){
        Picasso.get()
            .load(deviceDetails.previewUrl)
            .placeholder(R.drawable.ic_upgrade_phone_placeholder)
            .into(deviceImage)

        }
        deviceName.text  = deviceDetails.modelName
        planName.text = deviceDetails.planName
        otherDetails.text = deviceDetails.other
    }

    private fun setupViews() {
        // Null items are ignored and the position is unused; the item's own ClickAction decides
        // what happens.
        optionsAdapter.setClickListener { item: ClickAction?, _: Int -> item?.execute() }
        optionsList.apply {
            layoutManager = LinearLayoutManager(this@UpgradeCurrentDeviceActivity)
            adapter = optionsAdapter
        }
        continueButton.onClick { presenter.onContinueClicked() }
        // Needed for the smoothScrollTo call that runs when the bounds transition ends.
        content.isSmoothScrollingEnabled = true
        boundsTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionEnd(transition: Transition) {
                    // When the bounds animation finishes, the content is scrolled to the content
                    // view's bottom coordinate, bringing newly laid-out views into sight.
                    content.smoothScrollTo(0, content.bottom)
                }
            })
    }

    override fun refreshOptions() {
        // The fade-in runs only while the bar is not shown, so repeated refreshes do not replay
        // it.
        if (!buttonsBar.isShown) {
            buttonsBar.fadeIn()
        }
        // Records the current bounds so that layout changes made right after this call animate
        // with boundsTransition.
        TransitionManager.beginDelayedTransition(content, boundsTransition)
    }

    override fun showProgressDialog(message: String) {
        // Only this override hides the content and bar; it is reached only when something calls it
        // directly, not through showProgress.
        content.setVisibilityAnimated(View.GONE)
        buttonsBar.setVisibleAnimated(false)
        progressText_tv.text = message
    }

    override fun showEmptyState3() {
        // Hides both views at once, without the animations used elsewhere.
        buttonsBar.visibility = View.GONE
        content.visibility = View.GONE
    }

    // Gives the base class access to the presenter.
    override fun getPresenter(): BasePresenter<*> = presenter
    override fun showErrorMessage(details: String) {
        MessageDialog(this).apply {
            setTitle(R.string.return_dialog_title)
            setMessage(details)
            // No action is attached to OK.
            setPositiveButton(R.string.ok, null)
        }.show()
    }

    override fun showNotEligible() {
        MessageDialog(this).apply {
            setTitle(R.string.upgrade_error)
            setMessageResId(R.string.upgrade_not_allowed_error)
            // OK hands off to the presenter to open the shop.
            setPositiveButton(R.string.ok) { presenter.openShop() }
        }.show()
    }
}
