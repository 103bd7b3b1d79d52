/*
 * Retrofit GET of auth/redirect-web, parsed into one RedirectMetadata emitted by a Single.
 */
package app.selsanor.repository;

import com.evdaro.core.selsanor.entities.RedirectMetadata;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface SelsaNorApi {
  @GET("auth/redirect-web")
  Single<RedirectMetadata> fetchRedirectMetadata();
}
