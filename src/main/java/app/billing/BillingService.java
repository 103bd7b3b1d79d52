package app.billing;

import com.evdaro.core.billing.entities.AccountAddress;
import com.evdaro.core.billing.entities.AdjustmentCredit;
import com.evdaro.core.billing.entities.BillingContact;
import com.evdaro.core.billing.entities.FinancialStatus;
import com.evdaro.core.billing.entities.ValidateAddress;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * Billing calls of an account. Paths have no leading slash, so they resolve under the base URL's
 * path.
 */
public interface BillingService {

  @GET("accounts/{accountId}/billing-contact")
  Single<BillingContact> getBillingContact(@Path("accountId") String accountId);

  /**
   * The reply is kept whole so the caller can read the status code: 207 means the update was only
   * partly applied.
   */
  @PUT("accounts/{accountId}/billing-contact")
  Single<Response<Void>> updateBillingContact(@Path("accountId") String accountId,
      @Body BillingContact billingContact);

  @GET("bills/{billGenerationIdentifier}/adjustments-credits")
  Single<AdjustmentCredit[]> getAdjustmentsAndCredits(
      @Path("billGenerationIdentifier") String billGenerationIdentifier);

  @Streaming
  @GET("bills/{billId}/document")
  Single<ResponseBody> downloadBillPdf(@Path("billId") String billId);

  @GET("accounts/{accountId}/financial-status")
  Single<FinancialStatus> getFinancialStatus(@Path("accountId") String accountId);

  @POST("addresses/validation")
  Single<ValidateAddress> validateAddress(@Body AccountAddress address);
}
