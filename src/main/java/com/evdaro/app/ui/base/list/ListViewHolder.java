/*
 * RecyclerView holder base that inflates a row layout, keeps the bound item, and sends row clicks
 * to a listener. When notifyOnClick is set, a click also marks the item as selected in the
 * adapter. setItem must run before clicks can report an action or a selection. Until then the item
 * is null: listeners receive a null action and selection calls do nothing.
 */
package com.evdaro.app.ui.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.di.UiComponent;
import com.evdaro.app.di.DaggerUiComponent;
import com.evdaro.app.validation.InputValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Base class for list view holder
 *
 * @param <T> the type of items this ViewHolder will display
 */
public abstract class ListViewHolder<T extends ListItem> extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final ListAdapter<?> adapter;
	private final View.OnClickListener internalClickListener;
	private final Function2<ClickAction, Integer, Unit> clickListener;


	private boolean notifyOnClick;
	@Nullable
	private T item;
	/**
	 * Null until a subclass calls setComponent.
	 */
	private InputValidator component;

	public ListViewHolder(
		ViewGroup parent,
		int layoutId,
		Function2<? super ClickAction, ? super Integer, Unit> clickListener,
		ListAdapter<?> adapter
	) {
		// Inflates with attachToRoot false because RecyclerView adds the row view to the parent
		// itself.
		super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
		// Unchecked cast of the wildcard listener type; the listener is only ever invoked with a
		// ClickAction and an Integer position.
		this.clickListener = (Function2<ClickAction, Integer, Unit>) clickListener;
		this.adapter = adapter;
		// Calls the listener before updating the selection, which is the reverse of the order
		// onClick uses.
		internalClickListener = view -> {
			if (clickListener != null) {
				clickListener.invoke(resolveModel(), getAdapterPosition());
			}

			if (notifyOnClick) {
				notifyItemClicked();
			}
		};
	}

	private ClickAction resolveModel() {
		// Gives null when no item is bound, so listeners get a null action for an unbound row.
		return item != null ? item.getLongClickListener() : null;
	}

	public void setItem(@NonNull T data) {
		item = data;
		// The item is stored before bind, so subclass bind code can already read getItem.
		bind(data);
	}

	/** Shows the item; a holder that draws its item overrides this. */
	public void bind(@NonNull T data) {
	}

	protected final UiComponent buildUiComponent() {
		return DaggerUiComponent.builder()
			.graph(App.Companion.getAppContainer(itemView.getContext()).getAppComponent())
			.build();
	}

	public final ListAdapter<?> getAdapter() {
		return adapter;
	}

	protected final View.OnClickListener getInternalClickListener() {
		return internalClickListener;
	}

	@Nullable
	public final Function2<ClickAction, Integer, Unit> getClickListener() {
		return clickListener;
	}

	@Nullable
	public T getItem() {
		return item;
	}

	protected final InputValidator getComponent() {
		return component;
	}

	protected final boolean isActionable() {
		// True when the adapter reports the item as selected, either by the item or by its
		// position; always false for an unbound holder.
		return item != null && (adapter.isSelected(item) || adapter.isSelectedPosition(getAdapterPosition()));
	}

	@Nullable
	public final Boolean isItemEnabled() {
		return item != null ? Boolean.valueOf(item.isEnabled()) : null;
	}

	@Nullable
	public final Boolean getItemEnabled() {
		return isItemEnabled();
	}

	protected final void notifyItemClicked() {
		if (item != null) {
			// getAdapterPosition can be NO_POSITION (-1) while a row is being removed, and that
			// value is passed on as is.
			adapter.setSelectedItem(item, getAdapterPosition());
		}
	}

	protected final void setNotifyOnClick(boolean notifyOnClick) {
		this.notifyOnClick = notifyOnClick;
	}

	protected final void setComponent(InputValidator component) {
		this.component = component;
	}

	@Override
	public void onClick(View v) {
		// The selection is updated before the listener runs, so the listener already sees the new
		// adapter selection.
		if (notifyOnClick) {
			notifyItemClicked();
		}

		if (clickListener != null) {
			clickListener.invoke(resolveModel(), getAdapterPosition());
		}
	}
}
