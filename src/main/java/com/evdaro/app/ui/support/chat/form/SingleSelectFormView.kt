/*
 * Shows a bottom sheet chat form where the user picks options from one or two lists built from the
 * form Data, then returns the picks together with the automaton ID. The constructor injects
 * dependencies and fills the buttons and fields from Data. bindForm then sets headers for each
 * automaton ID, and populateLists attaches a ChatMenuList adapter to each RecyclerView. Each row
 * is a ChoiceItem whose action calls updateSelection, which maintains the selections list and
 * pushes a validity flag into source. For the three known IDs the validator watches source to
 * enable the positive button, and getFormResponse hands back the gathered selections.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.bus.EventBus
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.di.DaggerAppComponentImpl
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.ChoiceItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatMenuList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.ItemData
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class SingleSelectFormView(context: Context, data: Data?) : BottomSheetView(context) {
    var automatonID = ""
    var formTitle = ""
    /**
     * Holds (titleId, title) pairs with at most one pair per titleId, kept in the order they were
     * first checked.
     */
    private var selections: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * The validator reads this validity stream; it is seeded with false so the positive button
     * starts disabled.
     */
    var source: BehaviorSubject<Boolean>
    /**
     * Items from the form data. The known automaton IDs index into it directly, so "2048" needs at
     * least four entries and "2336" at least two.
     */
    var list: List<ItemData>? = null
    @Inject
    lateinit var validator: InputValidator
    private lateinit var singleSelectPhoneAccountListAdapter: ChatMenuList
    private lateinit var singleSelectPinSecurityListAdapter: ChatMenuList
    private lateinit var singleSelectPhoneBanListAdapter: ChatMenuList
    var data: Data? = null
    @Inject
    lateinit var eventBus: EventBus
    lateinit var selection: Pair<String, String>

    init {
        // Must run first, because eventBus and validator are lateinit and both are used below.
        DaggerAppComponentImpl.builder().graph(App.get(getContext()).getAppComponent()).build().inject(this)
        source = BehaviorSubject.create()
        source.onNext(false)

        positiveButton?.text = data?.datapass?.formContinueButtonTitle
        negativeButton?.text = data?.datapass?.formCancelButtonTitle
        // Starts disabled; for the known IDs the validator later drives it from source.
        positiveButton?.isEnabled = false
        this.data = data
        this.list = data?.datapass?.getItems()
        this.formTitle = data?.datapass?.title ?: ""
        this.automatonID = data?.automatonID ?: ""
        // The forgot link posts an event on the bus; bindForm hides it only for "2336".
        findViewById<TextView>(ViewIds.forgot_pin_SQA).setOnClickListener { eventBus.post(EventBus.BusEvent.CHAT_FORGOT_PIN_SQA) }
        bindForm()
    }

    /**
     * Sets headers, visibility and the title for each automaton ID. Unknown IDs get a generic
     * title and return before the validator is wired, so the button keeps the disabled state set
     * in init.
     */
    private fun bindForm() {
        when (automatonID) {
            "2336" -> {
                findViewById<TextView>(ViewIds.title1).setVisibility(VISIBLE)
                findViewById<TextView>(ViewIds.title1).text = resources.getString(R.string.phone_account)
                findViewById<TextView>(ViewIds.forgot_pin_SQA).setVisibility(GONE)
                setTitle(formTitle)
            }
            "2048" -> {
                findViewById<TextView>(ViewIds.title1).setVisibility(VISIBLE)
                findViewById<TextView>(ViewIds.title1).text = resources.getString(R.string.phone_account)
                findViewById<TextView>(ViewIds.title2).setVisibility(VISIBLE)
                findViewById<TextView>(ViewIds.title2).text = resources.getString(R.string.pin_SQA)
                findViewById<RecyclerView>(ViewIds.recyclerView2).setVisibility(VISIBLE)
                setTitle(formTitle)
            }
            "2158" -> {
                setTitle(formTitle)
                findViewById<TextView>(ViewIds.title1).setVisibility(VISIBLE)
                findViewById<TextView>(ViewIds.title1).text = resources.getString(R.string.pin_SQA)

            }
            else -> {
                setTitle(R.string.select_option)
                populateLists()
                return
            }
        }
        // Registers source with the validator; the lambda passes each emitted boolean through
        // unchanged as the valid state.
        validator.addObservableValidator(1, source) { it }
        validator.setButton(positiveButton!!)
        // Applies the current value of source, false from init, to the button.
        validator.updateButtonState()
        populateLists()
    }

    /**
     * Only "2048" uses both RecyclerViews: the first shows the phone account items and the second
     * the PIN/SQA items.
     */
    private fun setupPhoneAccountAdapters() {
        singleSelectPhoneAccountListAdapter = ChatMenuList()
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = singleSelectPhoneAccountListAdapter

        singleSelectPinSecurityListAdapter = ChatMenuList()
        findViewById<RecyclerView>(ViewIds.recyclerView2).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(ViewIds.recyclerView2).adapter = singleSelectPinSecurityListAdapter
    }

    private fun setupPhoneBanAdapter() {
        singleSelectPhoneBanListAdapter = ChatMenuList()
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = singleSelectPhoneBanListAdapter
    }

    /**
     * Reuses the PIN security adapter field but binds it to the first RecyclerView, since "2158"
     * shows a single list.
     */
    private fun setupPinSecurityAdapter() {
        singleSelectPinSecurityListAdapter = ChatMenuList()
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = singleSelectPinSecurityListAdapter
    }

    /**
     * Splits list by position: for "2048", items 0–1 go to the first list and items 2–3 to the
     * second; "2336" shows items 0–1; "2158" shows all items. Other IDs fill nothing.
     */
    private fun populateLists() {
        when (automatonID) {
            "2048" -> {
                setupPhoneAccountAdapters()
                singleSelectPhoneAccountListAdapter.setItems(buildItems(listOf(list!![0], list!![1])))
                singleSelectPinSecurityListAdapter.setItems(buildItems(listOf(list!![2], list!![3])))
            }
            "2336" -> {
                setupPhoneBanAdapter()
                singleSelectPhoneBanListAdapter.setItems(buildItems(listOf(list!![0], list!![1])))
            }
            "2158" -> {
                setupPinSecurityAdapter()
                singleSelectPinSecurityListAdapter.setItems(buildItems(list))
            }
        }
    }

    /**
     * A null input yields an empty list. Every row uses updateSelection as its callback.
     */
    private fun buildItems(items: List<ItemData>?): List<ListItem> {
        return mutableListOf<ListItem>().apply {
            items.orEmpty().forEach {
                add(ChoiceItem(it, ArgsAction { args -> updateSelection(args) }))
            }
        }
    }

    /**
     * Expects args as [titleId: String, title: String, checked: Boolean]. Checking an ID that is
     * already present replaces its pair in place, so the title is refreshed without adding a
     * duplicate; unchecking removes it. Example for "2048": check "a", then "b", giving size 2 so
     * source emits true; uncheck "a", giving size 1 so it emits false.
     */
    private fun updateSelection(args: Array<Any>) {
        val titleId = args[0] as String
        val title = args[1] as String
        val checked = args[2] as Boolean
        var alreadyContainsTopic = false

        if (checked) {
            if (selections.size == 0) {
                selections.add(Pair(titleId, title))
            } else {
                // A listIterator allows an entry to be replaced during the loop while keeping its
                // position.
                val iter = selections.listIterator()
                while (iter.hasNext()) {
                    if (iter.next().first == titleId) {
                        iter.remove()
                        iter.add(Pair(titleId, title))
                        alreadyContainsTopic = true
                    }
                }
                if (!alreadyContainsTopic) {
                    selections.add(Pair(titleId, title))
                }
            }
        } else {
            val iter = selections.iterator()
            while (iter.hasNext()) {
                if (iter.next().first == titleId) {
                    iter.remove()
                }
            }
        }

        // The form is valid once every list of the automaton has one selection
        when (automatonID) {
            "2336" -> source.onNext(selections.size == 1)
            "2048" -> source.onNext(selections.size == 2)
            "2158" -> source.onNext(selections.size == 1)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.chat_form_multiple_single_select
    }

    /**
     * Turns off clicking on both lists, then returns the selections and the automaton ID as a Pair
     * of Any.
     */
    fun getFormResponse(): Pair<Any, Any> {
        findViewById<RecyclerView>(ViewIds.recyclerView).isClickable = false
        findViewById<RecyclerView>(ViewIds.recyclerView2).isClickable = false

        return Pair(selections, automatonID)
    }
}
