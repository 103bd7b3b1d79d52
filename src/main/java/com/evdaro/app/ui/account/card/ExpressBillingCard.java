/*
 * Immutable list item for a card with a header, a message and one button, given by its text and
 * action; all four are required non-null. A second constructor can default the button to empty
 * text and a shared do-nothing action, so a card can be built with no working button. Equality and
 * hashing use all four values, and click handling comes from ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class ExpressBillingCard implements ListItem {
    private final Function0<Unit> buttonAction;
    private final String buttonText;
    private final String header;
    private final String message;

    public ExpressBillingCard(String header, String message, String buttonText, Function0<Unit> buttonAction) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(buttonAction, "buttonAction");
        this.header = header;
        this.message = message;
        this.buttonText = buttonText;
        this.buttonAction = buttonAction;
    }

    // Default-argument constructor: set bits in mask select the default values.
    public ExpressBillingCard(String header, String message, String buttonText, Function0 buttonAction, int mask, DefaultConstructorMarker marker) {
        // Bit 4 replaces buttonText with "" and bit 8 replaces buttonAction with
        // NoOpAction.INSTANCE; header and message are always taken as passed. With mask 12 both
        // defaults apply, and mask 0 behaves like calling the primary constructor directly.
        this(header, message, ((mask & 4) != 0 ? "" : buttonText), ((mask & 8) != 0 ? NoOpAction.INSTANCE : buttonAction));
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExpressBillingCard) {
                ExpressBillingCard other = (ExpressBillingCard)o;
                // Cards that took the default action share the single NoOpAction instance, so they
                // match on that field and can differ only through header, message or button text.
                if (Intrinsics.areEqual(this.header, other.header) && Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.buttonText, other.buttonText) && Intrinsics.areEqual(this.buttonAction, other.buttonAction)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final Function0<Unit> getButtonAction() {
        return this.buttonAction;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getHeader() {
        return this.header;
    }

    @Override
    public int hashCode() {
        String header = this.header;
        // Produces ((headerHash*31 + messageHash)*31 + buttonTextHash)*31 + actionHash, in the
        // same field order as equals.
        return (((header == null ? 0 : header.hashCode()) * 0x1F + (this.message == null ? 0 : this.message.hashCode())) * 0x1F + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 0x1F + (this.buttonAction == null ? 0 : this.buttonAction.hashCode());
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ExpressBillingCard(header=" + this.header + ", message=" + this.message + ", buttonText=" + this.buttonText + ", buttonAction=" + this.buttonAction + ")";
    }

    // Default button action that does nothing.
    static final class NoOpAction extends Lambda implements Function0 {
        /**
         * A single shared instance serves every card built with the default action.
         */
        public static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            // Passing 0 to the Kotlin Lambda base records an arity of zero, matching Function0.
            super(0);
        }

        public final void run() {
        }

        @Override
        public Object invoke() {
            // Runs the empty body and returns Unit.INSTANCE, the value that Function0<Unit>
            // callers expect.
            this.run();
            return Unit.INSTANCE;
        }
    }
}
