/*
 * Shows a chat form as a bottom sheet with two lists: buttons and options, both read from the form
 * in the passed Data. The init block reads the form, stores its ids and title, then builds both
 * lists. Each list item carries an action. Tapping an option records selection and marks the
 * button items selected. Tapping a button records dynamicButtonPair and calls onButtonClick.
 * getFormResponse reads dynamicButtonPair, which is lateinit, so it can only be called after a
 * button has been tapped.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.base.viewmodel.OptionItem
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatFooterList
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2272
import com.evdaro.core.chat.entities.ItemData
import com.evdaro.core.chat.entities.OptionData

class FormOptionSelectView(
    context: Context,
    var data: Data?,
    onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {

    var optionList: List<OptionData>? = null
    var list: List<ItemData>? = null

    var onButtonClick: () -> Unit
    private lateinit var dynamicButtonListAdapter: ChatTitleList
    private lateinit var optionSelectListAdapter: ChatFooterList
    var map: MutableMap<Any, Any> = mutableMapOf()

    var formId = ""
    var automatonID = ""
    var formTitle = ""

    lateinit var dynamicButtonPair: Pair<String, String>
    var selection: Pair<String, String>? = null
    lateinit var validator: InputValidator

    init {
        val form = data?.datapass?.getFormData(::Form2272)

        val id = data?.datapass?.formId
        optionList = form?.formOptions()
        list = form?.formButtons()

        formId = id.toString()
        formTitle = data?.datapass?.title ?: ""
        automatonID = data?.automatonID ?: ""
        // A null callback becomes a no-op, so notifyButtonClick can call it without a null check.
        this.onButtonClick = onButtonClick ?: {}

        // This runs last so that list and optionList are already filled when the items are built.
        populateAdapters()
    }

    override fun getLayoutResId(): Int = R.layout.chat_form_option_select

    /**
     * Turns off clicking on both lists, then returns ((button title and code, option selection or
     * null), DataPass). If data or its datapass is null, a fresh DataPass() is returned.
     */
    fun getFormResponse(): Pair<Any, Any> {
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).isClickable = false
        findViewById<RecyclerView>(ViewIds.optionRecyclerView).isClickable = false

        return Pair(
            Pair(dynamicButtonPair, selection),
            data?.datapass ?: DataPass()
        )
    }

    private fun notifyButtonClick(title: String, code: String) {
        this.dynamicButtonPair = Pair(title, code)
        onButtonClick()
    }

    /**
     * Every SelectableItem in the button list is set selected, whichever option was tapped.
     * notifyDataSetChanged then redraws the whole button list.
     */
    private fun applySelection(title: String, code: String) {
        this.selection = Pair(title, code)
        dynamicButtonListAdapter.getItems().forEach {
            if (it is SelectableItem) {
                it.setSelected(true)
            }
        }
        dynamicButtonListAdapter.notifyDataSetChanged()
    }

    private fun setupRecyclerViews() {
        dynamicButtonListAdapter = ChatTitleList()
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dynamicButtonListAdapter
        }

        optionSelectListAdapter = ChatFooterList()
        findViewById<RecyclerView>(ViewIds.optionRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = optionSelectListAdapter
        }
    }

    /**
     * map is used only for its add side effect. A null list gives an empty result. Each ItemData
     * becomes an unselected SelectableItem whose action reads args[0] as the title and args[1] as
     * the code.
     */
    private fun createButtonItems(list: List<ItemData>?): List<ListItem> = ArrayList<ListItem>().apply {
        list.orEmpty().map {
            add(
                SelectableItem(
                    false,
                    it,
                    ArgsAction { args ->
                        notifyButtonClick(title = args[0] as String, code = args[1] as String)
                    }
                )
            )
        }
    }

    /**
     * Same shape as createButtonItems, but each OptionData becomes an OptionItem whose action
     * routes to applySelection.
     */
    private fun createOptionItems(list: List<OptionData>?): List<ListItem> = ArrayList<ListItem>().apply {
        list.orEmpty().map {
            add(
                OptionItem(
                    it,
                    ArgsAction { args ->
                        applySelection(title = args[0] as String, code = args[1] as String)
                    }
                )
            )
        }
    }

    private fun populateAdapters() {
        // Must run before setItems, because both adapters are lateinit and are created here.
        setupRecyclerViews()
        dynamicButtonListAdapter.setItems(createButtonItems(list))
        optionSelectListAdapter.setItems(createOptionItems(list = optionList))
    }
}
