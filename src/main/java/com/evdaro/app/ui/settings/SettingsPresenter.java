package com.evdaro.app.ui.settings;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.actions.PairAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.login.BiometricAuthHelper;
import com.evdaro.app.ui.settings.settingsitems.TestDataItem;
import com.evdaro.app.util.AppConstants;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.environment.entities.Environment;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.settings.entities.TestDataSet;
import com.evdaro.core.settings.usecases.SettingsTestDataInteractor;
import com.evdaro.core.support.usecases.GetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.SetMaxReportsPerDayInteractor;
import com.evdaro.core.util.LocaleUtil;
import com.evdaro.psdg.apis.service.ServiceRequestBase;

import app.auth.OauthRepositoryImpl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Pair;
import kotlin.Unit;

/**
 * MVP presenter for the settings screen.
 */
public final class SettingsPresenter extends BasePresenter<SettingsPresenter.SettingsView> implements ErrorCallback {

	private static final String TAG = "SettingsPresenter";

	private AEMConfig aemConfig;

	private SharedPreferences prefs;

	private final EnvironmentsInteractor environmentsInteractor;

	private final SetMaxReportsPerDayInteractor setMaxReportsPerDayInteractor;

	private final GetMaxReportsPerDayInteractor getMaxReportsPerDayInteractor;

	private final GetConfigInteractor getConfigInteractor;

	private final SettingsTestDataInteractor testDataInteractor;

    public BiometricAuthHelper biometricsHelper;

    public CoreDataProvider coreDataProvider;

    public AdobeConfigWrapper adobeConfigWrapper;

	private final List<Environment> environments;

	private int selectedPosition = -1;

	public SettingsPresenter(SharedPreferences prefs,
							 EnvironmentsInteractor environmentsInteractor,
							 SetMaxReportsPerDayInteractor setMaxReportsPerDayInteractor,
							 GetMaxReportsPerDayInteractor getMaxReportsPerDayInteractor,
							 GetConfigInteractor getConfigInteractor,
							 SettingsTestDataInteractor testDataInteractor) {

		super();

		this.prefs = prefs;

		this.environmentsInteractor = environmentsInteractor;

		this.setMaxReportsPerDayInteractor = setMaxReportsPerDayInteractor;

		this.getMaxReportsPerDayInteractor = getMaxReportsPerDayInteractor;

		this.getConfigInteractor = getConfigInteractor;

		this.testDataInteractor = testDataInteractor;

		this.environments = environmentsInteractor.getEnvironments();
	}

	@Override // from BasePresenter
	public void clearViewState() {
	}

	@Override
	public void onError(Throwable throwable) {

	}

	/**
	 * @return the settings support email address
	 */
	public String getSupportEmail() {
		return "settings-support@mail.example";
	}

	/**
	 * Requests the location permission when on the IMO flow and it is not granted yet.
	 *
	 * @param forImo true when on IMO flow, otherwise false
	 */
	public void requestLocationIfNeeded(final boolean forImo) {
		if (forImo && !hasLocationPermission()) {
			requestLocationPermission(
					888
			);
		}
	}

	/**
	 * Checks to see if app has location permissions.
	 *
	 * @return true if status
	 */
	private boolean hasLocationPermission() {
		final SettingsView view = getView();
		return view != null && view.getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Requests location permission with callback.
	 *
	 * @param requestCode Code for the request
	 */
	protected void requestLocationPermission(int requestCode) {
		final SettingsView view = getView();
		if (view == null || view.getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			final SettingsView requestingView = getView();
			if (requestingView != null) {
				requestingView.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
			}
		}
	}

	/**
	 * Clear the initial prefs already saved.
	 */
	public void clearCachedState() {
		clearCachedFunnyPrefs();
	}

	private boolean deleteRecursively(File f) {
		if (f!= null && f.isDirectory()) {
			for (String s : f.list()) {
				if (!deleteRecursively(new File(f, s))) {
					return false;
				}
			}
		}
		return f == null ? false : f.delete();
	}

	public void clearAllData(File cacheDir, File appDir) {
		getLoginInteractor().clearOauthMemoryCahce();
		AppLogger.logDebug(TAG, "##### clearData() ####");
		prefs.edit().clear().apply();
		AppLogger.logDebug(TAG, "**** cache=" + cacheDir + ", appDir=" + appDir + " ****");
		if (appDir.exists()) {
			String[] children = appDir.list();
			for (String s : children) {
				if (!s.equals("lib") && !s.equals("databases") && !s.equals("app_webview")) {
					File f = new File(appDir, s);
					deleteRecursively(f);
					Log.i(TAG, "****** File " + f + " DELETED ******");
				}
			}
		}
		environmentsInteractor.clearDataForAllEnvironments();

	}

	public boolean isBiometricsEnabled() {
		return prefs.getBoolean("biometricsUserSetting", true);
	}

	public boolean isBiometricsAvailable() {
		return biometricsHelper.canAuthenticate();
	}

	/**
	 * Loads the stored settings into the view.
	 */
	public void loadSettings() {

		SettingsView view = getView();
		if (view != null) {
			String mdn = prefs.getString("funnyPref6", "5555550100");
			if (mdn == null) {
				mdn = "";
			}
			view.setMdn(mdn);
		}

		view = getView();
		if (view != null) {
			String last = prefs.getString("SIM_BRAND", "Cross-provision");
			if (last == null) {
				last = "";
			}
			view.setSimBrand(last);
		}

		view = getView();
		if (view != null) {
			view.setEnvironmentLabel(environmentsInteractor.getEnvironment().getLabel());
		}

		Disposable disposable = getMaxReportsPerDayInteractor.getAmount().observeOn(AndroidSchedulers.mainThread())
				.subscribe(amount -> {
							final SettingsView v = getView();
							if (v != null) {
								v.setReportAmount(amount);
							}
						}
				);

		addDisposable(disposable);


		view = getView();
		if (view != null) {
			view.setRetries(prefs.getInt("reportIssueRetries", 48));
		}


		view = getView();
		if (view != null) {
			view.setRetryInterval(prefs.getInt("reportIssueRetryInterval", 1));
		}

		String retryMaxtimeUnit = prefs.getString("reportIssueRetryMaxTimeUnit", AppConstants.timeUnit.name());
		if (retryMaxtimeUnit == null) {
			retryMaxtimeUnit = AppConstants.timeUnit.name();
		}
		TimeUnit reportIssueTimeUnit = TimeUnit.valueOf(retryMaxtimeUnit);

		view = getView();
		if (view != null) {
			view.setRetryTimeUnit(reportIssueTimeUnit);
		}

		setAdobeDebugConfig(AdobeConfigWrapper.DebugConfig.isEnabled());
		setImoOverride(prefs.getBoolean("imo_override_flag", false));
	}

	public void forceCrash() {
		throw new RuntimeException("This is a forcing a crash...");
	}

	/**
	 * Stores the maximum number of reports per day; values below 1 are stored as 1.
	 *
	 * @param value {@link String}
	 */
	public void setReportAmount(final String value) {
		if (!value.trim().isEmpty()) {
			int parsedInt = Integer.parseInt(value);
			if (parsedInt <= 0) {
				parsedInt = 1;
			}
			setMaxReportsPerDayInteractor.setAmount(parsedInt);
		}
	}


	/**
	 * @return the cached brand, or the stored sim brand with the custom suffix
	 */
	@SuppressWarnings("unused")
	public String getCachedBrand() {
		return resolveBrandLabel(prefs.getString("prefCachedBrand", null),
				prefs.getString("SIM_BRAND", null)
		);
	}

	/**
	 * Switches to the given environment and, when a base url exists for its group,
	 * resets the context and stores that url for the service layer.
	 *
	 * @param environmentKey the environment chosen
	 */
	public void selectEnvironment(final String environmentKey) {

		environmentsInteractor.setEnvironment(environmentKey);

		final String changedGroupKey = "quv_url_" + Environment.Companion.getEnvironmentGroup(environmentKey);

		final int quvUrlKey = getResourceProvider().getStringId(changedGroupKey);
		final int prodUrlId = getResourceProvider().getStringId("quv_url_prod");

		final boolean hasProductionEnv = "prod".equals(Environment.Companion.getEnvironmentGroup(environmentKey));
		if (hasProductionEnv || !getResourceProvider().getString(quvUrlKey).isEmpty()) {
			getContextManager().initialize();

			if ("prod".equals(Environment.Companion.getEnvironmentGroup(environmentKey))){
				ServiceRequestBase.saveBaseUrl(prefs, getResourceProvider().getString(prodUrlId));
			} else {
				ServiceRequestBase.saveBaseUrl(prefs, getResourceProvider().getString(quvUrlKey));
			}

			getContextManager().applyEnvironment(environmentKey);
		}
		getConfigInteractor.resetRepository();
	}

	/**
	 * @return list of simBrands.
	 */
	public List<String> getSimBrands() {
		return OauthRepositoryImpl.Companion.getLoginSources();
	}

	/**
	 * @return labels of all environments.
	 */
	public List<String> getEnvironmentLabels() {
		List<String> strings = new ArrayList<>(environments.size());
		for (Environment env : environments) {
			strings.add(env.getLabel());
		}
		return strings;
	}

	/**
	 * @return true when the loaded AEM config enables IMO
	 */
	public boolean isImoEnabled() {
		return aemConfig != null && aemConfig.getImoEnabled();
	}

	public int getEnvironmentIndex() {
		for (int i = 0; i < environments.size(); ++i) {
			if (environments.get(i).getKey().equals(environmentsInteractor.getEnvironment().getKey())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * @return index of the stored sim brand, or 0.
	 */
	public int getSimBrandIndex() {
		final String brand = prefs.getString("SIM_BRAND", "Cross-provision");

		for (int i = 0, brandsSize = OauthRepositoryImpl.Companion.getLoginSources().size(); i < brandsSize; ++i) {
			if ((OauthRepositoryImpl.Companion.getLoginSources().get(i)).equals(brand)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * @return true when the Adobe debug config is enabled.
	 */
	public boolean isDebugConfigEnabled() {
		final String AAM_ANALYTICS_USE_DEBUG_CONFIG = "com.evdaro.app.analytics.USE_DEBUG_CONFIG";
		return prefs.getBoolean(AAM_ANALYTICS_USE_DEBUG_CONFIG, false);
	}

	/**
	 * Persist the user entered mdn.
	 *
	 * @param mdn the string ith the desired mdn.
	 */
	public void saveMdn(final String mdn) {
		putPref("funnyPref6", mdn);
	}

	private void removePref(final String key) {
		prefs.edit().remove(key).apply();
	}

	private void putPref(final String key, final String value) {
		prefs.edit().putString(key, value).apply();
	}

	private void saveSimBrand(String brand) {
		putPref("SIM_BRAND", brand);
	}

	/**
	 * @return the cached value, or the stored value with the custom suffix
	 */
	public String getCachedPref2() {
		return resolveBrandLabel(prefs.getString("funnyPref2Cached", null),
				prefs.getString("funnyPref2", null)
		);
	}

	/**
	 * @return the cached mdn, or the stored mdn with the custom suffix
	 */
	public String getCachedMdn() {
		return resolveBrandLabel(prefs.getString("funnyPref6Cached", null),
				prefs.getString("funnyPref6", null)
		);
	}


	public void clearCachedFunnyPrefs() {
		removePref("funnyPref6Cached");
		removePref("funnyPref2Cached");
		removePref("funnyPref1Cached");
	}

	/**
	 * Picks the label to show for a setting.
	 *
	 * @param cache    the cached value.
	 * @param original the stored value
	 * @return the cached value, else the stored value with the custom suffix, else "not applicable"
	 */
	private String resolveBrandLabel(String cache, String original) {

		boolean custom = false;
		if (original != null && cache == null) {
			cache = original;
			custom = true;
		}

		if (cache != null) {
			if (custom) {
				cache += getResourceProvider().getString(com.evdaro.care.R.string.settings_custom_suffix);
			}

		} else {
			cache = getResourceProvider().getString(com.evdaro.care.R.string.not_applicable);
		}
		return cache;
	}

	/**
	 * @param label label of an environment
	 * @return key of the environment that matches that label, or "PROD"
	 */
	private String findEnvironmentKeyByLabel(String label) {
		for (int i = 0, environmentsSize = environments.size(); i < environmentsSize; ++i) {
			final Environment environment = environments.get(i);
			if (label.equals(environment.getLabel())) {
				return environment.getKey();
			}
		}
		return "PROD";
	}

	/**
	 * @param adobeDebugEnabled {@code true} enable Adobe debugging if needed
	 */
	public void setAdobeDebug(final boolean adobeDebugEnabled) {
		setAdobeDebugConfig(adobeDebugEnabled);
	}

	private void setAdobeDebugConfig(boolean isDebug) {
		adobeConfigWrapper.setDebugConfig(isDebug);

		final String AAM_ANALYTICS_USE_DEBUG_CONFIG = "com.evdaro.app.analytics.USE_DEBUG_CONFIG";
		prefs.edit().putBoolean(AAM_ANALYTICS_USE_DEBUG_CONFIG, isDebug).apply();

		String url = "";
		if (isDebug) {
			url = coreDataProvider.getDebugConfig();
		}
		SettingsView v = getView();
		if (v != null) {
			v.showAdobeDebug(isDebug, url);
		}
	}

	/**
	 * Persists the biometrics setting, tracks the toggle and clears the biometrics
	 * refresh token when disabled.
	 * @param biometricsEnabled {@code true} enable biometricis if needed
	 */
	public void setBiometricsEnabled(boolean biometricsEnabled) {
		prefs.edit().putBoolean("biometricsUserSetting", biometricsEnabled).apply();
		final String userSetting = biometricsEnabled ? "Enabled" : "Disabled";

		AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
		builder.put("app.widgetInteraction", "My Carrier App : Touch ID " + userSetting);
		builder.put("app.touchIDEnabled", "enable");
		trackAction("Toggle Touch ID", "Setting", builder.build());

		if (!biometricsEnabled) {
			getLoginInteractor().clearBiometricsRefreshToken();
		}
	}

	/**
	 * Persists the IMO override flag.
	 *
	 * @param imoEnabled {@code true} enable imo if needed
	 */
	public void setImoOverrideEnabled(boolean imoEnabled) {
		prefs.edit().putBoolean("imo_override_flag", imoEnabled).apply();
	}

	private void setImoOverride(boolean imoEnabled) {
		prefs.edit().putBoolean("imo_override_flag", imoEnabled).apply();
		SettingsView v = getView();
		if (v != null) {
			v.setImoOverrideFlag(imoEnabled);
		}
	}

	public void setReportRetries(final String value) {
		if (!value.trim().isEmpty()) {
			int parsedInt = Integer.parseInt(value);
			if (parsedInt <= 0) {
				parsedInt = 1;
			}
			prefs.edit().putInt("reportIssueRetries", parsedInt).apply();
		}
	}

	public void setReportRetryInterval(final String value) {
		if (!value.trim().isEmpty()) {
			int parsedInt = Integer.parseInt(value);
			if (parsedInt <= 0) {
				parsedInt = 1;
			}
			prefs.edit().putInt("reportIssueRetryInterval", parsedInt).apply();
		}
	}

	public void setRetryTimeUnit(TimeUnit timeUnit) {
		prefs.edit().putString("reportIssueRetryMaxTimeUnit", timeUnit.name()).apply();
	}

	/**
	 * Loads the saved test data sets as list items and remembers the position of
	 * the one whose mdn is {@code selectedMdn}.
	 *
	 * @return the Single with the items and the selected position (-1 if none)
	 */
	public Single<Pair<List<ListItem>, Integer>> loadTestData(final String selectedMdn) {

		selectedPosition = -1;

		return testDataInteractor.getTestData()
			.compose(RxTransformers.Companion.<List<TestDataSet>>applySchedulers())
			.compose(RxTransformers.Companion.indexedListTransformer())
			.flatMapObservable(TestDataFlattener.INSTANCE)
			.map(pair -> {
				if (selectedMdn.equals(pair.getFirst().getMdn())) {
					selectedPosition = pair.getSecond();
				}
				return new TestDataItem(
					pair.getFirst().getMdn(),
					pair.getFirst().getEnvironment(),
					new PairAction<>(pair.getFirst().getMdn(), pair.getFirst().getEnvironment(), (mdn, env) -> {
						showMdnAndEnvironment(mdn, env);
						return Unit.INSTANCE;
					}),
					new ValueAction<>(pair.getFirst(), (TestDataSet testDataSet) -> {
						removeTestData(testDataSet);
						return Unit.INSTANCE;
					})
				);
			})
			.compose(RxTransformers.Companion.copyListTransformer())
			.map(list -> new Pair<>(list, selectedPosition))
			.firstOrError();
	}

	/**
	 * sets main ux.
	 *
	 * @param mdn         mdn.
	 * @param environment environment.
	 */
	private void showMdnAndEnvironment(final String mdn, final String environment) {
		final SettingsView v = getView();
		if (v != null) {
			v.setMdn(mdn);
		}

		final SettingsView view = getView();
		if (view != null) {
			view.setEnvironmentLabel(environment);
		}
	}

	private void removeTestData(final TestDataSet testDataSet) {
		final Disposable disposable = testDataInteractor.removeTestData(testDataSet)
			.subscribe(DataRemovedAction.INSTANCE, RemoveErrorHandler.INSTANCE);

		addDisposable(disposable);
	}

	public void saveTestData(final String mdn, final String environmentLabel, final String simBrand, boolean forImo) {
		final TestDataSet testDataSet = new TestDataSet(mdn, environmentLabel);
		if (forImo) {
			final Disposable disposable = testDataInteractor.setTestData(testDataSet)
				.subscribe(new Action() {
							@Override
							public void run() {
								saveMdn(mdn);

								saveSimBrand(simBrand);

								final String hypermediaKey = findEnvironmentKeyByLabel(environmentLabel);
								selectEnvironment(hypermediaKey);

								SettingsView v = getView();
								if (v != null) {
									v.onEnvironmentChanged();
								}
							}
						}, SetErrorHandler.INSTANCE
				);

			addDisposable(disposable);
		} else {
			saveMdn(mdn);
			saveSimBrand(simBrand);
			selectEnvironment(findEnvironmentKeyByLabel(environmentLabel));
			SettingsView v = getView();
			if (v != null) {
				v.onEnvironmentChanged();
			}
		}
	}

	public void loadAemConfig() {
		final Disposable disposable = getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).subscribe(
				aemConfig ->  {
					this.aemConfig = aemConfig;
					SettingsView view = getView();
					if (view != null) {
						view.setPrivacyPolicyUrl(aemConfig.getNtmPrivacyPolicyUrl());
					}
					view = getView();
					if (view != null) {
						view.setPrivacyCenterUrl(aemConfig.getNtmPrivacyCenterUrl());
					}
				}
				, LoadConfigErrorHandler.INSTANCE
		);
		addDisposable(disposable);
	}

	/**
	 * Common analytical metadata for all action tracking.
	 * @param action Action string
	 * @param page the page
	 * @param adobeTraits traits specific to method
	 */
	public void trackAction(String action, String page, Map<String, String> adobeTraits) {

		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSubSection", "Settings");

		params.put("app.pageNameForOnClick", page);
		Map<String,String> traits = new LinkedHashMap<>(params.build());

		traits.putAll(adobeTraits);

		getAnalytics().trackEvent(action, page, traits);
	}

	/**
	 * Dumps logcat into {@code thelog.txt} and zips it into {@code debuglogs.zip}; the log is
	 * readable by the app only, and the zip by everyone so that the mail app can attach it.
	 *
	 * @param filesDir directory the files are written to
	 * @return a list holding the uri of the zip file
	 */
	public List<Uri> exportDebugLogs(File filesDir) throws Exception {
		Process process = Runtime.getRuntime().exec("logcat -d");
		try {
			InputStream inputStream = process.getInputStream();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
				try (PrintWriter writer = new PrintWriter(new File(filesDir, "thelog.txt"), "UTF-8")) {
					String line;
					while ((line = reader.readLine()) != null) {
						writer.print(line);
						writer.println();
						writer.flush();
					}
					writer.flush();
				}
			}
		} finally {
			process.getErrorStream().close();
			process.destroy();
		}

		List<Uri> uris = new ArrayList<>();
		new File(filesDir, "thelog.txt").setReadable(true, true);
		String logPath = filesDir + "/thelog.txt";
		FileInputStream logInput = new FileInputStream(logPath);
		String zipPath = filesDir + "/debuglogs.zip";
		AppLogger.logDebug(TAG, "logfilezip target : " + zipPath);
		ZipOutputStream zipOutput = new ZipOutputStream(new FileOutputStream(zipPath));
		File zipFile = new File(filesDir, "debuglogs.zip");
		zipFile.setReadable(true, false);
		byte[] buffer = new byte[1024];
		try (FileInputStream input = logInput; ZipOutputStream zip = zipOutput) {
			zip.putNextEntry(new ZipEntry("thelog.txt"));
			int read;
			while ((read = input.read(buffer)) > 0) {
				zip.write(buffer, 0, read);
			}
			zip.closeEntry();
		}
		uris.add(Uri.fromFile(zipFile));
		return uris;
	}

	/**
	 * The view driven by this presenter.
	 */
	public interface SettingsView extends AccountView {
		void setImoOverrideFlag(boolean imoEnabled);

		void setEnvironmentLabel(String label);

		void showAdobeDebug(boolean enabled, String debugConfig);

		void setSimBrand(String brand);

		void setPrivacyCenterUrl(String url);

		void setPrivacyPolicyUrl(String url);

		void setMdn(String mdn);

		void setRetryInterval(int interval);

		void setReportAmount(int amount);

		void onEnvironmentChanged();

		void setRetryTimeUnit(TimeUnit unit);

		void setRetries(int retries);
	}

}
