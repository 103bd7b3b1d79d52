package rendavel.internal;

import java.util.List;

/**
 * One answer of the token gateway: the challenge and cookies of the initiate step, or the token
 * of the conclude step. Fields the step does not send are null.
 */
public final class AuthenticationResponse {

    private final String base64Challenge;
    private final List<String> setCookies;
    private final String token;

    public AuthenticationResponse(String base64Challenge, List<String> setCookies, String token) {
        this.base64Challenge = base64Challenge;
        this.setCookies = setCookies;
        this.token = token;
    }

    public String getBase64Challenge() {
        return base64Challenge;
    }

    public List<String> getSetCookies() {
        return setCookies;
    }

    public String getToken() {
        return token;
    }
}
