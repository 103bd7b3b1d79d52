/*
 * Manages a subscriber's plan as a horizontally paged list of plan-service items, with a header
 * and a confirm button. The presenter is attached in onCreate and detached in onDestroy.
 * onPostCreate wires the paged list and then selects the subscriber named in the intent.
 * showProgressDialog and refreshContent swap the spinner and the content back and forth. Snapping
 * to a page marks it selected and runs that item's long-click listener. The screen ends with
 * RESULT_OK, 200 or RESULT_CANCELED, and it also forwards the results of request 13.
 */
package com.evdaro.app.ui.sales.evaluation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.jakewharton.rxbinding3.view.clicks
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.PlanServicesListAdapter
import com.evdaro.app.util.SnapPositionListener
import com.evdaro.app.util.ViewAnimations
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_plan_manage.*

class PlanManageActivity : CartActivityBase(), PlanManagePresenter.EvaluationView {

    private val adapter = PlanServicesListAdapter()

    @Inject
    @JvmField
    var presenter: PlanManagePresenter? = null

    // This reverses showProgressDialog by hiding the spinner and bringing the content and the
    // buttons bar back.
    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        ViewAnimations.fadeIn(content)
        ViewAnimations.slideIn(buttonsBar)
    }

    // Cart errors are reported to the caller as RESULT_OK, not as a dedicated error code.
    override fun onCartErrors() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSuccess() {
        setResult(200)
        finish()
    }

    override fun showProgressDialog(message: String) {
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
        // While loading, the content is faded out to GONE and the buttons bar slides away.
        ViewAnimations.fadeOut(content, View.GONE)
        ViewAnimations.slideOut(buttonsBar, true)
    }

    override fun getPresenter(): BasePresenter<*> = presenter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_manage)
        buildUiComponent().inject(this)
        // Attaching here happens before onPostCreate calls selectSubscriber on the same presenter.
        presenter!!.attachView(this)
    }

    override fun showHeader(info: PlanManagePresenter.PlanHeader) {
        subscriberName.text = info.name
        phoneNumber.text = info.phoneNumber
        previousPlan.text = info.previousPlan
        // With no URL the placeholder is set directly; otherwise Picasso shows the placeholder
        // until the image loads.
        if (info.imageUrl == null) deviceImage.setImageResource(R.drawable.ic_upgrade_phone_placeholder) else
            Picasso.get().load(info.imageUrl).placeholder(R.drawable.ic_upgrade_phone_placeholder)
                .into(deviceImage)
    }

    override fun confirmClicks(): Observable<Unit> =
        continueButton.clicks()

    override fun showItems(items: List<ListItem>) {
        adapter.addItems(items)
    }

    override fun setConfirmButtonText(continueButtonText: String) {
        continueButton.text = continueButtonText
    }

    override fun setActionEnabled(enabled: Boolean) {
        continueButton.isEnabled = enabled
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle("Manage plans")
        // The list gets its adapter and snap handling before selectSubscriber, so items the
        // presenter pushes land in a wired list.
        setupContentList()
        // Without the extra, no subscriber is selected.
        intent.getStringExtra("selected_subscriber_id")?.let {
            presenter!!.selectSubscriber(it)
        }
    }

    private fun setupContentList() {

        // PagerSnapHelper settles scrolling on a single page. SnapPositionListener reports which
        // position it snapped to.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(content)

        content.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        content.adapter = adapter
        content.addOnScrollListener(SnapPositionListener(snapHelper) {
            adapter.setSelectedPosition(it)
            // If getItem returns null for that position, nothing is executed.
            adapter.getItem(it)?.longClickListener?.execute()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.detachView()
    }

    // Back does not call super; it reports RESULT_CANCELED and finishes.
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 13 is handled. Result 200 is passed on through showSuccess, 100 becomes
        // RESULT_OK, and any other result code is ignored.
        when (requestCode) {
            13 -> {
                when (resultCode) {
                    200 -> showSuccess()
                    100 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
