package rendavel.internal;

/**
 * Listener handed to the client while a token is fetched.
 */
public interface TokenListener {}
