package com.evdaro.app.ui.store

import android.location.Location
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.base.viewmodel.ValueItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.store.storeinfo.MarkerType
import com.evdaro.app.ui.store.storeinfo.MessageItem
import com.evdaro.app.ui.store.storeinfo.StoreInfoVO
import com.evdaro.care.R
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.findAStore.entities.ImoStoreInfo
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single

/**
 * Find-a-store screen: searches stores by address or near a location, keeps the filter keys the
 * user picked and the store the user tapped, and shows them as list rows and map markers.
 */
class ImoFindAStorePresenter(
        private val storeInteractor: ImoFindAStoreInteractor,
        private val configInteractor: GetConfigInteractor
) : BasePresenter<ImoFindAStorePresenter.ImoFindAStoreView>() {

    private var stores: List<ImoStoreInfo> = emptyList()
    private var filters: List<String> = emptyList()
    private var selectedStore: ImoStoreInfo? = null
    private var title = ""
    private var storeDetailsMessage: String? = null

    /**
     * Loads the store-details message from the app config, then shows the banner.
     */
    fun start() {
        addDisposable(configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
                .subscribe({ storeDetailsMessage = it.storeDetailsMessage }, { }))
        view?.showBanner()
    }

    fun isReady(): Boolean = true

    fun onCloseClicked() {
        view?.hideBanner()
    }

    fun search(query: String) {
        if (query.isBlank()) return
        title = query
        load(storeInteractor.getStoresByAddress(query))
    }

    /**
     * A location of the user is searched only when refresh is asked for or no stores are shown
     * yet; a point the user moved the map to is always searched.
     */
    fun searchByLocation(location: Location, refresh: Boolean) {
        if (!refresh && stores.isNotEmpty()) return
        title = resourceStringManager.getString(if (refresh) R.string.me else R.string.this_area)
        load(storeInteractor.getStoresByLocation(location.latitude, location.longitude))
    }

    private fun load(request: Single<List<ImoStoreInfo>>) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        addDisposable(request.subscribe({
            stores = it
            selectedStore = null
            view?.refreshContent()
            showStores(true)
        }, {
            view?.refreshContent()
            processGlobalError(ErrorMapper.map(it))
        }))
    }

    /**
     * Shows the stores that meet every selected filter, under the search title.
     */
    private fun showStores(isSearch: Boolean) {
        val items = mutableListOf<ListItem>(ValueItem(title))
        val shown = stores.filter { it.meetsFilterCriteria(filters) }
        if (shown.isEmpty()) {
            items.add(MessageItem(resourceStringManager.getString(R.string.no_stores_found)))
        } else {
            shown.forEach { items.add(toStoreInfo(it)) }
        }
        view?.showStores(items, isSearch)
    }

    fun applyFilters(selectedFilters: List<String>, isSearch: Boolean) {
        filters = selectedFilters
        showStores(isSearch)
        if (isSearch) trackClick("Filtered Stores - " + selectedFilters.joinToString())
    }

    fun updateFilters(selectedFilters: List<String>) {
        filters = selectedFilters
    }

    fun resetSearch() {
        stores = emptyList()
        selectedStore = null
        filters = emptyList()
    }

    fun getSelectedStore(): ImoStoreInfo? = selectedStore

    /**
     * Throws NoSuchElementException for an id that is not among the stores found.
     */
    fun getStoreInfo(storeId: String): StoreInfoVO = toStoreInfo(stores.first { it.storeId == storeId })

    fun highlightStore(storeId: String) {
        selectedStore = stores.firstOrNull { it.storeId == storeId }
    }

    /**
     * A tap on a list row selects the store, shows its details and centres the map on it.
     */
    private fun selectStore(store: ImoStoreInfo) {
        selectedStore = store
        view?.showStoreInfo(toStoreInfo(store))
        view?.focusSelectedStore()
    }

    private fun toStoreInfo(store: ImoStoreInfo): StoreInfoVO {
        val hours = store.getStoreHours().joinToString("\n") { "${it.day}: ${it.formattedOpens} - ${it.formattedCloses}" }
        val today = store.getTodaysHours()?.let { "${it.formattedOpens} - ${it.formattedCloses}" }
        val markerType = when {
            store.hasTmobileStack && store.hasSprintStack -> MarkerType.SPRINT_TMOBILE
            store.hasTmobileStack -> MarkerType.TMOBILE
            store.hasSprintStack -> MarkerType.SPRINT
            else -> MarkerType.UNKNOWN
        }
        return StoreInfoVO(store.address.address, store.name, store.phone ?: "", store.storeId,
                store.latitude, store.longitude, store.distance, store == selectedStore, hours, "",
                true, store.isRepair, store.isSpanish, false, null,
                ValueAction(store, ::selectStore), markerType, today, storeDetailsMessage, store)
    }

    fun trackClick(actionName: String) {
        analytics.trackAction(actionName, "Find a Store GPS", AnalyticsTracker.AnalyticsParams()
                .put("app.siteSubSection", "Support").build())
    }

    override fun clearViewState() {
    }

    interface ImoFindAStoreView : AccountView {
        fun showBanner()
        fun hideBanner()
        fun showStores(storeList: List<ListItem>, append: Boolean)
        fun showStoreInfo(storeInfo: StoreInfoVO)
        fun focusSelectedStore()
    }
}
