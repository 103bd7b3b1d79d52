/*
 * Renders ProfileContentCardViewModel rows: canHandle claims those items, and
 * ContentCardViewHolder shows a title, a content text and an edit button whose label depends on
 * whether the card is manageable.
 */
package com.evdaro.app.ui.account.profile;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ui.account.card.ProfileContentCardViewModel;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class ProfileContentCardDelegate extends AbstractListItem<ProfileContentCardViewModel> {
	public ProfileContentCardDelegate(int viewType) {
		super(viewType);
	}

	@Override
	public boolean canHandle(@NotNull ListItem data) {
		// Returns false for null and for every other ListItem type.
		return data instanceof ProfileContentCardViewModel;
	}

	public static final class ContentCardViewHolder extends ListViewHolder<ProfileContentCardViewModel> {
		private final TextView title;
		private final TextView content;
		private final Button editButton;

		public ContentCardViewHolder(@NotNull ViewGroup parent, int layoutRes,
		                             kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> onActionClick,
		                             @NotNull ListAdapter<?> adapter) {
			// The base constructor runs first, so itemView exists before the three views are
			// looked up; each id must exist in the given layout.
			super(parent, layoutRes, onActionClick, adapter);
			title = itemView.findViewById(R.id.cardTitle_tv);
			content = itemView.findViewById(R.id.cardContent_tv);
			editButton = itemView.findViewById(R.id.cardEdit_btn);

			// The holder itself is the button's click listener, so button clicks go to
			// ListViewHolder's click handling rather than to a listener set here.
			editButton.setOnClickListener(this);
		}

		@Override
		public void setItem(@NotNull ProfileContentCardViewModel data) {
			super.setItem(data);
			title.setText(data.getTitle());
			content.setText(data.getContent());
			// Example: isManageable() true shows R.string.manage; false shows R.string.edit.
			editButton.setText(data.isManageable() ? R.string.manage : R.string.edit);
		}
	}

	@NotNull
	@Override
	public ListViewHolder<ProfileContentCardViewModel> createViewHolder(@NotNull ViewGroup parent,
			@Nullable kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> clickListener,
			@NotNull ListAdapter<?> adapter) {
		// Uses the content card layout; clickListener may be null.
		return new ContentCardViewHolder(parent, R.layout.account_profile_content_card, clickListener, adapter);
	}
}
