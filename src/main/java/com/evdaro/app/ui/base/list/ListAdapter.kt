/*
 * Generic RecyclerView adapter that holds a mutable item list and leaves view types, holder
 * creation and binding to delegates built from the classes given to the constructor. An item's
 * view type is the layout resource of the first delegate that can handle it, as chosen by
 * AdapterDelegatesManager. It also tracks one selected position and item, and can install swipe
 * handling that reports the swiped item's long-click action. The click listener must be set before
 * holders are created, and setSwipeListener must be called before the adapter is attached, since
 * they are only passed on at those points.
 */
package com.evdaro.app.ui.base.list

import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class ListAdapter<T : ListItem>(vararg delegates: Class<*>) : RecyclerView.Adapter<ListAdapterViewHolder<T>>() {

    private val itemList: MutableList<T> = mutableListOf()

    private val delegateClasses = delegates

    private val delegatesManager = AdapterDelegatesManager<T>()

    private var selectedIndex: Int = -1

    private var selectedItem: ListItem? = null

    private var clickListener: ((clickAction: ClickAction, position: Int) -> Unit)? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    private lateinit var itemSwipeListener: (clickAction: ClickAction, position: Int, direction: Int) -> Unit

    init {
        // Create delegates and register
        delegateClasses.forEachIndexed{ index, clazz ->
            var instance = clazz.getConstructor(Int::class.java).newInstance(index)
            delegatesManager.addDelegate(instance as ListAdapterDelegate<*>)
        }
    }

    /**
     * Neither this nor insertItems notifies observers, so the caller must call a notify method
     * afterwards.
     */
    fun addItems(data: List<T>) {
        itemList.addAll(data)
    }

    fun insertItems(data: List<T>, position: Int) {
        this.itemList.addAll(position, data)
    }

    fun addItem(item: T) {
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(itemList[position])
    }

    fun insertItem(item: T, position: Int) {
        // A negative position or one equal to the size falls through to addItem, which appends at
        // the end.
        if (position >= 0 && position < itemList.size) {
            itemList.add(position, item)
            notifyItemInserted(position)
        } else {
            addItem(item)
        }
    }

    fun clearItems() {
        itemList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so changes made through it skip all notifications.
     */
    fun getItems(): MutableList<T> {
        return itemList
    }

    fun getDelegatesManager(): AdapterDelegatesManager<T> {
        return delegatesManager
    }

    open fun getItem(position: Int): T? {
        return itemList.getOrNull(position)
    }

    fun indexOf(item: T): Int {
        return itemList.indexOf(item)
    }

    fun getSelectedPosition(): Int {
        return selectedIndex
    }

    fun isSelected(item: ListItem): Boolean {
        // Compared with equals, so an equal item at another position also counts as selected.
        return selectedItem == item
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The helper exists only after setSwipeListener, so swipes work only if that was called
        // before this attach.
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    fun isSelectedPosition(position: Int): Boolean {
        return selectedIndex == position
    }

    override fun onBindViewHolder(holder: ListAdapterViewHolder<T>, position: Int) {
        delegatesManager.bindViewHolder(holder, itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapterViewHolder<T> {
        return delegatesManager.createViewHolder(
            parent,
            viewType,
            clickListener,
            this)
    }

    override fun onViewDetachedFromWindow(holder: ListAdapterViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Cancels any view animation still running on the row as it leaves the window.
        holder.itemView.clearAnimation()
    }

    fun removeItem(position: Int) {
        itemList.removeAt(position)
        notifyItemRemoved(position)
    }

    @MainThread
    fun replaceItem(item: T, position: Int): Boolean {
        synchronized(this.itemList) {
            // Out-of-range positions change nothing and return false instead of throwing.
            if (position >= 0 && position < itemList.size) {
                this.itemList.removeAt(position)
                this.itemList.add(position, item)
                notifyItemChanged(position)
                return true
            }
            return false
        }
    }

    fun setItems(data: List<T>) {
        itemList.clear()
        itemList.addAll(data)
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: ((clickAction: ClickAction, position: Int) -> Unit)) {
        this.clickListener = clickListener
    }

    fun setSwipeListener(swipeListener: ((clickAction: ClickAction, position: Int, direction: Int) -> Unit)) {
        this.itemSwipeListener = swipeListener
        // The swipe directions given here are superseded by getMovementFlags below, which decides
        // them per holder.
        this.itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0,ItemTouchHelper
            .RIGHT or ItemTouchHelper.LEFT) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ) = false

            override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
            ): Int {
                // No drag directions are set; swiping start or end is allowed unless the holder
                // reports its item as disabled, and a null answer counts as enabled.
                val dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
                        0,
                        if ((viewHolder as ListAdapterViewHolder<*>).getItemEnabled() != false) {
                            ItemTouchHelper.START or ItemTouchHelper.END
                        } else {
                            0
                        }
                )
                return dragFlags
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.getAdapterPosition()

                // The ClickAction passed on is the swiped item's long-click action, along with the
                // ItemTouchHelper direction constant.
                itemSwipeListener (
                        itemList[position].getLongClickListener(),
                        position,
                        direction
                )
            }
        })
    }

    fun setSelectedItem(item: ListItem, position: Int) {
        // The old row is refreshed first so it redraws as unselected, even when position is -1 and
        // the stored selection stays unchanged.
        selectedIndex.also {
            if (it != -1) {
                notifyItemChanged(it)
            }
        }

        if (position != -1) {
            selectedIndex = position
            selectedItem = item
            notifyItemChanged(position)
        }
    }

    /**
     * For an out-of-range position, selectedIndex still takes the value but selectedItem
     * becomes null, so isSelectedPosition and isSelected can disagree.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedIndex = position
        selectedItem = if (itemList.size > position && position > -1) {
            itemList[position]
        } else {
            null
        }
        // Redraws every row, since the previously selected row is not notified on its own here.
        notifyDataSetChanged()
    }

}

/**
 * The selection in property form, as Kotlin callers read and set it.
 */
var ListAdapter<*>.selectedPosition: Int
    get() = getSelectedPosition()
    set(value) = setSelectedPosition(value)
