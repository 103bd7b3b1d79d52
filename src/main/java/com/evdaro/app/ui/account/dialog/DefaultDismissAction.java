package com.evdaro.app.ui.account.dialog;

import kotlin.a0;

/**
 * Default dismiss action. It does nothing, so the field is never null before a host sets its own.
 */
final class DefaultDismissAction extends kotlin.i0.d.m implements kotlin.i0.c.a_2 {
    public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

    DefaultDismissAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object d() {
        this.doNothing();
        return a0.a;
    }
}
