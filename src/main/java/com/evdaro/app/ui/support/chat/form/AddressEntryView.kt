/*
 * Shows a bottom sheet form for a chat address step, prefilled from the Data payload, with
 * validation on its fields and a list of buttons taken from the same payload. The constructor
 * injects dependencies, reads formData, address and buttons, fills the header, chip and five text
 * fields, and then calls setUpForm. Tapping a button stores its form id and slide string in
 * dynamicButtonPair and then runs onButtonClick. The caller then reads getFormResponse, which
 * needs dynamicButtonPair to be set first; a lateinit read before any tap throws.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.app.validation.InputValidator
import com.evdaro.care.R
import com.evdaro.core.chat.entities.ChatFormAddress
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.Form2243
import com.evdaro.core.chat.entities.ItemData
import app.datasource.Logger
import javax.inject.Inject

class AddressEntryView(context: Context, val data: Data?, buttonClick: (() -> Unit)?) :
    BottomSheetView(context) {

    /**
     * Each label becomes the key of one entry in the list that getFormResponse returns.
     */
    enum class AddressField(private val label: String) {
        StreetAddress("Address"),
        ApartmentSuiteNumber("Apartment_Suite_Number"),
        City("City"),
        State("State"),
        ZipCode("Zip_Code");

        fun getLabel(): String {
            return label
        }
    }

    @Inject
    lateinit var validator: InputValidator

    val formData: Form2243?
    val address: ChatFormAddress?
    val buttons: List<ItemData>?
    var formId = ""
    var formTitle = ""
    var automatonID = ""
    val TYPE_PRIMARY = "primary"
    /**
     * A null buttonClick becomes a no-op, so notifyButtonPressed can always call this.
     */
    var onButtonClick: () -> Unit = buttonClick ?: {}

    init {
        // Injection has to happen before setUpForm runs, because setUpValidation uses the injected
        // validator.
        AppComponentImpl.builder()
            .appComponent(App.get(this.context).appComponent())
            .build()
            .inject(this)
        // Kotlin's toString on a null value gives the text "null", so a missing datapass or formId
        // yields "null", not an empty string.
        formId = data?.datapass?.formId.toString()
        formTitle = data?.datapass?.title ?: ""
        if (formTitle.isEmpty()) {
            findViewById<View>(ViewIds.custom_header).visibility = View.GONE
        }
        automatonID = data?.automatonID ?: ""
        formData = data?.datapass?.getFormData(::Form2243)
        address = formData?.formAddress()
        buttons = formData?.formButtons()
        // The counter is shown only when both values are positive; for example, slideNumber 2 and
        // slideTotal 5 are passed in that order to the num_of_total format string.
        if (address?.slideNumber!! > 0 && address!!.slideTotal > 0) {
            findViewById<TextView>(ViewIds.headerText).text = String.format(
                context.getString(R.string.num_of_total),
                address!!.slideNumber,
                address!!.slideTotal
            )
            findViewById<TextView>(ViewIds.headerText).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.headerText).visibility = View.GONE
        }
        if (address!!.pillLabel.isEmpty()) {
            findViewById<TextView>(ViewIds.chipField).visibility = View.GONE
        } else {
            Logger.debug("dln", "Pill label [${address!!.pillLabel}]")
            findViewById<TextView>(ViewIds.chipField).text = address!!.pillLabel
            findViewById<TextView>(ViewIds.chipField).visibility = View.VISIBLE
        }
        findViewById<TextInputEditText>(ViewIds.streetAddressEt).setText(address!!.addressLine1)
        // The second address line may be null, and an empty string is used in its place.
        findViewById<TextInputEditText>(ViewIds.apartmentSuiteNumberEt).setText(
            address!!.addressLine2 ?: ""
        )
        findViewById<TextInputEditText>(ViewIds.cityEt).setText(address!!.city)
        findViewById<TextInputEditText>(ViewIds.stateEt).setText(address!!.state)
        findViewById<TextInputEditText>(ViewIds.zipCodeEt).setText(address!!.zipCode)
        setUpForm()
    }

    override fun getLayoutResId(): Int {
        return R.layout.chat_form_address_entry
    }

    /**
     * The adapter must exist before setItems and before setUpValidation, which passes it to
     * updateChatItems.
     */
    private fun setUpForm() {
        setUpButtonRecycler()
        dynamicButtonListAdapter.setItems(buildButtonItems(buttons))
        setUpValidation()
    }

    private fun setUpValidation() {
        // Street and city use requiredValidator, and state and zip use their own validators;
        // apartment/suite is only tracked, with no validator attached.
        validator.run {

            addDebouncedTextValidator(
                findViewById<TextInputEditText>(ViewIds.streetAddressEt),
                requiredValidator
            )
            addFieldTracker(findViewById<TextInputEditText>(ViewIds.apartmentSuiteNumberEt))
            addDebouncedTextValidator(
                findViewById<TextInputEditText>(ViewIds.cityEt),
                requiredValidator
            )
            addDebouncedTextValidator(
                findViewById<TextInputEditText>(ViewIds.stateEt),
                stateValidator
            )
            addDebouncedTextValidator(
                findViewById<TextInputEditText>(ViewIds.zipCodeEt),
                zipCodeValidator
            )
            markSubmitPending()
            updateChatItems(dynamicButtonListAdapter)
        }
    }

    private lateinit var dynamicButtonListAdapter: ChatTitleList
    /**
     * Each ItemData becomes one SelectableItem whose first argument is true for any type other
     * than "primary". The action casts params[0] and params[1] to String, so params that are not
     * strings throw ClassCastException.
     */
    private fun buildButtonItems(buttons1: List<ItemData>?): List<ListItem> {
        val items = ArrayList<ListItem>()
        buttons1?.forEach {
            items.add(SelectableItem(it.type != TYPE_PRIMARY, it, ArgsAction { params ->
                val formId = params[0] as String
                val slideNum = params[1] as String
                notifyButtonPressed(formId, slideNum)
            }))
        }
        return items
    }

    /**
     * Holds the pair from the last button tap, replaced on each tap; getFormResponse returns it as
     * the first half of its result.
     */
    lateinit var dynamicButtonPair: Pair<String, String>
    private fun notifyButtonPressed(formId: String, slideName: String) {
        dynamicButtonPair = Pair(formId, slideName)
        onButtonClick()
    }

    private fun setUpButtonRecycler() {
        dynamicButtonListAdapter = ChatTitleList()
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).run {
            layoutManager = LinearLayoutManager(this@AddressEntryView.context)
            adapter = dynamicButtonListAdapter
        }
    }

    /**
     * Reads the five fields in enum order, giving a list such as [("Address", "1 Main St"),
     * ("Apartment_Suite_Number", ""), ("City", …), ("State", …), ("Zip_Code", …)], and pairs it
     * with dynamicButtonPair. Empty fields are still included, as empty strings.
     */
    fun getFormResponse(): Pair<Any, Any> {
        val formResponse = mutableListOf<Any>()
        formResponse.add(
            Pair(
                AddressField.StreetAddress.getLabel(),
                findViewById<TextInputEditText>(ViewIds.streetAddressEt).text.toString()
            )
        )
        formResponse.add(
            Pair(
                AddressField.ApartmentSuiteNumber.getLabel(),
                findViewById<TextInputEditText>(ViewIds.apartmentSuiteNumberEt).text.toString()
            )
        )
        formResponse.add(
            Pair(
                AddressField.City.getLabel(),
                findViewById<TextInputEditText>(ViewIds.cityEt).text.toString()
            )
        )
        formResponse.add(
            Pair(
                AddressField.State.getLabel(),
                findViewById<TextInputEditText>(ViewIds.stateEt).text.toString()
            )
        )
        formResponse.add(
            Pair(
                AddressField.ZipCode.getLabel(),
                findViewById<TextInputEditText>(ViewIds.zipCodeEt).text.toString()
            )
        )
        // Turns off clicks on the button list when the response is read.
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).isClickable = false
        return Pair(dynamicButtonPair, formResponse)
    }
}
