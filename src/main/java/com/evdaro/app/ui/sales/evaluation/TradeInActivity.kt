/*
 * Runs the trade-in entry screen. The presenter fills in provider, manufacturer and model through
 * the view callbacks, and the user picks each one from a selection list opened by tapping its
 * field. The fields unlock in order: manufacturer is enabled once a provider is set, and model
 * once a non-empty manufacturer is set. The continue button is driven by the injected validator,
 * which combines a rule on the ESN field with the model state pushed through validationSubject.
 * Its click hands all four field texts to the presenter.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInInfoList
import com.evdaro.app.util.setClickListener
import com.evdaro.care.R
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class TradeInActivity : CartActivityBase(), TradeInPresenter.TradeInView {
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    @Inject
    lateinit var presenter: TradeInPresenter
    @Inject
    lateinit var validator: InputValidator
    /**
     * Carries whether a model is chosen. setDeviceModel pushes values into it, and the validator
     * registered in onPostCreate consumes them.
     */
    private val validationSubject = PublishSubject.create<Boolean>()
    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    fun requirePresenter(): TradeInPresenter {
        return presenter
    }

    // Looks up a view by id once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // A cached entry that is null counts as missing, so an id with no matching view is looked
        // up again on every call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun setSubtitle(message: String) {
        findCachedView<TextView>(ViewIds.contentSubtitle).text = message
    }

    override fun setCarrierName(provider: String) {
        findCachedView<TextInputEditText>(ViewIds.provider_et).setText(provider)
        // Choosing a provider unlocks the manufacturer field, which onPostCreate starts out
        // disabled.
        findCachedView<TextInputEditText>(ViewIds.manufacturer_et).isEnabled = true
    }

    override fun setManufacturerName(manufacturer: String) {
        findCachedView<TextInputEditText>(ViewIds.manufacturer_et).setText(manufacturer)
        // An empty manufacturer locks the model field again, so a cleared manufacturer cannot be
        // followed by a model pick.
        findCachedView<TextInputEditText>(ViewIds.model_et).isEnabled = manufacturer.isNotEmpty()
    }

    override fun setDeviceModel(model: String) {
        findCachedView<TextInputEditText>(ViewIds.model_et).setText(model)
        // An empty model name emits false to the validator registered with validationSubject, and
        // a non-empty one emits true.
        validationSubject.onNext(model.isNotEmpty())
    }

    override fun setContent(details: String) {
        findCachedView<TextView>(ViewIds.detailsText).text = details
    }

    override fun setTitle2(message: String) {
        findCachedView<TextView>(ViewIds.contentTile).text = message
    }

    override fun setHeader(title: String) {
        findCachedView<TextView>(ViewIds.detailsTitleText).text = title
    }

    override fun showNotAcceptedMessage(errorMessage: String) {
        MessageDialog(this).apply {
            // The title is always the fixed text "Error"; only the message comes from the
            // presenter.
            setTitle("Error")
            setMessage(errorMessage)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setPositiveButton(R.string.ok_button, null)
            show()
        }
    }

    override fun setSwipeEnabled(isEnabled: Boolean) {
        updateCartMenu(isEnabled)
    }

    override fun showSelectionList(title: String, data: Single<Pair<List<ListItem>, Int>>) {
        SelectorDialog(this, presenter).apply {
            setTitle(title)
            bindData(data)
            setPositiveButton(R.string.ok_button, null)
            show()
        }
    }

    override fun setLabels(
        providerHint: String,
        manufacturerHint: String,
        modelHint: String,
        esnHint: String
    ) {
        findCachedView<TextInputLayout>(ViewIds.provider_til).hint = providerHint
        findCachedView<TextInputLayout>(ViewIds.manufacturer_til).hint = manufacturerHint
        findCachedView<TextInputLayout>(ViewIds.model_til).hint = modelHint
        findCachedView<TextInputLayout>(ViewIds.esn_til).hint = esnHint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_in)
        // Injection must come before attachView, since presenter and validator are lateinit and
        // reading them earlier throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the validator, which holds the field and button registered in onPostCreate,
        // before the presenter is detached.
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTitle(R.string.title_trade_in)
        setActionBarHomeEnabled(true)
        // The agreements cast is non-nullable, so the launching intent must carry a
        // TradeInInfoList under trade_in_agreements or this throws.
        val orderType = intent.getStringExtra("orderType");
        presenter.setOrderType(orderType);

        val agreement =
            intent.getSerializableExtra("trade_in_agreements") as TradeInInfoList
        presenter.setAgreements(agreement)
        // Options are requested only after the order type and agreements have been handed to the
        // presenter.
        presenter.loadTradeInOptions()
        val button = findCachedView<Button>(ViewIds.continueButton)
        // Starts disabled; after this the validator and updateButtonState decide its state.
        button.isEnabled = false

        validator.setDebounceMillis(500)
        // The ESN field is checked with minLengthValidator, while the subject uses identity, so
        // the boolean it emits is taken as is.
        validator.addIndexedValidator(
            12,
            findCachedView<TextInputEditText>(ViewIds.esn_et),
            validator.minLengthValidator
        )
        validator.addObservableValidator(
            1,
            validationSubject,
            validator.identity
        )
        validator.setButton(findCachedView<Button>(ViewIds.continueButton))
        validator.updateButtonState()

        // Emitted only after the subject is registered, because a PublishSubject delivers nothing
        // to observers that subscribe later.
        validationSubject.onNext(false)

        findCachedView<TextInputEditText>(ViewIds.provider_et)
            .setClickListener { requirePresenter().loadSelectionList("provider") }

        findCachedView<TextInputEditText>(ViewIds.manufacturer_et)
            .setClickListener { requirePresenter().loadSelectionList("manufacturer") }

        findCachedView<TextInputEditText>(ViewIds.model_et)
            .setClickListener { requirePresenter().loadSelectionList("model") }

        // Manufacturer and model stay locked until setCarrierName and setManufacturerName unlock
        // them.
        findCachedView<TextInputEditText>(ViewIds.manufacturer_et).isEnabled = false
        findCachedView<TextInputEditText>(ViewIds.model_et).isEnabled = false

        // A tap on the right-hand drawable of the ESN field shows the info dialog.
        findCachedView<TextInputEditText>(ViewIds.esn_et).setOnTouchListener { _, event ->
            if (event != null) {
                // compoundDrawables index 2 is the right-hand drawable. A release at or beyond the
                // view's right edge minus that drawable's width counts as a tap on it. For
                // example, with right at 1000 and a drawable 48 wide, a release at x 960 opens the
                // dialog and one at 900 does not.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (findCachedView<TextInputEditText>(ViewIds.esn_et).right - findCachedView<TextInputEditText>(
                            ViewIds.esn_et
                        ).compoundDrawables[2].bounds.width())
                    ) {
                        showDialog(requirePresenter().esnLabel, requirePresenter().infoMessage)
                        // Returns the performClick result for a tap on the drawable; every other
                        // event falls through to false and is left to the field's normal handling.
                        return@setOnTouchListener findCachedView<TextInputEditText>(ViewIds.esn_et).performClick()
                    }
                }
            }
            false
        }

        findCachedView<Button>(ViewIds.continueButton).setClickListener {
            // Sends the text each field holds at click time, which is what the user sees, not
            // necessarily the values the presenter last set.
            requirePresenter().submitTradeIn(
                findCachedView<TextInputEditText>(ViewIds.provider_et).editableText.toString(),
                findCachedView<TextInputEditText>(ViewIds.manufacturer_et).editableText.toString(),
                findCachedView<TextInputEditText>(ViewIds.model_et).editableText.toString(),
                findCachedView<TextInputEditText>(ViewIds.esn_et).editableText.toString(),
            )
         }
    }

    private fun showDialog(title: String, message: String) {
        MessageDialog(this).apply {
            setTitle(title)
            setMessage(message)
            // Unlike showNotAcceptedMessage, the OK button here dismisses the dialog explicitly.
            setPositiveButton(R.string.ok_button) { _ -> this.dismiss() }
            show()
        }

    }
}
