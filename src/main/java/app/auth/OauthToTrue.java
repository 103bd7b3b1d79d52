/*
 * Maps any Oauth, whatever its content, to true, so a successful authentication becomes a Boolean.
 */
package app.auth;

import com.evdaro.core.authentication.entities.Oauth;

import io.reactivex.functions.Function;

final class OauthToTrue<T, R> implements Function<Oauth, Boolean> {
    public static final OauthToTrue INSTANCE = new OauthToTrue();

    @Override
    public final Boolean apply(Oauth it) {
        return true;
    }
}
