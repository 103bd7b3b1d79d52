/*
 * Marker categories that StoreMarkerItem implementations return from getMarkerType.
 */
package com.evdaro.app.ui.store.storeinfo;

public enum MarkerType {
  SPRINT,
  TMOBILE,
  SPRINT_TMOBILE,
  UNKNOWN
}
