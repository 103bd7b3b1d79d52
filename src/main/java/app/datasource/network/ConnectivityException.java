/*
 * An unchecked exception carrying no message or cause.
 */
package app.datasource.network;

public final class ConnectivityException extends RuntimeException {
  public ConnectivityException() {
  }
}
