/*
 * Shows a bottom sheet built from a chat message's form payload: a vertical list of buttons and a
 * horizontal list of cards, both taken from the payload's Form2269 data. Tapping a card stores it
 * in selection and marks every button selected. Tapping a button stores it in dynamicButtonPair
 * and then runs the caller's callback. getFormResponse then returns both picks together with the
 * original payload.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.base.viewmodel.CardItem
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatOptionList
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.CardData
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2269
import com.evdaro.core.chat.entities.ItemData

class ChatFormView(
    context: Context, var data: Data?, onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {

    lateinit var validator: InputValidator
    var selection: Pair<String, String>? = null

    /**
     * Lateinit, so reading it before any button tap throws UninitializedPropertyAccessException.
     */
    lateinit var dynamicButtonPair: Pair<String, String>
    var map: MutableMap<Any, Any> = mutableMapOf()
    var formId = ""
    var automatonID = ""
    var formTitle = ""
    var cardList: List<CardData>? = null
    var list: List<ItemData>? = null
    /**
     * A null callback from the constructor becomes a no-op, so callers never need a null check.
     */
    var onButtonClick: () -> Unit = onButtonClick ?: {}

    private lateinit var horizontalCardListAdapter: ChatOptionList
    private lateinit var dynamicButtonListAdapter: ChatTitleList

    init {
        val formDate = data?.datapass
        val form2269: Form2269? = formDate?.getFormData(::Form2269)
        cardList = form2269?.formCards()
        list = form2269?.formButtons()
        // When datapass is null this yields the string "null", not an empty string.
        formId = formDate?.formId.toString()
        formTitle = formDate?.title.orEmpty()
        automatonID = data?.automatonID.orEmpty()

        // Runs last in init because it reads list and cardList, which must already be filled.
        bindAdapters()
    }

    /**
     * A null list gives an empty item list; each card's action expects its first two arguments to
     * be Strings and throws ClassCastException otherwise.
     */
    private fun buildCardItems(list: List<CardData>?): List<ListItem> {
        return ArrayList<ListItem>().apply {
            (list ?: emptyList()).forEach { card ->
                add(CardItem(card, ArgsAction { formData ->
                    applySelection(formData[0] as String, formData[1] as String)
                }))
            }
        }
    }

    private fun buildButtonItems(list: List<ItemData>?): List<ListItem> {
        return ArrayList<ListItem>().apply {
            (list ?: emptyList()).forEach { item ->
                add(SelectableItem(false, item, ArgsAction { formData ->
                    applyDynamicButtonPair(formData[0] as String, formData[1] as String)
                }))
            }
        }
    }



    private fun applyDynamicButtonPair(text: String, value: String) {
        dynamicButtonPair = Pair(text, value)
        // The pair is stored before the callback runs, so a callback that calls getFormResponse
        // sees this tap.
        onButtonClick()
    }

    private fun applySelection(title: String, value: String) {
        selection = Pair(title, value)
        // A card was picked: mark every dynamic button as selected and redraw them
        for (item in dynamicButtonListAdapter.getItems()) {
            if (item is SelectableItem) {
                item.setSelected(true)
            }
        }
        // The items were changed in place, so the adapter must be told before the rows redraw.
        dynamicButtonListAdapter.notifyDataSetChanged()
    }

    /**
     * Creates both adapters, so it must run before anything calls setItems on them.
     */
    private fun setupRecyclerViews() {
        dynamicButtonListAdapter = ChatTitleList()
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).adapter =
            dynamicButtonListAdapter

        horizontalCardListAdapter = ChatOptionList()
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).adapter = horizontalCardListAdapter
    }

    private fun bindAdapters() {
        setupRecyclerViews()
        dynamicButtonListAdapter.setItems(buildButtonItems(list))
        horizontalCardListAdapter.setItems(buildCardItems(cardList))
    }

    override fun getLayoutResId(): Int = R.layout.chat_form_add_service

    fun getFormResponse(): Pair<Any?, Any?> {

        // Both lists are marked non-clickable before the picks are read.
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).isClickable = false
        findViewById<RecyclerView>(ViewIds.cardRecyclerView).isClickable = false

        val choices = Pair(dynamicButtonPair, selection)
        // A missing payload is replaced by a new DataPass, so the second element is never null;
        // the first holds the button pair and a possibly null card selection.
        return (Pair(choices, data?.datapass ?: DataPass()))
    }
}
