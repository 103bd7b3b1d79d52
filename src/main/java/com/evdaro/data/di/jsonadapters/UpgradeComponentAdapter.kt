/*
 * Decodes and encodes an UpgradeComponent whose properties' class depends on its ComponentType
 * string. fromJson reads the whole object into a map, chooses one of five delegate adapters from
 * the type, and decodes ComponentProperties from either embedded JSON text or the already-read
 * value. toJson runs the reverse, always emitting the properties as a JSON string, which the
 * String branch of fromJson parses back. The nested factory builds the adapter with delegates
 * taken from the same Moshi instance, and a missing, empty or unhandled type decodes to null.
 */
package com.evdaro.data.di.jsonadapters

import app.datasource.Logger.debug
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties
import com.evdaro.core.aem.entities.MultiCartComponentProperties
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties
import com.evdaro.core.aem.entities.UpgradeComponent
import com.evdaro.core.aem.entities.UpgradeComponent.ComponentType
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties
import java.lang.reflect.Type

/**
 * This adapter is used when the object has a key type that is
 *     used for its typing.  Therefore, the key type must be inspected to determine
 *     the object type to construct.
 *
 */
internal class UpgradeComponentAdapter(
    private val selectNewDeviceProps: JsonAdapter<SelectNewDeviceComponentProperties?>,
    private val currentDeviceProps: JsonAdapter<CurrentDeviceOptionsComponentProperties?>,
    private val upgradeSummaryProps: JsonAdapter<UpgradeSummaryComponentProperties?>,
    private val multiCartProps: JsonAdapter<MultiCartComponentProperties?>,
    private val priorityStatusLabelsProps: JsonAdapter<PriorityStatusLabelsComponentProperties?>
) : JsonAdapter<UpgradeComponent<*>>() {

    /**
     * The whole value is consumed before any check, so returning null still leaves the reader past
     * this component.
     */
    override fun fromJson(reader: JsonReader): UpgradeComponent<*>? {
        val value = reader.readJsonValue()
        // Any non-object value, including JSON null, throws here rather than yielding null.
        return (value as? Map<*, *>
            ?: throw JsonDataException("Expected a JSON object but received ${value?.javaClass}")).let { data ->

            val tempType = data["ComponentType"] as String?

            if (null == tempType || tempType.isEmpty()) {
                // A missing or empty ComponentType is logged and the component skipped as null
                // instead of failing.
                debug("uci", "No ComponentType, returning null")
                return null
            }

            val componentType = ComponentType.fromValue(tempType)
            // Properties may be a string of JSON text or an already parsed map, and each branch
            // below picks fromJson or fromJsonValue to match; for example "{\"x\":1}" is parsed as
            // text, while {"x":1} arrives as a Map and is converted directly.
            val tempComponentProperties = data["ComponentProperties"]
            val componentProperties = when (componentType) {
                ComponentType.currentdeviceoptions -> if (tempComponentProperties is String) {
                    currentDeviceProps.fromJson(tempComponentProperties)
                } else {
                    currentDeviceProps.fromJsonValue(tempComponentProperties)
                }
                ComponentType.selectnewdevice -> if (tempComponentProperties is String) {
                    selectNewDeviceProps.fromJson(tempComponentProperties)
                } else {
                    selectNewDeviceProps.fromJsonValue(tempComponentProperties)
                }
                ComponentType.upgradesummary -> if (tempComponentProperties is String) {
                    upgradeSummaryProps.fromJson(tempComponentProperties)
                } else {
                    upgradeSummaryProps.fromJsonValue(tempComponentProperties)
                }
                ComponentType.multiCartOptions -> if (tempComponentProperties is String) {
                    multiCartProps.fromJson(tempComponentProperties)
                } else {
                    multiCartProps.fromJsonValue(tempComponentProperties)
                }
                ComponentType.priorityStatusLabels -> if (tempComponentProperties is String) {
                    priorityStatusLabelsProps.fromJson(tempComponentProperties)
                } else {
                    priorityStatusLabelsProps.fromJsonValue(tempComponentProperties)
                }
                else -> return null // we don't handle this type at this point
            }
            // Only the five handled types reach here; any other type returned null from the when
            // above.
            UpgradeComponent<Any>().apply {
                this.componentType = componentType
                this.componentProperties = componentProperties
            }
        }
    }

    /**
     * A null component writes nothing at all.
     */
    override fun toJson(writer: JsonWriter, value: UpgradeComponent<*>?) {
        if (value == null) {
            return
        }
        // A missing type falls back to unknown, which takes the else branch and leaves the
        // properties string null.
        val type = value.componentType ?: ComponentType.unknown

        val tempValue = value.componentProperties
        // Each cast requires componentProperties to be null or the class matching componentType; a
        // mismatch throws ClassCastException.
        val componentPropertiesString = when (type) {
            ComponentType.currentdeviceoptions -> currentDeviceProps.toJson(tempValue as CurrentDeviceOptionsComponentProperties?)
            ComponentType.selectnewdevice -> selectNewDeviceProps.toJson(tempValue as SelectNewDeviceComponentProperties?)
            ComponentType.upgradesummary -> upgradeSummaryProps.toJson(tempValue as UpgradeSummaryComponentProperties?)
            ComponentType.multiCartOptions -> multiCartProps.toJson(tempValue as MultiCartComponentProperties?)
            ComponentType.priorityStatusLabels -> priorityStatusLabelsProps.toJson(tempValue as PriorityStatusLabelsComponentProperties?)
            else -> null // we don't handle this type at this point
        }

        // Properties are written as a string value holding JSON, not as a nested object, matching
        // the String branch of fromJson.
        writer.beginObject().name("ComponentType").value(type.value()).name("ComponentProperties").value(componentPropertiesString)

        writer.endObject()
    }

    companion object {

        fun create(): Factory = UpgradeComponentAdapterFactory()

        class UpgradeComponentAdapterFactory : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Matching on the raw type ignores type arguments and annotations, so any
                // UpgradeComponent gets this adapter; returning null lets Moshi try other
                // factories.
                return when (Types.getRawType(type)) {
                    UpgradeComponent::class.java -> {
                        // The five delegates are looked up once here per created adapter and
                        // reused across calls.
                        UpgradeComponentAdapter(
                            moshi.adapter(SelectNewDeviceComponentProperties::class.java),
                            moshi.adapter(CurrentDeviceOptionsComponentProperties::class.java),
                            moshi.adapter(UpgradeSummaryComponentProperties::class.java),
                            moshi.adapter(MultiCartComponentProperties::class.java),
                            moshi.adapter(PriorityStatusLabelsComponentProperties::class.java)
                        )
                    }
                    else -> null
                }
            }
        }
    }
}
