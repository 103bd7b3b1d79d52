/*
 * Maps each view type to the delegate that handles it, keyed by the delegate's layout resource, so
 * the layout ID doubles as the RecyclerView view type. ListAdapter asks getItemViewType for an
 * item's type, then routes holder creation and binding through the delegate stored under that
 * type; the grid layout reads span sizes the same way.
 */
package com.evdaro.app.ui.base.list

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager.SpanSize

class AdapterDelegatesManager<T : ListItem> : DelegatesManager<T> {

    private val delegates = SparseArrayCompat<ListAdapterDelegate<*>>()

    override fun addDelegate(delegate: ListAdapterDelegate<*>): AdapterDelegatesManager<*> {
        // A second delegate with the same layout resource replaces the first.
        delegates.put(delegate.getLayoutRes(), delegate)
        return this
    }

    fun getDelegate(position: Int, adapter: ListAdapter<*>): ListAdapterDelegate<*>? {
        return delegates.get(adapter.getItemViewType(position))
    }

    fun getSpanSize(position: Int, adapter: ListAdapter<*>): SpanSize? {
        return getDelegate(position, adapter)?.getSpanSize()
    }

    fun getItemViewType(data: T): Int {
        // SparseArrayCompat keeps keys in ascending order, so when several delegates can handle an
        // item, the one with the lowest layout resource wins.
        for (i in 0 until delegates.size()) {
            (delegates.valueAt(i)).let {
                if (it.canHandle(data)) {
                    return it.getLayoutRes()
                }
            }
        }
        throw IllegalArgumentException("No AdapterDelegate found for data: $data")
    }

    /**
     * A holder whose type has no delegate is skipped without error, unlike createViewHolder, which
     * throws.
     */
    fun bindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T) {
        (delegates.get(viewHolder.itemViewType) as ListAdapterDelegate<T>?)?.bind(viewHolder, data)
    }

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        clickListener: ((clickAction: ClickAction, position: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<T> {
        return delegates.get(viewType)?.createViewHolder(
            parent,
            clickListener,
            adapter) as ListAdapterViewHolder<T>?
                ?: throw NullPointerException("View holder not found for type $viewType")
    }
}
