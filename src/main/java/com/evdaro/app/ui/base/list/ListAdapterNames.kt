package com.evdaro.app.ui.base.list

/*
 * The names the newer list code uses for the list framework's types.
 */

typealias ListAdapterItem = ListItem

typealias ListAdapterDelegate<T> = AbstractListItem<T>

typealias ListAdapterViewHolder<T> = ListViewHolder<T>
