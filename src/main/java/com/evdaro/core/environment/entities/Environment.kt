/*
 * Holds the base URLs and domains for one deployment environment, along with its string keys and
 * the group names those keys belong to. get picks one environment from a loaded list by key,
 * falling back to the first entry. getEnvironmentGroup sorts a key into the dev, systest or prod
 * group.
 */
package com.evdaro.core.environment.entities

data class Environment(
        val key: String,
        val label: String,
        val baseServiceUrl: String,
        val baseWebsiteUrl: String,
        val baseSpanishWebsiteUrl: String,
        val webviewCookieDomain: String,
        val baseAnalyticsUrl: String,
        val selsaNorDomain: String,
        val baseAEMUrl: String,
        val magServiceUrl: String,
        val simServiceUrl: String,
        val touchCommerceUrl: String,
        val datapassUrl: String,
        val imoPublicUrl: String,
        val tokenizerUrl: String,
        val magTMOUrl: String
) {

    /**
     * The plain constants are compared against Environment.key, while the *_GROUP constants are
     * only results of getEnvironmentGroup.
     */
    object Keys {
        //*** DEV
        const val DEV_GROUP = "dev"
        const val DEV1 = "DEV1"
        const val DEV2 = "DEV2"

        //*** SYSTEST
        const val SYSTEST_GROUP = "systest"
        const val RTB1 = "RTB1"
        const val RTB2 = "RTB2"
        const val ST1 = "ST1"
        const val ST2 = "ST2"
        const val ITE3 = "ITE3"

        //*** PROD
        const val PROD_GROUP = "prod"
        const val ORT = "ORT"
        const val PROD = "PROD"
        const val QA_PROD = "QA_PROD"
        const val QA_PROD_1 = "QA_PROD_1"
    }

    companion object {

        /**
         * Arguments go to the constructor by position, so their order must match the property
         * order exactly.
         */
        fun create(key: String, label: String, baseServiceUrl: String, baseWebsiteUrl: String, baseSpanishWebsiteUrl: String, webviewCookieDomain: String, baseAnalyticsUrl: String, selsaNorDomain: String, baseAEMUrl: String, magServiceUrl: String, simServiceUrl: String, touchCommerceUrl: String, datapassUrl: String, imoPublicUrl: String, tokenizerUrl: String, magTMOUrl: String): Environment {
            return Environment(key, label, baseServiceUrl, baseWebsiteUrl, baseSpanishWebsiteUrl, webviewCookieDomain, baseAnalyticsUrl, selsaNorDomain, baseAEMUrl, magServiceUrl, simServiceUrl, touchCommerceUrl, datapassUrl, imoPublicUrl, tokenizerUrl, magTMOUrl)
        }

        /**
         * A list with one entry is returned whatever the key is. Otherwise the first entry with a
         * matching key wins, and the first entry is used when none matches. For example, keys
         * [DEV1, ST1] with key "PROD" yield the DEV1 entry.
         */
        fun get(environments: List<Environment>?, key: String): Environment {
            if (environments != null && environments.isNotEmpty()) {
                if (environments.size == 1) {
                    //if list only has 1 env, use it
                    return environments[0]
                }
                try {
                    //otherwise use the env whose key matches
                    for (environment in environments) {
                        // The match is exact and case-sensitive, so "dev1" does not select DEV1.
                        if (environment.key == key) {
                            return environment
                        }
                    }
                } catch (e: Exception) {
                    //if an error occurs, use the first
                }

                return environments[0]
            }

            // A null or empty list yields this all-empty value instead of null.
            return Environment("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        }

        /**
         * Any key not listed here, including an empty one, falls into the prod group along with
         * ORT, PROD and the QA_PROD keys.
         */
        fun getEnvironmentGroup(environmentKey: String): String {
            return when (environmentKey) {
                Environment.Keys.RTB1,
                Environment.Keys.RTB2,
                Environment.Keys.ST1,
                Environment.Keys.ITE3,
                Environment.Keys.ST2 -> Environment.Keys.SYSTEST_GROUP

                Environment.Keys.ORT,
                Environment.Keys.PROD,
                Environment.Keys.QA_PROD_1,
                Environment.Keys.QA_PROD -> Environment.Keys.PROD_GROUP

                Environment.Keys.DEV1,
                Environment.Keys.DEV2 -> Environment.Keys.DEV_GROUP
                else -> Environment.Keys.PROD_GROUP
            }
        }
    }
}
