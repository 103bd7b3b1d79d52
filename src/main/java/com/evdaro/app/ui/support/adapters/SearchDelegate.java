/*
 * Builds the support search row: a text field whose keyboard search action passes the typed query
 * to the item's search callback, and a nested four-column grid of help categories. Unlike the
 * other delegates here, which pass null, this one gives its superclass SpanSize.LARGE. The holder
 * owns its own HelpCategoryAdapter and wires that adapter's clicks back to the outer list's
 * listener. On each bind it replaces the category items, clears the query and registers the search
 * handler again against the new item.
 */
package com.evdaro.app.ui.support.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.support.listitems.SupportSearchVM;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchDelegate extends AbstractListItem<SupportSearchVM> {

    public SearchDelegate(int layoutId) {
        super(layoutId, DynamicGridLayoutManager.SpanSize.LARGE);
    }

    @Override
    public ListViewHolder<SupportSearchVM> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new SearchViewHolder(parent, R.layout.list_item_support_search_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof SupportSearchVM;
    }

    public static final class SearchViewHolder extends ListViewHolder<SupportSearchVM> {

        private final EditText searchField;
        private final RecyclerView categoriesList;
        private final HelpCategoryAdapter categoriesAdapter;


        public SearchViewHolder(ViewGroup parent, int res, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, res, listener, adapter);
            View view = this.itemView.findViewById(R.id.supportSearch);
            this.searchField = (EditText) view;
            View view2 = this.itemView.findViewById(R.id.helpCategoriesList);
            this.categoriesList = (RecyclerView) view2;

            this.categoriesAdapter = new HelpCategoryAdapter();
            // Category taps go through SearchViewHolderCallback to the same listener the outer
            // list uses, carrying the position inside the category grid.
            this.categoriesAdapter.setClickListener(new SearchViewHolderCallback(listener));

            View itemView = this.itemView;
            Context context = itemView.getContext();
            // The grid has four columns, so eight categories, for instance, lay out as two full
            // rows.
            this.categoriesList.setLayoutManager(new GridLayoutManager(context, 4));
            this.categoriesList.setAdapter(this.categoriesAdapter);
        }

        @Override
        public void setItem(SupportSearchVM data) {
            super.setItem(data);

            this.categoriesAdapter.setItems(data.getCategoryItems());
            // The query is cleared on each bind so that a recycled holder never shows text typed
            // for another item.
            this.searchField.setText("");
            // Run the search when the keyboard's search action is pressed
            this.searchField.setOnEditorActionListener((v, actionId, event) -> {
                // The listener is replaced on every bind so it captures the current item's search
                // action. Other IME actions are ignored; for example, typing charger and pressing
                // search passes the string "charger".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    data.getSearchAction().invoke(SearchViewHolder.this.searchField.getEditableText().toString());
                }
                // Returning false in every case reports the action as not consumed, so the
                // editor's default handling still runs.
                return false;
            });
        }
    }
}
