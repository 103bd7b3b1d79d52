/*
 * Sends REST requests whose URL, extra query parameters, headers and POST body all come from a
 * ServiceRequestBase, looked up by a string key. sendKeyedRequest resolves the URL and calls
 * sendRequest2, which appends parameters, opens the connection through HttpUtil and returns the
 * body as a UTF-8 string. For status codes it does not read, it returns a JSON error built from a
 * string resource instead.
 */
package app.http;

import android.content.Context;

import device.info.Logger;

import com.evdaro.psdg.apis.data.response.base.BaseResponse;
import com.squareup.moshi.Moshi;
import com.evdaro.psdg.apis.service.ServiceResourceIds;
import com.evdaro.psdg.apis.service.ServiceRequestBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RestClient {
    private static Logger LOG = Logger.forClass(RestClient.class);

    private ServiceRequestBase requestProvider;
    private Context context;

    public RestClient(Context context, ServiceRequestBase requestProvider) {
        this.context = context;
        this.requestProvider = requestProvider;
    }


    // --------------------------------------------------------------------
    // helper
    // --------------------------------------------------------------------

    static public String addParam(String theUrl, String theName, String theValue) {
        // With an empty or null name, only the encoded value is appended, with no separator.
        // Otherwise "&name=value" is appended: addParam("h?a=1","b","x y") yields "h?a=1&b=x+y".
        // An encoding failure is logged and the URL is returned unchanged.
        try {
            if (theName == null || theName.isEmpty()) {
                if (theValue != null && !theValue.isEmpty()) {
                    theUrl += URLEncoder.encode(theValue, "UTF-8");
                }
            } else {
                theUrl += "&" + URLEncoder.encode(theName, "UTF-8")
                        + "=" + URLEncoder.encode(theValue, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            LOG.warn("addParam Failed: "  + e.toString());
        }

        return theUrl;
    }

    static public String appendPair(String theUrl, NameValuePair thePair) {
        return addParam(theUrl, thePair.getName(), thePair.getValue());
    }


    // --------------------------------------------------------------------
    // REST API
    // -------------------------------------------------------------------
    private String getErrorResponseFromResource(int aErrorId) {
        // Looks up the error text by resource id, then wraps it in the same JSON shape a service
        // response uses.
        String errormessage = context.getResources().getString(aErrorId);
        return buildErrorJson(errormessage);
    }

    private String buildErrorJson(String errorMessage) {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.addGenericError(errorMessage);
        // Serialises a BaseResponse that carries a single generic error, so callers can parse it
        // like a normal reply.
        return new Moshi.Builder().build().adapter(BaseResponse.class).toJson(baseResponse);
    }


    /**
     * Appends the provider's parameters for the key in list order. The URL is returned unchanged
     * if there is no provider or no list.
     */
    private String appendExtraParams(String theUrl, String theKey) {
        String url = theUrl;

        if (requestProvider != null) {
            List<BasicNameValuePair> extraParams = requestProvider.getRequestParams2(theKey);

            if (null != extraParams) {
                for (BasicNameValuePair pair : extraParams) {
                    url = appendPair(url, pair);
                }
            }
        }

        return url;
    }
    /**
     * Returns the response body for status 200, 201, 400, 401 or 500. For any other status it
     * returns an error JSON. It returns null on an IOException or when the body can't be read. The
     * connection is always disconnected in the finally block.
     */
    public String sendRequest2(String theUrl, boolean isPost, String theKey) {
        List<BasicNameValuePair> headerList = null;
        String resultStr = null;

        String postData = null;
        String url = appendExtraParams(theUrl, theKey);

        HttpURLConnection urlConnection = null;

        try {
            // Headers and POST data are fetched only when a provider exists. Without one, the
            // request goes out with HttpUtil defaults only and no body.
            if (requestProvider != null) {
                headerList = requestProvider.getRequestHeaders2(theKey);
                LOG.debug("url:" + url);

                for (BasicNameValuePair pair : headerList) {
                    LOG.debug(pair.getName() + ":" + pair.getValue());
                }

                postData = requestProvider.getPostData2(theKey);
                LOG.debug("postData:" + postData);

            }
            if (isPost) {
                urlConnection = HttpUtil.openPost(url, headerList);
                if (null != postData) {
                    HttpUtil.writeBody(urlConnection, postData.getBytes());
                }
            } else {
                urlConnection = HttpUtil.openGet(url, headerList);
            }

            int responseCode = urlConnection.getResponseCode();
            LOG.info("sendRequest() responseCode:" + responseCode);

            // Error statuses such as 400, 401 and 500 are read like successes, so the server's own
            // error body reaches the caller.
            if ( responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR ||
                 responseCode == HttpURLConnection.HTTP_BAD_REQUEST	   ||
                 responseCode == HttpURLConnection.HTTP_UNAUTHORIZED   ||
                 responseCode == HttpURLConnection.HTTP_OK             ||
                 responseCode == HttpURLConnection.HTTP_CREATED        ) {
                byte[] resultBody = HttpUtil.readResponse(urlConnection,
                        null);

                // readResponse yields null when the body could not be read
                if (resultBody != null) {
                    resultStr = new String(resultBody, "UTF-8");
                }
                LOG.debug("resultStr:" + resultStr);
            } else {
                resultStr = getErrorResponseFromResource(ServiceResourceIds.connection_error);
            }

        } catch (IOException exception) {
            LOG.errorWithCause("RestClient Exception", exception);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return resultStr;
    }

    /**
     * Returns null when there is no provider or the provider has no URL for the key. Otherwise it
     * performs the full request for that key.
     */
    public String sendKeyedRequest(boolean isPost, String theKey) {

        if ((requestProvider != null) && (requestProvider.getUrl2(theKey) != null)) {
            return sendRequest2(requestProvider.getUrl2(theKey), isPost, theKey);
        }

        return null;
    }

}
