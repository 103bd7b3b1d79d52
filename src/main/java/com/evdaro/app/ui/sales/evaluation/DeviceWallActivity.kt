/*
 * Shows a vertical list of device items loaded by an injected presenter, plus a hideable bottom
 * sheet with horizontal sort and filter chip lists that a floating button opens and closes.
 * onCreate reads the intent extras and attaches the view. onPostCreate wires the lists and the
 * sheet, then asks the presenter to load devices, first resolving a zip code from location when
 * that is possible. The presenter answers through the DeviceWallView callbacks to fill the list
 * and chips, show progress and open dialogs. setSortSelection reorders the items already in the
 * adapter using the nested comparators, and every finish launches ShoppingIntentActivity before
 * closing.
 */
package com.evdaro.app.ui.sales.evaluation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.account.dialog.OfferDetailsDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceWallItemVM
import com.evdaro.app.ui.sales.evaluation.options.EvaluationAdapter
import com.evdaro.app.ui.sales.evaluation.options.SortFilterChipListAdapter
import com.evdaro.app.ui.sales.evaluation.tradein.CompatibleDeviceDialog
import com.evdaro.app.util.LocationHelper
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setOnSafeClickListener
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_device_wall.*
import kotlinx.android.synthetic.main.activity_device_wall.deviceFilter as deviceFilterCard

class DeviceWallActivity : CartActivityBase(), SalesDeviceWallPresenter.DeviceWallView {

    /**
     * The base class reads the presenter through this getter, and the field is lateinit, so
     * calling it before injection in onCreate would throw.
     */
    override fun getPresenter(): BasePresenter<*> = presenter

    private val deviceWallAdapter = EvaluationAdapter()
    private val sortAdapter = SortFilterChipListAdapter()
    /**
     * This is a separate instance from sortAdapter, so the filter chips keep their own items and
     * their own selected position.
     */
    private val filterAdapter = SortFilterChipListAdapter()
    /**
     * This is only assigned in setupSortAndFilter during onPostCreate, and onBackPressed reads it,
     * so it must exist before back can be handled.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    private lateinit var locationUtils: LocationHelper

    /**
     * Stays null until the location callback in fetchDevices sets it.
     */
    private var zipCode: String? = null
    /**
     * An extra that is missing becomes an empty string, and that value is passed unchanged to
     * loadDeviceWall and back out in finish.
     */
    private var deviceType = ""
    private var deviceFilter = ""
    /**
     * When true, the toolbar home button opens the account dashboard instead of going back.
     */
    private var becomeJump = false
    private var fromPreorderPdp = false

    @Inject
    lateinit var presenter: SalesDeviceWallPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_wall)
        // Injection has to come before attachView, because the presenter field is lateinit.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        locationUtils = LocationHelper(this)
        deviceType = intent.getStringExtra("extra_device_type").orEmpty()
        deviceFilter = intent.getStringExtra("extra_device_filter").orEmpty()
        becomeJump = intent.getBooleanExtra("extraBecomeJump", false)
        fromPreorderPdp = intent.getBooleanExtra("from_preorder_pdp", false)
        // The same preorder flag is later forwarded to the product details screen in
        // showDeviceItemMenu.
        presenter.setLoading(fromPreorderPdp)
        presenter.setOrderType(intent.getStringExtra("orderType").orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.setTitle(R.string.title_device_wall)
        setActionBarHomeEnabled(true)
        // Order matters here: the list and the button are hidden before loading starts, and the
        // bottom sheet behaviour is created before anything can read it.
        setupDeviceWall()
        setupSortAndFilter()
        presenter.updateCartZip()
        fetchDevices()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cart count reflects changes made on screens opened from
        // here.
        presenter.refreshCartCount()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (becomeJump) {
                // Starts the dashboard without calling finish, so the redirect to the shopping
                // screen in finish does not happen on this path.
                startActivity(intentHelper.createIntent(this, AccountDashboardActivity::class.java))
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupDeviceWall() {
        deviceWallContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each row supplies its own action, and a null action makes the click do nothing.
        deviceWallAdapter.setClickListener { action, _ ->
            action?.execute()
        }
        deviceWallContent.adapter = deviceWallAdapter
        // The list and the sort button stay hidden until showDeviceList or hideProgress reveals
        // them.
        listShade.visibility = View.GONE
        ViewTextHelper.setViewVisibility(deviceWallContent, View.GONE)
        sortFab.hide()
    }

    private fun setupSortAndFilter() {
        sortList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        sortList.adapter = sortAdapter
        // With no item animator, changing the chip selection redraws the rows in place without
        // change animations.
        sortList.itemAnimator = null
        filterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filterList.adapter = filterAdapter
        filterList.itemAnimator = null
        // The filter card must be a child of a CoordinatorLayout for the bottom sheet behaviour to
        // attach.
        bottomSheetBehaviour = BottomSheetBehavior.from<View>(deviceFilterCard)
        bottomSheetBehaviour.isHideable = true
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and hidden states update the UI. Because the sheet is
                // hideable, dragging it down to hidden also restores the sort icon and removes the
                // shade.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sortFab.setImageResource(R.drawable.ic_delete)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        sortFab.setImageResource(R.drawable.ic_sort)
                        ViewTextHelper.setViewVisibility(listShade, View.GONE)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no op
            }
        })
        sortFab.setOnSafeClickListener {
            // Any state other than hidden, including collapsed or settling, counts as open, so a
            // tap then hides the sheet.
            if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                ViewTextHelper.fadeTo(listShade)
            } else {
                bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                ViewTextHelper.setViewVisibility(listShade, View.GONE)
            }
        }
    }

    private fun fetchDevices() {
        // Location is tried only when both the fine-location permission and the location service
        // are on; otherwise loading starts straight away without a zip.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED //location permission granted
            && contextManager.isLocationEnabled() //location service enabled
        ) {
            if (zipCode.isNullOrEmpty()) {
                // Loading waits for this callback. A null result leaves the presenter's zip unset,
                // but the device wall is still loaded.
                locationUtils.requestZipCode {
                    zipCode = it
                    zipCode?.let { zip -> presenter.setZip(zip) }
                    presenter.loadDeviceWall(deviceType, deviceFilter)
                }
            } else {
                presenter.loadDeviceWall(deviceType, deviceFilter)
            }
        } else {
            presenter.loadDeviceWall(deviceType, deviceFilter)
        }
    }

    override fun onBackPressed() {
        // Back first closes an expanded sheet. In any other sheet state it finishes the screen,
        // which goes through the redirect below.
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
            ViewTextHelper.setViewVisibility(listShade, View.GONE)
        } else {
            finish()
        }
    }

    /**
     * Every finish, including one triggered from an error dialog, first opens
     * ShoppingIntentActivity with the cancel action and the current type and filter. The deeplink
     * flag is copied only when it is true.
     */
    override fun finish() {
        val intent = Intent(this, ShoppingIntentActivity::class.java)
        intent.putExtra("flow_action", "cancel_upgrade")
        intent.putExtra("extra_device_type", deviceType)
        intent.putExtra("extra_device_filter", deviceFilter)
        intent.putExtra("flow_parent", "parent_shop")
        if (getIntent().getBooleanExtra("from.deeplink", false)) {
            intent.putExtra("from.deeplink", true)
        }
        startActivity(intent)
        super.finish()
    }

    override fun showDeviceList(devices: List<ListItem>) {
        deviceWallAdapter.setItems(devices)
        ViewTextHelper.fadeTo(deviceWallContent)
        sortFab.show()
        // Posting the scroll defers it until after the new items are laid out, so the list
        // reliably returns to the top.
        deviceWallContent.post { deviceWallContent.smoothScrollToPosition(0) }
    }

    override fun setFilterSelection(position: Int) {
        filterAdapter.setSelectedPosition(position)
        filterList.scrollToPosition(position)
    }

    override fun setSortSelection(sortType: String) {
        // With no device rows there is nothing to reorder, so the list is left as it is.
        if (!deviceWallAdapter.getItems().any { it is DeviceWallItemVM }) {
            return
        }

        val deviceItems = deviceWallAdapter.getItems().filterIsInstance<DeviceWallItemVM>()
        // Despite its name, sorter holds the sorted list. For featured, promo devices come first,
        // then lower feature index; for example, a promo item with index 5 comes before a
        // non-promo item with index 1.
        val sorter = when (sortType) {
            "lowestupfrontcost" -> UpfrontCostComparator<DeviceWallItemVM>()
            "lowestmonthlypayment" -> MonthlyPaymentComparator<DeviceWallItemVM>()
            "featured" -> {
                RatingComparator<DeviceWallItemVM>().then(FeaturedComparator<DeviceWallItemVM>())
            }

            "highestrating" -> HighestRatingComparator<DeviceWallItemVM>()
            "tmocapable" -> TmoCapableComparator<DeviceWallItemVM>()
            else -> DefaultDeviceComparator<DeviceWallItemVM>()
        }.let {
            // sortedWith is stable, so devices that compare equal keep their current relative
            // order.
            deviceItems.sortedWith(it)
        }.toMutableList<ListItem>()
        val nonDeviceItems = deviceWallAdapter.getItems().filterNot { it is DeviceWallItemVM }
        if (nonDeviceItems.isNotEmpty()) {
            // Non-device rows are all moved ahead of the devices, in their original order. For
            // example, Header, D2, Banner, D1 sorted by feature index becomes Header, Banner, D1,
            // D2.
            sorter.addAll(0, nonDeviceItems)
        }
        deviceWallAdapter.setItems(sorter)
        deviceWallContent.post { deviceWallContent.smoothScrollToPosition(0) }
    }

    override fun setSwipeEnabled(isEnabled: Boolean) {
        // The swipe flag from the presenter is forwarded as the state of the cart menu.
        updateCartMenu(isEnabled)
    }

    /**
     * Despite its name, this shows the inline loading view and hides the list; it does not open a
     * dialog.
     */
    override fun showProgressDialog(message: String) {
        contentLoadingProgress.visibility = View.VISIBLE
        ViewTextHelper.setViewVisibility(deviceWallContent, View.GONE)
        progressText_tv.text = message
    }

    override fun hideProgress() {
        // This reveals the list and the sort button; the loading view itself is only hidden by
        // refreshContent.
        ViewTextHelper.fadeTo(deviceWallContent)
        sortFab.show()
    }

    override fun showErrorDialog(header: String, message: String, buttonLabel: String, finishOnClose: Boolean) {
        MessageDialog(this).apply {
            setTitle(header)
            setDialogType(DialogType.ALERT)
            setMessage(message)
            setPositiveButtonText(buttonLabel) {
                dismiss()
                // Closing the dialog with this flag set goes through finish, so the user is sent
                // on to the shopping screen.
                if (finishOnClose) {
                    finish()
                }
            }
            show()
        }
    }

    override fun showOfferLegalDialog(offerTitle: String, offerDetails: String, legalText: String, buttonLabel: String) {
        OfferDetailsDialog(this).run {
            showOffer(offerTitle, offerDetails, legalText, buttonLabel)
            show()
        }
    }

    override fun showDeviceItemMenu(sharedView: ViewGroup, defaultItem: DeviceDefaultItem, orderType: String?) {
        // The product details screen receives the chosen item, the order type and the preorder
        // flag read in onCreate.
        val intent = Intent(this, ProductDetailsActivity::class.java)
            .apply {
                putExtra("default_item", defaultItem)
                putExtra("orderType", orderType)
                putExtra("from_preorder_pdp", fromPreorderPdp)
            }

        startActivity(intent)
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    override fun showProgress() {
        // Only the sort button is hidden here; the list and the loading view are left unchanged.
        sortFab.hide()
    }

    override fun showSortOptions(sortItems: List<ListItem>, position: Int) {
        sortAdapter.setItems(sortItems)
        sortAdapter.setSelectedPosition(position)
    }

    override fun showFilterOptions(filterItems: List<ListItem>, position: Int) {
        filterAdapter.setItems(filterItems)
        filterAdapter.setSelectedPosition(position)
        // Scrolling to the selected chip keeps it on screen when it sits past the visible width of
        // the horizontal list.
        filterList.scrollToPosition(position)
    }

    override fun showDeviceWallSections(header: String, title: String, titleImagePath: String, description: String,
                                        features: List<ListItem>) {
        CompatibleDeviceDialog(this).run {
            showEvaluation(header, title, titleImagePath, description, features)
            show()
        }
    }

    /**
     * Every comparator casts both arguments to DeviceWallItemVM, so it must only be used on lists
     * that contain nothing else, as setSortSelection ensures. compareValues ranks a null below any
     * value.
     */
    private class FeaturedComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues(
                (a as DeviceWallItemVM).item.featureIndex,
                (b as DeviceWallItemVM).item.featureIndex
            )
        }
    }

    /**
     * Orders by ascending feature index, the same key that FeaturedComparator uses.
     */
    private class DefaultDeviceComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues(
                (a as DeviceWallItemVM).item.featureIndex,
                (b as DeviceWallItemVM).item.featureIndex
            )
        }
    }

    private class TmoCapableComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Arguments are passed as b then a to reverse the order, so compatible items (true)
            // sort before incompatible ones.
            return compareValues(
                (b as DeviceWallItemVM).isTmoCompatible,
                (a as DeviceWallItemVM).isTmoCompatible
            )
        }
    }

    /**
     * Despite its name, this sorts by the promo flag, putting promo devices first.
     */
    private class RatingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues(
                (b as DeviceWallItemVM).isPromoDevice,
                (a as DeviceWallItemVM).isPromoDevice
            )
        }
    }

    private class UpfrontCostComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Lowest upfront cost is taken from dueSecondValue, in ascending order.
            return compareValues(
                (a as DeviceWallItemVM).item.dueSecondValue,
                (b as DeviceWallItemVM).item.dueSecondValue
            )
        }
    }

    private class MonthlyPaymentComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Lowest monthly payment is taken from dueFirstValue, in ascending order.
            return compareValues(
                (a as DeviceWallItemVM).item.dueFirstValue,
                (b as DeviceWallItemVM).item.dueFirstValue
            )
        }
    }

    private class HighestRatingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Arguments are swapped so that the highest rating comes first.
            return compareValues(
                (b as DeviceWallItemVM).item.itemRating,
                (a as DeviceWallItemVM).item.itemRating
            )
        }
    }
}
