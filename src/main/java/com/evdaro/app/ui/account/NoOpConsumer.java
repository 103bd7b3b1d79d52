package com.evdaro.app.ui.account;

import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.aem.entities.DashBoardPage;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

// Success callback with nothing left to do; the view is updated earlier in the chain.
final class NoOpConsumer implements Consumer<Pair<? extends AccountNotificationResponse, ? extends DashBoardPage>> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Pair<? extends AccountNotificationResponse, ? extends DashBoardPage> pair) {
    }
}
