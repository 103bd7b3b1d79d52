/*
 * An unchecked exception with only the implicit no-argument constructor.
 */
package app.datasource.network;

public final class NetworkCheckException extends RuntimeException {
}
