package com.evdaro.app.di;

import com.evdaro.app.util.AppUtils;

/** Gives the id of this installation that the debug details of Settings show. */
public final class ArcturusManager {
  public String getArcturusId() {
    return AppUtils.Companion.getUniqueId();
  }
}
