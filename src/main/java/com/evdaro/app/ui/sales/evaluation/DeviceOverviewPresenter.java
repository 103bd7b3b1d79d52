/*
 * Records analytics for a device overview page and supplies the webview cookie domain from the
 * current environment. trackDeviceOverview remembers the device name, and clearViewState and
 * showMessage reuse it to build the PageViewEvent attached to error reports.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceOverviewPresenter extends BasePresenter<AccountView>  {
   private final EnvironmentsInteractor environments;

   /**
    * Starts as the empty string and is replaced on each trackDeviceOverview call, including when
    * the argument is null.
    */
   private String deviceName;

   @NotNull
   public final String getCookieDomain() {
      return this.environments.getEnvironment().getWebviewCookieDomain();
   }

   public final void trackDeviceOverview(@Nullable String deviceName) {
      this.deviceName = deviceName;
      AnalyticsTracker analytics = this.getAnalytics();
      // For deviceName "Model A" the page name is "Model A - Device Overview" and app.orderType
      // below is "Model A"; a null name gives an empty orderType.
      String pageName = deviceName + " - Device Overview";
      AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
      params.put("app.siteSection", "MyCarrierApp");
      params.put("app.siteSubSection", "eStore");
      params.put("app.siteSubSubSection", "Device");
      String orderType = deviceName;
      if (deviceName == null) {
         orderType = "";
      }

      params.put("app.orderType", orderType);
      // The cart device count is read when this method runs, so it reflects the cart at the moment
      // of tracking.
      params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.getDeviceCount()));
      analytics.trackPage(pageName, params.build());
   }


   @Override
   public void clearViewState() {
      this.setAnalyticsObject(new PageViewEvent("MyCarrierApp", "eStore", "Device", this.deviceName + " - Device Overview", null, null));
   }

   public final void showMessage(@NotNull String message) {
      // clearViewState runs first so that getAnalyticsObject returns an event built from the
      // latest device name.
      this.clearViewState();
      this.sendErrorToAnalytics(message, null, this.getAnalyticsObject());
   }

   public DeviceOverviewPresenter(@NotNull EnvironmentsInteractor environmentsInteractor) {
      super();
      this.environments = environmentsInteractor;
      this.deviceName = "";
   }
}
