/*
 * Extends the store locator with a FilterBar. The bar is created and bound once the locator is
 * ready. It is shown when store details are hidden or expanded, and hidden when details are shown
 * or collapsed or a zip code is set. The parent view serves both as the locator view and as the
 * FilterSelectionListener, so filter changes go straight to it. Several transitions also ask the
 * parent view to refreshData. Until onCreateReady runs, filterBar is null and the show and hide
 * calls are skipped.
 */
package com.evdaro.app.ui.store.filter;

import android.os.Bundle;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.store.list.StoresAdapterBase;
import com.evdaro.app.ui.store.locator.AbstractStoreLocator;
import com.evdaro.app.ui.store.locator.StoreDetailsHolder;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterStoresFragment<S extends StoreMarkerItem> extends AbstractStoreLocator<S, FilterStoresFragment.FilterStoresView<S>> {
   private FilterBar filterBar;

   /**
    * Binds the bar with no initial filters and gives the parent view an empty selection. When
    * there is no parent view, the bar is built but never bound, so its chips get no click
    * listeners.
    */
   private final void setUpFilterBar() {
      this.filterBar = new FilterBar(this.getActivity());
      List<String> selectedFilters = new ArrayList<>();
      FilterStoresView parentView = (FilterStoresView)this.getParentView();
      if (parentView != null) {
         FilterBar filterBar = this.filterBar;
         if (filterBar != null) {
            filterBar.bind(parentView);
         }

         parentView.populateFilters(selectedFilters);
      }

   }

   @Override
   protected void onDetailsHidden() {
      super.onDetailsHidden();
      FilterBar filterBar = this.filterBar;
      if (filterBar != null) {
         filterBar.show();
      }

      FilterStoresView parentView = (FilterStoresView)this.getParentView();
      if (parentView != null) {
         parentView.refreshData();
      }

   }

   @Override
   public void setZipCode(String storeId) {
      Intrinsics.checkNotNullParameter(storeId, "storeId");
      super.setZipCode(storeId);
      FilterBar filterBar = this.filterBar;
      if (filterBar != null) {
         filterBar.hide();
      }

   }

   @Override
   public void onCreateReady(Bundle savedInstance) {
      super.onCreateReady(savedInstance);
      this.setUpFilterBar();
   }

   @Override
   public void clearSelection() {
      // Refreshes the data but leaves the bar's visibility as it was.
      super.clearSelection();
      FilterStoresView parentView = (FilterStoresView)this.getParentView();
      if (parentView != null) {
         parentView.refreshData();
      }

   }

   @Override
   protected void onStoreDetailsShown() {
      super.onStoreDetailsShown();
      FilterBar filterBar = this.filterBar;
      if (filterBar != null) {
         filterBar.hide();
      }

   }

   @Override
   protected void onDetailsCollapsed() {
      super.onDetailsCollapsed();
      FilterBar filterBar = this.filterBar;
      if (filterBar != null) {
         filterBar.hide();
      }

   }

   @Override
   protected void onDetailsExpanded() {
      super.onDetailsExpanded();
      FilterBar filterBar = this.filterBar;
      if (filterBar != null) {
         filterBar.show();
      }

      FilterStoresView parentView = (FilterStoresView)this.getParentView();
      if (parentView != null) {
         parentView.refreshData();
      }

   }

   @Override
   public void showStores(List<? extends ListItem> stores, boolean isSearch) {
      Intrinsics.checkNotNullParameter(stores, "stores");
      super.showStores(stores, isSearch);
      // Only search results reset the list to the top; other updates keep the scroll position.
      if (isSearch) {
         this.getStoreList().smoothScrollToPosition(0);
      }

   }

   public FilterStoresFragment(StoresAdapterBase storesListAdapter, StoreDetailsHolder<? super S> detailsViewHolder) {
      super(storesListAdapter, detailsViewHolder);
      // The null checks come after super because the super call must be the first statement.
      Intrinsics.checkNotNullParameter(storesListAdapter, "storesListAdapter");
      Intrinsics.checkNotNullParameter(detailsViewHolder, "detailsViewHolder");
   }

   public interface FilterStoresView<S extends StoreMarkerItem> extends AbstractStoreLocator.StoreLocatorView<S>, FilterSelectionListener {
      void showSelectedFilters(List<String> selectedFilters);

      void populateFilters(List<String> selectedFilters);

      void refreshData();

      public static final class Defaults {
         /**
          * Forwards the selection to showSelectedFilters; only the list is null-checked.
          */
         public static <S extends StoreMarkerItem> void applyFilters(FilterStoresView<S> view, List<String> selectedFilters) {
            Intrinsics.checkNotNullParameter(selectedFilters, "selectedFilters");
            view.showSelectedFilters(selectedFilters);
         }
      }
   }
}
