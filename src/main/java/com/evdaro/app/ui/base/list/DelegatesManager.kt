package com.evdaro.app.ui.base.list

/** The delegate registry of a ListAdapter, as some adapters name it. */
interface DelegatesManager<T : ListItem> {
    fun addDelegate(delegate: ListAdapterDelegate<*>): AdapterDelegatesManager<*>
}
