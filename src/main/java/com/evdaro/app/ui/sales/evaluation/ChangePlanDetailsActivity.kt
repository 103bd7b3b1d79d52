/*
 * Shows the plan changes in the cart as a list, with a notice text and a total-cost summary, and
 * lets the presenter fill each part. onCreate injects and binds the presenter with the intent's
 * "orderType" and stores the "extraPackageId" extra. onPostCreate then attaches the list and asks
 * the presenter to load the cart with that id. The presenter calls back through the ReviewPlanView
 * methods to toggle the loader and to push items, the notice and the summary. A result from
 * request 9 either reloads the cart or closes this screen with RESULT_OK.
 */
package com.evdaro.app.ui.sales.evaluation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ReviewPlanPresenter.CartSummary2
import com.evdaro.app.ui.sales.evaluation.ReviewPlanPresenter.PlanChangeNotice
import com.evdaro.app.ui.sales.evaluation.options.ChangePlanListAdapter
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_change_plan_details.*

class ChangePlanDetailsActivity : CartActivityBase(),
        ReviewPlanPresenter.ReviewPlanView{

    @Inject
    lateinit var presenter: ReviewPlanPresenter

    private val adapter = ChangePlanListAdapter()
    // Empty when the intent lacks "extraPackageId"; the same value is reused for every loadCart,
    // including reloads from onActivityResult.
    private var extraPackageId: String = ""

    override fun getPresenter(): BasePresenter<*>? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_plan_details)

        // Must run before bindView, because presenter is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        val orderType = intent.getStringExtra("orderType") ?: ""
        presenter.bindView(this, orderType)

        extraPackageId = intent.getStringExtra("extraPackageId")?: ""
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The adapter is attached before loadCart so that items pushed by showCartItems have a
        // list to land in.
        setupPlansList()

        presenter.loadCart(extraPackageId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun setupPlansList() {
        this.plansSubscribersList.layoutManager = LinearLayoutManager(this)
        this.plansSubscribersList.adapter = adapter

        adapter.setClickListener(ItemExecutor)
    }

    override fun showProgressDialog(message: String) {
        this.contentLoadingProgress.visibility = View.VISIBLE
        this.progressText_tv.text = message
        // The content is hidden while the loader shows; refreshContent makes it visible again.
        ViewTextHelper.animateVisibility(planChangesScrollview, View.GONE)
    }

    // Stateless singleton shared by all rows: a click runs that row's own ClickAction, a null
    // action does nothing, and the position is ignored.
    private object ItemExecutor : Function2<ClickAction?, Int, Unit> {
        override fun invoke(clickAction: ClickAction?, pos: Int) {
            clickAction?.execute()
        }

    }

    override fun refreshContent() {
        this.contentLoadingProgress.visibility = View.GONE
        ViewTextHelper.animateAlpha(this.planChangesScrollview)
    }

    /** The presenter pairs this with showProgressDialog, whose loader stands in the content's place: the content comes back. */
    override fun hideProgressDialog() {
        super<CartActivityBase>.hideProgressDialog()
        refreshContent()
    }

    override fun showCartItems(items: List<ListItem>) {
        adapter.setItems(items)
        // Resets the scroll so a reloaded list starts at its top.
        planChangesScrollview.scrollTo(0, 0)
    }

    override fun showPlanChangeNotice(labels: PlanChangeNotice) {
        this.toolbar.title = labels.toolbarTitle
        this.noticeText.text = labels.noticeText
    }

    override fun showCartSummary(header: CartSummary2) {
        this.changesTotalCost.text = header.changeTotalText
        this.includesLabel.text = header.includesText
        // Hidden only for an exactly empty string; text made of spaces still shows the label.
        this.includesLabel.visibility = if (header.includesText == "") {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode){
            // For request 9, RESULT_OK reloads the cart with the same extraPackageId, 200 passes
            // RESULT_OK to this screen's caller and closes it, and any other result does nothing.
            9 -> {
                when (resultCode){
                    Activity.RESULT_OK -> {
                        presenter.loadCart(extraPackageId)
                    }
                    200 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK, so the caller gets OK whether or not anything changed
        // here.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
