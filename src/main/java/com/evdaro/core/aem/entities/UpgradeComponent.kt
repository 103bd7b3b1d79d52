package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Java serialization of an instance fails unless componentProperties holds null or a Serializable
 * value.
 */
class UpgradeComponent<T> : Serializable {
    @g_2(name = "ComponentType")
    var componentType: ComponentType? = null

    @g_2(name = "ComponentProperties")
    var componentProperties: T? = null


    enum class ComponentType(private val value: String) {

        @g_2(name = "soar-mobile-app/components/content/currentDeviceOptions")
        currentdeviceoptions("soar-mobile-app/components/content/currentDeviceOptions"),

        @g_2(name = "soar-mobile-app/components/content/selectnewdevice")
        selectnewdevice("soar-mobile-app/components/content/selectnewdevice"),

        @g_2(name = "soar-mobile-app/components/content/upgradesummary")
        upgradesummary("soar-mobile-app/components/content/upgradesummary"),

        @g_2(name = "soar-mobile-app/components/content/multiCartOptions")
        multiCartOptions("soar-mobile-app/components/content/multiCartOptions"),

        @g_2(name = "soar-mobile-app/components/content/prioritystatuslabels")
        priorityStatusLabels("soar-mobile-app/components/content/prioritystatuslabels"),

        /**
         * Its empty value makes unknown the fallback for any unmatched string.
         */
        unknown("");

        companion object {

            /**
             * Filled once when the companion loads, keyed by value string, so an empty string maps
             * to unknown.
             */
            private val CONSTANTS = LinkedHashMap<String, ComponentType>()

            init {
                for (c in values()) {
                    CONSTANTS[c.value] = c
                }
            }

            /**
             * Lookup is exact and case-sensitive: "multicartoptions" returns unknown, not
             * multiCartOptions.
             */
            fun fromValue(value: String): ComponentType {

                return CONSTANTS[value] ?: unknown
            }

        }

        override fun toString(): String {
            return this.value
        }

        fun value(): String {
            return this.value
        }

    }

}
