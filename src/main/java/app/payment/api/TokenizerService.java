package app.payment.api;

import com.evdaro.core.payments.entities.TokenizerRequest;
import com.evdaro.core.payments.entities.TokenizerResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Served from the tokenizer URL of the environment: trades card data for a short-lived token.
 */
public interface TokenizerService {

  @POST("ephemeral-token")
  Single<TokenizerResponse> getEphemeralToken(@Body TokenizerRequest request);
}
