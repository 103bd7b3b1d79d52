package app.selsanor.repository;

import com.evdaro.core.selsanor.entities.RedirectMetadata;

import d.a.Single;

import j.b0.GET;

public interface SelsaNorApi {
  /**
   * Takes no arguments, so results are cached by login status only.
   */
  @GET("auth/redirect-web")
  Single<RedirectMetadata> fetchRedirectMetadata();
}
