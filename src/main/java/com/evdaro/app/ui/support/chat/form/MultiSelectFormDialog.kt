/*
 * A bottom sheet that lists the options carried in a chat form payload and packages the user's
 * choice as a response. The init block injects the validator, sets the button labels and title,
 * and creates a subject whose Boolean values drive the positive button's enabled state. It then
 * builds rows whose callbacks depend on the automaton ID: one replaces a single selection, one
 * collects pairs, and one collects values. Each callback pushes a validity flag into that subject.
 * formResponse later reads whichever state matches the same automaton ID.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.App
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.DataItem
import com.evdaro.app.base.viewmodel.ItemRow
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatMenuList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.ItemData
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.chat_form_multiselect.view.*

class MultiSelectFormDialog(
        context: Context,
        var data: Data?
) : BottomSheetView(context) {

    var map: MutableMap<Any, Any> = mutableMapOf()
    var formId = ""
    var automatonID = ""
    var formTitle = ""
    var list: List<ItemData>? = null
    var itemList: List<ItemData>? = null
    var source: PublishSubject<Boolean>
    private val selectedPairs = mutableListOf<Pair<String, String>>()
    private val selectedValues = mutableListOf<String>()
    lateinit var selection: Pair<String, String>
    private lateinit var singleSelectListAdapter: ChatMenuList
    @Inject lateinit var validator: InputValidator

    init {
        // Injection has to run first, because validator is used further down in this block.
        AppComponentImpl.builder().graph(App.get(this.context).graph()).build().inject(this)
        positiveButton?.text = data?.datapass?.formContinueButtonTitle
        negativeButton?.text = data?.datapass?.formCancelButtonTitle
        list = data?.datapass?.getItems()
        formId = data?.datapass?.formId.toString()
        // A missing title becomes an empty string; the next line throws if data is null.
        formTitle = data?.datapass?.title ?: ""
        automatonID = data!!.automatonID

        when (automatonID) {
            "2115", "2116" -> this.setTitle(formTitle)
            else -> this.setTitle(R.string.select_option)
        }

        positiveButton?.isEnabled = false
        // The subject must exist before it is registered with the validator and before any row
        // callback can emit into it.
        source = PublishSubject.create()
        validator.addObservableValidator(1, source) { it }
        // This throws if the layout supplies no positive button.
        validator.setButton(positiveButton!!)
        validator.updateButtonState()
        // Emitting false here ensures the button starts disabled before the user touches anything.
        source.onNext(false)
        populateList()
    }

    private fun updatePairSelection(typeId: String, value: String, isChecked: Boolean) {
        if (isChecked) {
            selectedPairs.add(Pair(typeId, value))
        } else {
            selectedPairs.remove(Pair(typeId, value))
        }
        // Pairs compare by value, so unchecking removes one matching entry. At least one checked
        // pair makes the form valid.
        val isValid = selectedPairs.size > 0
        source.onNext(isValid)
    }

    private fun updateValueSelection(typeId: String, value: String, isChecked: Boolean) {
        if (isChecked) {
            selectedValues.add(value)
        } else {
            selectedValues.remove(value)
        }
        // This is valid only when every row is checked. For example, with 3 items, 2 checked gives
        // false and 3 checked gives true. If itemList is null, the comparison is always false.
        val isValid = selectedValues.size == itemList?.size
        source.onNext(isValid)
    }

    // Single-choice rows for 2092/2108/2115, checkable rows for 2116 and 2186; any other automaton gets no rows.
    private fun buildItems(items: List<ItemData>?, automatonID: String) = mutableListOf<ListItem>().apply {
        // This is stored so that updateValueSelection can compare the checked count against the
        // row count.
        itemList = items
        when (automatonID) {
            "2115", "2108", "2092" -> items.orEmpty().forEach {
                // The action arguments are positional (type ID, value, and for checkable rows a
                // checked flag) and are cast directly. A different shape throws
                // ClassCastException.
                add(ItemRow(it, ArgsAction { formData ->
                    selectPair(formData[0] as String, formData[1] as String)
                }))
            }
            "2116" -> items.orEmpty().forEach {
                add(DataItem(it, ArgsAction { formData ->
                    updatePairSelection(formData[0] as String, formData[1] as String, formData[2] as Boolean)
                }))
            }
            "2186" -> items.orEmpty().forEach {
                add(DataItem(it, ArgsAction { formData ->
                    updateValueSelection(formData[0] as String, formData[1] as String, formData[2] as Boolean)
                }))
            }
        }
    }

    private fun selectPair(typeId: String, value: String) {
        // Each tap replaces the previous choice, and nothing clears it, so validity stays true
        // after the first tap.
        selection = Pair(typeId, value)
        source.onNext(true)
    }

    private fun setupRecyclerView() {
        // The adapter has to be assigned here before populateList calls setItems on it.
        singleSelectListAdapter = ChatMenuList()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = singleSelectListAdapter
    }

    // This layout supplies the recyclerView that the synthetic import refers to.
    override fun getLayoutResId() = R.layout.chat_form_multiselect

    private fun populateList() {
        setupRecyclerView()
        singleSelectListAdapter.setItems(buildItems(list, automatonID))
    }

    val formResponse: Pair<Any, Any>?
        get() {
            // Reading the response also makes the list non-clickable.
            recyclerView.isClickable = false
            // For 2115/2108/2092, selection is lateinit and throws if no row was tapped. Every
            // branch throws if datapass is null. Unknown IDs yield null.
            return when (automatonID) {
                "2115", "2108", "2092" -> Pair<Any, Any>(selection, data?.datapass!!)
                "2116" -> Pair(selectedPairs, data?.datapass!!)
                "2186" -> Pair<Any, Any>(selectedValues, data?.datapass!!)
                else -> null
            }
        }
}
