/*
 * A LinearLayout base that inflates a layout chosen by the subclass into itself on construction.
 * It then looks up a title text view, a header button and positive, negative and optional buttons
 * by id, and hides all five. Lookups go through a per-instance map from id to view, so a repeated
 * lookup can skip findViewById. setTitle and the show methods then reveal only the views a caller
 * fills in. Every view access is null-guarded, so a layout that lacks one of these ids makes the
 * calls for that view do nothing.
 */
package com.evdaro.app.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BottomSheetView extends LinearLayout {
    /**
     * Maps a boxed view id to the view found for it; it is created lazily on the first
     * findCachedView call.
     */
    private HashMap viewCache;

    @Nullable
    private TextView bottomSheetHeader;

    @Nullable
    private Button bottomSheetHeaderButton;

    @Nullable
    private Button negativeButton;

    @Nullable
    private Button optionalButton;

    @Nullable
    private Button positiveButton;

    /**
     * Called from the constructor, before any subclass constructor body has run, so the returned
     * id must not depend on subclass fields.
     */
    public abstract int getLayoutResId();

    private final void initViews() {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // that follow search the inflated layout.
        View.inflate(this.getContext(), this.getLayoutResId(), this);
        // In the layout editor preview the lookups and hiding are skipped, so every view field
        // stays null and later setters do nothing.
        if (!this.isInEditMode()) {
            this.bottomSheetHeader = (TextView) this.findCachedView(ViewIds.dialogTitle_tv);
            this.bottomSheetHeaderButton = (Button) this.findCachedView(ViewIds.headerButton);
            this.positiveButton = (Button)this.findCachedView(ViewIds.positive_btn);
            this.negativeButton = (Button)this.findCachedView(ViewIds.negative_btn);
            this.optionalButton = (Button)this.findCachedView(ViewIds.optional_btn);

            // Each view starts GONE, taking no space, so a sheet shows only what a caller sets up;
            // the header button and optional button have no show method here and stay hidden
            // unless reached through their getters.
            if (this.positiveButton != null) {
                this.positiveButton.setVisibility(View.GONE);
            }

            if (this.negativeButton != null) {
                this.negativeButton.setVisibility(View.GONE);
            }

            if (this.optionalButton != null) {
                this.optionalButton.setVisibility(View.GONE);
            }

            if (this.bottomSheetHeader != null) {
                this.bottomSheetHeader.setVisibility(View.GONE);
            }

            if (this.bottomSheetHeaderButton != null) {
                this.bottomSheetHeaderButton.setVisibility(View.GONE);
            }
        }

    }

    public final void setTitle(
        int title) {
        // Text is set before the view is made visible; with no title view in the layout the whole
        // call is a no-op.
        if (this.bottomSheetHeader != null) {
            this.bottomSheetHeader.setText(title);
        }

        if (this.bottomSheetHeader != null) {
            this.bottomSheetHeader.setVisibility(View.VISIBLE);
        }

    }

    public final void setTitle(
        @NotNull CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        if (this.bottomSheetHeader != null) {
            this.bottomSheetHeader.setText(title);
        }

        if (this.bottomSheetHeader != null) {
            this.bottomSheetHeader.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the label from a string resource, reveals the button and replaces any earlier click
     * handler with one built from clickListener; calling it again just overwrites the label and
     * the handler.
     */
    public final void showPositiveButton(
        int label,
        @NotNull Function1<? super View, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.positiveButton != null) {
            this.positiveButton.setText(label);
        }

        if (this.positiveButton != null) {
            this.positiveButton.setVisibility(View.VISIBLE);
        }

        if (this.positiveButton != null) {
            this.positiveButton.setOnClickListener(new ClickListenerAdapter(clickListener));
        }

    }

    /**
     * Literal-text variant; a null title or listener makes checkNotNullParameter throw before any
     * view changes.
     */
    public final void showPositiveButtonText(
        @NotNull CharSequence title,
        @NotNull Function1<? super View, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.positiveButton != null) {
            this.positiveButton.setText(title);
        }

        if (this.positiveButton != null) {
            this.positiveButton.setVisibility(View.VISIBLE);
        }

        if (this.positiveButton != null) {
            this.positiveButton.setOnClickListener(new ClickListenerAdapter(clickListener));
        }

    }

    /**
     * Mirrors showPositiveButton for the negative button; no literal-text form exists for it here.
     */
    public final void showNegativeButton(
        int label,
        @NotNull Function1<? super View, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

        if (this.negativeButton != null) {
            this.negativeButton.setText(label);
        }

        if (this.negativeButton != null) {
            this.negativeButton.setVisibility(View.VISIBLE);
        }

        if (this.negativeButton != null) {
            this.negativeButton.setOnClickListener(new ClickListenerAdapter(clickListener));
        }

    }

    @Nullable
    public final TextView getBottomSheetHeader() {
        return this.bottomSheetHeader;
    }

    /**
     * Replacing a view reference only changes which view later setTitle and show calls touch; the
     * cached entry for that id is left as it was.
     */
    public final void setBottomSheetHeader(@Nullable TextView bottomSheetHeader) {
        this.bottomSheetHeader = bottomSheetHeader;
    }

    @Nullable
    public final Button getBottomSheetHeaderButton() {
        return this.bottomSheetHeaderButton;
    }

    public final void setBottomSheetHeaderButton(@Nullable Button bottomSheetHeaderButton) {
        this.bottomSheetHeaderButton = bottomSheetHeaderButton;
    }

    @Nullable
    public final Button getNegativeButton() {
        return this.negativeButton;
    }

    @Nullable
    public final Button getOptionalButton() {
        return this.optionalButton;
    }

    @Nullable
    public final Button getPositiveButton() {
        return this.positiveButton;
    }

    /**
     * On a cache miss it searches this view's subtree and stores the result. A failed lookup
     * stores null, and get then returns null again, so a missing id is searched on every call.
     * Example: two calls for positive_btn run findViewById once when the button exists and twice
     * when it does not.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setNegativeButton(@Nullable Button negativeButton) {
        this.negativeButton = negativeButton;
    }

    public final void setOptionalButton(@Nullable Button optionalButton) {
        this.optionalButton = optionalButton;
    }

    public final void setPositiveButton(@Nullable Button positiveButton) {
        this.positiveButton = positiveButton;
    }

    public BottomSheetView(
        @NotNull Context context) {
        super(context);
        // initViews runs here, so every view field is set or left null by the time the constructor
        // returns.
        this.initViews();
    }
}
