/*
 * Runs the token exchange in a fixed order. The client checks permissions and its device fields
 * build one CommonParams. A first gateway call sends the encoded identity and returns a challenge
 * plus cookies. The client answers the challenge, and EapResponseBuilder turns that answer into an
 * EAP response. A second call sends that response with the first call's cookies and yields the
 * token.
 */
package rendavel.internal;

import android.content.Context;

import sdk.identify.log.Logger;

public final class TokenFetcher {

    static {
        Logger.factory.getLogger(TokenFetcher.class);
    }

    public final String fetchToken(final Context context, final TokenListener listener, boolean lab) throws Throwable {
        final Client client = new Client(context, listener);
        client.checkPermissions();
        final CommonParams params = new CommonParams(client.getImei(), client.getBrand(), client.getModel(), client.getOsVersion(), lab);
        final AuthenticationResponse response = new DegHttpClient().initiate(params, client.buildEncodedIdentity());
        final String base64Challenge = response.getBase64Challenge();
        final String challengeAnswer = client.answerChallenge(base64Challenge);
        final String uccResponse = EapResponseBuilder.INSTANCE.computeAuthResponse(client.buildNai(), challengeAnswer);
        // The cookies from the initiate response are passed on to the conclude call.
        final String token = new DegHttpClient().conclude(params, uccResponse, response.getSetCookies()).getToken();
        return token;
    }

}
