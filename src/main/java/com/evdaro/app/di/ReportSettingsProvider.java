/*
 * Supplies an AnalyticsTracker built by AppModule.provideAnalytics from SharedPreferences, an
 * AddReportInteractor, a CoreDataProvider and a SubscriberSelectionController. The constructor or
 * create only records the module and the four providers. get() resolves them in that order and
 * passes the values to the static provideReportSettings, which forwards them to the module and
 * throws NullPointerException if it returns null.
 */
package com.evdaro.app.di;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.analytics.usecases.AddReportInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportSettingsProvider implements Provider {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AddReportInteractor> addReportInteractorProvider;

  /**
   * Supplies the CoreDataProvider that is passed to the module as its third argument.
   */
  private final Provider<CoreDataProvider> settingsProvider;

  /**
   * Supplies the SubscriberSelectionController that is passed as the module's last argument.
   */
  private final Provider<SubscriberSelectionController> reportProvider;

  public ReportSettingsProvider(AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AddReportInteractor> addReportInteractorProvider,
      Provider<CoreDataProvider> settingsProvider,
      Provider<SubscriberSelectionController> reportProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.addReportInteractorProvider = addReportInteractorProvider;
    this.settingsProvider = settingsProvider;
    this.reportProvider = reportProvider;
  }

  public static ReportSettingsProvider create(AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AddReportInteractor> addReportInteractorProvider,
      Provider<CoreDataProvider> settingsProvider,
      Provider<SubscriberSelectionController> reportProvider) {
    return new ReportSettingsProvider(module, preferencesProvider, addReportInteractorProvider, settingsProvider, reportProvider);
  }

  public static AnalyticsTracker provideReportSettings(AppModule instance,
      SharedPreferences preferences, AddReportInteractor addReportInteractor,
      CoreDataProvider settings, SubscriberSelectionController report) {
    return Preconditions.checkNotNull(instance.provideAnalytics(preferences, addReportInteractor, settings, report), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No tracker is kept here, so every call reaches provideAnalytics again with values newly
   * obtained from the four providers.
   */
  @Override
  public AnalyticsTracker get() {
    return provideReportSettings(module, preferencesProvider.get(), addReportInteractorProvider.get(), settingsProvider.get(), reportProvider.get());
  }
}
