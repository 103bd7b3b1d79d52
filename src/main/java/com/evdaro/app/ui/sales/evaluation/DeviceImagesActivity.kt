/*
 * Shows device images as a horizontal carousel that snaps one image at a time, using the strings
 * from the "extra_device_images" intent extra. onCreate injects the presenter and reads the array,
 * and onPostCreate sets the title, attaches the view and builds the list from that array. The
 * presenter holds no logic here; it is only attached in onPostCreate and detached in onDestroy.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.DotPageIndicatorDecoration
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem2
import com.evdaro.app.ui.sales.evaluation.options.DeviceDetailAdapter
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_device_images.*

class DeviceImagesActivity : CartActivityBase(), AccountView {
    @Inject
    lateinit var presenter : EmptyPresenter

    override fun getPresenter(): BasePresenter<*>? {
        return presenter
    }

    private lateinit var imageArray: Array<String>

    private val adapter = DeviceDetailAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_images)

        buildUiComponent().inject(this)
        // A missing extra becomes an empty array, so the lateinit is always set and setupImageList
        // just shows no items.
        imageArray = intent.getStringArrayExtra("extra_device_images")?: Array(0){""}

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTitle(R.string.title_device_details)
        setActionBarHomeEnabled(true)

        presenter.attachView(this)

        setupImageList()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun setupImageList() {
        image_list.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        image_list.addItemDecoration(DotPageIndicatorDecoration(this, R.color.colorPrimary, R.color.gray4))
        // Makes each fling settle on a single image, giving page-by-page swiping.
        PagerSnapHelper().attachToRecyclerView(image_list)
        image_list.adapter = adapter

        // Keeps the extra's order, so its first string is the first page.
        val items = imageArray.map{ ImageItem2(it) }
        adapter.setItems(items)
    }

    // The enable flag is passed straight to updateCartMenu; swiping itself is not changed here.
    override fun setSwipeEnabled(enable: Boolean) {
        updateCartMenu(enable)
    }


}
