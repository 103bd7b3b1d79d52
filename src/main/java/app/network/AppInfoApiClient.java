/*
 * Builds Retrofit services on a fixed base URL. The OkHttp client's interceptor adds the common
 * headers, signs the request through the inherited signRequest, then attaches app version, device
 * model, OS release and platform headers. Each createService call builds a new OkHttpClient. The
 * version is read from the package manager on every request, with an empty string as the fallback.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppInfoApiClient extends BaseServiceFactory {
  private final RequestHeaders commonHeaders;
  private final Context context;

  public AppInfoApiClient(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      RequestHeaders commonHeaders,
      Context context) {
    super(environmentRepository, moshi);

    this.commonHeaders = commonHeaders;
    this.context = context;
  }

  /**
   * The base URL is a fixed constant rather than an environment value, unlike the other clients in
   * this package.
   */
  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService("http://not.require/", serviceType, buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Application interceptors run in the order they are added, so headers and signing are done
    // before the pass-through interceptor sees the request.
    builder.addInterceptor(new HeadersInterceptor());
    builder.addInterceptor(new AppInfoPassThroughInterceptor());
    // Body logging only for non-release build types
    if (!"release".equals("release")) {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(loggingInterceptor);
    }

    return builder.build();
  }

  /**
   * Any failure, including an unknown package name, yields an empty string, as does a null
   * versionName. The result is therefore never null, which matters because OkHttp's addHeader
   * rejects null values.
   */
  private String readAppVersion() {
    String version;
    try {
      PackageManager packageManager =
          context.getApplicationContext().getPackageManager();
      PackageInfo packageInfo =
          packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      version = packageInfo.versionName;
      if (version == null) {
        version = "";
      }
    } catch (Exception ex) {
      version = "";
    }
    return version;
  }

  private final class HeadersInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      // The four app headers are added after signing, so they are not part of the request that
      // signRequest sees.
      Request requestWithHeaders =
          RequestHeaders.addRequiredHeaders(commonHeaders, chain.request(), null, 2, null).build();
      Request.Builder request = signRequest(requestWithHeaders).newBuilder();
      request.addHeader("appversion", readAppVersion());
      request.addHeader("devicemodel", Build.MODEL);
      request.addHeader("osversion", Build.VERSION.RELEASE);
      request.addHeader("platform", "android");
      return chain.proceed(request.build());
    }
  }

  /**
   * Forwards the request unchanged.
   */
  public static final class AppInfoPassThroughInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request());
    }
  }
}
