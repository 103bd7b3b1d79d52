/*
 * Declares two Retrofit GET calls for finding stores, one by free-text address and one by
 * coordinates, each returning an RxJava Single with a list of store records. Radius and count go
 * out as query parameters, and version goes out as a request header. The nested helper lets a
 * caller choose defaults argument by argument with a bitmask instead of passing every value.
 */
package app.findstore;

import com.evdaro.core.findAStore.entities.ImoStoreInfo;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

public interface StoreService {
    /**
     * Store type is sent only on this address search; the coordinate search has no such parameter.
     */
    @GET("/apigw/tmo/v1/router/stores/getStoresByAddress")
    Single<List<ImoStoreInfo>> findStoresByAddress(
            @Query("address") String address,
            @Query("storeType") String storeType,
            @Query("radius") int distanceInMiles,
            @Query("count") int count,
            @Header("version") String version);

    @GET("/apigw/tmo/v1/router/stores/getStoresByCoordinates")
    Single<List<ImoStoreInfo>> findStoresByCoordinates(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("radius") int distanceInMiles,
            @Query("count") int count,
            @Header("version") String version);

    // Default argument handling: each set bit in defaultsMask replaces the matching argument with its default
    public static final class StoreServiceDefaults {
        /**
         * Bit 2 sets store type to "Retail", bit 4 sets radius to 50, bit 8 sets count to 50 and
         * bit 0x10 sets version to "v2.1"; the address is always passed as given. A non-null
         * superCallMarker throws.
         */
        public static Single findStoresByAddressWithDefaults(StoreService service, String address, String storeType, int distanceInMiles, int count, String version, int defaultsMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoresByAddress");
            }
            return service.findStoresByAddress(address, (defaultsMask & 2) != 0 ? "Retail" : storeType, (defaultsMask & 4) != 0 ? 50 : distanceInMiles, (defaultsMask & 8) != 0 ? 50 : count, (defaultsMask & 0x10) != 0 ? "v2.1" : version);
        }

        /**
         * Uses the same bits as the address helper except 2. For example, mask 12 gives radius 50
         * and count 50 but keeps the version passed in.
         */
        public static Single findStoresByCoordinatesWithDefaults(StoreService service, double latitude, double longitude, int distanceInMiles, int count, String version, int defaultsMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoresByLocation");
            }
            return service.findStoresByCoordinates(latitude, longitude, (defaultsMask & 4) != 0 ? 50 : distanceInMiles, (defaultsMask & 8) != 0 ? 50 : count, (defaultsMask & 0x10) != 0 ? "v2.1" : version);
        }
    }

}
