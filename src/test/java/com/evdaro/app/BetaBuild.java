package com.evdaro.app;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class on the beta build: the app installed under the application id
 * com.evdaro.care.beta (build/aapt.sh links it), whose settings show the developer block to a
 * tester. Everything else is the same build.
 */
public class BetaBuild extends RobolectricTestRunner {
    public BetaBuild(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties beta = new Properties();
        beta.putAll(super.getBuildSystemApiProperties());
        beta.setProperty("android_resource_apk", beta.getProperty("android_resource_apk_beta"));
        return beta;
    }
}
