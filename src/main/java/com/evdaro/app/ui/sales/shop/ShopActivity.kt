/*
 * Shop landing screen that serves as the view for ShopLandingPresenter. onCreate injects the
 * presenter and attaches this screen to it. onPostCreate sets up the category, device grid and
 * promo carousel lists, then either looks up a zip code or loads page data at once. Every onResume
 * asks for the cart count and the landing content again. The presenter then calls the show
 * methods, which fill the adapters and the CTA card, open dialogs or start ShoppingIntentActivity.
 * The two scroll-listener fields and zipCode carry state from one call to the next.
 */
package com.evdaro.app.ui.sales.shop

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.base.viewmodel.CtaItem
import com.evdaro.app.ui.account.dialog.CarouselScrollListener
import com.evdaro.app.ui.account.dialog.OfferDetailsDialog
import com.evdaro.app.ui.account.dialog.OffersBottomSheet
import com.evdaro.app.ui.account.dialog.PromoTrackingScrollListener
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.shop.listing.CategoryAdapter
import com.evdaro.app.ui.sales.shop.listing.PromoCarouselAdapter
import com.evdaro.app.ui.sales.shop.listing.SortFilterAdapter
import com.evdaro.app.ui.sales.shop.model.ShopItem
import com.evdaro.app.util.LocationHelper
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.core.aem.entities.ShopDeviceType
import javax.inject.Inject

class ShopActivity : BottomNavActivity(), ShopLandingPresenter.ShopLandingView {

    // The getter gets its own JVM name so it does not clash with getPresenter()
    @Inject
    @get:JvmName("requirePresenter")
    lateinit var presenter: ShopLandingPresenter

    private val categoriesAdapter = SortFilterAdapter()
    private val contentAdapter = CategoryAdapter()
    private val promoAdapter = PromoCarouselAdapter()
    private lateinit var locationUtils: LocationHelper
    /**
     * Cached once the location lookup returns; when it is non-empty, later updateLocation calls
     * skip the lookup.
     */
    private var zipCode: String? = null
    /**
     * The carousel and tracking listeners are kept so the next showMerchandising call can remove
     * them before adding new ones; without this, each reload would stack another pair on the list.
     */
    private var carouselListener: RecyclerView.OnScrollListener? = null
    private var trackingListener: RecyclerView.OnScrollListener? = null

    override fun getLayoutResId() = com.evdaro.care.R.layout.activity_shopping

    override fun getSelectedItemId() = com.evdaro.care.R.id.navigation_shopping

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before attachView, because presenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        locationUtils = LocationHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on each return to this screen, so the cart count and landing content are
        // requested again on every visit.
        presenter.refreshCartCount()
        presenter.loadShopLanding()
    }

    override fun getAnalyticsPageName(): String = "Shop Landing"

    override fun getAnalyticsSiteSubsection(): String = "Shop"

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun refreshContent() {
        super.refreshContent()
        ViewTextHelper.fadeTo(findViewById<NestedScrollView>(ViewIds.content))
    }

    override fun showOffers(categories: List<ListItem>) {
        categoriesAdapter.setItems(categories)
        // Selects the first category and runs its action so the content list is filled without a
        // tap; the safe calls mean nothing runs when there is no first item or it has no listener.
        categoriesAdapter.setSelectedPosition(0)
        categoriesAdapter.getItem(0)?.longClickListener?.execute()
    }

    override fun showMerchandising(offerHeader: String, promos: List<ListItem>) {
        // With no promos, the header and carousel are both hidden and no listeners are touched, so
        // any listeners from an earlier call stay attached.
        if (promos.isEmpty()) {
            findViewById<TextView>(ViewIds.promosHeader).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.promoItemsList).visibility = View.GONE
        } else {
            // A non-empty promo list with an empty header string shows the carousel but hides its
            // header.
            findViewById<TextView>(ViewIds.promosHeader).visibility = if (offerHeader.isEmpty()) View.GONE else View.VISIBLE
            findViewById<RecyclerView>(ViewIds.promoItemsList).visibility = View.VISIBLE

            findViewById<TextView>(ViewIds.promosHeader).setText(offerHeader)

            promoAdapter.setItems(promos)

            carouselListener?.let { findViewById<RecyclerView>(ViewIds.promoItemsList).removeOnScrollListener(it) }
            trackingListener?.let { findViewById<RecyclerView>(ViewIds.promoItemsList).removeOnScrollListener(it) }
            carouselListener = null
            trackingListener = null

            // Scroll listeners and the start offset apply only when there are two or more promos.
            // For example, 3 promos give a scroll to adapter position 3 with zero offset, not to
            // position 0.
            if (promos.size > 1) {
                val layoutManager = findViewById<RecyclerView>(ViewIds.promoItemsList).layoutManager as LinearLayoutManager
                carouselListener = CarouselScrollListener(promos.size, layoutManager).also {
                    findViewById<RecyclerView>(ViewIds.promoItemsList).addOnScrollListener(it)
                }
                trackingListener = PromoTrackingScrollListener(layoutManager, promoAdapter) {
                    presenter.trackOfferImpression(it)
                }.also {
                    findViewById<RecyclerView>(ViewIds.promoItemsList).addOnScrollListener(it)
                }
                layoutManager.scrollToPositionWithOffset(promos.size, 0)
            }

            // The first promo's impression is sent here directly, and only when it is a ShopItem;
            // any other item type is not tracked at this point.
            val candidate = promos.firstOrNull()
            if (candidate is ShopItem) {
                presenter.trackOfferImpression(candidate)
            }
        }
    }

    override fun showDeviceTypeChoices(title: String, header: String, items: List<ListItem>) {
        val dialog = OffersBottomSheet(this)
        dialog.showOffers(title, header, items)
        dialog.show()
    }

    override fun showLegalDialog(offerTitle: String, offerDetails: String, legalText: String, buttonLabel: String) {
        val dialog = OfferDetailsDialog(this)
        dialog.showOffer(offerTitle, offerDetails, legalText, buttonLabel)
        dialog.show()
    }

    override fun showDeviceList(filters: List<ListItem>) {
        contentAdapter.setItems(filters)
    }

    override fun showDevicesHeader(header: String) {
        findViewById<TextView>(ViewIds.devicesHeader).text = header
    }

    override fun showCtaItem(ctaData: CtaItem) {
        // The CTA card is looked up inside the placeholder first. The layout is inflated and added
        // only when the card is missing, so repeated calls reuse one card instead of adding
        // copies.
        var cardView: CardView? = findViewById<LinearLayout>(ViewIds.ctaPlaceHolder).findViewById(com.evdaro.care.R.id.ctaCard)
        if (cardView == null) {
            val placeHolder = findViewById<LinearLayout>(ViewIds.ctaPlaceHolder)
            val ctaLayout = LayoutInflater.from(placeHolder.context)
                .inflate(com.evdaro.care.R.layout.list_item_cta2_layout, findViewById<LinearLayout>(ViewIds.ctaPlaceHolder), false)
            findViewById<LinearLayout>(ViewIds.ctaPlaceHolder).addView(ctaLayout)
            cardView = ctaLayout.findViewById(com.evdaro.care.R.id.ctaCard)
        }

        val ctaImage: ImageView? = findViewById<LinearLayout>(ViewIds.ctaPlaceHolder).findViewById(com.evdaro.care.R.id.ctaImage)
        val ctaTitle: TextView? = findViewById<LinearLayout>(ViewIds.ctaPlaceHolder).findViewById(com.evdaro.care.R.id.ctaTitle)
        val ctaMessage: TextView? = findViewById<LinearLayout>(ViewIds.ctaPlaceHolder).findViewById(com.evdaro.care.R.id.ctaMessage)

        cardView?.setCardBackgroundColor(ctaData.color)

        // A drawable icon wins over order, which is used as a drawable resource id when non-zero.
        // With neither, the image is hidden; for example, icon null and order 0 gives GONE.
        ctaImage?.apply {
            when {
                ctaData.icon != null -> setImageDrawable(ctaData.icon)
                ctaData.order != 0 -> setImageResource(ctaData.order)
            }
            visibility = if (ctaData.icon != null || ctaData.order != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        ctaTitle?.text = ctaData.title
        ctaMessage?.text = ctaData.subTitle
        // The click listener is replaced on each call, so only the latest CtaItem's action runs.
        cardView?.setOnClickListener { ctaData.longClickListener?.execute() }
    }

    override fun showShopGroup(deviceType: ShopDeviceType) {
        // The device type travels as its enum name under "extra_device_type".
        val bundle = Bundle().apply { putString("extra_device_type", deviceType.name) }

        Intent(this, ShoppingIntentActivity::class.java).let {
            it.putExtras(bundle)
            startActivity(it)
        }
    }

    override fun setSwipeEnabled(isEnabled: Boolean) {
        // The swipe flag from the presenter is passed on only as the enabled state of the cart
        // menu.
        updateCartMenu(isEnabled)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(com.evdaro.care.R.string.shopping_tab_title))
        // The content view starts hidden; refreshContent later fades it in.
        findViewById<FrameLayout>(ViewIds.content).visibility = View.GONE

        categoriesAdapter.setClickListener { action, _ -> action?.execute() }
        // Categories are laid out in one centered row that does not wrap.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.NOWRAP
        layoutManager.justifyContent = JustifyContent.CENTER
        findViewById<RecyclerView>(ViewIds.shopCategoriesList).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.shopCategoriesList).adapter = categoriesAdapter

        contentAdapter.setClickListener { action, _ -> action?.execute() }
        // Devices are shown in a vertical grid of two columns.
        findViewById<RecyclerView>(ViewIds.shopContent).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.shopContent).adapter = contentAdapter

        findViewById<RecyclerView>(ViewIds.promoItemsList).adapter = promoAdapter
        findViewById<RecyclerView>(ViewIds.promoItemsList).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The snap helper makes the horizontal promo carousel settle on a single item after a
        // fling.
        androidx.recyclerview.widget.LinearSnapHelper().apply {
            attachToRecyclerView(findViewById(ViewIds.promoItemsList))
        }

        updateLocation()
    }


    private fun updateLocation() {
        // Page data loads at once when fine location permission is missing, when location is
        // reported off, or when a zip code is already cached. Because the check is "== false", a
        // null from isLocationEnabled does not count as off.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                || contextManager.isLocationEnabled() == false
                || zipCode?.isNotEmpty() == true) {
            presenter.loadPageData()
        } else {
            // Page data loads only after the callback, so the zip code, if one is found, is set on
            // the presenter before the load.
            locationUtils.requestZipCode { postalCode ->
                zipCode = postalCode
                // A null zip code skips setZip, but page data still loads.
                zipCode?.let {
                    presenter.setZip(it)
                }
                presenter.loadPageData()
            }
        }
    }
}
