package app.data.impl.support;

import com.evdaro.core.reportissue.entities.IssueBody;
import com.evdaro.core.reportissue.entities.IssueType;
import com.evdaro.core.support.entities.Eligibility;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Support calls: the issue types a customer may report, reporting one, and which support
 * channels (chat, call-back, outbound call) the account may use.
 */
public interface SupportService {

  @GET("v1/reportissue/issue-types")
  Single<IssueType[]> getIssueTypes();

  @POST("v1/reportissue/accounts/{accountId}/subscriptions/{subscriptionId}/issues")
  Completable submitIssue(@Path("accountId") String accountId,
      @Path("subscriptionId") String subscriptionId, @Body IssueBody issue);

  @GET("v1/support/accounts/{accountId}/eligibility")
  Single<Eligibility> getSupportEligibility(@Path("accountId") String accountId,
      @Query("accountType") String accountType, @Query("accountSubtype") String accountSubtype,
      @Query("timeZone") String timeZone);
}
