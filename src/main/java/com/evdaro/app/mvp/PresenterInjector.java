/*
 * Dagger members injector for the base presenter whose injectMembers does no work; dependencies
 * reach a presenter only through the static setters, each writing one field of the given presenter
 * directly. No setter checks for null or an earlier value, so a later call replaces the stored one
 * and a field whose setter is never called keeps whatever it held. Match calls by parameter type,
 * since the field a setter fills is named by the assignment, not the method name.
 */
package com.evdaro.app.mvp;

import dagger.MembersInjector;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

/** Sets the injected dependencies of a {@link BasePresenter}. */
public class PresenterInjector<V extends AccountView>
    implements MembersInjector<BasePresenter<V>> {

  /** Nothing to inject per instance: the factories call the static setters below. */
  @Override
  public void injectMembers(BasePresenter<V> instance) {
  }

  /**
   * Writes the account interactor straight into the presenter field of the same name.
   */
  public static <V extends AccountView> void setAccountInteractor(BasePresenter<V> instance,
      AccountInteractor accountInteractor) {
    instance.accountInteractor = accountInteractor;
  }

  /**
   * Takes an analytics tracker and stores it in the presenter's analytics field.
   */
  public static <V extends AccountView> void setConfigProvider(BasePresenter<V> instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the bottom navigation interactor in its same-named field.
   */
  public static <V extends AccountView> void setBottomNavigationInteractor(BasePresenter<V> instance,
      BottomNavigationInteractor bottomNavigationInteractor) {
    instance.bottomNavigationInteractor = bottomNavigationInteractor;
  }

  /**
   * Stores the cart interactor in its same-named field.
   */
  public static <V extends AccountView> void setCartInteractor(BasePresenter<V> instance,
      CartInteractor cartInteractor) {
    instance.cartInteractor = cartInteractor;
  }

  /**
   * Stores the chat engagement interactor in its same-named field.
   */
  public static <V extends AccountView> void setChatEngagementInteractor(BasePresenter<V> instance,
      ChatEngagementInteractor chatEngagementInteractor) {
    instance.chatEngagementInteractor = chatEngagementInteractor;
  }

  /**
   * Takes the shared request headers and stores them in commonHeaders.
   */
  public static <V extends AccountView> void setAnalyticsTracker(BasePresenter<V> instance,
      RequestHeaders commonHeaders) {
    instance.commonHeaders = commonHeaders;
  }

  /**
   * Stores the login presenter in the contentUnlockManager field.
   */
  public static <V extends AccountView> void setLoginCallbacks(BasePresenter<V> instance,
      LoginPresenter contentUnlockManager) {
    instance.contentUnlockManager = contentUnlockManager;
  }

  /**
   * Stores the platform helper in the contextManager field.
   */
  public static <V extends AccountView> void setDeviceNotifier(BasePresenter<V> instance,
      PlatformHelper contextManager) {
    instance.contextManager = contextManager;
  }

  /**
   * Stores the datapass interactor in its same-named field.
   */
  public static <V extends AccountView> void setDatapassInteractor(BasePresenter<V> instance,
      Datapass2IEInteractor datapass2IEInteractor) {
    instance.datapass2IEInteractor = datapass2IEInteractor;
  }

  /**
   * Stores the event bus in the presenter's eventBus field.
   */
  public static <V extends AccountView> void setSessionStore(BasePresenter<V> instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores the login interactor in its same-named field.
   */
  public static <V extends AccountView> void setLoginInteractor(BasePresenter<V> instance,
      LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  /**
   * Stores the device lookup interactor in its same-named field.
   */
  public static <V extends AccountView> void setLookupDevicesInteractor(BasePresenter<V> instance,
      LookupDevicesInteractor lookupDevicesInteractor) {
    instance.lookupDevicesInteractor = lookupDevicesInteractor;
  }

  /**
   * Stores the resource helper in the resourceStringManager field.
   */
  public static <V extends AccountView> void setPresentationHelper(BasePresenter<V> instance,
      ResourceHelper resourceStringManager) {
    instance.resourceStringManager = resourceStringManager;
  }

  /**
   * Stores the subscriber selection controller in selectedSubscriberManager.
   */
  public static <V extends AccountView> void setNavigator(BasePresenter<V> instance,
      SubscriberSelectionController selectedSubscriberManager) {
    instance.selectedSubscriberManager = selectedSubscriberManager;
  }

  /**
   * Stores the support eligibility interactor in its same-named field.
   */
  public static <V extends AccountView> void setSupportEligibilityInteractor(
      BasePresenter<V> instance, SupportEligibilityInteractor supportEligibilityInteractor) {
    instance.supportEligibilityInteractor = supportEligibilityInteractor;
  }

  /**
   * Stores the user interactor in its same-named field.
   */
  public static <V extends AccountView> void setUserInteractor(BasePresenter<V> instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  /**
   * Stores the config interactor in the underscore-prefixed _aemConfigInteractor field.
   */
  public static <V extends AccountView> void setConfigInteractor(BasePresenter<V> instance,
      GetConfigInteractor aemConfigInteractor) {
    instance._aemConfigInteractor = aemConfigInteractor;
  }

  /**
   * Stores the subscriptions interactor in the _subsInteractor field.
   */
  public static <V extends AccountView> void setAccountSubscriptionsInteractor(
      BasePresenter<V> instance, GetAccountSubscriptionsInteractor subscriptionsInteractor) {
    instance._subsInteractor = subscriptionsInteractor;
  }
}
