/*
 * Three fixed subscription states; declaration order sets each constant's ordinal, from 0 to 2.
 */
package com.evdaro.app.mvp;

public enum SubscriptionStatus {
  NORMAL,

  NO_SUBS,

  CANCELED_BAN
}
