/*
 * Turns any Throwable into false; SessionRepository uses its single INSTANCE as the onErrorReturn
 * of SIM authentication.
 */
package app.auth;

import io.reactivex.functions.Function;

final class SimErrorToFalse<T, R> implements Function<Throwable, Boolean> {
    public static final SimErrorToFalse INSTANCE = new SimErrorToFalse();

    @Override
    public final Boolean apply(Throwable it) {
        return false;
    }
}
