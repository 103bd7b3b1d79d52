/*
 * Sends a Datapass2IE payload through Datapass2IEService and returns the call after wrapping it
 * with the shared useAllUtilsCompletable helper.
 */
package com.evdaro.data.support.chat;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.chat.Datapass2IERepository;
import com.evdaro.core.chat.entities.Datapass2IE;

import io.reactivex.Completable;

public final class Datapass2IERepositoryImpl implements Datapass2IERepository {
    private final Datapass2IEService service;

    public Datapass2IERepositoryImpl(Datapass2IEService datapass2IEService) {
        this.service = datapass2IEService;
    }

    @Override
    public Completable sendDataPass(Datapass2IE datapass2IE) {
        Completable source = service.sendDataPass(datapass2IE);
        return RxExtensionsKt.useAllUtilsCompletable(source);
    }
}
