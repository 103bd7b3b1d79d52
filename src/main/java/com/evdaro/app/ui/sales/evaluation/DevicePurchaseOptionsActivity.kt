/*
 * Shows the device payment-option screen and forwards the user's choices to an injected
 * DeviceAgreementPresenter, which pushes labels, option rows, promotions and prices back through
 * the view callbacks. onCreate injects and attaches the presenter, hides the port-in views and
 * reads the shop mode. onPostCreate wires the continue button, both lists and the number radio
 * buttons, then starts the load. The presenter is detached in onDestroy. finish may open a
 * follow-up screen depending on the shop mode read at creation.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evdaro.app.ViewIds.agreementDetail_tv
import com.evdaro.app.ViewIds.buttonsBar
import com.evdaro.app.ViewIds.content
import com.evdaro.app.ViewIds.contentLoadingProgress
import com.evdaro.app.ViewIds.contentSubtitle
import com.evdaro.app.ViewIds.contentTile
import com.evdaro.app.ViewIds.continueButton
import com.evdaro.app.ViewIds.dueMonthlyLabel
import com.evdaro.app.ViewIds.dueMonthlyStrikeoutValue
import com.evdaro.app.ViewIds.dueMonthlyValue
import com.evdaro.app.ViewIds.dueTodayLabel
import com.evdaro.app.ViewIds.dueTodayStrikeoutValue
import com.evdaro.app.ViewIds.dueTodayValue
import com.evdaro.app.ViewIds.newNumberRadioButton
import com.evdaro.app.ViewIds.optionsLabel
import com.evdaro.app.ViewIds.optionsList
import com.evdaro.app.ViewIds.phoneNumberOptionsLabel
import com.evdaro.app.ViewIds.portInHintCard
import com.evdaro.app.ViewIds.pricingLabel
import com.evdaro.app.ViewIds.progressText_tv
import com.evdaro.app.ViewIds.promotionsLabel
import com.evdaro.app.ViewIds.promotionsList
import com.evdaro.app.ViewIds.transferNumberRadioButton
import com.evdaro.app.ViewIds.transferNumberSelector
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.AgreementListAdapter
import com.evdaro.app.ui.sales.evaluation.options.FlexOptionAdapter
import com.evdaro.app.util.Money
import com.evdaro.app.util.setSafeClickListener
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Acts as the presenter's view. The two adapters are created with the activity and live as long as
 * it does, so each later showItems or showDiscounts call replaces their rows rather than building
 * new lists.
 */
class DevicePurchaseOptionsActivity : CartActivityBase(),
    DeviceAgreementPresenter.DeviceAgreementView {

    /**
     * Renaming the getter to requirePresenter keeps the property's generated getPresenter() from
     * clashing on the JVM with the getPresenter override below.
     */
    @Inject @get:JvmName("requirePresenter")

    lateinit var presenter: DeviceAgreementPresenter


    /**
     * Hands the injected presenter to the base class as its generic BasePresenter.
     */
    override fun getPresenter(): BasePresenter<*> = presenter

    private val optionsAdapter = AgreementListAdapter()
    private val promotionsAdapter = FlexOptionAdapter()
    /**
     * Assigned in onCreate and read in finish; it stays uninitialised until onCreate has run.
     */
    private lateinit var shopMode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_purchase_options)

        buildUiComponent().inject(this)
        presenter.attachView(this)

        // The port-in views start hidden; the transfer selector is shown again only through
        // setPortInVisible.
        findViewById<CardView>(portInHintCard).isVisible = false
        findViewById<RadioGroup>(transferNumberSelector).isVisible = false
        findViewById<TextView>(phoneNumberOptionsLabel).isVisible = false

        // A missing "shop_mode" extra falls back to "normal_mode", so only an explicit
        // "priority_status_mode" changes what finish does.
        shopMode = intent.getStringExtra("shop_mode") ?: "normal_mode"
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.title_payment_option))
        setActionBarHomeEnabled(true)

        // The "orderType" extra is passed through as read and may be null.
        presenter.setAnalyticsOrderType(intent.getStringExtra("orderType"))

        findViewById<Button>(continueButton).setSafeClickListener { presenter.onContinue() }
        ViewTextHelper.setVisible(findViewById<MaterialCardView>(buttonsBar), true)
        // The scroll content stays GONE until refreshContent fades it in.
        ViewTextHelper.setVisibility(findViewById<NestedScrollView>(content), View.GONE)

        // A tapped row runs its own action if it has one; the listener's second argument is not
        // used.
        optionsAdapter.setClickListener { action, _ -> action?.execute() }

        findViewById<RecyclerView>(optionsList).apply {
            layoutManager = LinearLayoutManager(this@DevicePurchaseOptionsActivity)
            adapter = optionsAdapter
        }

        findViewById<RecyclerView>(promotionsList).apply {
            layoutManager = LinearLayoutManager(this@DevicePurchaseOptionsActivity)
            adapter = promotionsAdapter
        }

        // Only the checked-true callback reaches the presenter, so when the selection moves
        // between the two buttons, the false callback for the button losing its check makes no
        // call.
        findViewById<RadioButton>(transferNumberRadioButton).setOnCheckedChangeListener { _, b ->
            if (b) presenter.setPortInEnabled(true)
        }

        findViewById<RadioButton>(newNumberRadioButton).setOnCheckedChangeListener { _, b ->
            if (b) presenter.setPortInEnabled(false)
        }

        // Called last, after the adapters and listeners are set, so presenter callbacks triggered
        // by the load find the views already wired.
        presenter.loadDeviceOptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching in onDestroy stops the presenter from calling back into this activity after it
        // is gone.
        presenter.detachView()
    }

    /**
     * This version shows the inline loader with the message and hides the buttons bar while the
     * load runs.
     */
    override fun showProgressDialog(message: String) {
        findViewById<LinearLayout>(contentLoadingProgress).isVisible = true
        findViewById<TextView>(progressText_tv).text = message
        ViewTextHelper.setVisible(findViewById<MaterialCardView>(buttonsBar), false)
    }

    /**
     * Reverses showProgressDialog: the inline loader is hidden, the content fades in and the
     * buttons bar returns.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(contentLoadingProgress).isVisible = false
        ViewTextHelper.fadeIn(findViewById<NestedScrollView>(content))
        ViewTextHelper.setVisible(findViewById<MaterialCardView>(buttonsBar), true)
    }

    override fun setSwipeEnabled(swipeEnabled: Boolean)  {
        updateCartMenu(swipeEnabled)
    }

    /**
     * Calls the base-class dialog directly, not the inline loader overridden in this class.
     */
    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }

    /**
     * Likewise goes to the base-class refreshContent, not the override above.
     */
    override fun hideProgress() {
        super.refreshContent()
    }

    /**
     * pageTitle is received but never applied to any view here.
     */
    override fun showAgreementLabels(
        pageTitle: String,
        contentTitleText:String,
        contentSubtitleText:String,
        optionsLabelText: String,
        pricingLabelText: String,
        todayLabelText: String,
        monthlyLabelText: String,
        allPromosLabelText: String,
        newNumberLabelText: String,
        transferNumberLabelText: String
    ) {
        findViewById<TextView>(contentTile).text = contentTitleText
        findViewById<TextView>(contentSubtitle).text = contentSubtitleText

        findViewById<TextView>(optionsLabel).text = optionsLabelText
        findViewById<TextView>(pricingLabel).text = pricingLabelText
        findViewById<TextView>(dueTodayLabel).text = todayLabelText
        findViewById<TextView>(dueMonthlyLabel).text = monthlyLabelText
        findViewById<TextView>(promotionsLabel).text = allPromosLabelText

        findViewById<RadioButton>(newNumberRadioButton).text = newNumberLabelText
        findViewById<RadioButton>(transferNumberRadioButton).text = transferNumberLabelText
    }

    override fun showItems(options: List<ListItem>) {
        optionsAdapter.setItems(options)
        // Every new item list resets the highlighted option to the first row.
        optionsAdapter.setSelectedPosition(0)
    }

    override fun setPortInVisible(visible: Boolean) {
        findViewById<RadioGroup>(transferNumberSelector).isVisible = visible
    }

    override fun showDiscounts(promotions: List<ListItem>) {
        promotionsAdapter.setItems(promotions)
        // The promotions heading is hidden whenever the list is empty, for example after a reload
        // returns no promotions.
        findViewById<TextView>(promotionsLabel).isVisible = promotions.isNotEmpty()
    }

    override fun showPricing(
        agreementDetail: String,
        dueToday: BigDecimal,
        dueMonthly: BigDecimal,
        dueMonthlyStrikeout: BigDecimal?,
        dueTodayStrikeout: BigDecimal?
    ) {
        // An empty detail string hides the view. Otherwise the text is set and the view fades in.
        if (agreementDetail.isNullOrEmpty()) {
            ViewTextHelper.setVisibility(findViewById<TextView>(agreementDetail_tv), View.GONE)
        } else {
            findViewById<TextView>(agreementDetail_tv).text = agreementDetail
            ViewTextHelper.fadeIn(findViewById<TextView>(agreementDetail_tv))
        }

        // dueToday and dueMonthly are non-null, so both value fields are always filled, through
        // Money.from.
        findViewById<TextView>(dueTodayValue).text = Money.from(dueToday).toString()
        findViewById<TextView>(dueMonthlyValue).text = Money.from(dueMonthly).toString()

        // Each strikeout field is hidden first and shown again only when its value is non-null.
        // With dueTodayStrikeout = null the field stays GONE even if a previous call showed a
        // value. With a non-null value it is struck through, filled and made visible.
        findViewById<TextView>(dueTodayStrikeoutValue).visibility = View.GONE
        dueTodayStrikeout?.let {
            ViewTextHelper.strikeThroughPaint(findViewById<TextView>(dueTodayStrikeoutValue))
            findViewById<TextView>(dueTodayStrikeoutValue).text = Money.from(it).toString()
            findViewById<TextView>(dueTodayStrikeoutValue).visibility = View.VISIBLE
        }

        findViewById<TextView>(dueMonthlyStrikeoutValue).visibility = View.GONE
        dueMonthlyStrikeout?.let {
            ViewTextHelper.strikeThroughPaint(findViewById<TextView>(dueMonthlyStrikeoutValue))
            findViewById<TextView>(dueMonthlyStrikeoutValue).text = Money.from(it).toString()
            findViewById<TextView>(dueMonthlyStrikeoutValue).visibility = View.VISIBLE
        }
    }

    override fun setContentEnabled(enabled: Boolean) {
        // Only the continue button is toggled. The lists and radio buttons stay interactive.
        findViewById<Button>(continueButton).isEnabled = enabled
    }

    override fun finish() {
        // In "priority_status_mode", any call to finish first opens ShoppingIntentActivity with
        // flow_action "cancel_upgrade". In every other mode the activity just closes.
        if (shopMode == "priority_status_mode") {
            val intent = Intent(this, ShoppingIntentActivity::class.java)
            intent.putExtra("flow_action", "cancel_upgrade")
            startActivity(intent)
        }
        super.finish()
    }
}
