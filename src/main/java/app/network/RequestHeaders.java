package app.network;

import android.content.SharedPreferences;

import okhttp3.Request;

/**
 * Headers every client puts on its requests before signing: the JSON content type and accept
 * headers, and the account segment stored by setTealeaf once an account is loaded. The segment is
 * kept in the preferences, so it survives a restart.
 */
public final class RequestHeaders {
  private static final String TEALEAF_KEY = "tealeaf";
  private static final String JSON = "application/json";

  private final SharedPreferences preferences;

  public RequestHeaders(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public final void setTealeaf(String segment) {
    preferences.edit().putString(TEALEAF_KEY, segment).apply();
  }

  /**
   * A null contentType sends the JSON content type.
   */
  public final Request.Builder addRequiredHeaders(Request request, String contentType) {
    Request.Builder builder = request.newBuilder()
        .header("Content-Type", contentType != null ? contentType : JSON)
        .header("Accept", JSON);
    String tealeaf = preferences.getString(TEALEAF_KEY, null);
    if (tealeaf != null) {
      builder.header(TEALEAF_KEY, tealeaf);
    }
    return builder;
  }

  // Default-argument bridge: bit 2 of mask leaves contentType to its default; marker is ignored.
  public static Request.Builder addRequiredHeaders(RequestHeaders headers, Request request,
      String contentType, int mask, Object marker) {
    return headers.addRequiredHeaders(request, (mask & 2) != 0 ? null : contentType);
  }
}
