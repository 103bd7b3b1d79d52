/*
 * Implements AEMRepository by fetching content through AemContentApi. Most getters pair the
 * network Single with a cached source from DataSourceFactory, keyed by a fixed prefix plus the
 * call's arguments. The Single then goes through RxExtensionsKt.applyCommonSchedulersSingle, and
 * array responses are turned into Lists. Both tab lookups read the same bottom_navigation entry
 * and each picks one tab out of it. Images take a separate path: a local icon file and a download
 * saved through AemIconLoader are merged, the first value to arrive wins, and any failure gives a
 * transparent drawable. resetRepository deletes stored entries by the same key prefixes through
 * DataStoreAccessor.
 */
package app.aem.api;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.datasource.AemIconLoader;
import app.datasource.DataSourceFactory;
import app.datasource.Logger;
import app.datasource.RxExtensionsKt;
import app.datasource.SourceType;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.entities.AEMCareContent;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.aem.entities.AEMStringDictionary;
import com.evdaro.core.aem.entities.ATSTPermission;
import com.evdaro.core.aem.entities.AccessoryDetailsResponse;
import com.evdaro.core.aem.entities.ActionSection;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.aem.entities.BottomNavigationContent;
import com.evdaro.core.aem.entities.CampaignComponentProperties;
import com.evdaro.core.aem.entities.ContentItems;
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
import com.evdaro.core.support.entities.SupportHelpCategory;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AEMRepositoryImpl implements AEMRepository {
    /**
     * Key prefixes for the data store, each set once in the constructor. Every cache key a getter
     * builds starts with one of these, and resetRepository relies on that to delete by prefix.
     */
    private final String aemContentKey;
    /**
     * Writes downloaded icons to files and reads them back by file name; both image paths depend
     * on it.
     */
    private final AemIconLoader aemContentUtils;
    private final String aemStringDictionaryKey;
    private final String atstPermissionsKey;
    private final String bottomNavigationKey;
    private final String callbackTypesKey;
    private final String campaignContentKey;
    private final String careContentKey;
    private final String currentDeviceOptionsKey;
    /**
     * Used here only by resetRepository to delete cached entries; the getters reach the store
     * through DataSourceFactory instead.
     */
    private final DataStoreAccessor dataStore;
    private final String deviceDetailsKey;
    private final String devicePaymentOptionsKey;
    private final String experienceTitleKey;
    private final String helpCategoriesKey;
    private final String iconicUpgradeComponentsKey;
    private final String issueTypesKey;
    private final String accessoryDetailsKey;
    /**
     * Source of every remote request in this class, whether or not the result is cached.
     */
    private final AemContentApi network;
    private final String planServiceDetailsKey;
    private final String priorityStatusComponentsKey;
    private final String promotionsKey;
    private final String salesContentKey;
    private final String serviceDetailsKey;
    private final String shippingOptionsKey;
    private final String shopDevicesContentKey;
    private final String tradeInOptionsKey;
    private final String upgradeComponentsKey;

    /**
     * Each dependency is checked for null before it is stored, so a missing one fails at
     * construction rather than on first use.
     */
    public AEMRepositoryImpl(AemContentApi aemContentApi, AemIconLoader aemIconLoader, DataStoreAccessor dataStoreAccessor) {
        Intrinsics.checkNotNullParameter(aemContentApi, "network");
        Intrinsics.checkNotNullParameter(aemIconLoader, "aemContentUtils");
        Intrinsics.checkNotNullParameter(dataStoreAccessor, "dataStore");
        this.network = aemContentApi;
        this.aemContentUtils = aemIconLoader;
        this.dataStore = dataStoreAccessor;
        // Keys are built by plain concatenation with no separator, for example issue_types plus
        // en_us gives issue_typesen_us. If one of these strings is changed, entries already stored
        // under the old value are no longer matched by either the getters or resetRepository.
        this.issueTypesKey = "issue_types";
        this.experienceTitleKey = "experience_title";
        this.callbackTypesKey = "callback_types";
        this.helpCategoriesKey = "help_categories";
        this.aemContentKey = "aem_content";
        this.aemStringDictionaryKey = "aem_string_dictionary";
        this.bottomNavigationKey = "bottom_navigation";
        this.upgradeComponentsKey = "upgrade_components";
        this.iconicUpgradeComponentsKey = "iconic_upgrade_components";
        this.priorityStatusComponentsKey = "priority_status_components";
        this.deviceDetailsKey = "device_details";
        this.accessoryDetailsKey = "accessory_details";
        this.devicePaymentOptionsKey = "device_payment_options";
        this.shippingOptionsKey = "shipping_options";
        this.serviceDetailsKey = "service_details";
        this.planServiceDetailsKey = "plan_service_details";
        this.tradeInOptionsKey = "trade_in_options";
        this.shopDevicesContentKey = "shop_devices_content";
        this.campaignContentKey = "campaign_content";
        this.careContentKey = "care_content";
        this.atstPermissionsKey = "atst_permissions";
        this.promotionsKey = "promotions";
        this.salesContentKey = "sales_content";
        this.currentDeviceOptionsKey = "current_device_options";
    }

    /**
     * Exposed so the anonymous image callbacks below can reach the icon loader; it returns the
     * instance passed to the constructor.
     */
    public final AemIconLoader getAemContentUtils() {
        return this.aemContentUtils;
    }

    // Downloads the image, stores it under its file name and reads it back as a Drawable.
    private final Single<Drawable> loadImageFromNetwork(String imageUrl) {
        // The file name comes from the URL's last path segment. For example, a URL whose path ends
        // in /img/icon.png is stored as icon.png.
        Uri uri = Uri.parse(imageUrl);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(imgUrl)");
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            // With no path segment, the decimal hashCode of the whole URL is used, which can be
            // negative, such as -1234. loadImageFromCache applies the same rule, so both paths
            // agree on the file.
            lastPathSegment = String.valueOf(imageUrl.hashCode());
        }
        Intrinsics.checkNotNullExpressionValue(lastPathSegment, "Uri.parse(imgUrl).lastPa…Url.hashCode().toString()");
        String fileName = lastPathSegment;
        // The request goes through RxExtensionsKt.checkNetworkSingle before the body is mapped.
        // Any exception thrown inside map becomes an error of the returned Single rather than a
        // crash.
        Single image = RxExtensionsKt.checkNetworkSingle(this.network.getAEMImage(imageUrl)).map(new Function<ResponseBody, Drawable>() {
            @Override
            public final Drawable apply(ResponseBody rb) throws FileNotFoundException {
                Intrinsics.checkNotNullParameter(rb, "rb");
                // The body must be written before the file is opened on the next lines, because
                // the Drawable is read back from the saved file and not from the response. That
                // saved file is what later cache lookups find.
                getAemContentUtils().saveIcon(rb, fileName);
                File file = new File(getAemContentUtils().getIconPath(fileName));
                // If the icon file is missing, FileInputStream throws FileNotFoundException. map
                // turns that into an error, which getAEMImage replaces with a transparent
                // drawable.
                FileInputStream stream = new FileInputStream(file);
                try {
                    // createFromStream returns null for bytes it cannot decode, and RxJava's map
                    // turns a null result into an error, so an undecodable image also ends in the
                    // fallback.
                    return Drawable.createFromStream(stream, fileName);
                } finally {
                    // A failure to close is ignored, because by then the Drawable has already been
                    // built and returned.
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(image, "network.getAEMImage(imgU…me)\n                    }");
        return image;
    }

    // Emits the cached image if there is one; otherwise never emits.
    private final Single<Drawable> loadImageFromCache(String imageUrl) {
        // Single.create runs the lookup on subscription, and any exception thrown inside subscribe
        // is delivered as an error. getAEMImage then handles that error like a failed download.
        Single image = Single.create(new SingleOnSubscribe<Drawable>() {
            @Override
            public final void subscribe(SingleEmitter<Drawable> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                Uri uri = Uri.parse(imageUrl);
                Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(imgUrl)");
                // Must derive the file name exactly as loadImageFromNetwork does. Otherwise an
                // icon saved by a download would never be found here.
                String lastPathSegment = uri.getLastPathSegment();
                if (lastPathSegment == null) {
                    lastPathSegment = String.valueOf(imageUrl.hashCode());
                }
                Intrinsics.checkNotNullExpressionValue(lastPathSegment, "Uri.parse(imgUrl).lastPa…Url.hashCode().toString()");
                // Returns null when no file exists for that name, which is the case that leaves
                // this Single pending.
                Drawable drawable = getAemContentUtils().loadLocalIcon(lastPathSegment);
                // Neither onSuccess nor onError is called on a miss, so in getAEMImage's merge
                // only the network Single can supply the value.
                if (drawable != null) {
                    emitter.onSuccess(drawable);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(image, "Single.create { emitter …)\n            }\n        }");
        return image;
    }

    /**
     * Builds the same four categories in the same order with fixed icon names and support URLs
     * taken from aemConfig. Only the labels depend on the language.
     */
    public final SupportHelpCategory[] createSupportHelpCategories(String languageCode, AEMConfig aemConfig) {
        // The only icon name that is identical across both branches; it is held in a local
        // variable and reused.
        String internationalIcon = "international_icon";
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(aemConfig, "aemConfig");
        // The match is exact and case-sensitive. en_us gives English labels, while any other code,
        // such as es_us or EN_US, gives the Spanish ones.
        if (Intrinsics.areEqual(languageCode, "en_us")) {
            return new SupportHelpCategory[]{new SupportHelpCategory("Account & billing", "accountbilling_icon", aemConfig.getSupportAccountBillingUrl()), new SupportHelpCategory("Device", "device_icon", aemConfig.getSupportDeviceUrl()), new SupportHelpCategory("Services", "connectivity_icon", aemConfig.getSupportConnectivityUrl()), new SupportHelpCategory("International", internationalIcon, aemConfig.getSupportInternationalUrl())};
        }
        return new SupportHelpCategory[]{new SupportHelpCategory("Cuenta y facturación", "accountbilling_icon", aemConfig.getSupportAccountBillingUrl()), new SupportHelpCategory("Equipo", "device_icon", aemConfig.getSupportDeviceUrl()), new SupportHelpCategory("Servicios", "connectivity_icon", aemConfig.getSupportConnectivityUrl()), new SupportHelpCategory("Internacional", internationalIcon, aemConfig.getSupportInternationalUrl())};
    }

    /**
     * Reads the cached bottom navigation content and returns the first ContentItems of the tab
     * whose id equals tabId. If that tab has nothing usable, a default ContentItems is returned
     * instead.
     */
    @Override
    public Single<ContentItems> getAEMContentForTab(ApplicationTabContent.TabId tabId, String languageCode, String filter) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Shares this key with getBottomNavigationForTab, so both read one stored entry. For
        // example, en_us with filter home gives bottom_navigationen_ushome.
        String key = this.bottomNavigationKey + languageCode + filter;
        Single<BottomNavigationContent> bottomNavigationContent = this.network.getBottomNavigationContent(languageCode, filter);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        // createCachedSource receives the network Single, the key, the result class, the default
        // duration and SourceType.Single. compose then applies the returned transformer, and every
        // cached getter below repeats this step with its own key and class.
        Single<BottomNavigationContent> cached = bottomNavigationContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(bottomNavigationContent, key, BottomNavigationContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        // The tab lookup runs in map, after the common scheduling step, so a missing tab surfaces
        // as an error of the returned Single.
        Single contentItems = RxExtensionsKt.applyCommonSchedulersSingle(cached).map(new Function<BottomNavigationContent, ContentItems>() {
            @Override
            public final ContentItems apply(BottomNavigationContent it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Tabs are scanned in list order, and the first whose id is tabId wins. Enum ids
                // are compared by identity, so any later tab with the same id is ignored.
                for (ApplicationTabContent content : it.getTabs()) {
                    if (content.getId() == tabId) {
                        List<ContentItems> contents = content.getContents();
                        ContentItems items;
                        if (contents != null) {
                            // An empty list gives the default ContentItems instead of CollectionsKt.firstOrNull's
                            // result.
                            if (!contents.isEmpty()) {
                                items = CollectionsKt.firstOrNull(contents);
                            } else {
                                items = ContentItems.Companion.makeDefault();
                            }
                            if (items != null) {
                                return items;
                            }
                        }
                        // Reached when contents is null, or when CollectionsKt.firstOrNull gave null. The caller always
                        // gets a non-null ContentItems once the tab is found.
                        items = ContentItems.Companion.makeDefault();
                        return items;
                    }
                }
                // Reached only when no tab has the requested id. Thrown inside map, it arrives as
                // an onError to the subscriber.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        });
        Intrinsics.checkNotNullExpressionValue(contentItems, "network.getBottomNavigat…fault()\n                }");
        return contentItems;
    }

    /**
     * Merges the cache lookup with the download and keeps the first value emitted. A cache hit
     * emits during subscription, while a miss leaves the value to the network Single. Any error
     * from either path gives a transparent ColorDrawable.
     */
    @Override
    public Single<Drawable> getAEMImage(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // firstOrError takes the first emitted Drawable and cancels the rest. If the cache never
        // emits and the download fails, the merged stream errors and onErrorResumeNext supplies
        // the fallback, so callers never see an error.
        Single image = Single.merge(loadImageFromCache(imageUrl), loadImageFromNetwork(imageUrl)).firstOrError().onErrorResumeNext(new Function<Throwable, SingleSource<? extends Drawable>>() {
            @Override
            public final SingleSource<? extends Drawable> apply(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The failing URL and the error are logged before the fallback is returned, so a
                // blank image can be traced back to its cause.
                Logger.debug("jnr", "Error downloading image: " + imageUrl + ". Error=" + it);
                it.printStackTrace();
                // ColorDrawable(0) uses ARGB 0, a fully transparent color, so a failed image takes
                // up its space but shows nothing.
                return Single.just(new ColorDrawable(0));
            }
        });
        Intrinsics.checkNotNullExpressionValue(image, "Single.merge(getIconLoca…NSPARENT))\n\t            }");
        // Scheduling is applied once here around the whole merge, rather than inside
        // loadImageFromCache or loadImageFromNetwork.
        return RxExtensionsKt.applyCommonSchedulersSingle(image);
    }

    /**
     * Cached per language; for example, en_us is stored under sales_contenten_us.
     */
    @Override
    public Single<AEMSalesContent> getAEMSalesContent(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.salesContentKey + languageCode;
        Single<AEMSalesContent> salesContent = this.network.getAEMSalesContent(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AEMSalesContent> cached = salesContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(salesContent, key, AEMSalesContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Cached per language under aem_string_dictionary plus the code, following the same compose
     * pattern as getAEMContentForTab.
     */
    @Override
    public Single<AEMStringDictionary> getAEMStringDictionary(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.aemStringDictionaryKey + languageCode;
        Single<AEMStringDictionary> stringDictionary = this.network.getAEMStringDictionary(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AEMStringDictionary> cached = stringDictionary.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(stringDictionary, key, AEMStringDictionary.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * The key has no argument part, so every caller shares one atst_permissions entry. The array
     * class is handed to createCachedSource to match the network's array element type.
     */
    @Override
    public Single<List<ATSTPermission>> getATSTPermissions() {
        String key = this.atstPermissionsKey;
        Single<ATSTPermission[]> atstPermissions = this.network.getATSTPermissions();
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<ATSTPermission[]> cached = atstPermissions.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(atstPermissions, key, ATSTPermission[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        // singleArrayToList turns the cached Single of an array into the Single of a List that the
        // interface declares. The array getters below end the same way.
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Keyed by ensemble id rather than language; for example, id A1 is stored under
     * accessory_detailsA1.
     */
    @Override
    public Single<AccessoryDetailsResponse> getAccessoryDetails(String ensembleId) {
        Intrinsics.checkNotNullParameter(ensembleId, "ensembleId");
        String key = this.accessoryDetailsKey + ensembleId;
        Single<AccessoryDetailsResponse> accessoryDetails = this.network.getAccessoryDetails(ensembleId);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AccessoryDetailsResponse> cached = accessoryDetails.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(accessoryDetails, key, AccessoryDetailsResponse.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Uses the same request and cache entry as getAEMContentForTab, but returns the matching tab's
     * sections list as it stands, with no default substituted.
     */
    @Override
    public Single<List<ActionSection>> getBottomNavigationForTab(ApplicationTabContent.TabId tabId, String languageCode, String filter) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(filter, "filter");
        String key = this.bottomNavigationKey + languageCode + filter;
        Single<BottomNavigationContent> bottomNavigationContent = this.network.getBottomNavigationContent(languageCode, filter);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<BottomNavigationContent> cached = bottomNavigationContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(bottomNavigationContent, key, BottomNavigationContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        // If no tab has the requested id, the NoSuchElementException thrown in map becomes an
        // error of the returned Single.
        Single sections = RxExtensionsKt.applyCommonSchedulersSingle(cached).map(new Function<BottomNavigationContent, List<? extends ActionSection>>() {
            @Override
            public final List<ActionSection> apply(BottomNavigationContent it) {
                Intrinsics.checkNotNullParameter(it, "it");
                for (ApplicationTabContent content : it.getTabs()) {
                    if (content.getId() == tabId) {
                        return content.getSections();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        });
        Intrinsics.checkNotNullExpressionValue(sections, "network.getBottomNavigat…ections\n                }");
        return sections;
    }

    /**
     * Cached per language under callback_types plus the code, then converted from the array
     * response to a List.
     */
    @Override
    public Single<List<CallbackReason>> getCallbackReasonTypes(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.callbackTypesKey + languageCode;
        Single<CallbackReason[]> callbackReasons = this.network.getCallbackReasons(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<CallbackReason[]> cached = callbackReasons.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(callbackReasons, key, CallbackReason[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Cached per language under campaign_content plus the code.
     */
    @Override
    public Single<CampaignComponentProperties> getCampaignContent(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.campaignContentKey + languageCode;
        Single<CampaignComponentProperties> campaignContent = this.network.getCampaignContent(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<CampaignComponentProperties> cached = campaignContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(campaignContent, key, CampaignComponentProperties.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Cached per language under care_content plus the code.
     */
    @Override
    public Single<AEMCareContent> getCarePageComponents(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.careContentKey + languageCode;
        Single<AEMCareContent> aemCareContent = this.network.getAemCareContent(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AEMCareContent> cached = aemCareContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(aemCareContent, key, AEMCareContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    @Override
    public Single<ChatReasons> getChatReasonCodes(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        // The key starts with the issue_types prefix, for example issue_types_chat_reasons_en_us.
        // As a result, resetRepository's delete of that prefix clears chat reasons along with
        // issue types.
        String key = this.issueTypesKey + "_chat_reasons_" + languageCode;
        Single<ChatReasons> chatReasons = this.network.getChatReasons(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<ChatReasons> cached = chatReasons.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(chatReasons, key, ChatReasons.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Stored under aem_content plus the language. This is the entry resetRepository clears with
     * aemContentKey.
     */
    @Override
    public Single<AEMConfig> getConfig(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.aemContentKey + languageCode;
        Single<AEMConfig> config = this.network.getConfig(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AEMConfig> cached = config.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(config, key, AEMConfig.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * One shared entry with no argument in the key, converted from the array response to a List.
     */
    @Override
    public Single<List<CurrentDeviceOption>> getCurrentDeviceOptions() {
        String key = this.currentDeviceOptionsKey;
        Single<CurrentDeviceOption[]> currentDeviceOptions = this.network.getCurrentDeviceOptions();
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<CurrentDeviceOption[]> cached = currentDeviceOptions.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(currentDeviceOptions, key, CurrentDeviceOption[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Only ensembleIds is null-checked. A null filter is appended by Java string concatenation as
     * the text null, so ids abc give the key device_detailsabcnull.
     */
    @Override
    public Single<DeviceDetailsResponse> getDeviceDetails(String ensembleIds, String filter) {
        Intrinsics.checkNotNullParameter(ensembleIds, "ensembleIds");
        String key = this.deviceDetailsKey + ensembleIds + filter;
        Single<DeviceDetailsResponse> deviceDetails = this.network.getDeviceDetails(ensembleIds, filter);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<DeviceDetailsResponse> cached = deviceDetails.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(deviceDetails, key, DeviceDetailsResponse.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * One shared entry with no argument in the key, converted to a List after the cached array is
     * read.
     */
    @Override
    public Single<List<DevicePaymentOption>> getDevicePaymentOptions() {
        String key = this.devicePaymentOptionsKey;
        Single<DevicePaymentOption[]> devicePaymentOptions = this.network.getDevicePaymentOptions();
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<DevicePaymentOption[]> cached = devicePaymentOptions.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(devicePaymentOptions, key, DevicePaymentOption[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Cached per language under experience_title plus the code.
     */
    @Override
    public Single<AllReportIssues> getExperienceTitle(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.experienceTitleKey + languageCode;
        Single<AllReportIssues> experienceTitle = this.network.getExperienceTitle(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AllReportIssues> cached = experienceTitle.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(experienceTitle, key, AllReportIssues.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Caches the derived categories, not the raw config. network.getConfig is called directly, so
     * the aem_content entry used by getConfig is neither read nor filled here.
     */
    @Override
    public Single<List<SupportHelpCategory>> getHelpCategories(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.helpCategoriesKey + languageCode;
        // The labels are chosen in createSupportHelpCategories from the same languageCode that
        // forms the key, so each language's list is stored under its own entry.
        Single helpCategories = this.network.getConfig(languageCode).map(new Function<AEMConfig, SupportHelpCategory[]>() {
            @Override
            public final SupportHelpCategory[] apply(AEMConfig it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return createSupportHelpCategories(languageCode, it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(helpCategories, "network\n                …de, it)\n                }");
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        // The mapped array is what gets stored, under for example help_categoriesen_us, and it is
        // converted to a List at the end.
        Single<SupportHelpCategory[]> cached = helpCategories.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(helpCategories, key, SupportHelpCategory[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Has no cache key, so this class stores nothing for it. The request goes only through
     * RxExtensionsKt.checkNetworkSingle and skips the common scheduling step the cached getters
     * use.
     */
    @Override
    public Single<IssueConfirmationMessage> getIssueConfirmation(String category, String languageCode) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        return RxExtensionsKt.checkNetworkSingle(this.network.getIssueConfirmation(category, languageCode));
    }

    /**
     * Cached per language under issue_types plus the code. Because that prefix also begins the
     * chat reasons key, resetting one prefix clears both.
     */
    @Override
    public Single<List<IssueType>> getIssueTypes(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.issueTypesKey + languageCode;
        Single<IssueType[]> issueTypes = this.network.getIssueTypes(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<IssueType[]> cached = issueTypes.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(issueTypes, key, IssueType[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Keyed by offer id under the promotions prefix; for example, offer X9 is stored under
     * promotionsX9.
     */
    @Override
    public Single<MerchandisingContent> getMerchandisingContent(String offerId) {
        Intrinsics.checkNotNullParameter(offerId, "offerId");
        String key = this.promotionsKey + offerId;
        Single<MerchandisingContent> merchandisingContent = this.network.getMerchandisingContent(offerId);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<MerchandisingContent> cached = merchandisingContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(merchandisingContent, key, MerchandisingContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Keyed by ensemble id under plan_service_details.
     */
    @Override
    public Single<PlanServiceDetailsResponse> getPlanServiceDetails(String ensembleId) {
        Intrinsics.checkNotNullParameter(ensembleId, "ensembleId");
        String key = this.planServiceDetailsKey + ensembleId;
        Single<PlanServiceDetailsResponse> planServiceDetails = this.network.getPlanServiceDetails(ensembleId);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<PlanServiceDetailsResponse> cached = planServiceDetails.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(planServiceDetails, key, PlanServiceDetailsResponse.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Cached per language under priority_status_components plus the code. It returns the same
     * UpgradePage type as getUpgradeComponents but uses its own entry.
     */
    @Override
    public Single<UpgradePage> getPriorityStatusComponent(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.priorityStatusComponentsKey + languageCode;
        Single<UpgradePage> priorityStatusComponent = this.network.getPriorityStatusComponent(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<UpgradePage> cached = priorityStatusComponent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(priorityStatusComponent, key, UpgradePage.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Has no cache key in this class. The network Single is returned through
     * RxExtensionsKt.useAllUtilsSingle instead of the cached-source pattern.
     */
    @Override
    public Single<ProtectDeviceResponse> getProtectionDetails(String languageCode, String ensembleId) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(ensembleId, "ensembleId");
        return RxExtensionsKt.useAllUtilsSingle(this.network.getProtectionDetails(languageCode, ensembleId));
    }

    /**
     * Keyed by ensemble id under service_details.
     */
    @Override
    public Single<ServiceDetailsResponse> getServiceDetails(String ensembleId) {
        Intrinsics.checkNotNullParameter(ensembleId, "ensembleId");
        String key = this.serviceDetailsKey + ensembleId;
        Single<ServiceDetailsResponse> serviceDetails = this.network.getServiceDetails(ensembleId);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<ServiceDetailsResponse> cached = serviceDetails.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(serviceDetails, key, ServiceDetailsResponse.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * One shared shipping_options entry with no argument in the key, converted from the array
     * response to a List.
     */
    @Override
    public Single<List<AEMShipping>> getShippingOptions() {
        String key = this.shippingOptionsKey;
        Single<AEMShipping[]> shippingOptions = this.network.getShippingOptions();
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<AEMShipping[]> cached = shippingOptions.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(shippingOptions, key, AEMShipping[].class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.singleArrayToList(RxExtensionsKt.applyCommonSchedulersSingle(cached));
    }

    /**
     * Cached per language under shop_devices_content plus the code.
     */
    @Override
    public Single<ShopDevicesContent> getShopDevicesContent(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.shopDevicesContentKey + languageCode;
        Single<ShopDevicesContent> shopDevicesContent = this.network.getShopDevicesContent(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<ShopDevicesContent> cached = shopDevicesContent.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(shopDevicesContent, key, ShopDevicesContent.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * One shared trade_in_options entry, returned as a single TradeInData object rather than a
     * List.
     */
    @Override
    public Single<TradeInData> getTradeInOptions() {
        String key = this.tradeInOptionsKey;
        Single<TradeInData> tradeInOptions = this.network.getTradeInOptions();
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<TradeInData> cached = tradeInOptions.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(tradeInOptions, key, TradeInData.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Cached per language under upgrade_components plus the code.
     */
    @Override
    public Single<UpgradePage> getUpgradeComponents(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String key = this.upgradeComponentsKey + languageCode;
        Single<UpgradePage> upgradeComponents = this.network.getUpgradeComponents(languageCode);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory dataSourceFactory = DataSourceFactory.Companion.getInstance();
        Single<UpgradePage> cached = upgradeComponents.compose(dataSourceFactory != null ? dataSourceFactory.createCachedSource(upgradeComponents, key, UpgradePage.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return RxExtensionsKt.applyCommonSchedulersSingle(cached);
    }

    /**
     * Each call deletes every stored entry whose key starts with that prefix, covering all
     * languages and ids at once. Entries under prefixes not named here, such as sales_content,
     * promotions or shop_devices_content, stay in the store.
     */
    @Override
    public void resetRepository() {
        this.dataStore.deleteEntitiesByPrefix(this.aemContentKey);
        this.dataStore.deleteEntitiesByPrefix(this.bottomNavigationKey);
        this.dataStore.deleteEntitiesByPrefix(this.devicePaymentOptionsKey);
        this.dataStore.deleteEntitiesByPrefix(this.shippingOptionsKey);
        this.dataStore.deleteEntitiesByPrefix(this.deviceDetailsKey);
        this.dataStore.deleteEntitiesByPrefix(this.upgradeComponentsKey);
        this.dataStore.deleteEntitiesByPrefix(this.iconicUpgradeComponentsKey);
        this.dataStore.deleteEntitiesByPrefix(this.helpCategoriesKey);
        this.dataStore.deleteEntitiesByPrefix(this.callbackTypesKey);
        this.dataStore.deleteEntitiesByPrefix(this.issueTypesKey);
        this.dataStore.deleteEntitiesByPrefix(this.experienceTitleKey);
        this.dataStore.deleteEntitiesByPrefix(this.campaignContentKey);
        this.dataStore.deleteEntitiesByPrefix(this.careContentKey);
        this.dataStore.deleteEntitiesByPrefix(this.atstPermissionsKey);
    }
}
