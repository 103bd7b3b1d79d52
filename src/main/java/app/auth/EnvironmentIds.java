/*
 * Looks up per-environment identifiers by environment key through three string switches: client
 * ids split by the forAnalytics flag, Target client ids, and analytics ids. Keys are grouped, so
 * PROD, QA_PROD and QA_PROD_1 share values, as do ST1, ST2, DEV1, DEV2 and LOCAL, and also ITE3,
 * RTB1 and RTB2. Matching is exact and case-sensitive. A null key throws NullPointerException,
 * because a switch on a String dereferences it.
 */
package app.auth;

public final class EnvironmentIds {

    // Client ids per environment key; an unknown key gives an empty string.

    public final String getClientId(String environmentKey, boolean forAnalytics) {
        String clientId="CLIENT_ID_PLACEHOLDER_1";

        // Within each group forAnalytics picks one of two ids. For example, ST1 with true returns
        // CLIENT_ID_PLACEHOLDER_3, and with false it returns CLIENT_ID_PLACEHOLDER_4.
        switch (environmentKey) {
            case "PROD":
            case "QA_PROD":
            case "QA_PROD_1":
                if (forAnalytics) {
                    clientId = "CLIENT_ID_PLACEHOLDER_1";
                } else {
                    clientId = "CLIENT_ID_PLACEHOLDER_2";
                }
                break;
            // ORT gets the same pair of values as the PROD group, through a case of its own.
            case "ORT":
                if (forAnalytics) {
                    clientId = "CLIENT_ID_PLACEHOLDER_1";
                } else {
                    clientId = "CLIENT_ID_PLACEHOLDER_2";
                }
                break;
            case "ST2":
            case "ST1":
            case "DEV1":
            case "DEV2":
            case "LOCAL":
                if (forAnalytics) {
                    clientId = "CLIENT_ID_PLACEHOLDER_3";
                } else {
                    clientId = "CLIENT_ID_PLACEHOLDER_4";
                }
                break;
            case "ITE3":
            case "RTB1":
            case "RTB2":
                if (forAnalytics) {
                    clientId = "CLIENT_ID_PLACEHOLDER_5";
                } else {
                    clientId = "CLIENT_ID_PLACEHOLDER_6";
                }
                break;
            default:
                clientId = "";
        }
        return clientId;
    }

    public final String getTargetClientId(String environmentKey) {
        String clientId = "TARGET_ID_PLACEHOLDER_1";

        // There is no forAnalytics split here. ORT resolves to the same value as the PROD group.
        switch (environmentKey) {
            case "PROD":
            case "QA_PROD":
            case "QA_PROD_1":
                clientId = "TARGET_ID_PLACEHOLDER_1";
                break;
            case "ORT":
                clientId = "TARGET_ID_PLACEHOLDER_1";
                break;
            case "ST1":
            case "ST2":
            case "DEV1":
            case "DEV2":
            case "LOCAL":
                clientId = "TARGET_ID_PLACEHOLDER_2";
                break;
            case "ITE3":
            case "RTB1":
            case "RTB2":
                clientId = "TARGET_ID_PLACEHOLDER_3";
                break;
            default:
                clientId = "";
        }
        return clientId;
    }

    public final String getAnalyticsId(String environmentKey) {
        String clientId = "TARGET_ID_PLACEHOLDER_1";

        // Uses the same key groups and yields the same value for each key as getTargetClientId.
        switch (environmentKey) {
            case "PROD":
            case "QA_PROD":
            case "QA_PROD_1":
                clientId = "TARGET_ID_PLACEHOLDER_1";
                break;
            case "ORT":
                clientId = "TARGET_ID_PLACEHOLDER_1";
                break;
            case "ST1":
            case "ST2":
            case "DEV1":
            case "DEV2":
            case "LOCAL":
                clientId = "TARGET_ID_PLACEHOLDER_2";
                break;
            case "ITE3":
            case "RTB1":
            case "RTB2":
                clientId = "TARGET_ID_PLACEHOLDER_3";
                break;
            default:
                clientId = "";
        }
        return clientId;
    }



    /**
     * Bit 2 of mask forces forAnalytics to false. For example, mask 2 with forAnalytics true still
     * returns the non-analytics id, while mask 0 keeps the caller's flag. The result depends only
     * on the key, the flag and that bit.
     */
    public static String getClientId(EnvironmentIds environmentIds, String environmentKey, boolean forAnalytics, int mask, Object marker) {
        return environmentIds.getClientId(environmentKey, (mask & 2) != 0 ? false : forAnalytics);
    }

}
