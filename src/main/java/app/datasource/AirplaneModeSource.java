package app.datasource;

import d.a.w;

/**
 * Data Source responsible for
 * providing Airplane Mode information
 */
public interface AirplaneModeSource {

  /**
   * Implementations report true while airplane mode is on, false otherwise.
   */
  w<Boolean> observeAirplaneMode();
}
