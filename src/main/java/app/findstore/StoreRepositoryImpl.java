/*
 * Finds stores by address or by coordinates through StoreService, letting the service helper fill
 * in the search options, and passes each call through useAllUtilsSingle.
 */
package app.findstore;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.findAStore.ImoFindAStoreRepository;
import com.evdaro.core.findAStore.entities.ImoStoreInfo;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoreRepositoryImpl implements ImoFindAStoreRepository {
    private StoreService service;

    public StoreRepositoryImpl(StoreService imoFindAStoreService) {
        Intrinsics.checkNotNullParameter(imoFindAStoreService, "imoFindAStoreService");
        service = imoFindAStoreService;
    }

    @Override
    public Single<List<ImoStoreInfo>> getStoresByAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // Mask 30 is 2+4+8+16, which gives store type "Retail", radius 50, count 50 and version
        // "v2.1"; the null and 0 values passed here are ignored.
        return RxExtensionsKt.useAllUtilsSingle(StoreService.StoreServiceDefaults.findStoresByAddressWithDefaults(service, address, null, 0, 0, null, 30, null));
    }

    @Override
    public Single<List<ImoStoreInfo>> getStoresByLocation(double latitude, double longitude) {
        // Mask 28 is 4+8+16, which gives radius 50, count 50 and version "v2.1".
        return RxExtensionsKt.useAllUtilsSingle(StoreService.StoreServiceDefaults.findStoresByCoordinatesWithDefaults(service, latitude, longitude, 0, 0, null, 28, null));
    }
}
