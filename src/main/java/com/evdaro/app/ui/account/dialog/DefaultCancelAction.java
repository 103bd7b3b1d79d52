package com.evdaro.app.ui.account.dialog;

import kotlin.a0;

/**
 * Default cancel action. It does nothing, so the field is never null until a host supplies one.
 */
final class DefaultCancelAction extends kotlin.i0.d.m implements kotlin.i0.c.a_2 {
    public static final DefaultCancelAction INSTANCE = new DefaultCancelAction();

    DefaultCancelAction() {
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
