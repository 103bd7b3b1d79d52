/*
 * Posts a BmwReport as the request body; the leading slash resolves the path from the host root.
 */
package app.analytics;

import com.evdaro.core.analytics.entities.BmwReport;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BmwService {
    @POST("/s2g/v1/feed/log")
    Completable postReport(@Body BmwReport report);
}
