/*
 * Builds a bottom sheet that shows a chat form's service details as HTML and lists the form's
 * buttons. During construction the form is parsed from the datapass, the service text is assembled
 * and shown, and the button list is filled. Tapping a button stores its key and value and then
 * calls the click callback. getFormResponse reads that stored pair, so a button must have been
 * tapped first or the lateinit property throws.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.di.DaggerAppComponentImpl
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2267
import com.evdaro.core.chat.entities.ItemData
import com.evdaro.core.chat.entities.ServiceForm
import javax.inject.Inject

class ServiceDescriptionView(
    context: Context,
    val data: Data?,
    onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {
    @Inject
    lateinit var validator: InputValidator
    var formId: String = ""
    var formTitle : String = ""
    var automatonID = ""
    val TYPE_PRIMARY = "primary"
    // Falls back to a no-op when no click handler is given
    var onButtonClick: () -> Unit = onButtonClick ?: {}
    /**
     * Is null when data or its datapass is null, and service, buttons and paragraphs below are
     * then null as well.
     */
    val formData: Form2267? = data?.datapass?.getFormData { map -> Form2267(map) }
    val service: ServiceForm? = formData?.formService()
    val buttons: List<ItemData>? = formData?.formButtons()
    val paragraphs: List<String>? = service?.paragraphs

    // Button state
    lateinit var dynamicButtonPair: Pair<String, String>
    private val dynamicButtonListAdapter by lazy { ChatTitleList() }
    init {
        val cmp = DaggerAppComponentImpl.builder().graph(App.from(context).component()).build()
        cmp.inject(this)
        // A missing datapass or formId gives the text "null" here, not an empty string.
        formId = data?.datapass?.formId.toString()
        formTitle = data?.datapass?.title ?: ""
        // The header is also hidden when data or datapass is missing, because the title then falls
        // back to "".
        if (formTitle.isEmpty()){
            findViewById<View>(ViewIds.custom_header).visibility = View.GONE
        }
        automatonID = data?.automatonID ?: ""
        // For name "Wash", pricing "10" and no description, this builds
        // "<b>Wash</b><br><br>10<br><br>".
        val sb = StringBuilder()
        service?.let {
            it.serviceName?.let {
                val  x = "<b>" + it + "</b>"
                sb.append(x)
                sb.append("<br><br>")
            }
            it.servicePricing?.let {
                sb.append(it)
                sb.append("<br><br>")
            }
            it.serviceDescription?.let {
                sb.append(it)
                sb.append("<br>")
            }
        }
        // A non-null paragraph list, even an empty one, adds the list tag, so the text is then
        // never treated as empty.
        paragraphs?.let {
            sb.append("<ol>")
            for (x in it) {
                sb.append("<br>")
                sb.append("<li>$x</li>")
            }
        }
        // Shows the no_content string only when no part above appended anything.
        if (sb.isNotEmpty())
            findViewById<TextView>(ViewIds.serviceDescriptionTv).text = ViewTextHelper.fromHtml(sb.toString())
        else{
            findViewById<TextView>(ViewIds.serviceDescriptionTv).text = context.getString(R.string.no_content)
        }
        refreshButtons()
    }

    // Button
    private fun createButtonItems(buttons: List<ItemData>?): List<ListItem> {
        val items = mutableListOf<ListItem>()
        for(button in buttons ?: emptyList<ItemData>()) {
            // Each button's action reads its first two arguments as the key and the value, and a
            // non-String argument fails the cast.
            items.add(SelectableItem(true, button, ArgsAction { formData ->
                // The action passes the button's two string values
                selectDynamicButton(formData[0] as String, formData[1] as String)
            }))
        }

        return items
    }

    private fun selectDynamicButton(key: String, value: String) {
        // Each tap overwrites the pair, so the last button tapped wins.
        dynamicButtonPair = Pair(key, value)
        onButtonClick()
    }

    private fun setupButtonRecyclerView() {
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).adapter = dynamicButtonListAdapter
    }

    private fun refreshButtons() {
        // The layout manager and adapter are attached before the items are set.
        setupButtonRecyclerView()
        dynamicButtonListAdapter.setItems(createButtonItems(buttons))
    }


    override fun getLayoutResId(): Int {
        return R.layout.chat_form_service_description
    }
    fun getFormResponse(): Pair<Any, Any> {
        // Turns off clicks on the list before answering, and sends an empty DataPass when data has
        // none.
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).isClickable = false
        return Pair(dynamicButtonPair,data?.datapass ?: DataPass())
    }
}
