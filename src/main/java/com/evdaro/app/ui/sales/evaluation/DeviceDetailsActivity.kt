/*
 * Shows one device chosen for evaluation and acts as the view of an EvaluationPresenter. onCreate
 * reads the default item and mode strings from the launching intent, then loads the device image
 * with Picasso; either image callback binds the item's texts and prices and passes the item to the
 * presenter. After that, the presenter drives the screen through the show and set methods: size
 * and colour selectors, stock status, discounts, prices and button state. Selector picks and
 * button clicks go back to the presenter. Shared state is the shop mode, the device type and
 * filter, and the zoom icon's alpha captured at creation; finish may open ShoppingIntentActivity
 * before closing.
 */
package com.evdaro.app.ui.sales.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoItem
import com.evdaro.app.ui.sales.evaluation.options.DeviceDetailsAdapter
import com.evdaro.app.ui.sales.evaluation.selector.ColorItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorSelector
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeData
import com.evdaro.app.ui.sales.evaluation.selector.SelectionManager
import com.evdaro.app.ui.sales.evaluation.selector.SizeSelector
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setClickAction
import com.evdaro.care.R
import java.math.BigDecimal
import javax.inject.Inject

class DeviceDetailsActivity : CartActivityBase(), EvaluationPresenter.View {

    /**
     * Disables the device image and removes the zoom icon from layout. showContent is the only
     * method that re-enables the image and fades the icon back in. Callers are bindDevice,
     * showProgressDialog and a failed loadImage.
     */
    private fun hideImageAndZoom(): Unit {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = false
        ViewTextHelper.applyVisibility(findViewById<ImageView>(ViewIds.zoomIcon), View.GONE)
    }

    /**
     * Runs from both Picasso callbacks in onCreate, so texts and prices appear only after the
     * first image load finishes or fails. A null rating shows as 0.0 in both the bar and the
     * number. The item is reported to presenter.trackDetailsView before it goes to
     * onDefaultItemSelected.
     */
    private fun bindDevice(item: DeviceDefaultItem): Unit {
        findViewById<TextView>(ViewIds.deviceName).text = item.itemName
        findViewById<RatingBar>(ViewIds.deviceRating).rating = item.itemRating ?: 0f
        findViewById<TextView>(ViewIds.ratingNumber).text = (item.itemRating ?: 0f).toString()
        findViewById<TextView>(ViewIds.reviewsCount).text = getString(R.string.total_reviews, item.reviewsCount)
        findViewById<TextView>(ViewIds.dueFirstLabel).text = item.dueFirstLabel
        findViewById<TextView>(ViewIds.dueSecondLabel).text = item.dueSecondLabel
        showMonthlyPrice(item.dueFirstValue, item.dueFirstStrikethrough)
        showTodaysTotal(item.dueSecondValue, item.dueSecondStrikethrough)
        hideImageAndZoom()
        presenter.trackDetailsView(item.itemId)
        presenter.onDefaultItemSelected(item)
        // Stays hidden until setStatusMessage receives a non-null message.
        findViewById<TextView>(ViewIds.shipsBy).visibility = android.view.View.GONE
    }

    // Runs the click action of a details menu entry.
    internal object MenuActionRunner : Function2<ClickAction?, Int, Unit> {
        /**
         * Only the action is used. A null action does nothing.
         */
        fun executeAction(action: ClickAction?, itemId: Int): Unit {
            action?.execute()
        }

        /**
         * Lets this object serve as the (ClickAction?, Int) -> Unit listener that onPostCreate
         * hands to menuAdapter.
         */
        override fun invoke(p1: ClickAction?, p2: Int): Unit {
            executeAction(p1, p2)
        }
    }

    /**
     * Prefixes the size and colour labels. For example, size 128 with unit GB gives "- 128 GB",
     * and colour Blue gives "- Blue".
     */
    private val placeholder = "-"

    /**
     * Set by buildUiComponent().inject(this) in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: EvaluationPresenter

    /**
     * Filled by showDeviceGroups and attached to the menu RecyclerView in onPostCreate.
     */
    private val menuAdapter = DeviceDetailsAdapter()

    /**
     * Holds the zoom icon's alpha as inflated from the layout, read at the end of onCreate.
     * showContent fades the icon back to this value rather than to full opacity.
     */
    private var zoomAlpha: Float = 1f

    /**
     * Taken from the "extra_device_type" extra, defaulting to "". The change button forwards it to
     * DeviceWallActivity.
     */
    private lateinit var selectedDeviceType: String

    private lateinit var selectedDeviceFilter: String

    /**
     * Defaults to "normal_mode". The value "priority_status_mode" makes refreshContent show the
     * change button, and makes finish open ShoppingIntentActivity with "cancel_upgrade".
     */
    private lateinit var shopMode: String

    override fun getAnalyticsPageName(): String = ""

    override fun getAnalyticsSiteSubsection(): String = ""

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * A null list counts as empty, and cards with an empty productId are dropped. Each remaining
     * card becomes a SizeSelector whose listener is one shared SelectionManager. Every selector
     * but the last draws a divider; with three items, indexes 0 and 1 get one. Each call builds a
     * new manager over the same grid.
     */
    override fun showProductCards(cards: List<ProductSizeData>?): Unit {
        val selectionManager = SelectionManager<SizeSelector>(findViewById<GridLayout>(ViewIds.sizeSelectionContainer))
        val items = cards?.filter { it.productId.isNotEmpty() } ?: emptyList()
        val selectors = items.mapIndexed { index, it -> SizeSelector(this).apply {
            value = it
            listener = selectionManager
            showDivider = index < items.size - 1
        } }
        // Picking a size rewrites the size label and asks the presenter to switch to that product.
        selectionManager.setOnItemSelected { selectedItem ->
            val sizeSelector = selectedItem as SizeSelector
            findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text = "$placeholder ${sizeSelector.size} ${sizeSelector.unit}"
            getDevicePresenter().selectProduct(sizeSelector.defaultItemId, sizeSelector.productId)
        }
        // Expects at least one card with a non-empty productId; with none, the selectors are
        // cleared and nothing is selected.
        val firstSelector = selectors.firstOrNull()
        // With no selectors left, the grid is still reset, and the method returns before selecting
        // anything.
        selectionManager.setItems(selectors)
        if (firstSelector == null) return
        selectionManager.selectIndex(0)
        // Sets the label for the first size directly, as the default.
        findViewById<TextView>(ViewIds.deviceSizeDefaultValue).text = "$placeholder ${firstSelector.size} ${firstSelector.unit}"
    }

    fun getDevicePresenter(): EvaluationPresenter = presenter

    /**
     * Replaces the whole details menu with the given entries.
     */
    override fun showDeviceGroups(detailsMenu: List<ListItem>): Unit {
        menuAdapter.setItems(detailsMenu)
    }

    /**
     * Wraps the text in parentheses; for example, "Reserved" becomes "(Reserved)". clearSelection
     * hides the label again.
     */
    override fun showReserveLabel(text: String): Unit {
        findViewById<TextView>(ViewIds.reservedText).visibility = android.view.View.VISIBLE
        findViewById<TextView>(ViewIds.reservedText).text = "($text)"
    }

    /**
     * Undoes showProgressDialog by hiding the progress block and fading in the selectors and the
     * button card. The change button stays gone unless the mode is "priority_status_mode".
     */
    override fun refreshContent(): Unit {
        ViewTextHelper.applyVisibility(findViewById<LinearLayout>(ViewIds.progressContainer), View.GONE)
        ViewTextHelper.fadeTo(findViewById<ConstraintLayout>(ViewIds.selectorContainer))
        ViewTextHelper.fadeIn(findViewById<MaterialCardView>(ViewIds.buttons))
        findViewById<Button>(ViewIds.changeButton).visibility = if (shopMode == "priority_status_mode") android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * The selector container becomes INVISIBLE rather than GONE, so it keeps its space while
     * hidden. The image is disabled until showContent runs.
     */
    override fun showProgressDialog(message: String): Unit {
        findViewById<TextView>(ViewIds.progressText).text = message
        ViewTextHelper.fadeTo(findViewById<LinearLayout>(ViewIds.progressContainer))
        ViewTextHelper.setVisible(findViewById<MaterialCardView>(ViewIds.buttons), false)
        ViewTextHelper.applyVisibility(findViewById<ConstraintLayout>(ViewIds.selectorContainer), View.INVISIBLE)
        hideImageAndZoom()
    }

    /**
     * First shows the plain colour name in base text colour. A non-null status then replaces that
     * text in the error colour; for example, "Blue" with "Out of stock" gives "- Blue Out of
     * stock" in red.
     */
    override fun showStockStatus(colorName: String, status: String?): Unit {
        val red = ContextCompat.getColor(this, R.color.colorError)
        val black = ContextCompat.getColor(this, R.color.colorBaseText)
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = "$placeholder $colorName"
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).setTextColor(black)
        status?.let {
            findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = "$placeholder $colorName $status"
            findViewById<TextView>(ViewIds.deviceColorDefaultValue).setTextColor(red)
        }
    }

    /**
     * Hides the promo label first, so a null argument clears any headline from an earlier call.
     */
    override fun showDiscountInfo(discounts: PromoItem?): Unit {
        findViewById<TextView>(ViewIds.promoLabel).visibility = android.view.View.GONE
        discounts?.let { it ->
            findViewById<TextView>(ViewIds.promoLabel).visibility = android.view.View.VISIBLE
            findViewById<TextView>(ViewIds.promoLabel).text = it.headline
        }
    }

    override fun showReviewsUrl(url: String): Unit {
        // The click routes the given url to presenter.openReviews.
        findViewById<TextView>(ViewIds.reviewsCount).setClickAction { getDevicePresenter().openReviews(url) }
    }

    /**
     * Drops items with an empty itemId before building selectors. selectedPosition indexes the
     * filtered list and must lie inside it; otherwise selectors[selectedPosition] throws. Unlike
     * showProductCards, the selection callback is set after the initial selectIndex.
     */
    override fun showColors(selectorItems: List<ColorItem>, selectedPosition: Int): Unit {
        val selectionManager = SelectionManager<ColorSelector>(findViewById<GridLayout>(ViewIds.colorSelector_gl))
        val items = selectorItems.filter { it.itemId.isNotEmpty() }
        val selectors = items.map { ColorSelector(this).also { selector -> selector.value = it; selector.listener = selectionManager } }
        selectionManager.setItems(selectors)
        selectionManager.selectIndex(selectedPosition)
        findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = "$placeholder ${selectors[selectedPosition].colorName}"
        selectionManager.setOnItemSelected { selectedItem ->
            val colorSelector = selectedItem as ColorSelector
            findViewById<TextView>(ViewIds.deviceColorDefaultValue).text = "$placeholder ${colorSelector.colorName}"
            // Passes the picked ColorItem back to the presenter.
            getDevicePresenter().selectItem(colorSelector.value)
        }
    }

    /**
     * Formats through Money. The old-price view is hidden first, so a null oldPrice clears a
     * strikethrough left from an earlier item.
     */
    override fun showMonthlyPrice(value: BigDecimal, oldPrice: BigDecimal?): Unit {
        findViewById<TextView>(ViewIds.dueFirstValue).text = Money.of(value).toString()
        findViewById<TextView>(ViewIds.dueFirstOldValue).visibility = android.view.View.GONE
        oldPrice?.let {
            findViewById<TextView>(ViewIds.dueFirstOldValue).text = ViewTextHelper.strikethrough(Money.of(oldPrice).toString())
            findViewById<TextView>(ViewIds.dueFirstOldValue).visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Works like showMonthlyPrice, but for the second due line.
     */
    override fun showTodaysTotal(value: BigDecimal, oldPrice: BigDecimal?): Unit {
        findViewById<TextView>(ViewIds.dueSecondValue).text = Money.of(value).toString()
        findViewById<TextView>(ViewIds.dueSecondOldValue).visibility = android.view.View.GONE
        oldPrice?.let {
            findViewById<TextView>(ViewIds.dueSecondOldValue).text = ViewTextHelper.strikethrough(Money.of(oldPrice).toString())
            findViewById<TextView>(ViewIds.dueSecondOldValue).visibility = android.view.View.VISIBLE
        }
    }

    override fun showAddToCartLabel(label: String): Unit {
        // Sets the text of the continue button, which opens the purchase options.
        findViewById<Button>(ViewIds.continueButton).text = label
    }

    override fun setAddToCartEnabled(enabled: Boolean): Unit {
        findViewById<Button>(ViewIds.continueButton).isEnabled = enabled
    }

    override fun setDiscountsVisible(isVisible: Boolean): Unit {
        // Controls the deals button, which onPostCreate hides at start.
        findViewById<Button>(ViewIds.seeAllDealsButton).visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * A null message leaves the shipping line hidden.
     */
    override fun setStatusMessage(message: String?): Unit {
        findViewById<TextView>(ViewIds.shipsBy).visibility = android.view.View.GONE
        message?.let { msg ->
            findViewById<TextView>(ViewIds.shipsBy).text = msg
            findViewById<TextView>(ViewIds.shipsBy).visibility = android.view.View.VISIBLE
        }
    }

    override fun setSwipeEnabled(enabled: Boolean): Unit {
        // Passes the flag to the base class's updateCartMenu.
        updateCartMenu(enabled)
    }

    override fun clearSelection(): Unit {
        findViewById<TextView>(ViewIds.reservedText).visibility = android.view.View.GONE
    }

    /**
     * A null url does nothing and keeps the current image. On failure Picasso shows the
     * placeholder drawable, and the image stays disabled with its zoom icon hidden. On success
     * showContent enables both.
     */
    override fun loadImage(url: String?): Unit {
        url?.let { imageUrl ->
            Picasso.get().load(imageUrl).apply {
                noPlaceholder()
                error(R.drawable.ic_upgrade_phone_placeholder)
            }.into(findViewById<ImageView>(ViewIds.deviceImage), object : Callback {
                override fun onSuccess() {
                    showContent()
                }

                override fun onError(error: Exception?): Unit {
                    hideImageAndZoom()
                }
            })
        }
    }

    override fun showContent(): Unit {
        findViewById<ImageView>(ViewIds.deviceImage).isEnabled = true
        ViewTextHelper.fadeTo(findViewById<ImageView>(ViewIds.zoomIcon), zoomAlpha)
    }

    override fun onBackPressed(): Unit {
        // finishAfterTransition ends by calling finish, so the back key also goes through the
        // overridden finish below.
        finishAfterTransition()
    }

    /**
     * setContentView must come before any findViewById, and injection must come before the
     * presenter is used. attachView must also come before the Picasso callbacks reach the
     * presenter through bindDevice.
     */
    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_details)
        buildUiComponent().inject(this)
        presenter.attachView(this)
        setActionBarHomeEnabled(true)
        // A missing "default_item" extra makes this cast throw.
        val defaultItem = intent.getSerializableExtra("default_item") as DeviceDefaultItem
        presenter.analyticsOrderType = intent.getStringExtra("orderType") ?: ""
        shopMode = intent.getStringExtra("shop_mode") ?: "normal_mode"
        selectedDeviceType = intent.getStringExtra("extra_device_type") ?: ""
        selectedDeviceFilter = intent.getStringExtra("extra_device_filter") ?: ""
        // The result of this read is not used.
        intent.getBooleanExtra("direct_to_iconic_edit", false)
        // The load result does not matter here, since both callbacks bind the item. Only the later
        // loadImage success path re-enables zoom.
        Picasso.get().load(defaultItem.itemImageUrl).apply {
            noPlaceholder()
            error(R.drawable.ic_upgrade_phone_placeholder)
        }.into(findViewById<ImageView>(ViewIds.deviceImage), object : Callback {
            override fun onSuccess() {
                bindDevice(defaultItem)
            }

            override fun onError(error: Exception?): Unit {
                bindDevice(defaultItem)
            }
        })
        // Captured once per creation. hideImageAndZoom changes visibility, not alpha, so this
        // value is unaffected.
        zoomAlpha = findViewById<ImageView>(ViewIds.zoomIcon).alpha
    }

    override fun onDestroy(): Unit {
        super.onDestroy()
        // Cancelling the pending load keeps Picasso callbacks from running against this destroyed
        // screen. The presenter is detached after that.
        Picasso.get().cancelRequest(findViewById<ImageView>(ViewIds.deviceImage))
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?): Unit {
        super.onPostCreate(savedInstanceState)
        setTitle(R.string.title_device_details)
        setActionBarHomeEnabled(true)
        // The button card and the deals button stay hidden until refreshContent and
        // setDiscountsVisible show them.
        findViewById<MaterialCardView>(ViewIds.buttons).visibility = android.view.View.GONE
        findViewById<Button>(ViewIds.seeAllDealsButton).visibility = android.view.View.GONE
        findViewById<Button>(ViewIds.continueButton).setClickAction { getDevicePresenter().openPurchaseOptions() }
        menuAdapter.setClickListener(MenuActionRunner)
        findViewById<RecyclerView>(ViewIds.deviceDetailsMenuList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.deviceDetailsMenuList).adapter = menuAdapter
        findViewById<Button>(ViewIds.seeAllDealsButton).setClickAction { getDevicePresenter().openPromoDetails() }
        findViewById<ImageView>(ViewIds.deviceImage).setClickAction { getDevicePresenter().openZoomView() }
        // Reopens the device list with the type, filter and order type this screen was opened
        // with.
        findViewById<Button>(ViewIds.changeButton).setOnClickListener {
            val intent = Intent(this, DeviceWallActivity::class.java).apply {
                putExtra("extra_device_type", selectedDeviceType)
                putExtra("extra_device_filter", selectedDeviceFilter)
                putExtra("orderType", getDevicePresenter().analyticsOrderType)
            }
            startActivity(intent)
        }
    }

    override fun setChangeDeviceLabel(label: String): Unit {
        findViewById<Button>(ViewIds.changeButton).text = label
    }

    /**
     * In priority mode, and otherwise when the "from.deeplink" flag is set, this opens
     * ShoppingIntentActivity with "cancel_upgrade" before closing. Inside each branch, the local
     * intent shadows the activity's intent. The deeplink check reads the activity's intent,
     * because it runs outside those blocks.
     */
    override fun finish(): Unit {
        if (shopMode == "priority_status_mode") {
            val intent = Intent(this, ShoppingIntentActivity::class.java).apply {
                putExtra("flow_action", "cancel_upgrade")
            }
            startActivity(intent)
        } else if (intent.getBooleanExtra("from.deeplink", false)) {
            val intent = Intent(this, ShoppingIntentActivity::class.java).apply {
                putExtra("from.deeplink", true)
                putExtra("flow_action", "cancel_upgrade")
            }
            startActivity(intent)
        }
        super.finish()
    }
}
