/*
 * Holds the device identity fields and the lab-or-production flag a gateway request needs, and
 * turns them into the gateway URL and query string. endpointUrl picks the host from the lab flag
 * unless the care.backend.url system property is set, and buildQuery URL-encodes each field into a
 * fixed parameter list. Equality and hashing cover all five fields.
 */
package rendavel.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public final class CommonParams {

    private final String imei;
    private final String terminalVendor;
    private final String terminalModel;
    private final String terminalSWVersion;
    private final boolean lab; // Lab or Production. True => lab

    public CommonParams(String imei, String terminalVendor, String terminalModel, String terminalSWVersion, boolean lab) {
        this.imei = imei;
        this.terminalVendor = terminalVendor;
        this.terminalModel = terminalModel;
        this.terminalSWVersion = terminalSWVersion;
        this.lab = lab;
    }

    public String endpointUrl() {
        String domainHost = lab ? "gateway-lab.example" : "gateway.example";
        String domainPath = "/interface";
        String domain = "https://" + domainHost + domainPath;
        // A backend named by care.backend.url (the LOCAL environment) serves the gateway too.
        String local = System.getProperty("care.backend.url");
        return local != null ? local.replaceAll("/$", "") + domainPath : domain;
    }

    /**
     * The result starts with "?", and the app and vers values are constants.
     */
    public String buildQuery() throws UnsupportedEncodingException {
        // Field values are URL-encoded, and a null field appears as the text "null".
        return "?terminal_id=" + encode(imei) +
              "&app=CarrierToken" +
              "&terminal_vendor=" + encode(terminalVendor) +
              "&terminal_model=" + encode(terminalModel) +
              "&terminal_sw_version=" + encode(terminalSWVersion) +
              "&vers=1";
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // URLEncoder uses form encoding, so a model of "Pixel 7" becomes "Pixel+7".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        // instanceof is false for null, so equals(null) returns false.
        if (other instanceof CommonParams == false) return false;
        CommonParams that = (CommonParams) other;

        if (!Objects.equals(this.imei, that.imei)) return false;
        if (!Objects.equals(this.terminalVendor, that.terminalVendor)) return false;
        if (!Objects.equals(this.terminalModel, that.terminalModel)) return false;
        if (!Objects.equals(this.terminalSWVersion, that.terminalSWVersion)) return false;
        if (this.lab != that.lab) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each null field adds 0 and lab adds 1 or 0, so equal instances always
        // hash alike.
        int result = 0;

        result = (31 * result) + (imei != null ? imei.hashCode() : 0);
        result = (31 * result) + (terminalVendor != null ? terminalVendor.hashCode() : 0);
        result = (31 * result) + (terminalModel != null ? terminalModel.hashCode() : 0);
        result = (31 * result) + (terminalSWVersion != null ? terminalSWVersion.hashCode() : 0);
        result = (31 * result) + (lab ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        String result;
        // Field values are printed as stored, without URL encoding.
        result  = "CommonParms(";
        result += "imei=" + imei;
        result += ", terminalVendor=" + terminalVendor;
        result += ", terminalModel=" + terminalModel;
        result += ", terminalSWVersion=" + terminalSWVersion;
        result += ", lab=" + lab;
        result += ")";

        return result;
    }

}
