package com.evdaro.app.ui.store;

import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor;

public final class ImoFindStoreFactory {
    /**
     * Builds a new ImoFindAStorePresenter on every call; nothing is cached between calls.
     */
    public static ImoFindAStorePresenter newInstance(ImoFindAStoreInteractor imoFindAStoreInteractor, GetConfigInteractor getConfigInteractor) {
        return new ImoFindAStorePresenter(imoFindAStoreInteractor, getConfigInteractor);
    }
}
