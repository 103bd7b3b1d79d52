/*
 * Base for bottom-sheet dialogs that keeps the view passed to setContentView as its typed content
 * view and forwards title and button setters to it. Each setter checks for a null content view, so
 * calls made before setContentView have no effect. The view given to setContentView must be of the
 * dialog's view type T, because it is cast to T.
 */
package com.evdaro.app.mvp;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ModalDialogBase<T extends BottomSheetView> extends ExpandableBottomSheetDialog<T> {
    private T contentView;


    public ModalDialogBase(Context context) {
        super(context, -1);
    }

    public final void setPrimaryButton(int text, Function1<? super View, Unit> listener) {
        if (contentView != null) {
            contentView.showNegativeButton(text, listener);
        }

    }

    public final void setSecondaryButton(int text, Function1<? super View, Unit> listener) {
        if (contentView != null) {
            contentView.showPositiveButton(text, listener);
        }

    }

    /**
     * Takes literal text rather than a resource id and forwards it to showPositiveButtonText.
     */
    public final void setActionButton(CharSequence text, Function1<? super View, Unit> listener) {
        if (contentView != null) {
            contentView.showPositiveButtonText(text, listener);
        }

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Stored after the superclass call; every later title and button setter goes through this
        // reference.
        contentView = (T) view;
    }

    @Override
    public void setTitle(int titleId) {
        if (contentView != null) {
            contentView.setTitle(titleId);
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        if (contentView != null) {
            T view = contentView;
            if(title == null){
                title = "";
            }
            view.setTitle(title);
        }

    }
}
