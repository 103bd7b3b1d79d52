/*
 * Shows a chat message's form payload in a bottom sheet as two vertical lists, FAQ buttons and
 * dynamic buttons, and reports taps through a callback. Construction first injects dependencies,
 * then reads the form fields from data, then fills both lists. Each tap stores its first two
 * arguments as a key/value pair and calls onButtonClick. getFormResponse then returns that pair
 * together with the pass data.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.LabelItem
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.di.DaggerAppComponent
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2236
import com.evdaro.core.chat.entities.ItemData
import javax.inject.Inject

class ChatFormFaqView(
    context: Context,
    val data: Data?,
    onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {

    var automatonID: String = ""
    var formId: String = ""
    var formTitle: String = ""

    /**
     * Stays null when data or its datapass is null. faqButtons and buttons are then null as well
     * and show as empty lists.
     */
    val formData: Form2236?

    // 表单的 FAQ 按钮列表
    val faqButtons: List<ItemData>?

    // 表单的动态按钮列表
    val buttons: List<ItemData>?

    override fun getLayoutResId(): Int =
        R.layout.chat_form_faq_buttons

    private var faqButtonAdapter: ChatTitleList
    private var dynamicButtonAdapter: ChatTitleList
    lateinit var dynamicButtonPair: Pair<String, String>
    var onButtonClick: () -> Unit = onButtonClick ?: {}

    @Inject
    lateinit var validator: InputValidator

    init {
        // Injection must run before bindForm, which uses the lateinit validator. Reversing the
        // order would throw UninitializedPropertyAccessException.
        DaggerAppComponent
            .builder()
            .graph(App.get(this.context).appComponent())
            .build()
            .injectChatFormFaqView(this)

        formId = data?.datapass?.formId?.toString() ?: ""
        formTitle = data?.datapass?.title ?: ""
        automatonID = data?.automatonID ?: ""
        formData = data?.datapass?.getFormData(::Form2236)
        faqButtons = formData?.formFaqButtons()
        buttons = formData?.formButtons()
        faqButtonAdapter = ChatTitleList()
        dynamicButtonAdapter = ChatTitleList()

        bindForm()
    }

    /**
     * Expects at least two String arguments. Fewer throw IndexOutOfBoundsException, and a
     * non-String value throws ClassCastException.
     */
    private fun relayDynamicPair(it: Array<out Any?>) {
        submitDynamicPair(
            it[0] as String,
            it[1] as String
        )
    }

    private fun bindForm() {
        // setup recycler views
        findViewById<RecyclerView>(ViewIds.faqRecyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.faqRecyclerView).adapter = faqButtonAdapter

        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.buttonRecyclerView).adapter = dynamicButtonAdapter

        // seed lists
        faqButtonAdapter.setItems(faqButtons.orEmpty().map {
            // FAQ items use the same relay as dynamic items, so an FAQ tap also overwrites
            // dynamicButtonPair.
            LabelItem(
                true,
                it,
                ArgsAction { relayDynamicPair(it) },
            )
        })

        dynamicButtonAdapter.setItems(buttons.orEmpty().map {
            SelectableItem(
                true,
                it,
                ArgsAction { relayDynamicPair(it) },
            )
        })

        // attach validator
        validator.markSubmitPending()
        validator.updateChatItems(dynamicButtonAdapter)
    }

   /**
    * The pair is stored before the callback runs, so the callback can already call
    * getFormResponse.
    */
   private  fun submitDynamicPair(key: String, value: String) {
        dynamicButtonPair = Pair(key, value)
        onButtonClick()
    }

    /**
     * 从动态按钮记录中生成表单响应
     * @return Pair<动态按钮键值对, DataPass>
     */
    fun getFormResponse(): Pair<Any?, Any?>{
        // 禁用按钮
        val recyclerView = findViewById<RecyclerView>(ViewIds.buttonRecyclerView)
        // Only the dynamic button list is made non-clickable. The FAQ list keeps its state.
        recyclerView.isClickable = false
        // dynamicButtonPair is lateinit, so calling this before any tap throws. A missing datapass
        // falls back to a new DataPass().
        return Pair(
            dynamicButtonPair,
            data?.datapass ?: DataPass()
        )
    }
}
