/*
 * Manages OAuth tokens for three ways of signing in: user name and password (optionally with
 * biometrics), MAG data fetched over the network, and SIM authentication using an EAP token. Each
 * path calls a network service, then passes the resulting Oauth to saveOauthData, which records
 * the sign-in method under AUTH_TOKEN_SHELF_KEY and updates one of three in-memory caches. SIM and
 * MAG tokens also go to the data store encrypted through TokenCipher, while log-in tokens stay in
 * memory only. Readers such as getAccessToken pick the first available source in the order log-in,
 * SIM, MAG. Several getters block the calling thread on data-store reads.
 */
package app.auth;

import android.content.SharedPreferences;
import android.util.Log;

import app.datasource.Logger;
import app.datasource.RxExtensionsKt;
import app.datasource.network.ConnectivityException;
import app.datasource.network.NetworkCheckException;
import app.environment.repository.EnvironmentRepositoryImpl;
import app.events.bus.EventBus;

import com.squareup.moshi.Moshi;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.authentication.entities.EAPToken;
import com.evdaro.core.authentication.entities.LogOut;
import com.evdaro.core.authentication.entities.LoginRequest;
import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.authentication.entities.LogoutRequest;
import com.evdaro.core.authentication.entities.Mag;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.RefreshRequest;
import com.evdaro.core.authentication.entities.SimAuth;
import com.evdaro.core.authentication.entities.SimAuthRequest;
import com.evdaro.core.util.IDeviceUtils;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import sdk.identify.error.IdentifyException;

public class OauthRepositoryImpl implements OauthRepository {
    private final AuthService oauthNetworkCall;
    private final SimAuthService simAuthService;
    private final EnvironmentIds oauthCredentials;
    private final MagNetworkService magNetworkService;
    private final EapTokenService eapService;
    private final Moshi moshi;
    private final DataStoreAccessor dataStore;
    private final EnvironmentRepositoryImpl environmentRepository;
    private final EventBus eventBus;
    private final TokenCipher tokenCipher;
    private final IDeviceUtils deviceUtils;
    /**
     * Plaintext tokens from a user log-in or biometric refresh, held only here. After the object
     * is recreated this is null until a new log-in, so getLoginStatus reports LoggedOut.
     */
    private Oauth logInOauthCache;
    /**
     * Decrypted SIM tokens, filled either by saveOauthData or on the first getSimOauthData read
     * from the store. Later reads skip both the store and the cipher.
     */
    private Oauth simOauthCache;
    /**
     * Decrypted MAG tokens, kept in the same way as simOauthCache but for the MAG store entry.
     */
    private Oauth magOauthCache;

    public static final Companion Companion = new Companion();

    /**
     * Fixed two-item list, exposed only through Companion.getLoginSources.
     */
    private static final List<String> loginSources = CollectionsKt.listOf(new String[]{"Cross-provision", "sprint"});

    /**
     * Stores the collaborators. The SharedPreferences argument is not kept in any field.
     */
    public OauthRepositoryImpl(AuthService oauthNetworkCall, SimAuthService simAuthService,
                               EnvironmentIds oauthCredentials, MagNetworkService magNetworkService,
                               EapTokenService eAPService, Moshi moshi, DataStoreAccessor dataStore,
                               EnvironmentRepositoryImpl environmentRepository, EventBus eventBus,
                               SharedPreferences sharedPreferences, TokenCipher tokenCipher,
                               IDeviceUtils deviceUtils) {
        this.oauthNetworkCall = oauthNetworkCall;
        this.simAuthService = simAuthService;
        this.oauthCredentials = oauthCredentials;
        this.magNetworkService = magNetworkService;
        this.eapService = eAPService;
        this.moshi = moshi;
        this.dataStore = dataStore;
        this.environmentRepository = environmentRepository;
        this.eventBus = eventBus;
        this.tokenCipher = tokenCipher;
        this.deviceUtils = deviceUtils;
    }

    @Override
    public Maybe<String> getLogInMethod() {
        // The value under AUTH_TOKEN_SHELF_KEY is the sign-in method name, not a token. This file
        // writes LOG_IN_DEFAULT, LOG_IN_MAG, LOG_IN_SIM or LOG_IN_SIMORMAG there.
        return dataStore.getEntity("AUTH_TOKEN_SHELF_KEY", String.class, false);
    }

    @Override
    public Single<Boolean> isLoggedIn() {
        // The blocking status check runs only when the Single is subscribed, so it happens on
        // whatever scheduler the caller subscribes on.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getLoginStatus() == LoginStatus.LoggedIn;
            }
        });
    }

    @Override
    public boolean isBiometricsRefreshTokenExists() {
        // Reports only whether the data store still holds a valid biometrics entry. It does not
        // decrypt the token or check it with the server.
        return dataStore.isEntityValid("BIOMETRICS_TOKEN_SHELF_KEY");
    }

    public final EnvironmentRepositoryImpl getEnvironmentRepository() {
        return environmentRepository;
    }

    public final EventBus getEventBus() {
        return eventBus;
    }

    public final Moshi getMoshi() {
        return moshi;
    }

    public final EnvironmentIds getOauthCredentials() {
        return oauthCredentials;
    }

    public final AuthService getOauthNetworkCall() {
        return oauthNetworkCall;
    }

    @Override
    public LoginStatus getLoginStatus() {
        // Blocks on the store read. A missing method becomes "" so the map still runs and yields
        // LoggedOut.
        return getLogInMethod().defaultIfEmpty("").map(new Function<String, LoginStatus>() {
            @Override
            public LoginStatus apply(String it) {
                boolean foundAuth;
                boolean isEmpty = true;
                // Both conditions must hold for LoggedIn. For example, method LOG_IN_SIM with
                // log-in data present gives LoggedOut, and method LOG_IN_DEFAULT with no in-memory
                // log-in data also gives LoggedOut.
                boolean hasOauthToken = getLogInOauthData() != null;
                if (it.length() > 0) {
                    isEmpty = false;
                }
                if ((!isEmpty) && ("LOG_IN_DEFAULT".equals(it) || "LOG_IN_REMEMBER".equals(it))) {
                    foundAuth = true;
                } else {
                    foundAuth = false;
                }
                return (!hasOauthToken || !foundAuth) ? LoginStatus.LoggedOut : LoginStatus.LoggedIn;
            }
        }).blockingGet();
    }

    public final SimAuthService getSimAuthService() {
        return simAuthService;
    }

    public final TokenCipher getTokenCipher() {
        return tokenCipher;
    }

    @Override
    public void clearBiometricsRefreshToken() {
        dataStore.deleteEntityByName("BIOMETRICS_TOKEN_SHELF_KEY");
    }

    @Override
    public void clearLogInDataMag() {
        // Switches the recorded method to MAG, drops the in-memory log-in tokens and deletes every
        // store entry whose name starts with LOGGED_IN. The LOGGED_OUT_* SIM and MAG entries do
        // not match that prefix, so they survive.
        dataStore.put("AUTH_TOKEN_SHELF_KEY", "LOG_IN_MAG", CacheDuration.defaultDuration());
        logInOauthCache = null;
        dataStore.deleteEntitiesByPrefix("LOGGED_IN");
    }

    @Override
    public void clearLogInDataSimAuth() {
        // Same as clearLogInDataMag but records LOG_IN_SIM. logOut and invalidateAccessToken also
        // use it as their general way to clear log-in state.
        dataStore.put("AUTH_TOKEN_SHELF_KEY", "LOG_IN_SIM", CacheDuration.defaultDuration());
        logInOauthCache = null;
        dataStore.deleteEntitiesByPrefix("LOGGED_IN");
    }

    @Override
    public void clearLogInDataSimOrMag() {
        dataStore.put("AUTH_TOKEN_SHELF_KEY", "LOG_IN_SIMORMAG", CacheDuration.defaultDuration());
        logInOauthCache = null;
        dataStore.deleteEntitiesByPrefix("LOGGED_IN");
    }

    @Override
    public void clearLogInOauthDataForDebug() {
        // Unlike the clearLogInData* methods, this leaves the recorded sign-in method unchanged.
        logInOauthCache = null;
        dataStore.deleteEntityByName("LOGGED_IN_TOKEN_SHELF_KEY");
    }

    @Override
    public void clearMagOauthDataForDebug() {
        magOauthCache = null;
        dataStore.deleteEntityByName("LOGGED_OUT_MAG_TOKEN_SHELF_KEY");
    }

    @Override
    public void clearMemoryCache() {
        // Only forgets the decrypted copies. The next getSimOauthData or getMagOauthData call
        // reloads and decrypts them from the store, while log-in tokens are lost for good.
        magOauthCache = null;
        logInOauthCache = null;
        simOauthCache = null;
    }

    @Override
    public void clearSimAuthOauthDataForDebug() {
        simOauthCache = null;
        dataStore.deleteEntityByName("LOGGED_OUT_SIM_TOKEN_SHELF_KEY");
    }

    @Override
    public String getAccessToken() {
        // Returns "" rather than null when no source or no token exists, so callers can pass the
        // value straight to network calls.
        Oauth it = getCurrentOauth();
        String accessToken = it != null ? it.getAccessToken() : null;
        return accessToken != null ? accessToken : "";
    }

    // Log-in data wins over SIM data, SIM data over MAG data
    private Oauth getCurrentOauth() {
        // Each getter is called twice. For SIM and MAG the first call fills the cache, so the
        // second call does not hit the store again.
        if (getLogInOauthData() != null) {
            return getLogInOauthData();
        }
        if (getSimOauthData() != null) {
            return getSimOauthData();
        }
        if (getMagOauthData() != null) {
            return getMagOauthData();
        }
        return null;
    }

    @Override
    public String getBiometricsRefreshToken() {
        // Blocks on the store read and decrypts the stored refresh token. RxJava's blockingGet
        // returns null when the Maybe is empty, so the result is null when no biometrics entry
        // exists.
        return dataStore.getEntity("BIOMETRICS_TOKEN_SHELF_KEY", String.class, false).map(new Function<String, String>() {
            @Override
            public String apply(String it) {
                return tokenCipher.decryptRefreshToken(it);
            }
        }).blockingGet();
    }

    @Override
    public Oauth getLogInOauthData() {
        return logInOauthCache;
    }

    @Override
    public Oauth getMagOauthData() {
        Oauth oauthData;
        if (magOauthCache != null) {
            return magOauthCache;
        }
        // Blocks the caller. An empty store result is replaced by a fresh Oauth, so the map always
        // runs, and isDefault() decides whether the value counts as absent.
        oauthData = dataStore.getEntity("LOGGED_OUT_MAG_TOKEN_SHELF_KEY", Oauth.class, true).defaultIfEmpty(new Oauth()).map(new Function<Oauth, Oauth>() {
            @Override
            public Oauth apply(Oauth oauth) {
                String decryptedAccessToken;
                if (!oauth.isDefault()) {
                    decryptedAccessToken = tokenCipher.decryptAccessToken(oauth.getAccessToken());
                    oauth.setRefreshToken(tokenCipher.decryptRefreshToken(oauth.getRefreshToken()));
                    oauth.setAccessToken(decryptedAccessToken);
                    // Only real decrypted data is cached. A default result is not cached, so each
                    // later call reads the store again until data appears.
                    magOauthCache = oauth;
                }
                return oauth;
            }
        }).blockingGet();
        // Callers see null, not the placeholder Oauth, when the store has no usable MAG data.
        return oauthData.isDefault() ? null : oauthData;
    }

    @Override
    public Maybe<Oauth> getOauthData() {
        // Uses the same log-in, SIM, MAG order as getCurrentOauth, but runs lazily on
        // subscription. A null result makes the Maybe complete empty.
        Maybe<Oauth> maybeOauth = Maybe.fromCallable(new Callable<Oauth>() {
            @Override
            public Oauth call() {
                Oauth oauthData;
                oauthData = getLogInOauthData();
                if (oauthData == null) {
                    oauthData = getSimOauthData();
                }
                if (oauthData == null) {
                    oauthData = getMagOauthData();
                }
                return oauthData;
            }
        });
        return maybeOauth;
    }

    @Override
    public String getRefreshToken() {
        Oauth it = getCurrentOauth();
        // Unlike getAccessToken, this passes through a null refresh token from the chosen Oauth.
        // It falls back to "" only when no source exists at all.
        return it != null ? it.getRefreshToken() : "";
    }

    @Override
    public String getSensorData() {
        // Returns whatever this static call yields. logIn, magAuthenticate and
        // simAuthenticateWithRequest pass the value to AuthService.logIn.
        String sensorData = b.a.a.a_2.a();
        return sensorData;
    }

    @Override
    public Oauth getSimOauthData() {
        if (simOauthCache != null) {
            return simOauthCache;
        }
        // Same load, decrypt and cache logic as getMagOauthData, but for the SIM store entry.
        Oauth oauth = dataStore.getEntity("LOGGED_OUT_SIM_TOKEN_SHELF_KEY", Oauth.class, true).defaultIfEmpty(new Oauth()).map(new Function<Oauth, Oauth>() {
            @Override
            public Oauth apply(Oauth oauth) {
                String decryptedAccessToken;
                if (!oauth.isDefault()) {
                    decryptedAccessToken = tokenCipher.decryptAccessToken(oauth.getAccessToken());
                    oauth.setRefreshToken(tokenCipher.decryptRefreshToken(oauth.getRefreshToken()));
                    oauth.setAccessToken(decryptedAccessToken);
                    simOauthCache = oauth;
                }
                return oauth;
            }
        }).blockingGet();
        return oauth.isDefault() ? null : oauth;
    }

    @Override
    public String getTfaStatus() {
        Oauth it = getCurrentOauth();
        // Returns "" when no source exists or the chosen Oauth has no TFA status.
        String tfaStatus = it != null ? it.getTfaStatus() : null;
        return tfaStatus != null ? tfaStatus : "";
    }

    @Override
    public void invalidateAccessToken() {
        Oauth logInOauthData = getLogInOauthData();
        // Both store-backed getters run even when log-in data exists, which may load and cache SIM
        // and MAG data as a side effect.
        Oauth magOauthData = getMagOauthData();
        Oauth simOauthData = getSimOauthData();
        if (logInOauthData != null) {
            // With log-in data present, this drops all log-in state instead of only blanking the
            // token.
            clearLogInDataSimAuth();
        } else if (simOauthData != null) {
            // Blanks only the access token and keeps the refresh token. saveOauthData then
            // re-encrypts the data and rewrites it with a fresh expiry taken from the same object.
            simOauthData.setAccessToken("");
            saveOauthData(simOauthData, "LOGGED_OUT_SIM_TOKEN_SHELF_KEY", "LOG_IN_SIM");
        } else if (magOauthData != null) {
            magOauthData.setAccessToken("");
            saveOauthData(magOauthData, "LOGGED_OUT_MAG_TOKEN_SHELF_KEY", "LOG_IN_MAG");
        }
    }

    @Override
    public Single<Boolean> isMagLoggedIn() {
        Single<Boolean> fromCallable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True whenever a non-default MAG entry can be loaded or is cached, whatever
                // method is recorded under AUTH_TOKEN_SHELF_KEY.
                return getMagOauthData() != null;
            }
        });
        return fromCallable;
    }

    @Override
    public Single<Boolean> logOut() {
        Single<Boolean> logoutObservable;
        // Without log-in tokens there is nothing to revoke on the server, so the local state is
        // cleared and LOG_OUT is posted even if clearing fails, because doFinally runs on both
        // success and error.
        if (getLogInOauthData() == null) {
            Single<Boolean> fromCallable = Single.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    clearLogInDataSimAuth();
                    return true;
                }
            }).doFinally(new Action() {
                @Override
                public void run() {
                    getEventBus().post(EventBus.BusEvent.LOG_OUT);
                }
            });
            logoutObservable = fromCallable;
        } else {
            String refreshToken;
            Oauth logInOauthData = getLogInOauthData();
            String accessToken = logInOauthData != null ? logInOauthData.getAccessToken() : null;
            Oauth currentLogInOauthData = getLogInOauthData();
            if (currentLogInOauthData != null) {
                refreshToken = currentLogInOauthData.getRefreshToken();
            } else {
                refreshToken = null;
            }
            // Builds the client id from the environment key through a static EnvironmentIds
            // helper.
            String clientId = EnvironmentIds.getClientId(oauthCredentials, environmentRepository.resolveEnvironmentKey(), false, 2, null);
            // These null checks throw while logOut itself runs, before any Single exists. Callers
            // therefore get a thrown exception rather than an error signal.
            if (accessToken == null) {
                throw new NullPointerException();
            }
            if (refreshToken == null) {
                throw new NullPointerException();
            }
            // clientId fills two request fields.
            LogoutRequest requestBody = new LogoutRequest(accessToken, clientId, refreshToken, clientId);
            Single<LogOut> single = RxExtensionsKt.checkNetworkSingle(oauthNetworkCall.logOut(requestBody));
            logoutObservable = single.map(new Function<LogOut, Boolean>() {
                @Override
                public Boolean apply(LogOut it) {
                    // Local data is cleared and LOG_OUT posted only after the server call
                    // succeeds. On a network error the tokens stay in memory.
                    clearLogInDataSimAuth();
                    return true;
                }
            }).doOnSuccess(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean it) {
                    getEventBus().post(EventBus.BusEvent.LOG_OUT);
                }
            });
        }
        return RxExtensionsKt.applyCommonSchedulersSingle(logoutObservable);
    }

    @Override
    public Single<Oauth> logIn(String userName, String password, boolean useBiometrics, boolean appChat) {
        Single<Oauth> logInSingle;
        // The biometrics flag changes both the client id and the entity name below.
        String clientId = oauthCredentials.getClientId(environmentRepository.resolveEnvironmentKey(), useBiometrics);
        LoginRequest requestBody = new LoginRequest(userName, password, clientId);
        final String entityName = useBiometrics ? "BIOMETRICS_TOKEN_SHELF_KEY" : "LOGGED_IN_TOKEN_SHELF_KEY";
        // Sends the current access token, which may come from an earlier SIM or MAG session and is
        // "" if none exists. The channel is "APPCHAT" or "Mobile" depending on appChat.
        Single<Oauth> fetchFragmentRes = RxExtensionsKt.checkNetworkSingle(oauthNetworkCall.logIn(requestBody, getAccessToken(), getSensorData(), appChat ? "APPCHAT" : "Mobile")).doOnSuccess(new Consumer<Oauth>() {
            @Override
            public void accept(Oauth oauth) {
                // Whichever of the two entity names is chosen, saveOauthData puts the result in
                // logInOauthCache and records LOG_IN_DEFAULT.
                saveOauthData(oauth, entityName, "LOG_IN_DEFAULT");
            }
        });
        logInSingle = fetchFragmentRes;
        return RxExtensionsKt.applyCommonSchedulersSingle(logInSingle);
    }

    @Override
    public Single<Oauth> magAuthenticate(String magSprintURLFromAEM, String magTMOURLFromAEM) {
        Logger.debug("mag_auth", "In OauthRepositoryImpl.magAuthenticate()");
        // The first two arguments are always empty strings here. Only the two URLs come from the
        // caller.
        Single<String> magDataSingle = magNetworkService.requestMagData("", "", magSprintURLFromAEM, magTMOURLFromAEM);
        Single<Oauth> fetchFragmentRes = magDataSingle.flatMap(new Function<String, SingleSource<? extends Oauth>>() {
            @Override
            public SingleSource<? extends Oauth> apply(String responseBody) {
                LoginRequest requestBody;
                SingleSource<? extends Oauth> logIn;
                boolean result = responseBody.length() > 0;
                // An empty MAG response fails at once. Throwable.toString gives "java.lang.Error:
                // MAG_FAIL", so the doOnError below matches it with contains rather than
                // startsWith.
                if (!result) {
                    throw new IllegalStateException(new Error("MAG_FAIL").toString());
                }
                try {
                    // Moshi's fromJson may throw IOException on malformed JSON, and the catch
                    // turns that into the same MAG_FAIL error.
                    Mag parsedData = getMoshi().adapter(Mag.class).fromJson(responseBody);
                    String authToken;
                    if (parsedData != null) {
                        authToken = parsedData.getAuthToken();
                    } else {
                        authToken = null;
                    }

                    String nonce;
                    if (parsedData != null) {
                        nonce = parsedData.getNonce();
                    } else {
                        nonce = null;
                    }

                    String targetClientId = getOauthCredentials().getTargetClientId(getEnvironmentRepository().resolveEnvironmentKey());
                    if (authToken == null) {
                        // These NullPointerExceptions become error signals of the Single. Their
                        // message is null, so String.valueOf in doOnError turns it into "null",
                        // which is logged as "Other execption" and posts no MAG_FAILED event.
                        throw new NullPointerException();
                    }
                    if (nonce == null) {
                        throw new NullPointerException();
                    }

                    requestBody = new LoginRequest(authToken, nonce, targetClientId);
                    // Logs in with the MAG auth token as both the request token and the
                    // access-token argument. The remaining arguments use the service's defaults.
                    logIn = AuthService.LogInDefaults.logIn(getOauthNetworkCall(), requestBody, authToken, getSensorData(), null, 8, null);
                    return logIn;

                } catch (IOException e) {
                    Logger.errorWithThrowable("mag_auth", "OauthRepositoryImpl.magAuthenticate() error: " + responseBody, e);
                    throw new IllegalStateException(new Error("MAG_FAIL").toString());
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                String errorMessage;
                Logger.debug("mag_auth", "OauthRepositoryImpl.magAuthenticate() error:" + throwable);
                // String.valueOf keeps the contains and startsWith checks safe when getMessage()
                // returns null.
                String message = String.valueOf(throwable.getMessage());
                if (throwable instanceof NetworkCheckException) {
                    errorMessage = "Unable to get cellular transport for mag request";
                } else if (throwable instanceof ConnectivityException) {
                    errorMessage = "In Airplane Mode";
                } else if (message.contains("MAG_FAIL")) {
                    errorMessage = "Mag Failure";
                } else if (message.startsWith("MAG_ACCESS_FAIL")) {
                    errorMessage = "Mag Access Failure";
                } else {
                    errorMessage = "Other execption: " + throwable;
                }

                Logger.debug("mag_auth", "Error type: " + errorMessage);
                // Only MAG_FAIL errors reach the event bus. Network and airplane-mode errors are
                // only logged here.
                if ((throwable instanceof NetworkCheckException) || (throwable instanceof ConnectivityException)) {
                    Log.e("mag_auth", "GlobalErrorHandler will handle error later");
                } else if (message.contains("MAG_FAIL")) {
                    getEventBus().post(EventBus.BusEvent.MAG_FAILED);
                }
            }
        }).doOnSuccess(new Consumer<Oauth>() {
            @Override
            public void accept(Oauth oauth) {
                // Clearing first sets the method to LOG_IN_MAG and drops the log-in cache, so
                // getCurrentOauth picks the new MAG tokens instead of older log-in tokens.
                // saveOauthData then writes the method again and stores the tokens.
                clearLogInDataMag();
                Log.i("mag_auth", "OauthRepositoryImpl.magAuthenticate() doOnSuccess oauthData:" + oauth);
                saveOauthData(oauth, "LOGGED_OUT_MAG_TOKEN_SHELF_KEY", "LOG_IN_MAG");
            }
        });
        return RxExtensionsKt.applyCommonSchedulersSingle(fetchFragmentRes);
    }

    protected final void saveOauthData(Oauth oauth, String entityName, String logInMethod) {
        // The method is always written first, even for entity names that only reach the in-memory
        // branch.
        this.dataStore.put("AUTH_TOKEN_SHELF_KEY", logInMethod, CacheDuration.defaultDuration());
        // Each case first matches on the string's hash and then confirms the name with equals.
        // Names that fail both checks fall through to the in-memory log-in cache.
        switch (entityName.hashCode()) {
            case 69999136:
                entityName.equals("BIOMETRICS_TOKEN_SHELF_KEY");
                break;
            case 1464685006:
                if (entityName.equals("LOGGED_OUT_SIM_TOKEN_SHELF_KEY")) {
                    this.simOauthCache = oauth;
                    // The memory cache keeps the plaintext object, while the store gets an
                    // encrypted copy that expires after getExpirationLength() seconds. For
                    // example, an expiration length of 3600 keeps the entry for one hour.
                    storeEncryptedOauthSimExpiry(oauth, entityName, oauth.getExpirationLength(), TimeUnit.SECONDS);
                    return;
                }
                break;
            case 2093269578:
                if (entityName.equals("LOGGED_OUT_MAG_TOKEN_SHELF_KEY")) {
                    this.magOauthCache = oauth;
                    storeEncryptedOauthWithExpiry(oauth, entityName, oauth.getExpirationLength(), TimeUnit.SECONDS);
                    return;
                }
                break;
        }
        // Everything else is kept only in memory as log-in data
        this.logInOauthCache = oauth;
    }

    private final void storeEncryptedOauthWithExpiry(Oauth plainOauth, String entityName, long expirationLength, TimeUnit timeUnit) {
        // Only the two tokens are copied into the stored object. Any other fields of plainOauth
        // are not stored, so an object reloaded from the store carries just the tokens.
        Oauth oauth = new Oauth();
        String encryptedAccessToken = this.tokenCipher.encryptAccessToken(plainOauth.getAccessToken());
        String encryptedRefreshToken = this.tokenCipher.encryptRefreshToken(plainOauth.getRefreshToken());
        oauth.setAccessToken(encryptedAccessToken);
        oauth.setRefreshToken(encryptedRefreshToken);
        // The store entry's lifetime comes from the token's own expiration instead of the default
        // duration used for the method key.
        this.dataStore.put(entityName, oauth, CacheDuration.Companion.of(expirationLength, timeUnit));
    }

    private final void storeEncryptedOauthSimExpiry(Oauth plainOauth, String entityName, long expirationLength, TimeUnit timeUnit) {
        // Builds the same token-only encrypted copy as storeEncryptedOauthWithExpiry, and is used
        // for the SIM entry.
        Oauth oauth = new Oauth();
        String encryptedAccessToken = this.tokenCipher.encryptAccessToken(plainOauth.getAccessToken());
        String encryptedRefreshToken = this.tokenCipher.encryptRefreshToken(plainOauth.getRefreshToken());
        oauth.setAccessToken(encryptedAccessToken);
        oauth.setRefreshToken(encryptedRefreshToken);
        this.dataStore.put(entityName, oauth, CacheDuration.Companion.of(expirationLength, timeUnit));
    }

    @Override
    public Single<Oauth> refreshLogIn() {
        Single<Oauth> refreshSingle;
        // Uses the biometrics client id, because the refresh token comes from the biometrics
        // entry.
        String clientId = oauthCredentials.getClientId(environmentRepository.resolveEnvironmentKey(), true);
        // getBiometricsRefreshToken blocks while this method runs and returns null when nothing is
        // stored. The access token comes from whichever source getCurrentOauth picks.
        refreshSingle = refreshOauth(getBiometricsRefreshToken(), getAccessToken(), clientId);
        return RxExtensionsKt.applyCommonSchedulersSingle(refreshSingle);
    }

    private final Single<Oauth> refreshOauth(String refreshToken, String accessToken, String clientId) {
        // Unlike logIn and logOut, this path does not apply common schedulers, so refreshLogIn
        // adds them.
        RefreshRequest requestBody = new RefreshRequest(refreshToken, clientId);
        Single<Oauth> fetchFragmentRes = RxExtensionsKt.checkNetworkSingle(oauthNetworkCall.refreshAuth(requestBody, accessToken)).doOnSuccess(new Consumer<Oauth>() {
            @Override
            public void accept(Oauth oauth) {
                // A successful refresh becomes the current log-in and replaces the stored
                // biometrics refresh token.
                saveBiometricsRefreshData(oauth);
            }
        });
        return fetchFragmentRes;
    }

    @Override
    public void saveBiometricsRefreshData(Oauth biometricsOauthData) {
        // Marks the session as a default log-in, so getLoginStatus reports LoggedIn as long as
        // this object keeps the cache.
        dataStore.put("AUTH_TOKEN_SHELF_KEY", "LOG_IN_DEFAULT", CacheDuration.defaultDuration());
        logInOauthCache = biometricsOauthData;
        String encryptedRefreshToken = tokenCipher.encryptRefreshToken(biometricsOauthData.getRefreshToken());
        // An empty encrypted result is not written, so the earlier biometrics entry, if any, is
        // kept.
        if (encryptedRefreshToken.length() > 0) {
            dataStore.put("BIOMETRICS_TOKEN_SHELF_KEY", encryptedRefreshToken, CacheDuration.defaultDuration());
        }
    }

    @Override
    public Single<Oauth> simAuthenticate() {
         // The EAP step runs first, and its token and IMSI feed the SIM server call. The error
         // handler below sees failures from the whole chain, including the nested log-in.
         return RxExtensionsKt.applyCommonSchedulersSingle(eapService.getEAPToken().flatMap(new Function<EAPToken, SingleSource<? extends Oauth>>() {
             @Override
             public final SingleSource<? extends Oauth> apply(EAPToken it) {
                 SingleSource<? extends Oauth> simAuthData;
                 SimAuthRequest requestBody;
                 final String eapToken = it.getEapToken();
                 // A missing EAP token or IMSI ends the chain with an IllegalStateException before
                 // any SIM server call.
                 if (eapToken == null) {
                     throw new IllegalStateException(new Exception("No EAP token").toString());
                 }
                 final String iMSI = it.getIMSI();
                 if (iMSI == null) {
                     throw new IllegalStateException(new Exception("No EAP token").toString());
                 }
                 requestBody = new SimAuthRequest(eapToken, iMSI);
                 simAuthData = simAuthenticateWithRequest(requestBody);
                 if (simAuthData != null) {
                     return simAuthData;
                 }
                 throw new IllegalStateException(new Exception("No EAP token").toString());
             }
         }).doOnError(new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) {
                 String errorMessage;
                 if (throwable instanceof NetworkCheckException) {
                     errorMessage = "Unable to get cellular transport for SIM request";
                 } else if (throwable instanceof ConnectivityException) {
                     errorMessage = "In Airplane Mode";
                 } else if (kotlin.text.StringsKt.startsWith(throwable.getMessage(), "SIMAUTH_FAIL", false)) {
                     errorMessage = "SIM Failure";
                 } else if (kotlin.text.StringsKt.startsWith(throwable.getMessage(), "SIMAUTH_ACCESS_FAIL", false)) {
                     errorMessage = "SIM Access Failure";
                 } else if (throwable instanceof IdentifyException) {
                     // IdentifyException is checked only after the message checks, so its code and
                     // description are logged only if its message matches neither SIMAUTH prefix.
                     errorMessage = "NeptuneException: code:" + ((IdentifyException) throwable).getErrorCode() + " description: " + ((IdentifyException) throwable).getErrorMessage();
                 } else {
                     errorMessage = "Other execption: " + throwable;
                 }
                 Logger.debug("sim_auth", "OauthRepositoryImpl.simAuthenticate() error:" + throwable + " errorMessage: " + errorMessage);
                 // As on the MAG path, network problems are only logged here and not posted to the
                 // bus.
                 if ((throwable instanceof NetworkCheckException) || (throwable instanceof ConnectivityException)) {
                     Log.e("sim_auth", "GlobalErrorHandler will handle error later");
                 } else if (kotlin.text.StringsKt.startsWith(throwable.getMessage(), "SIMAUTH_FAIL", false)) {
                     getEventBus().post(EventBus.BusEvent.SIMAUTH_FAILED);
                 }
             }
         }));
    }

    private Single<Oauth> simAuthenticateWithRequest(SimAuthRequest requestBody) {
        Single<Oauth> authToken;

        Logger.debug("sim_auth", "OauthRepositoryImpl.simAuthenticate() SDK device_token ready");
        // The SIM server URL comes from the current environment. The server's reply supplies the
        // user name and password for the following OAuth log-in.
        Single<Oauth> logIn = simAuthService.simAuth(environmentRepository.getEnvironment().getSimServiceUrl(), requestBody, deviceUtils.getMCC(), deviceUtils.getMCC()).flatMap(new Function<SimAuth, SingleSource<? extends Oauth>>() {
            @Override
            public SingleSource<? extends Oauth> apply(final SimAuth responseBody) {
                SingleSource<? extends Oauth> logIn;
                LoginRequest requestBody;
                try {
                    final String username = responseBody.getAuthToken();
                    String password = responseBody.getNonce();
                    Logger.debug("care", "OauthRepositoryImpl.simAuthenticate(): username and password received");
                    // An empty auth token posts SIMAUTH_FAILED here and then throws. Because the
                    // exception is not an IOException, the catch below rethrows it without posting
                    // a second event.
                    if ("".equals(username)) {
                        getEventBus().post(EventBus.BusEvent.SIMAUTH_FAILED);
                        throw new IllegalStateException(new Error("SIMAUTH_FAIL").toString());
                    }
                    // The SIM log-in uses the environment's analytics id as its client id, unlike
                    // the MAG path, which uses the target client id.
                    final String clientId = getOauthCredentials().getAnalyticsId(getEnvironmentRepository().resolveEnvironmentKey());
                    requestBody = new LoginRequest(username, password, clientId);
                    logIn = AuthService.LogInDefaults.logIn(getOauthNetworkCall(), requestBody, username, getSensorData(), null, 8, null);
                    return logIn;
                } catch (Exception e) {
                    // The calls above may throw an IOException without declaring it
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    getEventBus().post(EventBus.BusEvent.SIMAUTH_FAILED);
                    Logger.errorWithThrowable("sim_auth", "OauthRepositoryImpl.simAuthenticate() error: " + responseBody, e);
                    throw new IllegalStateException(new Error("SIMAUTH_FAIL").toString());
                }
            }
        }).doOnSuccess(new Consumer<Oauth>() {
            @Override
            public void accept(Oauth oauth) {
                // Clearing first marks the method LOG_IN_SIM and drops the log-in cache, so the
                // new SIM tokens are not hidden by older log-in data in getCurrentOauth.
                clearLogInDataSimAuth();
                Log.i("sim_auth", "OauthRepositoryImpl.simAuthenticate() doOnSuccess oauthData:" + oauth);

                saveOauthData(oauth, "LOGGED_OUT_SIM_TOKEN_SHELF_KEY", "LOG_IN_SIM");
            }
        });

        authToken = logIn;
        // Applies schedulers here even though simAuthenticate applies them again to the outer
        // chain.
        return RxExtensionsKt.applyCommonSchedulersSingle(authToken);
    }

    @Override
    public Single<SimAuth> debugSimAuthServer() {
        // Runs the EAP and SIM server steps of simAuthenticate but stops before the OAuth log-in.
        // It stores nothing and posts no events.
        Single<SimAuth> checkSingle = eapService.getEAPToken()
                .flatMap(new Function<EAPToken, SingleSource<? extends SimAuth>>() {
                    @Override
                    public SingleSource<? extends SimAuth> apply(EAPToken eapToken) {
                        Single<SimAuth> simAuthData;
                        String eap = eapToken.getEapToken();
                        if (eap != null) {
                            String iMSI = eapToken.getIMSI();
                            if (iMSI != null) {
                                SimAuthRequest requestBody = new SimAuthRequest(eap, iMSI);
                                simAuthData = getSimAuthService().simAuth(getEnvironmentRepository().getEnvironment().getSimServiceUrl(), requestBody, deviceUtils.getMCC(), deviceUtils.getMCC());
                                if (simAuthData != null) {
                                    return simAuthData;
                                }
                            }
                        }
                        throw new IllegalStateException(new Error("SIMAUTH_FAIL").toString());
                    }
                });
        return RxExtensionsKt.applyCommonSchedulersSingle(checkSingle);
    }

    @Override
    public Single<EAPToken> debugSimAuthSDK() {
        // Exposes only the EAP token step, with the common schedulers applied.
        return RxExtensionsKt.applyCommonSchedulersSingle(eapService.getEAPToken());
    }

    /**
     * Static holder that gives access to the loginSources list.
     */
    public static final class Companion {
        private Companion() {
        }

        public final List<String> getLoginSources() {
            return loginSources;
        }

    }

}
