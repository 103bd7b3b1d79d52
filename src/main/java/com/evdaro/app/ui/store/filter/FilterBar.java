/*
 * Runs a horizontal row of three store filter chips. Tapping a chip flips its selected state,
 * moves it into or out of a block of selected chips at the front of the row, and reports the
 * selected filter keys to a FilterSelectionListener. The constructor only looks up views. bind
 * then marks the initially selected chips, attaches click listeners and stores the listener, and
 * it must run before any chip is clicked. A click goes from FilterClickListener through a function
 * reference to handleClick, onFilterClicked, toggleFilter and notifySelectionChanged.
 * selectedCount and the order of children in filtersParent together record which chips are
 * selected.
 */
package com.evdaro.app.ui.store.filter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.care.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FilterBar {
   /**
    * Null until bind fills it; the loops that read it throw an uninitialized-property exception
    * before then.
    */
   private View[] allFilters;
   /**
    * Number of selected chips. They occupy child indices 0 to selectedCount - 1 of filtersParent,
    * and the unselected chips follow.
    */
   private int selectedCount;
   /**
    * Set last in bind; notifySelectionChanged throws if it is still null.
    */
   private FilterSelectionListener listener;
   private LinearLayout filterLayout;
   private HorizontalScrollView scrollView;
   private TextView spanishFilter;
   private TextView repairFilter;
   private TextView openNowFilter;
   private LinearLayout filtersParent;
   /**
    * Starts true in the constructor, so the first hide call takes effect.
    */
   private boolean visible;
   /**
    * Rebuilt from the row on every click, so its order follows the chips on screen, not the order
    * of taps.
    */
   private List<StoreFilter> selectedFilters;

   /**
    * Reached from ChangeSelection.changeSelection, which supplies the bar it was bound to as the
    * first argument.
    */
   public static final void handleClick(FilterBar filterBar, View filterView) {
      filterBar.onFilterClicked(filterView);
   }

   private final void onFilterClicked(View filterView) {
      // The delayed transition starts before the chip is moved, which lets AutoTransition animate
      // the reordering inside filtersParent.
      TransitionManager.beginDelayedTransition(this.filtersParent, new AutoTransition());
      this.toggleFilter(filterView);
      this.notifySelectionChanged();
   }

   /**
    * fromId throws IllegalArgumentException for any view whose id is not one of the three
    * StoreFilter chip ids.
    */
   private final StoreFilter toFilter(View view) {
      return StoreFilter.Companion.fromId(view.getId());
   }

   private final void attachClickListeners() {
      this.scrollView.setSmoothScrollingEnabled(true);
      View[] filters = this.allFilters;
      if (filters == null) {
         Intrinsics.throwUninitializedPropertyAccessException("allFilters");
         throw null;
      } else {
         int length = filters.length;

         // Each chip gets its own listener object, and all of them are bound to this bar.
         for(int index = 0; index < length; ++index) {
            View filterView = filters[index];

            // Bound reference to changeSelection(View) on this filter bar.
            class ChangeSelection extends FunctionReferenceImpl implements Function1 {
               ChangeSelection(FilterBar receiver) {
                  // Arity 1 matches the single View parameter; the receiver is kept and cast back
                  // in changeSelection.
                  super(1, receiver, FilterBar.class, "changeSelection", "changeSelection(Landroid/view/View;)V", 0);
               }

               @Override
               public Object invoke(Object p1) {
                  this.changeSelection((View)p1);
                  return Unit.INSTANCE;
               }

               public final void changeSelection(View p1) {
                  Intrinsics.checkNotNullParameter(p1, "p1");
                  FilterBar.handleClick((FilterBar)this.receiver, p1);
               }
            }

            ChangeSelection changeSelection = new ChangeSelection(this);
            filterView.setOnClickListener(new FilterClickListener(changeSelection));
         }

      }
   }

   /**
    * Moves each chip whose id matches a requested filter to the end of the selected block and
    * marks it selected. Example: with OPEN_NOW and REPAIR requested, the repair chip goes to index
    * 0, the open-now chip goes to index 1, and selectedCount ends at 2. The break means a
    * duplicate in the argument still moves a chip only once. An empty argument changes nothing.
    */
   private final void selectInitialFilters(StoreFilter[] selectedFilters) {
      View[] filters = this.allFilters;
      if (filters == null) {
         Intrinsics.throwUninitializedPropertyAccessException("allFilters");
         throw null;
      } else {
         for (View filterView : filters) {
            boolean isSelected = false;
            for (StoreFilter filter : selectedFilters) {
               if (filter.getId() == filterView.getId()) {
                  isSelected = true;
                  break;
               }
            }

            if (isSelected) {
               // The view is removed first because a View cannot be added to a parent it already
               // belongs to.
               this.filtersParent.removeView(filterView);
               this.filtersParent.addView(filterView, this.selectedCount);
               this.setFilterSelected(filterView, true);
               ++this.selectedCount;
            }
         }

      }
   }

   /**
    * Keeps selectedFilters and the view's selected flag in step; removing a filter that is not in
    * the list leaves the list unchanged.
    */
   private final void setFilterSelected(View filterView, boolean selected) {
      List<StoreFilter> filters = this.selectedFilters;
      StoreFilter filter = this.toFilter(filterView);
      if (selected) {
         filters.add(filter);
      } else {
         filters.remove(filter);
      }

      filterView.setSelected(selected);
   }

   // Selected filters are kept at the front of the row.
   private final void toggleFilter(View filter) {
      // Deselect: shrink the block first, then put the chip in the first slot after it. Example:
      // row [A,B,C] with A and B selected (count 2); deselecting A gives count 1 and row [B,A,C].
      if (filter.isSelected()) {
         --this.selectedCount;
         this.filtersParent.removeView(filter);
         this.filtersParent.addView(filter, this.selectedCount);
      } else {
         // Select: put the chip at the end of the selected block, then grow the block. Example:
         // from [B,A,C] with count 1, selecting C gives [B,C,A] and count 2.
         this.filtersParent.removeView(filter);
         this.filtersParent.addView(filter, this.selectedCount);
         ++this.selectedCount;
      }

      // The chip's flag still holds the old value here, because moving a view does not change it,
      // so this call inverts it.
      this.setFilterSelected(filter, filter.isSelected() ^ true);
      // Returns the row to its left edge, where the selected block sits.
      this.scrollView.smoothScrollTo(0, 0);
   }

   private final void notifySelectionChanged() {
      // Discards the list that setFilterSelected just updated and rebuilds it from the selected
      // children, so keys arrive in on-screen order.
      this.selectedFilters.clear();
      int childCount = this.filtersParent.getChildCount();

      for(int index = 0; index < childCount; ++index) {
         View child = this.filtersParent.getChildAt(index);
         Intrinsics.checkNotNullExpressionValue(child, "child");
         if (child.isSelected()) {
            this.selectedFilters.add(this.toFilter(child));
         }
      }

      FilterSelectionListener listener = this.listener;
      if (listener != null) {
         Iterable<StoreFilter> filters = this.selectedFilters;
         // Pre-sizes the key list to the filter count; the 10 is used only for iterables that are
         // not collections.
         List<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
         Iterator<StoreFilter> iterator = filters.iterator();

         while(iterator.hasNext()) {
            keys.add(iterator.next().getKey());
         }

         // Gets a new list on every click, and the list is empty when no chip is selected.
         listener.onFilterSelectionChanged(keys);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("onFilterSelectionChangedListener");
         throw null;
      }
   }

   /**
    * A repeated hide does nothing, while show always applies.
    */
   public final void hide() {
      if (this.visible) {
         this.filterLayout.setVisibility(View.GONE);
         this.visible = false;
      }

   }

   /**
    * Initial filters are matched to chips by view id; passing none leaves every chip unselected.
    */
   public final void bind(FilterSelectionListener onFilterSelectionChangedListener, StoreFilter... selectedFilters) {
      Intrinsics.checkNotNullParameter(onFilterSelectionChangedListener, "onFilterSelectionChangedListener");
      Intrinsics.checkNotNullParameter(selectedFilters, "selectedFilters");
      // This order sets the order of marking and listener setup, and the order of initially
      // selected chips at the front of the row. The rest of the on-screen order comes from the layout.
      this.allFilters = new View[]{this.repairFilter, this.spanishFilter, this.openNowFilter};
      this.selectInitialFilters(selectedFilters);
      this.attachClickListeners();
      this.listener = onFilterSelectionChangedListener;
   }

   public final void show() {
      this.filterLayout.setVisibility(View.VISIBLE);
      this.visible = true;
   }

   /**
    * Each findViewById result is checked non-null, so an id missing from the activity layout
    * throws here; the casts require the view types of the fields.
    */
   public FilterBar(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      View view = activity.findViewById(R.id.imoFilterLayout);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.imoFilterLayout)");
      this.filterLayout = (LinearLayout)view;
      view = activity.findViewById(R.id.imoFiltersList);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.imoFiltersList)");
      this.scrollView = (HorizontalScrollView)view;
      view = activity.findViewById(R.id.filter_spanish);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.filter_spanish)");
      this.spanishFilter = (TextView)view;
      view = activity.findViewById(R.id.filter_repair);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.filter_repair)");
      this.repairFilter = (TextView)view;
      view = activity.findViewById(R.id.filter_open_now);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.filter_open_now)");
      this.openNowFilter = (TextView)view;
      view = activity.findViewById(R.id.imoFiltersParent);
      Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.imoFiltersParent)");
      this.filtersParent = (LinearLayout)view;
      this.visible = true;
      this.selectedFilters = new ArrayList<>();
   }
}
