/*
 * Assigns a CampaignPresenter to a CampaignActivity's presenter field, writing it directly.
 */
package com.evdaro.app.ui.sales.campaign;

public final class CampaignActivityMembersInjector {
  public static void injectPresenter(CampaignActivity instance, CampaignPresenter presenter) {
    instance.presenter = presenter;
  }
}
