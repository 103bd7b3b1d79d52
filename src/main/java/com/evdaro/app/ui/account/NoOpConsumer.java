package com.evdaro.app.ui.account;

import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.aem.entities.DashBoardPage;

import d.a.f0.f_2;

import kotlin.q;

// Success callback with nothing left to do; the view is updated earlier in the chain.
final class NoOpConsumer implements f_2<q<? extends AccountNotificationResponse, ? extends DashBoardPage>> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void f(q<? extends AccountNotificationResponse, ? extends DashBoardPage> pair) {
    }
}
