package com.evdaro.app.ui.home.policy;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

/**
 * Presenter for the location privacy policy screen.
 */
public final class LocationPolicyPresenter extends BasePresenter<LocationPolicyPresenter.LocationPolicyView> {
  private final EnvironmentsInteractor environmentsInteractor;

  private final GetConfigInteractor configInteractor;

  /**
   * Defines an account view capable of displaying the privacy policy URL of the current environment.
   */
  public interface LocationPolicyView extends AccountView {
    public abstract void showPrivacyPolicyUrl(String url) throws IOException;
  }

  public LocationPolicyPresenter(EnvironmentsInteractor environmentsInteractor,
      GetConfigInteractor configInteractor) {
    this.environmentsInteractor = environmentsInteractor;
    this.configInteractor = configInteractor;
  }

  @Override
  public void clearViewState() {
  }

  /**
   * Loads the privacy policy path from the AEM config and shows it, prefixed with the
   * environment's (Spanish or default) base website URL, in the attached view.
   */
  public final void loadPrivacyPolicyUrl() {
    // The config is requested with the language and country code as of this call. Failures go to
    // AemConfigErrorHandler, which only logs, so the view is never told.
    Disposable disposable = configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).subscribe(new Consumer<AEMConfig>() {
      @Override
      public final void accept(AEMConfig config) throws IOException {
        // The language check runs when the config arrives, not when the request was made.
        String baseSpanishWebsiteUrl = LocaleUtil.isSpanish() ? environmentsInteractor.getEnvironment().getBaseSpanishWebsiteUrl() : environmentsInteractor.getEnvironment().getBaseWebsiteUrl();
        LocationPolicyView view = LocationPolicyPresenter.this.getView();
        // The view may have detached before the config arrived; in that case the URL is dropped.
        if (view != null) {
          // Plain concatenation with no separator added: a base ending in "/" and a path starting
          // with "/" give a doubled slash.
          view.showPrivacyPolicyUrl(baseSpanishWebsiteUrl + config.getPrivacyPolicyUrl());
        }
      }
    }, AemConfigErrorHandler.INSTANCE);
    addDisposable(disposable);
  }
}
