/*
 * Bullet styles; only ICON loads an image, and the others keep the layout's default bullet.
 */
package com.evdaro.app.ui.sales.campaign.model;

public enum CampaignBulletType {
  DOT,
  DIGIT,
  ICON
}
