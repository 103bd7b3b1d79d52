/*
 * Models a content component whose type tag and generic properties Moshi reads from the
 * capitalised JSON keys ComponentType and ComponentProperties. The nested enum ties each component
 * path string to one constant. It does this both through the @Json names and through fromValue,
 * which looks the path up in a map that is built once when the companion loads.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

class UpgradeComponent<T> : Serializable {
    @Json(name = "ComponentType")
    var componentType: ComponentType? = null

    @Json(name = "ComponentProperties")
    var componentProperties: T? = null


    enum class ComponentType(private val value: String) {

        @Json(name = "soar-mobile-app/components/content/currentDeviceOptions")
        currentdeviceoptions("soar-mobile-app/components/content/currentDeviceOptions"),

        @Json(name = "soar-mobile-app/components/content/selectnewdevice")
        selectnewdevice("soar-mobile-app/components/content/selectnewdevice"),

        @Json(name = "soar-mobile-app/components/content/upgradesummary")
        upgradesummary("soar-mobile-app/components/content/upgradesummary"),

        @Json(name = "soar-mobile-app/components/content/multiCartOptions")
        multiCartOptions("soar-mobile-app/components/content/multiCartOptions"),

        @Json(name = "soar-mobile-app/components/content/prioritystatuslabels")
        priorityStatusLabels("soar-mobile-app/components/content/prioritystatuslabels"),

        unknown("");

        companion object {

            /**
             * Filled when the companion loads, after every constant already exists, so values() is
             * complete here.
             */
            private val CONSTANTS = LinkedHashMap<String, ComponentType>()

            init {
                for (c in values()) {
                    CONSTANTS[c.value] = c
                }
            }

            fun fromValue(value: String): ComponentType {

                // For example, "soar-mobile-app/components/content/upgradesummary" gives
                // upgradesummary, while any unlisted path gives unknown rather than null.
                return CONSTANTS[value] ?: unknown
            }

        }

        /**
         * Gives the path string instead of the constant name.
         */
        override fun toString(): String {
            return this.value
        }

        fun value(): String {
            return this.value
        }

    }

}
