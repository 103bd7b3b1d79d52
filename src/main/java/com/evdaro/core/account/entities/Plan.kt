/*
 * Models a plan record whose fields can mostly be read everywhere but set only inside the module.
 * It is built either empty and then filled field by field, or through a secondary constructor that
 * also creates its AllowanceInfo. English and Spanish description text is stored raw, and features
 * and spanishFeatures split it into lines on escaped newline markers each time they are read.
 * Nested Subscription entries, each with an EquipmentInfo, are attached through
 * setSubscriptionList.
 */
package com.evdaro.core.account.entities

class Plan() {

    var planCode : String? = null
    var name : String? = null
        internal set

    internal var type : String? = null

    var planId : String? = null
      internal set

    internal var description : String? = null
    internal var spanishLongDesc : String? = null
    internal var spanishPlanTypeDesc : String? = null
    var subscriptionList : List<Subscription>? = null
        internal set
    var allowanceInfo : AllowanceInfo? = null

    /**
     * The parameter order here differs from AllowanceInfo, so the arguments are reordered below:
     * data amount is passed third and data unit fourth, as AllowanceInfo's constructor expects.
     */
    constructor(planId: String, name: String, description: String,
                spanishLongDesc: String, allowVoiceAmount: String, allowSkuId: String,
                allowDataUnit: String, allowTextAmount: String, allowEnsembleId: String,
                allowDataAmount: String) : this() {
        this.planId = planId
        this.name = name
        this.description = description
        this.spanishLongDesc = spanishLongDesc
        allowanceInfo = AllowanceInfo(allowVoiceAmount, allowSkuId, allowDataAmount, allowDataUnit, allowTextAmount, allowEnsembleId)
    }

    // Literal "\n" sequences are turned into "\\" separators, then the text is split on them.
    private fun split(src: String?): Array<String> {
        if (src == null) {
            return arrayOf()
        }
        // Example: a literal A\nB\n becomes A\\B\\, which splits into A, B and an empty entry, and
        // the trailing empty entry is then dropped. A double backslash already in the text also
        // counts as a separator.
        return src
                .replace("\\\\n".toRegex(), "\\\\\\\\")
                .split("\\\\\\\\".toRegex())
                .dropLastWhile {
                    it.isEmpty()
                }
                .toTypedArray()
    }

    fun getDescription(): String? {
        // Applies the same separator swap as split but returns one string, or null when no
        // description is set.
        return description?.replace("\\\\n".toRegex(), "\\\\\\\\")
    }

    /**
     * Recomputed on every read, so a null or empty description gives an empty array.
     */
    val features: Array<String>
        get() = split(description)

    val spanishFeatures: Array<String>
        get() = split(spanishLongDesc)

    fun setSubscriptionList(vararg subscriptionList: Subscription) {
        // Replaces any earlier list with a list built from the given subscriptions.
        this.subscriptionList = listOf(*subscriptionList)
    }

    class Subscription() {
        var subscriptionId : String? = null
            internal set
        var ptn : String? = null
            internal set
        var firstName : String? = null
            internal set
        var lastName : String? = null
            internal set
        internal var callerId : String? = null
        internal var rank : String? = null
        internal var dataShareAddOnIndicator : Boolean? = null
        internal var primaryLineIndicator : Boolean? = null
        internal var autoBuyUpInd : Boolean? = null
        internal var isSingleSubOnSharedPlan : Boolean? = null
        internal var effectiveDate : String? = null
        var equipmentInfo : EquipmentInfo? = null
            internal set

        constructor(subscriptionId: String, ptn: String, firstName: String, lastName: String,
                    callerId: String, rank: String, dataShareAddOnIndicator: Boolean?,
                    primaryLineIndicator: Boolean?, autoBuyUpInd: Boolean?,
                    isSingleSubOnSharedPlan: Boolean?, effectiveDate: String, equipItemId: String,
                    equipName: String) : this() {
            this.subscriptionId = subscriptionId
            this.ptn = ptn
            this.firstName = firstName
            this.lastName = lastName
            this.callerId = callerId
            this.rank = rank
            this.dataShareAddOnIndicator = dataShareAddOnIndicator
            this.primaryLineIndicator = primaryLineIndicator
            this.autoBuyUpInd = autoBuyUpInd
            this.isSingleSubOnSharedPlan = isSingleSubOnSharedPlan
            this.effectiveDate = effectiveDate
            // This constructor always creates an EquipmentInfo from the two equipment arguments.
            this.equipmentInfo = EquipmentInfo(equipItemId, equipName)
        }

        class EquipmentInfo(var itemId: String?, var name: String?)
    }

    class AllowanceInfo(var voiceAmount: String?, var skuId: String, var dataAmount: String?,
                        internal var dataUnit: String?,
                        var textAmount: String?, var ensembleId: String?) {

        fun getDataUnit(): String {
            // Substitutes an empty string for null, so callers never receive null.
            return dataUnit ?: ""
        }
    }
}
