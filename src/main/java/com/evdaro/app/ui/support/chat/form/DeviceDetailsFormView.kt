/*
 * Shows a bottom sheet with two lists built from the chat message's form data: tappable buttons
 * and device detail rows. Construction reads the form id, title and automaton id, then fills both
 * lists. Tapping a button stores its id and value in dynamicButtonPair and calls onButtonClick.
 * getFormResponse reads that pair, so it only works after a tap, because reading the lateinit pair
 * earlier throws.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.DeviceItem2
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatHeaderList
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.DeviceDetailsFormData
import com.evdaro.core.chat.entities.Form2234
import com.evdaro.core.chat.entities.ItemData

class DeviceDetailsFormView(context: Context, val data: Data?, var baseAEMUrl: String, onButtonClick: (() -> Unit)?) : BottomSheetView(context) {
	var formId: String = ""
	var formTitle: String = ""
	var automatonID: String = ""

	/**
	 * Null when data or its datapass is null; the two lists below then fall back to empty.
	 */
	val formData: Form2234? = data?.datapass?.getFormData(::Form2234)
	var onButtonClick: () -> Unit = onButtonClick ?: {}

	private val formButtons: List<ItemData>? = formData?.formButtons()
	private val deviceDetails: List<DeviceDetailsFormData>? = formData?.formDeviceDetails()

	lateinit var dynamicButtonPair: Pair<String, String>
	private lateinit var dynamicButtonListAdapter: ChatTitleList
	private lateinit var deviceDetailsListAdapter: ChatHeaderList

	/**
	 * Runs after the property initializers above it, so formData, formButtons and deviceDetails
	 * are already set when bindAdapters uses them.
	 */
	init {
		// A missing datapass or formId gives the string "null" here, not an empty string.
		formId = data?.datapass?.formId.toString()
		formTitle = data?.datapass?.title ?: ""
		automatonID = data?.automatonID ?: ""
		bindAdapters()
	}

	private fun onDynamicButtonSelected(id: String, value: String) {
		// The pair is stored before the callback runs, so the callback can call getFormResponse
		// and see this choice.
		dynamicButtonPair = Pair(id, value)
		onButtonClick.invoke()
	}

	private fun setupRecyclerViews() {
		dynamicButtonListAdapter = ChatTitleList()
		findViewById<RecyclerView>(ViewIds.deviceDetailsButtonRecyclerView).layoutManager = LinearLayoutManager(context)
		findViewById<RecyclerView>(ViewIds.deviceDetailsButtonRecyclerView).adapter = dynamicButtonListAdapter

		deviceDetailsListAdapter = ChatHeaderList()
		findViewById<RecyclerView>(ViewIds.deviceDetailsListRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		findViewById<RecyclerView>(ViewIds.deviceDetailsListRecyclerView).adapter = deviceDetailsListAdapter
	}

	private fun bindAdapters() {
		// Must run first: the adapters are lateinit and are only assigned in setupRecyclerViews.
		setupRecyclerViews()
		dynamicButtonListAdapter.setItems(buildButtonItems(formButtons))
		deviceDetailsListAdapter.setItems(buildDeviceDetailItems(deviceDetails))
	}

	override fun getLayoutResId(): Int {
		return R.layout.chat_form_device_details
	}

	// Locks both lists and returns the chosen button together with the form's datapass.
	fun getFormResponse(): Pair<Any, Any> {
		findViewById<RecyclerView>(ViewIds.deviceDetailsButtonRecyclerView).isClickable = false
		findViewById<RecyclerView>(ViewIds.deviceDetailsListRecyclerView).isClickable = false
		// The button pair is nested with an empty string, so the first element has the shape
		// Pair(Pair(id, value), ""); an absent datapass is replaced by a new DataPass.
		return Pair(Pair(dynamicButtonPair, ""), data?.datapass ?: DataPass())
	}

	private fun buildDeviceDetailItems(list: List<DeviceDetailsFormData>?): List<ListItem> {
		val extensionsItems: MutableList<ListItem> = mutableListOf()
		(list ?: emptyList()).map {
			// The image path is baseAEMUrl and deviceImage joined directly, with no separator
			// added.
			extensionsItems.add(
				DeviceItem2(it.ownerName, it.deviceModel, it.deviceColor, it.phoneNumber, baseAEMUrl + it.deviceImage,
							ArgsAction {}))
		}
		return extensionsItems
	}

	private fun buildButtonItems(list: List<ItemData>?): List<ListItem> {
		val extensionsItems: MutableList<ListItem> = mutableListOf()
		(list ?: emptyList()).map {
			// The action's arguments are read by position: index 0 as the button id and index 1 as
			// its value, both cast to String.
			extensionsItems.add(SelectableItem(true, it, ArgsAction { formData -> onDynamicButtonSelected(formData[0] as String, formData[1] as String) }))
		}

		return extensionsItems
	}
}
