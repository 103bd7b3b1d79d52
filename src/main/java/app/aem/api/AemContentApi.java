/*
 * Declares read-only GET endpoints that fetch content JSON: localized page data, string
 * dictionaries, configuration, catalog details by ensemble id, and raw image bytes. Most variable
 * parts (a locale, an offer, an ensemble id, a category) are path placeholders embedded in dotted
 * resource file names rather than queries. Every method returns a Single that parses the JSON into
 * the declared entity, except getAEMImage, which hands back the unparsed stream.
 */
package app.aem.api;

import com.evdaro.core.aem.entities.AEMCareContent;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.aem.entities.AEMStringDictionary;
import com.evdaro.core.aem.entities.ATSTPermission;
import com.evdaro.core.aem.entities.AccessoryDetailsResponse;
import com.evdaro.core.aem.entities.BottomNavigationContent;
import com.evdaro.core.aem.entities.CampaignComponentProperties;
import com.evdaro.core.aem.entities.CurrentDeviceOption;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;
import com.evdaro.core.aem.entities.DevicePaymentOption;
import com.evdaro.core.aem.entities.MerchandisingContent;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.ProtectDeviceResponse;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.ShopDevicesContent;
import com.evdaro.core.aem.entities.TradeInData;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.chat.entities.ChatReasons;
import com.evdaro.core.reportissue.entities.AllReportIssues;
import com.evdaro.core.reportissue.entities.IssueConfirmationMessage;
import com.evdaro.core.reportissue.entities.IssueType;
import com.evdaro.core.support.entities.CallbackReason;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths are relative and have no leading slash, so they resolve under whatever base URL this
 * interface is created with.
 */
public interface AemContentApi {

    @GET("content/app/sprint/{locale}/multiDeviceShop/_jcr_content.shop.json")
    Single<ShopDevicesContent> getShopDevicesContent(@Path("locale") String locale);

    /**
     * Takes no argument, so every locale receives the same trade-in configuration file.
     */
    @GET("content/dam/sprint/commerce/tradein-dropdown.config.json")
    Single<TradeInData> getTradeInOptions();

    /**
     * The offer value lands inside the file name between fixed dotted segments, so it should not
     * itself contain dots or slashes.
     */
    @GET("rsrc/sprint/sellabledevices.getNbaOffers.{offer}.json")
    Single<MerchandisingContent> getMerchandisingContent(@Path("offer") String offer);

    @Streaming
    @GET
    Single<ResponseBody> getAEMImage(@Url String path);

    @GET("rsrc/sprint/appcontent/sales.getSalesContent.{locale}.json")
    Single<AEMSalesContent> getAEMSalesContent(@Path("locale") String locale);

    /**
     * These three admin-page option lists parse into arrays and take no locale.
     */
    @GET("etc/adminpage.getcontent.device-payment-options.json")
    Single<DevicePaymentOption[]> getDevicePaymentOptions();

    @GET("etc/adminpage.getcontent.device-shipping-options.json")
    Single<AEMShipping[]> getShippingOptions();


    @GET("etc/adminpage.getcontent.current-device-options.json")
    Single<CurrentDeviceOption[]> getCurrentDeviceOptions();

    /**
     * Needs both a locale and an ensemble id, filled into different parts of the path.
     */
    @GET("content/app/sprint/{locale}/sprintComplete/_jcr_content.getSprintComplete.{ensembleId}.json")
    Single<ProtectDeviceResponse> getProtectionDetails(@Path("locale") String locale, @Path("ensembleId") String ensembleId);

    @GET("etc/appcontent.atstpermissions.json")
    Single<ATSTPermission[]> getATSTPermissions();

    /**
     * The filter placeholder sits between the locale and the intercept suffix, forming one dotted
     * selector string.
     */
    @GET("etc/appcontent.actions.sprint.{locale}.{filter}.intercept.json")
    Single<BottomNavigationContent> getBottomNavigationContent(
            @Path("locale") String locale,
            @Path("filter") String filter);

    @GET("etc/appcontent.reportissues.sprint.any.{locale}.json")
    Single<IssueType[]> getIssueTypes(@Path("locale") String locale);


    @GET("etc/appcontent.callback.sprint.any.{locale}.json")
    Single<CallbackReason[]> getCallbackReasons(@Path("locale") String locale);

    @GET("content/app/sprint/{locale}/support/chatreasonscura/_jcr_content.components.json")
    Single<ChatReasons> getChatReasons(@Path("locale") String locale);

    /**
     * Configuration lives in a config subfolder of the same i18n tree as the string dictionary
     * fetched by getAEMStringDictionary.
     */
    @GET("content/app/i18n/sprint/android/config/{locale}.json")
    Single<AEMConfig> getConfig(@Path("locale") String locale);

    /**
     * Returns AllReportIssues, read from the report-issues page with all of its child components.
     */
    @GET("content/app/sprint/{locale}/support/reportissues/_jcr_content.components.allchildren.json")
    Single<AllReportIssues> getExperienceTitle(@Path("locale") String locale);

    /**
     * The category comes before the locale here, the reverse of the other localized paths.
     */
    @GET("aem/support/cofirmation/{category}/{locale}")
    Single<IssueConfirmationMessage> getIssueConfirmation(@Path("category") String category,
                                                          @Path("locale") String locale);

    /**
     * The path text is sent exactly as written, including the capital C in allChildren, so
     * changing its casing requests a different resource.
     */
    @GET("content/app/sprint/{locale}/account/getready/_jcr_content.components.allChildren.json")
    Single<UpgradePage> getPriorityStatusComponent(@Path("locale") String locale);

    @GET("content/app/sprint/{locale}/account/upgrade/_jcr_content.components.allchildren.json")
    Single<UpgradePage> getUpgradeComponents(@Path("locale") String locale);

    @GET("content/app/sprint/{locale}/care/_jcr_content.getPageData.getChildPages.json")
    Single<AEMCareContent> getAemCareContent(@Path("locale") String locale);

    @GET("content/app/i18n/sprint/android/{locale}.json")
    Single<AEMStringDictionary> getAEMStringDictionary(@Path("locale") String locale);

    @GET("etc/plans.get.ensembleId.{ensembleId}.json")
    Single<PlanServiceDetailsResponse> getPlanServiceDetails(@Path("ensembleId") String ensembleId);

    /**
     * All ensemble ids share one path segment as a single string, so any joining is done by the
     * caller. A null filter is left out of the query.
     */
    @GET("rsrc/sprint/sellabledevices/v1/devices.getMultiDeviceDetails.ensembleId.{ensembleIds}.json")
    Single<DeviceDetailsResponse> getDeviceDetails(@Path("ensembleIds") String ensembleIds, @Query("filter") String queryKey);

    @GET("etc/services.get.ensembleId.{ensembleId}.json")
    Single<ServiceDetailsResponse> getServiceDetails(@Path("ensembleId") String ensembleId);

    @GET("etc/accessories.get.ensembleId.{ensembleId}.json")
    Single<AccessoryDetailsResponse> getAccessoryDetails(@Path("ensembleId") String ensembleId);

    @GET("content/app/sprint/{locale}/genericCampaign/_jcr_content.getPageData.json")
    Single<CampaignComponentProperties> getCampaignContent(@Path("locale") String locale);

}
