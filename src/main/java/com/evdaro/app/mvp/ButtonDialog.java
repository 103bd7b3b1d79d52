/*
 * A Dialog base whose content layout holds a header with title and subtitle, a buttons bar, and
 * positive, negative and optional buttons. setContentView binds those views and hides the header
 * and every button. Each later title, subtitle or button setter reveals only the piece it fills,
 * and the button setters also reveal the bar. Positive clicks dismiss the dialog and negative
 * clicks cancel it before the caller's handler runs, while optional clicks run only the handler.
 * setDialogType recolours the header or, for NONE, hides the header and buttons again, and setters
 * called after it can bring those pieces back.
 */
package com.evdaro.app.mvp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ButtonDialog extends Dialog {
/**
 * Null until bindViews runs from setContentView; the getter and every method that shows or hides
 * the bar throw UninitializedPropertyAccessException while it is null.
 */
@NotNull
public RelativeLayout buttonsBar;

/**
 * Bound by bindViews; getPositiveButton throws while it is still null.
 */
@NotNull
public Button positiveButton;

@NotNull
public Button optionalButton;

/**
 * Hides the bar and then each button separately, so a later setter that shows one button and the
 * bar leaves the other two hidden; a missing bar or button id throws.
 */
private final void hideAllButtons(
    ) {
    RelativeLayout bar = this.buttonsBar;
    if (bar != null) {
        bar.setVisibility(View.GONE);
    } else {
        Intrinsics.throwUninitializedPropertyAccessException("buttonsBar");
        throw null;
    }

    Button button = (Button)this.findViewById(ViewIds.positive_btn);
    Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
    button.setVisibility(View.GONE);
    button = (Button)this.findViewById(ViewIds.negative_btn);
    Intrinsics.checkNotNullExpressionValue(button, "negative_btn");
    button.setVisibility(View.GONE);
    button = (Button)this.findViewById(ViewIds.optional_btn);
    Intrinsics.checkNotNullExpressionValue(button, "optional_btn");
    button.setVisibility(View.GONE);
}

/**
 * Runs once the content view exists; each checkNotNullExpressionValue throws a
 * NullPointerException naming the lookup if the layout lacks that id.
 */
private final void bindViews(
    ) {
        View view = this.findViewById(R.id.buttonsBar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.buttonsBar)");
        this.buttonsBar = (RelativeLayout)view;
        view = this.findViewById(R.id.positive_btn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.positive_btn)");
        this.positiveButton = (Button)view;
        view = this.findViewById(R.id.negative_btn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.negative_btn)");
        Button negativeButton = (Button)view;
        view = this.findViewById(R.id.optional_btn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.optional_btn)");
        this.optionalButton = (Button)view;
}

/**
 * Hides the header container and both text views separately, so setTitle showing the header again
 * does not by itself reveal the subtitle.
 */
private final void hideHeader(
    ) {
    LinearLayout header = (LinearLayout)this.findViewById(ViewIds.dialogHeader);
    Intrinsics.checkNotNullExpressionValue(header, "dialogHeader");
    header.setVisibility(View.GONE);
    TextView textView = (TextView)this.findViewById(ViewIds.dialogTitle_tv);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle_tv");
    textView.setVisibility(View.GONE);
    textView = (TextView)this.findViewById(ViewIds.dialogSubTitle_tv);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogSubTitle_tv");
    textView.setVisibility(View.GONE);
}

/**
 * The wrapper dismisses before the caller's handler runs, and a null handler gives a button that
 * only dismisses; each call replaces the previous wrapper.
 */
public final void setPositiveClickListener(@Nullable final View.OnClickListener clickListener) {
    Button button = (Button)this.findViewById(ViewIds.positive_btn);
    button.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View it) {
            ButtonDialog.this.dismiss();
            if (clickListener != null) {
                clickListener.onClick(it);
            }

        }
    });
    button = (Button)this.findViewById(ViewIds.positive_btn);
    Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
    button.setVisibility(View.VISIBLE);
    // The bar is shown too, because hideAllButtons hid it along with the buttons.
    RelativeLayout bar = this.buttonsBar;
    if (bar != null) {
        bar.setVisibility(View.VISIBLE);
    } else {
        Intrinsics.throwUninitializedPropertyAccessException("buttonsBar");
        throw null;
    }

}

public final void setNegativeAction(
    @Nullable Function0<Unit> clickListener) {
    // The callback takes no view, and clicks still cancel the dialog first through
    // setNegativeClickListener.
    this.setNegativeClickListener(new NegativeActionListener(clickListener));
}

public final void setNegativeClickListener(@Nullable final View.OnClickListener clickListener) {
    Button button = (Button)this.findViewById(ViewIds.negative_btn);
    button.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View it) {
            // cancel() is used rather than dismiss(), so any cancel listener registered on the
            // Dialog fires before the caller's handler.
            ButtonDialog.this.cancel();
            if (clickListener != null) {
                clickListener.onClick(it);
            }

        }
    });
    button = (Button)this.findViewById(ViewIds.negative_btn);
    Intrinsics.checkNotNullExpressionValue(button, "negative_btn");
    button.setVisibility(View.VISIBLE);
    RelativeLayout bar = this.buttonsBar;
    if (bar != null) {
        bar.setVisibility(View.VISIBLE);
    } else {
        Intrinsics.throwUninitializedPropertyAccessException("buttonsBar");
        throw null;
    }

}

// Default-argument bridge: bit 2 of the mask means the listener was omitted.
public static void setNegativeTextButtonDefault(ButtonDialog dialog, String text, Function1 clickListener, int mask, Object marker) {
    if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setNegativeButton");
    }
    // Example: mask 2 passes null, so the click only cancels; mask 0 forwards clickListener.
    dialog.setNegativeButtonText(text, (mask & 2) != 0 ? null : clickListener);
}

/**
 * Sets the literal label and then routes clicks through setNegativeClickListener, which shows the
 * button and bar and cancels before the callback receives the view.
 */
public final void setNegativeButtonText(
    @NotNull final String text, @Nullable final Function1<? super View, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(text, "text");
        Button button = (Button)this.findViewById(ViewIds.negative_btn);
        Intrinsics.checkNotNullExpressionValue(button, "negative_btn");
        button.setText(text);
        this.setNegativeClickListener(new NegativeTextClickListener(clickListener));
}

/**
 * Resource-id counterpart of the text bridge; any mask with bit 2 set, such as 2 or 3, drops the
 * listener.
 */
public static void setNegativeButtonDefault(ButtonDialog dialog, int text, Function1 clickListener, int mask, Object marker) {
    if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setNegativeButton");
    }
    dialog.setNegativeButton(text, (mask & 2) != 0 ? null : clickListener);
}

/**
 * Same flow as setNegativeButtonText, with the label taken from a string resource.
 */
public final void setNegativeButton(
    int text, @Nullable final Function1<? super View, Unit> clickListener) {
    Button button = (Button)this.findViewById(ViewIds.negative_btn);
    button.setText(text);
    this.setNegativeClickListener(new NegativeResClickListener(clickListener));
}

/**
 * Changes only the label; visibility and click handler stay as they were, so a hidden button stays
 * hidden.
 */
public final void setNegativeLabel(int text) {
    Button button = (Button)this.findViewById(ViewIds.negative_btn);
    button.setText(text);
}

/**
 * A null text passed through this bridge hides the optional button instead of labelling it.
 */
public static void setOptionalButtonTextDefault(ButtonDialog dialog, String text, Function1 clickListener, int mask, Object marker) {
    if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setOptionalButton");
    }
    dialog.setOptionalButtonText(text, (mask & 2) != 0 ? null : clickListener);
}

/**
 * The listener is installed directly, not wrapped, so an optional click neither dismisses nor
 * cancels the dialog; a null listener clears the handler while the button still shows.
 */
public final void setOptionalClickListener(@Nullable View.OnClickListener clickListener) {
    Button button = (Button)this.findViewById(ViewIds.optional_btn);
    button.setOnClickListener(clickListener);
    button = (Button)this.findViewById(ViewIds.optional_btn);
    Intrinsics.checkNotNullExpressionValue(button, "optional_btn");
    button.setVisibility(View.VISIBLE);
    RelativeLayout bar = this.buttonsBar;
    if (bar != null) {
        bar.setVisibility(View.VISIBLE);
    } else {
        Intrinsics.throwUninitializedPropertyAccessException("buttonsBar");
        throw null;
    }

}

public final void setOptionalAction(@Nullable Function0<Unit> clickListener) {
    // The callback gets no view, and the click leaves the dialog open.
    this.setOptionalClickListener(new OptionalActionListener(clickListener));
}

public static void setPositiveButtonTextDefault(ButtonDialog dialog, String text, Function1 clickListener, int mask, Object marker) {
    if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPositiveButton");
    }
    // Example: mask 2 drops the listener, so the click only dismisses.
    dialog.setPositiveButtonText(text, (mask & 2) != 0 ? null : clickListener);
}

/**
 * Sets the literal label, then shows the button and bar and installs a handler that dismisses
 * first and then passes the view to the callback.
 */
public void setPositiveButtonText(
    @NotNull final String text, @Nullable final Function1<? super View, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(text, "text");
        Button button = (Button)this.findViewById(ViewIds.positive_btn);
        Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
        button.setText(text);
        this.setPositiveClickListener(new PositiveTextClickListener(clickListener));
}

public static void setPositiveButtonDefault(ButtonDialog dialog, int text, Function1 clickListener, int mask, Object marker) {
    if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPositiveButton");
    }
    // Mask 0 forwards clickListener; any mask with bit 2 set, for example 6, passes null.
    dialog.setPositiveButton(text, (mask & 2) != 0 ? null : clickListener);
}

/**
 * The label comes from a string resource; after dismissal the wrapper hands the clicked view to
 * clickListener.
 */
public void setPositiveButton(
    int text, @Nullable final Function1<? super View, Unit> clickListener) {
        Button button = (Button)this.findViewById(ViewIds.positive_btn);
        button.setText(text);
        this.setPositiveClickListener(new PositiveResClickListener(clickListener));
}

/**
 * Leaves the label unchanged; only the handler, the button's visibility and the bar are set.
 */
public final void setPositiveAction(@Nullable Function1<? super View, Unit> clickListener) {
    this.setPositiveClickListener(new PositiveClickListener(clickListener));
}

/**
 * Label only: the button is neither shown nor given a new handler.
 */
public final void setPositiveLabel(int text) {
    Button button = (Button)this.findViewById(ViewIds.positive_btn);
    button.setText(text);
}

/**
 * Literal-text form of setPositiveLabel; a hidden button stays hidden.
 */
public final void setPositiveLabelText(
        @NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Button button = (Button)this.findViewById(ViewIds.positive_btn);
        Intrinsics.checkNotNullExpressionValue(button, "positive_btn");
        button.setText(text);
}

/** The button forms without a listener: a click only dismisses (or, for the optional one, does nothing). */
public final void setPositiveButtonText(@NotNull String text) {
    setPositiveButtonText(text, null);
}

public final void setPositiveButton(int text) {
    setPositiveButton(text, null);
}

/**
 * Shows the positive button with a click that only dismisses.
 */
public final void setPrimaryButton(int text) {
    setPositiveButton(text, null);
}

/**
 * Shows the negative button with a click that only cancels.
 */
public final void setSecondaryButton(int text) {
    setNegativeButton(text, null);
}

public final void setNegativeButtonText(@NotNull String text) {
    setNegativeButtonText(text, null);
}

public final void setNegativeButton(int text) {
    setNegativeButton(text, null);
}

/**
 * Passing null hides the optional button, since setOptionalButtonText treats null text that way.
 */
public final void setOptionalButtonText(@Nullable String text) {
    setOptionalButtonText(text, null);
}

public final void setOptionalButton(int text) {
    setOptionalButton(text, null);
}

/** The type the header was last coloured for, NORMAL until one is set. */
private ButtonDialog.DialogType currentDialogType = ButtonDialog.DialogType.NORMAL;

/**
 * Reports the last type passed to setDialogType and does not track visibility changes made by
 * later setters.
 */
public final ButtonDialog.DialogType getDialogType() {
    return currentDialogType;
}

public final void setDialogType(
        @NotNull ButtonDialog.DialogType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The type is stored before any view work, so getDialogType already reports it even if a
        // lookup below throws.
        currentDialogType = type;
        // Both colours are resolved up front, though each branch uses at most one: NORMAL uses the
        // base text colour, and the coloured types use the white resource for header text.
        int baseTextColor = ContextCompat.getColor(this.getContext(), R.color.colorBaseText);
        int backgroundColor = ContextCompat.getColor(this.getContext(), com.qualtrics.R.color.white);
        switch(type) {
        case ALERT:
            ((LinearLayout)this.findViewById(ViewIds.dialogHeader)).setBackgroundResource(R.color.dialogHeaderBackgroundAlert);
            ((TextView)this.findViewById(ViewIds.dialogTitle_tv)).setTextColor(backgroundColor);
            ((TextView)this.findViewById(ViewIds.dialogSubTitle_tv)).setTextColor(backgroundColor);
            break;
        case CONFIRMATION:
            ((LinearLayout)this.findViewById(ViewIds.dialogHeader)).setBackgroundResource(R.color.dialogHeaderBackgroundConfirmation);
            ((TextView)this.findViewById(ViewIds.dialogTitle_tv)).setTextColor(backgroundColor);
            ((TextView)this.findViewById(ViewIds.dialogSubTitle_tv)).setTextColor(backgroundColor);
            break;
        // NONE changes no colours; it hides the header and every button, undoing earlier setters
        // until they are called again.
        case NONE:
            this.hideHeader();
            this.hideAllButtons();
            break;
        case ACCOUNTLOCKED:
            ((LinearLayout)this.findViewById(ViewIds.dialogHeader)).setBackgroundResource(R.color.dialogHeaderBackgroundAccountLocked);
            ((TextView)this.findViewById(ViewIds.dialogTitle_tv)).setTextColor(backgroundColor);
           ((TextView)this.findViewById(ViewIds.dialogSubTitle_tv)).setTextColor(backgroundColor);
            break;
        // Only this branch restores the base text colour, so going from ALERT back to NORMAL
        // resets both the header background and the text colours.
        case NORMAL:
            ((LinearLayout)this.findViewById(ViewIds.dialogHeader)).setBackgroundResource(R.color.dialogHeaderBackgroundNormal);
            ((TextView)this.findViewById(ViewIds.dialogTitle_tv)).setTextColor(baseTextColor);
            ((TextView)this.findViewById(ViewIds.dialogSubTitle_tv)).setTextColor(baseTextColor);
        }

}

/**
 * Reveals the subtitle view and sets its text from a resource; the header container's visibility
 * is left as it is.
 */
public final void setSubTitle(int subTitle) {
    TextView textView = (TextView)this.findViewById(ViewIds.dialogSubTitle_tv);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogSubTitle_tv");
    textView.setVisibility(View.VISIBLE);
    textView = (TextView)this.findViewById(ViewIds.dialogSubTitle_tv);
    textView.setText(subTitle);
}

/**
 * A null text still shows the subtitle view, with empty text.
 */
public final void setSubTitleText(
        @Nullable final CharSequence text) {
        TextView textView = (TextView)this.findViewById(ViewIds.dialogSubTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogSubTitle_tv");
        textView.setVisibility(View.VISIBLE);
        textView = (TextView)this.findViewById(ViewIds.dialogSubTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogSubTitle_tv");
        textView.setText(text);
}

/**
 * Throws UninitializedPropertyAccessException until setContentView has bound the bar.
 */
@NotNull
public final RelativeLayout getButtonsBar() {
        RelativeLayout bar = this.buttonsBar;
        if (bar != null) {
        return bar;
        } else {
        Intrinsics.throwUninitializedPropertyAccessException("buttonsBar");
        throw null;
        }
}

@NotNull
public final Button getOptionalButton() {
        Button button = this.optionalButton;
        if (button != null) {
        return button;
        } else {
        Intrinsics.throwUninitializedPropertyAccessException("optionalButton");
        throw null;
        }
}

@NotNull
public final Button getPositiveButton() {
        Button button = this.positiveButton;
        if (button != null) {
        return button;
        } else {
        Intrinsics.throwUninitializedPropertyAccessException("positiveBtn");
        throw null;
        }
}

/**
 * With non-null text the button is labelled, shown with the bar and wired to pass the view to
 * clickListener without closing the dialog. With null text only the button is hidden, and the bar
 * and the old handler are left untouched.
 */
public final void setOptionalButtonText(@Nullable final String text, @Nullable final Function1<? super View, Unit> clickListener) {
        if (text != null) {
        Button button = (Button)this.findViewById(ViewIds.optional_btn);
        Intrinsics.checkNotNullExpressionValue(button, "optional_btn");
        button.setText(text);
        this.setOptionalClickListener(new View.OnClickListener() {
        public final void onClick(View it) {
        if (clickListener != null) {
        Unit result = clickListener.invoke(it);
        }

        }
        });
        } else {
        Button hidden = (Button)this.findViewById(ViewIds.optional_btn);
        Intrinsics.checkNotNullExpressionValue(hidden, "optional_btn");
        hidden.setVisibility(View.GONE);
        }

        }

/**
 * Resource form of setOptionalButtonText; it always shows the button, since an int label cannot be
 * null.
 */
public final void setOptionalButton(int text, @Nullable final Function1<? super View, Unit> clickListener) {
        Button button = (Button)this.findViewById(ViewIds.optional_btn);
        button.setText(text);
        this.setOptionalClickListener(new OptionalResClickListener(clickListener));
        }

@Override
public void setContentView(int layoutResID) {
        // Order matters: views must be inflated before bindViews looks them up, and binding must
        // come before hiding because hideAllButtons reads buttonsBar.
        super.setContentView(layoutResID);
        this.bindViews();
        this.hideHeader();
        this.hideAllButtons();
        }

/**
 * Overrides Dialog.setTitle so the title goes into the layout's header view; the header and title
 * view are both shown because setContentView hid them.
 */
@Override
public void setTitle(int title) {
        LinearLayout header = (LinearLayout)this.findViewById(ViewIds.dialogHeader);
        Intrinsics.checkNotNullExpressionValue(header, "dialogHeader");
        header.setVisibility(View.VISIBLE);
        TextView textView = (TextView)this.findViewById(ViewIds.dialogTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle_tv");
        textView.setVisibility(View.VISIBLE);
        textView = (TextView)this.findViewById(ViewIds.dialogTitle_tv);
        textView.setText(title);
        }

@Override
public void setTitle(@Nullable CharSequence title) {
        LinearLayout header = (LinearLayout)this.findViewById(ViewIds.dialogHeader);
        Intrinsics.checkNotNullExpressionValue(header, "dialogHeader");
        header.setVisibility(View.VISIBLE);
        TextView textView = (TextView)this.findViewById(ViewIds.dialogTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle_tv");
        textView.setVisibility(View.VISIBLE);
        textView = (TextView)this.findViewById(ViewIds.dialogTitle_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle_tv");
        textView.setText(title);
        }

public ButtonDialog(@NotNull Context context) {
        super(context, R.style.DialogStyle);
        // requestWindowFeature must be called before setContentView, so it runs in the
        // constructor, before subclasses set their content.
        this.requestWindowFeature(1);
        }

/**
 * Selects the header colouring in setDialogType; NONE hides the header and buttons instead of
 * colouring them.
 */
public static enum DialogType {
    NORMAL,
    ALERT,
    CONFIRMATION,
    NONE,
    ACCOUNTLOCKED;
}
}
