/*
 * Shows a side-by-side comparison of having and not having device protection, built from a
 * ProtectDeviceResponse passed in the launching intent, and returns the user's choice to
 * ProtectDeviceActivity as a result code. onCreate stores that response on the presenter before
 * onPostCreate reads it to fill the headers, buttons and column images. onPostCreate then asks the
 * presenter for the comparison rows, which arrive in showProtectionItems. Each choice button sets
 * its code and finishes.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.CostComparisonAdapter
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ProtectDeviceResponse
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_protect_your_device_confirmation.*

class ProtectDeviceConfirmationActivity : CartActivityBase(), ProtectionOptionPresenter.ProtectionOptionView {

    // The getter is renamed to avoid a JVM signature clash with the getPresenter() override.
    @Inject
    @get:JvmName("requirePresenter")
    lateinit var presenter: ProtectionOptionPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    private val optionsAdapter = CostComparisonAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protect_your_device_confirmation)
        getActivityComponent().inject(this)
        presenter.attachView(this)
        // The cast throws if the extra is missing or of another type, so the caller must supply
        // it. It has to be stored here because setupComparisonViews reads it in onPostCreate.
        presenter.protectDeviceResponse = intent.getSerializableExtra(PROTECTION_COMPONENTS_INTENT_KEY) as ProtectDeviceResponse
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitleRes(R.string.title_protection)
        setActionBarIcon(R.drawable.cancel)
        setupComparisonViews()
        // The rows are requested after setupComparisonViews has attached the adapter, so
        // showProtectionItems has a list to fill.
        presenter.showProtectionPriceComparison()
        val orderType = intent.getStringExtra("orderType")
        if (orderType != null) {
            presenter.trackProtectionReminder(orderType!!)
        }
    }

    private fun setupComparisonViews() {
        cost_comparison_rv.layoutManager = LinearLayoutManager(this)
        cost_comparison_rv.adapter = optionsAdapter

        protection_confirmation_header.text = presenter.protectDeviceResponse.declineTitle
        protection_confirmation_description.text = presenter.protectDeviceResponse.declineDescription
        continue_with_protection_button.text = presenter.protectDeviceResponse.continueWithProtection
        continue_without_protection_button.text = presenter.protectDeviceResponse.continueWithoutProtection

        setupColumnImages()
        setupChoiceButtons()
    }

    private fun setupColumnImages() {
        // Setup With Protection Images/Text
        val firstColumnImage = presenter.protectDeviceResponse.firstColumnImage
        // Each column shows its image when the response has one and falls back to its text
        // otherwise, and whichever view is used is made visible.
        if (firstColumnImage != null) {
            // The image path is passed through presenter.buildAemUrl before Picasso loads it
            // asynchronously into the view.
            Picasso.get()
                    .load(presenter.buildAemUrl(firstColumnImage))
                    .into(with_protection_iv)

            with_protection_iv.visibility = View.VISIBLE
        } else {
            with_protection_tv.text = presenter.protectDeviceResponse.firstColumnText
            with_protection_tv.visibility = View.VISIBLE
        }
        // The price comes from the protectionPrice extra, and a missing extra leaves the label
        // empty.
        with_protection_price.text = intent.getStringExtra("protectionPrice")

        // Setup Without Protection Images/Text
        val secondColumnImage = presenter.protectDeviceResponse.secondColumnImage
        if (secondColumnImage != null) {
            Picasso.get()
                    .load(presenter.buildAemUrl(secondColumnImage))
                    .into(without_protection_iv)
            without_protection_iv.visibility = View.VISIBLE
        } else {
            without_protection_tv.text = presenter.protectDeviceResponse.secondColumnText
            without_protection_tv.visibility = View.VISIBLE
        }
    }

    override fun showProtectionItems(comparisonGrid: List<ListItem>) {
        optionsAdapter.setItems(comparisonGrid)
    }

    private fun setupChoiceButtons() {
        // Enroll in protection
        continue_with_protection_button.setOnClickListener {
            presenter.trackWidgetInteraction("Clicked Continue With Protection")
            setResult(ProtectDeviceActivity.DIALOG_CHOSE_ENROLL_IN_PROTECTION)
            finish()
        }

        // Continue flow without protection
        continue_without_protection_button.setOnClickListener {
            presenter.trackWidgetInteraction("Clicked Continue Without Protection")
            setResult(ProtectDeviceActivity.DIALOG_CHOSE_CONTINUE_WITHOUT_PROTECTION)
            finish()
        }
    }

    companion object {
        const val PROTECTION_COMPONENTS_INTENT_KEY = "protectionComponents"
    }
}
