package app.datasource;

import io.reactivex.Single;

/**
 * Data Source responsible for
 * refreshing the session after the backend answered 401
 */
public interface SessionRefresher {

  /**
   * Implementations emit true when a new session is in place and the call may be retried, false
   * otherwise.
   */
  Single<Boolean> isSessionRefreshed();
}
