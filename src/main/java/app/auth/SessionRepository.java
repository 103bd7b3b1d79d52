/*
 * Decides whether the session can be used, refreshing it through SIM authentication with MAG
 * authentication as a fallback. isSessionRefreshed and authenticateSim both lock on the shared
 * OauthRepository, so concurrent callers see one consistent token state. pendingSimAuth lets those
 * callers share a single running SIM attempt. Every path ends in a Boolean, where true means the
 * session was refreshed or already renewed.
 */
package app.auth;

import app.datasource.SessionRefresher;
import app.datasource.Logger;
import app.events.bus.EventBus;

import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRepository implements SessionRefresher {
    private final OauthRepository oauthRepository;
    private final EventBus eventBus;
    private final GetConfigInteractor getConfigInteractor;
    /**
     * Holds the SIM attempt in progress, or null. It is read and written only while the
     * oauthRepository lock is held.
     */
    private Single<Boolean> pendingSimAuth;

    public SessionRepository(OauthRepository oauthRepository, EventBus eventBus, GetConfigInteractor getConfigInteractor) {
        this.oauthRepository = oauthRepository;
        this.eventBus = eventBus;
        this.getConfigInteractor = getConfigInteractor;
    }

    @Override
    public Single<Boolean> isSessionRefreshed() {
        Logger.debug("care", "SessionRepository.class isSessionRefreshed()");
        // The token is read before the lock is taken. Once inside, a changed token shows that
        // another caller refreshed the session while this one waited.
        final String originalOauthToken = this.oauthRepository.getAccessToken();
        // Java monitors are reentrant, so the nested lock in authenticateSim does not deadlock on
        // this thread.
        synchronized (this.oauthRepository) {
            try {
                CharSequence accessToken = this.oauthRepository.getAccessToken();
                CharSequence refreshToken = this.oauthRepository.getRefreshToken();
                if (accessToken.length() == 0 || refreshToken.length() == 0) {
                    return this.authenticateSim();
                }

                // Access token is still the one read before taking the lock
                if (Intrinsics.areEqual(accessToken, originalOauthToken)) {
                    // With stored log-in data, SESSION_EXPIRED is posted and false is returned
                    // without any new authentication. Without it, SIM auth is tried.
                    if (this.oauthRepository.getLogInOauthData() != null) {
                        this.eventBus.post(EventBus.BusEvent.SESSION_EXPIRED);
                        return Single.just(false);
                    }
                    return this.authenticateSim();
                }
                // A different token means another caller already refreshed the session, so no
                // request is made.
                return Single.just(true);
            } catch (Exception error) {
                Logger.errorWithThrowable("care", "SessionRepository.class isSessionRefreshed() error", error);
                Throwable cause = error.getCause();
                // A failure whose cause carries the message MAG_FAIL or SIMAUTH_FAIL gives false.
                // Any other failure, including one with a null cause, starts a SIM authentication
                // whatever log-in method is stored.
                if (!Intrinsics.areEqual(cause != null ? cause.getMessage() : null, "MAG_FAIL")) {
                    Throwable simCause = error.getCause();
                    if (!Intrinsics.areEqual(simCause != null ? simCause.getMessage() : null, "SIMAUTH_FAIL")) {
                        // blockingGet waits for the stored method while the lock is still held.
                        String logInMethod = this.oauthRepository.getLogInMethod().blockingGet();
                        if (Intrinsics.areEqual(logInMethod, "LOG_IN_MAG")) {
                            return this.authenticateSim();
                        }
                        if (Intrinsics.areEqual(logInMethod, "LOG_IN_SIM")) {
                            return this.authenticateSim();
                        }
                        return this.authenticateSim();
                    }
                }
                return Single.just(false);
            }
        }
    }

    /**
     * A SIM auth still in progress is shared; otherwise SIM log-in data is cleared first. A default
     * Oauth falls back to MAG auth, and any error in the chain becomes false.
     */
    private final Single<Boolean> authenticateSim() {
        synchronized (this.oauthRepository) {
        // Returning the same cached Single makes concurrent callers join one attempt instead of
        // clearing data and starting another.
        if (this.pendingSimAuth != null) {
            return this.pendingSimAuth;
        }
        // This clearing runs when authenticateSim is called, before anyone subscribes.
        this.oauthRepository.clearLogInDataSimAuth();
        Logger.debug("care", "SessionRepository.class authenticate() start SIM auth");
        Single authResult = this.oauthRepository.simAuthenticate().flatMap(new Function<Oauth, SingleSource<? extends Boolean>>() {
            @Override
            public final SingleSource<? extends Boolean> apply(Oauth oauth) {
                Single<Boolean> result;
                // A default Oauth counts as a failed SIM attempt and hands over to MAG
                // authentication, whose Boolean becomes the result.
                if (oauth.isDefault()) {
                    Logger.debug("care", "SessionRepository.class authenticate() start MAG auth");
                    result = SessionRepository.magFallback(SessionRepository.this);
                } else {
                    result = Single.just(true);
                }

                return result;
            }
        }).onErrorReturn(SimErrorToFalse.INSTANCE);
        // doFinally sits before cache, so it runs once when the shared attempt ends and clears
        // pendingSimAuth under the same lock, which lets the next call start afresh. cache replays
        // that one outcome to every subscriber.
        this.pendingSimAuth = authResult.doFinally(new Action() {
            @Override
            public void run() {
                synchronized (SessionRepository.this.oauthRepository) {
                    SessionRepository.this.pendingSimAuth = null;
                }
            }
        }).cache();
        return this.pendingSimAuth;
        }
    }

    private final Single<Boolean> authenticateMag() {
        // Each call runs clearLogInDataMag and builds its own chain, which is not shared through
        // any field as the SIM attempt is.
        this.oauthRepository.clearLogInDataMag();
        // The AEM config for the current language and country code supplies the two URLs passed to
        // magAuthenticate. Any Oauth then maps to true, and any error along the chain maps to
        // false.
        Single authResult = this.getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).flatMap(new Function<AEMConfig, SingleSource<? extends Oauth>>() {
            @Override
            public final SingleSource<? extends Oauth> apply(AEMConfig aemConfig) {
                return SessionRepository.this.oauthRepository.magAuthenticate(aemConfig.getMagPGWSprintUrl(), aemConfig.getMagPGWTMOUrl());
            }
        }).map(OauthToTrue.INSTANCE).onErrorReturn(MagErrorToFalse.INSTANCE);
        return authResult;
    }

    public static final OauthRepository getOauthRepository(SessionRepository sessionRepository) {
        return sessionRepository.oauthRepository;
    }

    /**
     * Lets the anonymous Function in authenticateSim reach the private authenticateMag.
     */
    public static final Single magFallback(SessionRepository sessionRepository) {
        return sessionRepository.authenticateMag();
    }
}
