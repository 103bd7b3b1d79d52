/*
 * Shows a bottom sheet titled with the form title, listing one tappable button per item from the
 * datapass. Tapping a button stores its id and value in dynamicButtonPair and calls onButtonClick.
 * getFormResponse then returns that pair with the datapass, so it must come after a tap, because
 * the lateinit pair is unset before one.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.ItemData

class DynamicButtonsFormView(context: Context, var data: Data?, onButtonClick: (() -> Unit)?) : BottomSheetView(context) {
	var formId: String = ""
	var formTitle: String = ""
	var automatonID: String = ""
	var onButtonClick: () -> Unit = onButtonClick ?: {}

	var itemList: List<ItemData>? = null

	var map: Map<Any, Any> = mutableMapOf()
	/**
	 * Read once at construction; null when data or datapass is null, which buildButtonItems treats
	 * as an empty list.
	 */
	var list: List<ItemData>? = data?.datapass?.getItems()

	lateinit var dynamicButtonPair: Pair<String, String>
	private lateinit var dynamicButtonListAdapter: ChatTitleList

	/**
	 * Placed after list is initialized, so bindAdapters sees the items.
	 */
	init {
		formId = data?.datapass?.formId.toString()
		formTitle = data?.datapass?.title ?: ""
		automatonID = data?.automatonID ?: ""
		bindAdapters()
	}

	private fun onDynamicButtonSelected(id: String, value: String) {
		dynamicButtonPair = Pair(id, value)
		onButtonClick.invoke()
	}

	private fun setupRecyclerView() {
		dynamicButtonListAdapter = ChatTitleList()
		findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
		findViewById<RecyclerView>(ViewIds.recyclerView).adapter = dynamicButtonListAdapter
	}

	private fun bindAdapters() {
		setTitle(formTitle)
		setupRecyclerView()
		dynamicButtonListAdapter.setItems(buildButtonItems(list))
	}

	override fun getLayoutResId(): Int {
		return R.layout.chat_form_dynamic_buttons
	}

	// Locks the list and returns the chosen button together with the form's datapass.
	fun getFormResponse(): Pair<Any, Any> {
		findViewById<RecyclerView>(ViewIds.recyclerView).isClickable = false
		// Unlike the device details form, the button pair is returned as is, not nested; a missing
		// datapass becomes a new DataPass.
		return Pair(dynamicButtonPair, data?.datapass ?: DataPass())
	}

	private fun buildButtonItems(list: List<ItemData>?): List<ListItem> {
		// Keeps the last list given, including null.
		itemList = list

		val extensionsItems: MutableList<ListItem> = mutableListOf()
		(list ?: emptyList()).map {
			// Index 0 of the action's arguments is taken as the button id and index 1 as its
			// value, both cast to String.
			extensionsItems.add(SelectableItem(true, it, ArgsAction { formData ->
				onDynamicButtonSelected(
					formData[0] as String, formData[1] as String)
			}))
		}

		return extensionsItems
	}
}
