/*
 * Declares an interface with no members for types to implement.
 */
package app.findstore;

public interface StoreSearchMarker {}
