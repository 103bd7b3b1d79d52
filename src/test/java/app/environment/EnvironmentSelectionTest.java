/*
 * Builds the environment list and EnvironmentRepositoryImpl through RepositoryModule and checks
 * how the care.backend.url system property adds the LOCAL environment. The property takes effect
 * when provideEnvironments runs, so each test sets it before calling repository(), and setUp and
 * tearDown clear it around every test. The stored key lives in the per-process data store, which
 * repository() empties and setEnvironmentKey fills asynchronously; awaitStoredKey waits for that
 * write.
 */
package app.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.auth.EnvironmentIds;
import app.di.providers.RepositoryModule;
import app.environment.repository.EnvironmentRepositoryImpl;

import com.evdaro.core.environment.entities.Environment;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The LOCAL environment: present when care.backend.url names a backend, every URL under it, and
 * chosen unless a key was stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentSelectionTest {
    private Application app;
    private RepositoryModule module;

    @Before
    public void setUp() {
        // Another test class of this JVM may have named its backend stand-in.
        System.clearProperty("care.backend.url");
        app = RuntimeEnvironment.getApplication();
        // The module is built from the Robolectric cache directory and application, and it
        // supplies the data store, Moshi and the environment list.
        module = new RepositoryModule(app.getCacheDir(), app);
    }

    @After
    public void tearDown() {
        System.clearProperty("care.backend.url");
    }

    private DataStoreAccessor dataStore;

    private EnvironmentRepositoryImpl repository() {
        dataStore = module.provideDataStore(module.provideMoshi());
        // The database is one per process, so keys stored by an earlier test are dropped first.
        Completable.fromAction(dataStore.getEntityDao()::deleteAll).subscribeOn(Schedulers.io()).blockingAwait();
        return new EnvironmentRepositoryImpl(dataStore, module.provideEnvironments(), app);
    }

    /** The data store writes on its io thread; waits until the key is there. */
    private void awaitStoredKey(String key) throws InterruptedException {
        // Polls up to 100 times at 20 ms, so a key that does not appear within about two seconds
        // fails the test.
        for (int i = 0; i < 100; i++) {
            if (key.equals(dataStore.getEntity("environment", String.class, false).blockingGet())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("key not stored: " + key);
    }

    @Test
    public void withoutBackendPropertyThereIsNoLocalEntryAndProdIsChosen() {
        List<Environment> environments = module.provideEnvironments();
        for (Environment environment : environments) {
            // No entry may be LOCAL when the property is unset, and with nothing stored PROD is
            // the fallback key.
            assertFalse(environment.getKey().equals("LOCAL"));
        }
        assertEquals("PROD", repository().resolveEnvironmentKey());
    }

    @Test
    public void backendPropertyAddsLocalWithEveryUrlOnTheBackend() {
        System.setProperty("care.backend.url", "http://127.0.0.1:40123");

        EnvironmentRepositoryImpl repository = repository();
        Environment local = repository.getEnvironment();

        assertEquals("LOCAL", repository.resolveEnvironmentKey());
        assertEquals("LOCAL", local.getKey());
        // Fixed paths are appended to the backend: /api/digital/, /api/tokenizer/ and
        // /engagementAPI/v2/customer/.
        assertEquals("http://127.0.0.1:40123/api/digital/", local.getBaseServiceUrl());
        assertEquals("http://127.0.0.1:40123/api/tokenizer/", local.getTokenizerUrl());
        assertEquals("http://127.0.0.1:40123/engagementAPI/v2/customer/", local.getTouchCommerceUrl());
        // The cookie domain is the bare host, without scheme or port.
        assertEquals("127.0.0.1", local.getWebviewCookieDomain());
        String[] urls = {local.getBaseWebsiteUrl(), local.getBaseSpanishWebsiteUrl(), local.getBaseAnalyticsUrl(),
                local.getSelsaNorDomain(), local.getBaseAEMUrl(), local.getMagServiceUrl(), local.getSimServiceUrl(),
                local.getDatapassUrl(), local.getImoPublicUrl(), local.getMagTMOUrl()};
        for (String url : urls) {
            assertTrue(url, url.startsWith("http://127.0.0.1:40123"));
        }
        // LOCAL must also map to a non-empty client id in EnvironmentIds.
        assertFalse(new EnvironmentIds().getClientId("LOCAL", false).isEmpty());
    }

    @Test
    public void storedKeyWinsOverTheBackendProperty() throws InterruptedException {
        // This run uses a trailing slash, and the assertions only concern the stored ST2 key,
        // which overrides LOCAL and keeps its own service URL.
        System.setProperty("care.backend.url", "http://127.0.0.1:40123/");
        EnvironmentRepositoryImpl repository = repository();

        repository.setEnvironmentKey("ST2");
        // resolveEnvironmentKey reads the stored key, so asserting before the asynchronous write
        // lands could still see LOCAL.
        awaitStoredKey("ST2");

        assertEquals("ST2", repository.resolveEnvironmentKey());
        assertEquals("https://st2-apiservices.carrier.example/api/digital/", repository.getEnvironment().getBaseServiceUrl());
    }
}
