/*
 * Builds a bottom-sheet form from a chat message's data. The init block reads the form id, title
 * and automaton id, gets button and payment-method lists through Form2230, and fills two
 * RecyclerViews with them. Tapping a button stores its title and value, then calls the supplied
 * callback. Choosing a card stores its reference and last four digits, and copies the card's
 * selected state onto every button. getFormResponse must come after a button has been picked,
 * because reading the lateinit dynamicButtonPair before that throws.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.PaymentMethodItem
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatOptionList
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2230
import com.evdaro.core.chat.entities.ItemData
import com.evdaro.core.chat.entities.PaymentMethodData

class AddServiceFormView(
    context: Context,
    var data: Data?,
    onButtonClick: (() -> Unit)?,
) :
    BottomSheetView(context) {

    var map = mutableMapOf<Any, Any>()
    var formId = ""
    var formTitle = ""
    var automatonID = ""
    var methodList : List<PaymentMethodData>? = null
    var list : List<ItemData>? = null
    lateinit var dynamicButtonPair: Pair<String, String>
    lateinit var validator: InputValidator
    var selection: Pair<String, String>? = null
    var onButtonClick: () -> Unit = onButtonClick ?: {}

    init {
        // If data or datapass is null, toString turns the null into the text "null", so formId is
        // never empty from this path.
        formId = data?.datapass?.formId.toString()
        var form2230 : Form2230? = null
        data?.datapass?.let {
            form2230 = it.getFormData(::Form2230)
        }
        methodList= form2230?.formMethods()
        list=form2230?.formButtons()
        formTitle = data?.datapass?.title?:""
        automatonID = data?.automatonID?:""
        // setupAdapters calls findViewById, so it relies on the layout from getLayoutResId already
        // being in place when init runs.
        setupAdapters()
    }

    /**
     * Each button becomes an unselected SelectableItem whose action casts args[0] and args[1] to
     * Strings (title, button value). A null list gives an empty list.
     */
    private fun buildButtonItems(buttons: List<ItemData>?): List<ListItem> {
        val items = mutableListOf<ListItem>()
        (buttons ?: emptyList<ItemData>()).forEach { button ->
            items.add(SelectableItem(false, button, ArgsAction { args ->
                onDynamicButtonPicked(args[0] as String, args[1] as String)
            }))
        }
        return items
    }

    private lateinit var dynamicButtonListAdapter: ChatTitleList


    private lateinit var horizontalCardListAdapter: ChatOptionList

    /**
     * Each card action casts args[0] and args[1] to Strings (card reference, last four digits) and
     * args[2] to Boolean (selected).
     */
    private fun buildCardItems(methods: List<PaymentMethodData>?) : List<ListItem> {
        val items = mutableListOf<ListItem>()
        (methods ?: emptyList<PaymentMethodData>()).forEach { method ->
            items.add(PaymentMethodItem(method, ArgsAction { args ->
                updateCardSelection(args[0] as String, args[1] as String, args[2] as Boolean)
            }))
        }

        return items
    }
    private fun onDynamicButtonPicked(title: String, dynamicButton: String) {
        dynamicButtonPair = Pair(title, dynamicButton)
        onButtonClick()
    }

    private fun updateCardSelection(
        cardRef: String,
        cardLast4: String,
        isSelected: Boolean
    ) {

        // The selection is overwritten even when isSelected is false, so deselecting a card still
        // leaves its reference stored.
        selection =Pair(cardRef, cardLast4)

        // Every dynamic button takes over the card's selection state
        dynamicButtonListAdapter.getItems().forEach {
            if (it is SelectableItem) {
                it.setSelected(isSelected)
            }
        }

        // The whole list is redrawn because every button's state may have changed.
        dynamicButtonListAdapter.notifyDataSetChanged()

    }

    private fun setupRecyclerViews() {
        // Both adapters are created here, before setupAdapters fills them and before any card tap
        // reaches updateCardSelection.
        dynamicButtonListAdapter = ChatTitleList()
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).adapter = dynamicButtonListAdapter

        horizontalCardListAdapter = ChatOptionList()
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).adapter = horizontalCardListAdapter
    }

    private fun setupAdapters() {
        setupRecyclerViews()
        dynamicButtonListAdapter.setItems(buildButtonItems(list))
        horizontalCardListAdapter.setItems(buildCardItems(methodList))
    }

    override fun getLayoutResId(): Int = R.layout.chat_form_add_service
    fun getFormResponse() : Pair<Any, Any> {
        // Both lists are marked non-clickable before the response is built.
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).isClickable = false
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).isClickable = false
        // For example, this gives (("Title","value") to ("ref","1234")), or a null second part if
        // no card was chosen.
        val x = dynamicButtonPair to selection
        // A missing datapass falls back to a new default DataPass.
        val datapass: DataPass = data?.datapass?: DataPass()
        return  x to datapass

    }

}
