/*
 * Dialog that loads a list of selectable rows asynchronously and lets the user act on one of them.
 * bindData subscribes to a Single that carries rows plus an initial index. On success the spinner
 * hides, the rows fill a SettingsAdapter, and the initial row is marked and scrolled to; on error
 * the ErrorCallback is told and the dialog closes. Without a positive button, a tap runs the row's
 * action at once; once a setPositiveButton variant binds the button, taps only pick a pending
 * action that the button then runs.
 */
package com.evdaro.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SelectorDialog extends ButtonDialog {
	private final SettingsAdapter adapter;
	/**
	 * Set by bindButtons and never cleared; it switches row taps from run-now to
	 * select-then-confirm.
	 */
	private boolean clickBound;
	private boolean dismissOnClick;
	private Disposable disposable;
	private final ErrorCallback presenter;
	/**
	 * Index preselected by bindData, -1 for none; row taps compare against it but never change it.
	 */
	private int selectedIndex;
	/**
	 * Action the positive button runs. It is set from the preselected row's long-click listener or
	 * from the last tapped row, and cleared when the preselected row is tapped.
	 */
	private ClickAction selectedAction;

	public SelectorDialog(Context context, ErrorCallback errorCallback) {
		super(context);
		this.presenter = errorCallback;
		this.adapter = new SettingsAdapter();
		this.selectedIndex = -1;
		this.dismissOnClick = true;
		setContentView(R.layout.dialog_selector);
		setupList();
	}

	/**
	 * Static accessor that the error consumer in bindData goes through to reach the callback.
	 */
	public static final ErrorCallback getPresenter(SelectorDialog selectorDialog) {
		return selectorDialog.presenter;
	}

	private final void bindButtons(final View.OnClickListener onClickListener) {
		getPositiveButton().setVisibility(View.VISIBLE);
		getButtonsBar().setVisibility(View.VISIBLE);
		getPositiveButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// On confirm, the pending row action runs first, then the caller's listener, then
				// dismissal if dismissOnClick is still true, which is the default.
				ClickAction clickAction = selectedAction;
				if (clickAction != null) {
					clickAction.execute();
				}
				View.OnClickListener listener = onClickListener;
				if (listener != null) {
					listener.onClick(view);
				}
				if (SelectorDialog.this.isDismissOnClick()) {
					SelectorDialog.this.dismiss();
				}
			}
		});
		clickBound = true;
	}

	private final void setupList() {
		// With a positive button the click toggles the pending selection; otherwise the item's action runs at once.
		final class OnItemClick extends Lambda implements Function2 {
			OnItemClick() {
				super(2);
			}

			public final void run(ClickAction clickAction, int position) {
				// Example: after bindData with index 2, tapping row 0 enables the button with row
				// 0's action. Tapping row 2 then disables it and clears the action, because
				// selectedIndex stays 2.
				if (clickBound) {
					if (selectedIndex != position) {
						getPositiveButton().setEnabled(true);
						selectedAction = clickAction;
					} else {
						getPositiveButton().setEnabled(false);
						selectedAction = null;
					}
				} else if (clickAction != null) {
					clickAction.execute();
				}
			}

			@Override
			public Object invoke(Object action, Object position) {
				run((ClickAction) action, ((Number) position).intValue());
				return Unit.INSTANCE;
			}
		}
		this.adapter.setClickListener(new OnItemClick());
		final class OnItemSwipe extends Lambda implements Function3 {
			OnItemSwipe() {
				super(3);
			}

			public final void run(ClickAction clickAction, int position, int direction) {
				// The passed action and direction are ignored; the swipe action of the item at
				// that position runs instead, if there is one. The adapter's selected position is
				// then cleared and the row redrawn.
				ListItem item = adapter.getItem(position);
				ClickAction swipeAction;
				if (item != null) {
					swipeAction = item.getSwipeAction();
				} else {
					swipeAction = null;
				}
				if (swipeAction != null) {
					swipeAction.execute();
				}
				adapter.setSelectedPosition(-1);
				adapter.notifyItemChanged(position);
			}

			@Override
			public Object invoke(Object action, Object position, Object direction) {
				run((ClickAction) action, ((Number) position).intValue(), ((Number) direction).intValue());
				return Unit.INSTANCE;
			}
		}
		this.adapter.setSwipeListener(new OnItemSwipe());
		RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.contentList);
		recyclerView.setAdapter(this.adapter);
		RecyclerView recyclerView2 = (RecyclerView) findViewById(ViewIds.contentList);
		recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public final boolean isDismissOnClick() {
		return this.dismissOnClick;
	}

	public final void bindData(Single<Pair<List<ListItem>, Integer>> single) {
		// No scheduler is applied here, and both consumers touch views, so the Single has to emit
		// on the main thread.
		this.disposable = single.subscribe(new Consumer<Pair<List<ListItem>, Integer>>() {
			@Override
			public final void accept(Pair<List<ListItem>, Integer> pair) {
				ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) SelectorDialog.this.findViewById(ViewIds.progress);
				contentLoadingProgressBar.setVisibility(View.GONE);
				SelectorDialog.this.adapter.setItems(pair.getFirst());
				// A negative index means no preselection; any other value must be a valid index
				// into the list, or get throws.
				SelectorDialog.this.selectedIndex = pair.getSecond().intValue();
				if (SelectorDialog.this.selectedIndex >= 0) {
					// For a preselected row, the pending action is its long-click listener rather
					// than a click action.
					SelectorDialog.this.selectedAction = pair.getFirst().get(SelectorDialog.this.selectedIndex).getLongClickListener();
					SelectorDialog.this.adapter.setSelectedPosition(pair.getSecond().intValue());
					RecyclerView recyclerView = (RecyclerView) SelectorDialog.this.findViewById(ViewIds.contentList);
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager != null) {
						layoutManager.scrollToPosition(pair.getSecond().intValue());
					}
				}
				// The button starts disabled after every load, even when a row is preselected, so
				// only a row tap enables it.
				SelectorDialog.this.getPositiveButton().setEnabled(false);
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable th) {
				ErrorCallback errorCallback = SelectorDialog.getPresenter(SelectorDialog.this);
				errorCallback.onError(th);
				ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) SelectorDialog.this.findViewById(ViewIds.progress);
				contentLoadingProgressBar.setVisibility(View.GONE);
				// Dismissing here also disposes this subscription.
				SelectorDialog.this.dismiss();
			}
		});
	}

	/** The name the payment screens use for bindData. */
	public final void setItems(Single<Pair<List<ListItem>, Integer>> single) {
		bindData(single);
	}

	public final void setDismissOnClick(boolean dismissOnClick) {
		this.dismissOnClick = dismissOnClick;
	}

	@Override
	public void cancel() {
		super.cancel();
		// Cancel and dismiss both dispose the load, so a still-pending Single cannot deliver into
		// a closed dialog.
		Disposable currentDisposable = this.disposable;
		if (currentDisposable != null) {
			currentDisposable.dispose();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Disposable currentDisposable = this.disposable;
		if (currentDisposable != null) {
			currentDisposable.dispose();
		}
	}

	@Override
	public void setPositiveButton(int text, Function1<? super View, Unit> clickListener) {
		// Wraps the Kotlin listener so bindButtons can run it after the pending action; this call
		// also puts the list into select-then-confirm mode.
		setPositiveLabel(text);
		bindButtons(new ResourceClickListener(clickListener));
	}

	@Override
	public void setPositiveButtonText(String text, Function1<? super View, Unit> clickListener) {
		setPositiveLabelText(text);
		bindButtons(new TextClickListener(clickListener));
	}
}
