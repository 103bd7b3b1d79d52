/*
 * Maps any Throwable to false; the shared stateless INSTANCE serves as an onErrorReturn fallback.
 */
package app.auth;

import io.reactivex.functions.Function;

final class MagErrorToFalse<T, R> implements Function<Throwable, Boolean> {
    public static final MagErrorToFalse INSTANCE = new MagErrorToFalse();

    @Override
    public final Boolean apply(Throwable it) {
        return false;
    }
}
