/*
 * Wires the real auth and account services against a BackendStandIn server started for each test
 * and checks the access token flow end to end. setUp empties the data store and recreates the
 * DataSourceFactory singleton on trampoline schedulers, so every Rx chain runs on the test thread.
 * It builds AuthService without a token, and AccountApi through OauthServiceFactory with the OAuth
 * repository. The tests count account GETs on the server to tell a first attempt from a retry, and
 * they set the session refresher on the singleton to decide whether a 401 is retried.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import app.account.api.AccountApi;
import app.account.api.AccountRepositoryImpl;
import app.auth.AuthService;
import app.auth.EnvironmentIds;
import app.auth.OauthRepositoryImpl;
import app.auth.TokenCipher;
import app.datasource.DataSourceFactory;
import app.datasource.network.NetworkStatus;
import app.di.providers.RepositoryModule;
import app.environment.repository.EnvironmentRepositoryImpl;
import app.events.bus.EventBus;

import com.evdaro.core.account.entities.Account;
import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.psdg.apis.provider.InitLibProvider;
import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import standin.backend.BackendStandIn;

/**
 * Token handling on the LOCAL environment: the sign-in token the backend stand-in issues travels
 * with the signed-in services, and a 401 is retried once after the session was refreshed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTokenTest {
    private static final String ACCOUNT = "912345678";

    private BackendStandIn backend;
    private OauthRepositoryImpl oauth;
    private AccountApi accountApi;
    private DataStoreAccessor dataStore;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        InitLibProvider.appContext = app;
        RepositoryModule module = new RepositoryModule(app.getCacheDir(), app);
        Moshi moshi = module.provideMoshi();
        dataStore = module.provideDataStore(moshi);
        Completable.fromAction(dataStore.getEntityDao()::deleteAll).subscribeOn(Schedulers.io()).blockingAwait();
        EnvironmentRepositoryImpl environments = module.provideEnvironmentRepository(module.provideEnvironments(), dataStore);
        // The singleton is cleared before create so that this test gets a fresh instance and not
        // one left with another test's refresher.
        DataSourceFactory.Companion.setInstance(null);
        // Trampoline schedulers queue work on the calling thread, so blockingGet returns only
        // after the request and any retry have finished.
        DataSourceFactory rxUtil = DataSourceFactory.Companion.create(Schedulers.trampoline(), Schedulers.trampoline(),
                new NetworkStatus(app, (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)), dataStore);
        SharedPreferences prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE);
        RequestHeaders headers = new RequestHeaders(prefs);
        AuthService authService = new ConsumerServiceFactory(environments, moshi, headers, app).createService(AuthService.class);
        oauth = new OauthRepositoryImpl(authService, null, new EnvironmentIds(), null, null, moshi, dataStore,
                environments, new EventBus(rxUtil), prefs, new TokenCipher(app), null);
        // AccountApi is built with the OAuth repository, so its calls take the token that the
        // repository holds.
        accountApi = new OauthServiceFactory(environments, moshi, oauth, headers, app).createService(AccountApi.class);
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the singleton keeps one test's requests and refresher
        // out of the next test.
        backend.stop();
        DataSourceFactory.Companion.setInstance(null);
    }

    private List<BackendStandIn.Received> accountCalls() {
        // Only GETs of this one account are counted, so sign-in and refresh posts do not change
        // the totals.
        return backend.requests().stream()
                .filter(r -> r.method.equals("GET") && r.path.equals("/api/digital/accounts/" + ACCOUNT))
                .collect(Collectors.toList());
    }

    @Test
    public void signInTokenIsKeptAndSentWithTheAccountServices() {
        Oauth signedIn = oauth.logIn("demo", "Demo-2024", false, false).blockingGet();

        assertFalse(signedIn.getAccessToken().isEmpty());
        assertEquals(signedIn.getAccessToken(), oauth.getAccessToken());
        Account account = accountApi.getAccount(ACCOUNT).blockingGet();
        assertEquals(ACCOUNT, account.getId());
        // The sign-in post went to the same /api/digital/ prefix that the account service uses.
        assertTrue(backend.lastRequest("POST", "auth/authentication").path.startsWith("/api/digital/"));
        assertEquals(1, accountCalls().size());
    }

    @Test
    public void wrongPasswordIsRefusedAndNoTokenIsKept() {
        try {
            oauth.logIn("demo", "wrong", false, false).blockingGet();
            fail("signed in with a wrong password");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // A refused sign-in leaves the stored token as the empty string, not null.
        assertEquals("", oauth.getAccessToken());
    }

    @Test
    public void unauthorizedCallIsRetriedOnceAfterTheSessionWasRefreshed() {
        // No sign-in happens first, so the first account GET is answered with 401; the refresher
        // signs in and yields true, which lets the call be sent again.
        DataSourceFactory.Companion.getInstance().setSessionRefresher(
                () -> oauth.logIn("demo", "Demo-2024", false, false).map(signedIn -> true));

        Account account = new AccountRepositoryImpl(accountApi, dataStore)
                .getAccountData(LoginStatus.LoggedIn, ACCOUNT).blockingGet();

        assertEquals(ACCOUNT, account.getId());
        // There are two GETs: the unauthorized one and the single retry carrying the new token.
        assertEquals(2, accountCalls().size());
        assertTrue(oauth.getAccessToken().length() > 0);
    }

    @Test
    public void unauthorizedCallFailsWhenTheSessionCannotBeRefreshed() {
        // The refresher reports failure, so the 401 surfaces as an HttpException and exactly one
        // GET reaches the server.
        DataSourceFactory.Companion.getInstance().setSessionRefresher(() -> Single.just(false));

        try {
            new AccountRepositoryImpl(accountApi, dataStore).getAccountData(LoginStatus.LoggedIn, ACCOUNT).blockingGet();
            fail("an unauthorized call succeeded");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertEquals(1, accountCalls().size());
    }
}
