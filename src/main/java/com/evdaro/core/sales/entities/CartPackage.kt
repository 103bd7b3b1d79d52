/*
 * Maps a cart package to and from JSON through Moshi @Json names. A CartPackage holds a list of
 * SubPackage entries, and each SubPackage holds device, subscriber, plan, service, accessory, BYOD
 * and MAC-discount data. Except for RequiredSoc.requiredSOCSKU, every property is nullable with a
 * default. That default is null everywhere except Discount.dynamicPromo, which defaults to false.
 * Only two places hold logic. SubPackage.getValidDiscounts first reorders its own macDiscounts
 * field and then filters it through a status-to-type table. DevicePrice.sortDiscountsByPriority
 * reorders its two discount lists by replacing them.
 */
package com.evdaro.core.sales.entities

import androidx.collection.ArrayMap
import com.squareup.moshi.Json
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.entities.lookup.MacDiscount
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * Is a data class, so equals, hashCode, copy and toString use these seven constructor properties;
 * the nested SubPackage objects take part through their own equals.
 */
data class CartPackage(
        @Json(name = "packageId")
        var packageId: String? = null,
        @Json(name = "packageType")
        var packageType: CartPackageType? = null,
        @Json(name = "packageSource")
        var packageSource: String? = null,
        @Json(name = "packageSourceUrl")
        var packageSourceUrl: String? = null,
        @Json(name = "oldCarrierInfo")
        var oldCarrierInfo: OldCarrierInfo? = null,
        @Json(name = "subpackages")
        var subpackages: List<SubPackage>? = null,
        @Json(name = "quantity")
        var quantity: Int? = null) {

    /**
     * Constant names differ from their Json names, for example UPGRADE pairs with "UPG" and
     * CHANGE_PLAN with "CP". Renaming a constant leaves that pairing intact; changing a Json name
     * does not. UNKNOWN carries no Json name.
     */
    enum class CartPackageType {
        @Json(name = "GROSS_ADD")
        GROSS_ADD,

        @Json(name = "UPG")
        UPGRADE,

        @Json(name = "CP")
        CHANGE_PLAN,

        @Json(name = "AO")
        ACCESSORIES_ONLY,

        UNKNOWN
    }

    /**
     * Is a plain class rather than a data class, so two instances with equal fields are still
     * unequal under equals.
     */
    class OldCarrierInfo {
        @Json(name = "gbLevel")
        var gbLevel: String? = null

        @Json(name = "oldCarrier")
        var oldCarrier: String? = null

        @Json(name = "oldCarrierPrice")
        var oldCarrierPrice: BigDecimal? = null
    }

    data class SubPackage(
            @Json(name = "subPackageId")
            var subPackageId: String? = null,
            @Json(name = "subPackageType")
            var subPackageType: String? = null,
            @Json(name = "serviceDeposit")
            var serviceDeposit: BigDecimal? = null,
            @Json(name = "packageType")
            var packageType: String? = null,
            @Json(name = "todaysTotalDue")
            var todaysTotalDue: BigDecimal? = null,
            @Json(name = "monthlyTotalDue")
            var monthlyTotalDue: BigDecimal? = null,
            @Json(name = "xp")
            var xp: Boolean? = null,
            @Json(name = "device")
            var device: Device? = null,
            @Json(name = "currentSubscriberInfo")
            var currentSubscriberInfo: CurrentSubscriberInfo? = null,
            @Json(name = "plan")
            var plan: Plan? = null,
            @Json(name = "services")
            var services: List<Service>? = null,
            @Json(name = "accessories")
            var accessories: List<Accessories>? = null,
            @Json(name = "effective")
            var effective: String? = null,
            @Json(name = "byodDevice")
            var byodDevice: ByodDevice? = null,
            @Json(name = "portInNeeded")
            var portInNeeded: Boolean? = null,
            @Json(name = "macDiscounts")
            var macDiscounts: List<MacDiscount>? = null
    ) {

        @Transient
        private val acceptedNewMacTypes = listOf(
                MacDiscount.MacType.EQUIPMENT,
                MacDiscount.MacType.DEVICE,
                MacDiscount.MacType.SOC)

        /**
         * For CARRY_FORWARD_MAC, only DEVICE discounts pass the filter in getValidDiscounts.
         */
        @Transient
        private val acceptedCarryForwardMacTypes = listOf(MacDiscount.MacType.DEVICE)

        /**
         * For SYSTEM_REMOVED_MAC, only SOC discounts pass.
         */
        @Transient
        private val acceptedSysRemovedMac = listOf(MacDiscount.MacType.SOC)

        // MAC types that are accepted for each MAC status
        @Transient
        private val acceptedMacs = ArrayMap<MacDiscount.MacStatus, List<MacDiscount.MacType>>().apply {
            // Any status not put here, or a null macStatus, makes the lookup in getValidDiscounts
            // return null, so that discount is dropped.
            put(MacDiscount.MacStatus.NEW_MAC, acceptedNewMacTypes)
            put(MacDiscount.MacStatus.CARRY_FORWARD_MAC, acceptedCarryForwardMacTypes)
            put(MacDiscount.MacStatus.SYSTEM_REMOVED_MAC, acceptedSysRemovedMac)
        }

        /**
         * Returns a new list and never null; when macDiscounts is null or empty the list is empty.
         * As a side effect it replaces the macDiscounts field with a copy sorted by descending
         * displayPriority. Example: A (NEW_MAC, SOC, priority 1), B (CARRY_FORWARD_MAC, SOC, 5), C
         * (CARRY_FORWARD_MAC, DEVICE, 3) sort to B, C, A; B fails the type check, so the result is
         * [C, A].
         */
        fun getValidDiscounts(): List<MacDiscount> {
            // Inside this block, it always means the result list, because the inner lambdas name
            // their parameters discount and macTypeList.
            return mutableListOf<MacDiscount>().also {
                if (!macDiscounts.isNullOrEmpty()) {
                    // Sorting before the filter lets the result keep priority order.
                    // sortedByDescending is stable, so discounts with equal priority keep their
                    // incoming order.
                    sortMacDiscountsByPriority()
                    // Reads the field again after the sort reassigned it, so it iterates the
                    // sorted copy.
                    macDiscounts?.forEach { discount ->
                        acceptedMacs[discount.macStatus]?.let { macTypeList ->
                            if (macTypeList.contains(discount.macType)) it.add(discount)
                        }
                    }
                }
            }
        }

        /**
         * Assigns a new sorted list rather than sorting in place, so a reference to the old list
         * taken earlier keeps the old order; null stays null and an empty list becomes a new empty
         * list.
         */
        fun sortMacDiscountsByPriority() {
            macDiscounts = macDiscounts?.sortedByDescending { it.displayPriority }
        }

        companion object {
            /**
             * Same text as the Json name of CartPackageType.CHANGE_PLAN. SubPackage.packageType is
             * a plain String, so it is compared against this constant rather than against the
             * enum.
             */
            const val TYPE_CHANGE_PLAN = "CP"
        }

        /**
         * preOrder is paired with the Json name "isPreOrder" and itemId with "itemID". Property
         * renames leave these pairings intact; Json name changes do not.
         */
        data class Device(
                @Json(name = "itemID")
                var itemId: String? = null,
                @Json(name = "name")
                var name: String? = null,
                @Json(name = "imageURL")
                var imageURL: String? = null,
                @Json(name = "deviceCommerceItemID")
                var deviceCommerceItemID: String? = null,
                @Json(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @Json(name = "deviceNickName")
                var deviceNickName: String? = null,
                @Json(name = "contractInfo")
                var contractInfo: ContractInfo? = null,
                @Json(name = "offerGroupInfo")
                var offerGroupInfo: OfferGroupInfo? = null,
                @Json(name = "devicePrice")
                var devicePrice: DevicePrice? = null,
                @Json(name = "earlyUpgrade")
                var earlyUpgrade: Boolean? = null,
                @Json(name = "tradeInRequired")
                var tradeInRequired: Boolean? = null,
                @Json(name = "isPreOrder")
                var preOrder: Boolean? = null,
                @Json(name = "tradeInInfo")
                var tradeInInfo: TradeInInfo? = null
        )

        /**
         * upgradeEligibilityDate is paired with the Json name "eligibilityDate", so the property
         * name and the Json name cannot be matched by text.
         */
        data class CurrentSubscriberInfo(
                @Json(name = "subscriberID")
                var subscriberID: String? = null,
                @Json(name = "ptn")
                var ptn: String? = null,
                @Json(name = "loanDetails")
                var loanDetails: LoanDetails? = null,
                @Json(name = "upgradeEligibilityStatus")
                var upgradeEligibilityStatus: UpgradeEligibilityStatus? = null,
                @Json(name = "eligibilityDate")
                var upgradeEligibilityDate: LocalDate? = null
        ) {

            // Every @Json name here equals its constant name, so the JSON text is pinned and a
            // constant rename would not change it.
            enum class UpgradeEligibilityStatus {
                @Json(name = "UPGRADE_ELIGIBLE")
                UPGRADE_ELIGIBLE,

                @Json(name = "EARLY_UPGRADE_ELIGIBLE")
                EARLY_UPGRADE_ELIGIBLE,

                @Json(name = "NOT_UPGRADE_ELIGIBLE")
                NOT_UPGRADE_ELIGIBLE,
                UNKNOWN

            }

            // loanStatus is a plain String, while deviceReturnMode is parsed into the enum below.
            data class LoanDetails(
                    @Json(name = "loanStatus")
                    var loanStatus: String? = null,
                    @Json(name = "deviceReturnMode")
                    var deviceReturnMode: DeviceReturnMode? = null,
                    @Json(name = "deviceRemainingAmount")
                    var deviceRemainingAmount: BigDecimal? = null,
                    @Json(name = "openContractSequenceNumber")
                    var openContractSequenceNumber: String? = null,
                    @Json(name = "currentDeviceItemId")
                    var currentDeviceItemId: String? = null,
                    @Json(name = "currentDeviceESN")
                    var currentDeviceESN: String? = null,
                    @Json(name = "appleLock")
                    var appleLock: Boolean? = null,
                    @Json(name = "contractTerminationDetails")
                    var contractTerminationDetails: ContractTerminationDetails? = null
            ) {
                enum class DeviceReturnMode {
                    @Json(name = "BUY_FOR_LEASE")
                    BUY_FOR_LEASE,

                    @Json(name = "WAIVED_TO_TERMINATE")
                    WAIVED_TO_TERMINATE,

                    @Json(name = "LEASE_PAY_OFF")
                    LEASE_PAY_OFF,

                    @Json(name = "TURN_IN_FOR_LEASE")
                    TURN_IN_FOR_LEASE,

                    @Json(name = "LEASE_TURN_IN")
                    LEASE_TURN_IN,

                    @Json(name = "BUY_FOR_INSTALLMENT_BILLING")
                    BUY_FOR_INSTALLMENT_BILLING,

                    @Json(name = "LOAN_PAY_OFF")
                    LOAN_PAY_OFF,

                    @Json(name = "GIVE_BACK_FOR_INSTALLMENT_BILLING")
                    GIVE_BACK_FOR_INSTALLMENT_BILLING,

                    @Json(name = "LOAN_GIVE_BACK")
                    LOAN_GIVE_BACK,

                    @Json(name = "CREATE_PPO_IB")
                    CREATE_PPO_IB,

                    @Json(name = "RETAIN_PPO_IB")
                    RETAIN_PPO_IB,

                    @Json(name = "NO_RETURN_DEVICE_FEE")
                    NO_RETURN_DEVICE_FEE,

                    UNKNOWN
                }
            }
        }

        /**
         * planCommerceItemID pairs with "planCommerceID" and planRequiredSoc with
         * "planRequiredSocs". The property names and Json names differ here.
         */
        data class Plan(
                @Json(name = "name")
                var name: String? = null,
                @Json(name = "planCommerceID")
                var planCommerceItemID: String? = null,
                @Json(name = "planSOCSKU")
                var planSOCSKU: String? = null,
                @Json(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @Json(name = "price")
                var price: BigDecimal? = null,
                @Json(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Discount>? = null,
                @Json(name = "pricePlanMACList")
                var pricePlanMACList: List<MACInfo>? = null,
                @Json(name = "planRequiredSocs")
                var planRequiredSoc: List<RequiredSoc>? = null,
                @Json(name = "lineCorpDiscountApplied")
                var lineCorpDiscountApplied: Boolean? = null,
                @Json(name = "tiIndicator")
                var tiIndicator: Boolean? = null,
                @Json(name = "effectiveDate")
                var effectiveDate: LocalDate? = null
        ) {

            /**
             * dynamicPromo is the only property in this file defaulting to false instead of null.
             * A JSON object without "dynamicpromo" gets false, while an explicit null in JSON
             * still sets null. The three dynamic promo keys are all lowercase, unlike their
             * camelCase properties.
             */
            data class Discount(
                    @Json(name = "amount")
                    var amount: BigDecimal? = null,
                    @Json(name = "classification")
                    var classification: Classification? = null,
                    @Json(name = "applyMethod")
                    var applyMethod: ApplyMethod? = null,
                    @Json(name = "source")
                    var source: Source? = null,
                    @Json(name = "webExclusive")
                    var webExclusive: Boolean? = null,
                    @Json(name = "label")
                    var label: String? = null,
                    @Json(name = "recurringInfo")
                    var recurringInfo: RecurringInfo? = null,
                    @Json(name = "promotionId")
                    var promotionId: String? = null,
                    @Json(name = "couponCode")
                    var couponCode: String? = null,
                    @Json(name = "title")
                    var title: String? = null,
                    @Json(name = "newTitle")
                    var newTitle: String? = null,
                    @Json(name = "description")
                    var description: String? = null,
                    @Json(name = "displayPriority")
                    var displayPriority: Int? = null,
                    @Json(name = "legalese")
                    var legalese: String? = null,
                    @Json(name = "instructions")
                    var instructions: String? = null,
                    @Json(name = "dynamicpromo")
                    var dynamicPromo: Boolean? = false,
                    @Json(name = "dynamicpromotitle")
                    var dynamicPromoTitle: String? = null,
                    @Json(name = "dynamicpromoiconimagepath")
                    var dynamicPromoImagePath: String? = null
            ) {

                // None of the constants in this enum or the two enums below carry @Json, so Moshi
                // matches JSON text to the constant names exactly; renaming a constant changes the
                // JSON it accepts.
                enum class Classification {
                    PROMOTION,
                    SURCHARGE,
                    DISCOUNT,
                    UNKNOWN
                }

                enum class ApplyMethod {
                    INSTANT,
                    MAIL_IN_REBATE,
                    INVOICE_CREDIT,
                    UNKNOWN
                }

                enum class Source {
                    UPG_ARM,
                    UPG_UFP,
                    UPG_NOW,
                    SIEBEL,
                    BOGO,
                    LOAN,
                    WEB,
                    UNKNOWN
                }

                // recurringTerm is an Int count, while recurringTermDesc holds text.
                data class RecurringInfo(
                        @Json(name = "recurringTerm")
                        var recurringTerm: Int? = null,
                        @Json(name = "recurringTermDesc")
                        var recurringTermDesc: String? = null
                )
            }

            /**
             * macType uses the MacDiscount.MacType enum, but macStatus is a plain String, so a
             * MACInfo cannot be looked up in SubPackage.acceptedMacs, which is keyed by
             * MacDiscount.MacStatus. effectiveDate here is a ZonedDateTime, while
             * Plan.effectiveDate is a LocalDate. The "isAssociatedToDevicePurchaseMethod" key is
             * read into a property without the "is" prefix.
             */
            data class MACInfo(
                    @Json(name = "macId")
                    var macId: String? = null,
                    @Json(name = "macName")
                    var macName: String? = null,
                    @Json(name = "macDescription")
                    var macDescription: String? = null,
                    @Json(name = "macType")
                    var macType: MacDiscount.MacType? = null,
                    @Json(name = "isAssociatedToDevicePurchaseMethod")
                    var associatedToDevicePurchaseMethod: Boolean? = null,
                    @Json(name = "macStatus")
                    var macStatus: String? = null,
                    @Json(name = "effectiveDate")
                    var effectiveDate: ZonedDateTime? = null,
                    @Json(name = "expirationDate")
                    var expirationDate: ZonedDateTime? = null,
                    @Json(name = "amount")
                    var amount: BigDecimal? = null,
                    @Json(name = "duration")
                    var duration: Int? = null,
                    @Json(name = "appliedCount")
                    var appliedCount: BigDecimal? = null,
                    @Json(name = "relatedSoc")
                    var relatedSoc: String? = null,
                    @Json(name = "macCartLegal")
                    var macCartLegal: String? = null,
                    @Json(name = "macSequenceNumber")
                    var macSequenceNumber: Int? = null
            )

            /**
             * requiredSOCSKU is the only non-null property without a default in this file, so
             * constructing a RequiredSoc, or copying one, always needs that value.
             */
            data class RequiredSoc(
                    @Json(name = "requiredSOCSKU")
                    var requiredSOCSKU: String,
                    @Json(name = "requiredSOCDescription")
                    var requiredSOCDescription: String? = null,
                    @Json(name = "socStatus")
                    var socStatus: SocStatus? = null,
                    @Json(name = "socType")
                    var socType: SocType? = null,
                    @Json(name = "price")
                    var price: BigDecimal? = null,
                    @Json(name = "basePrice")
                    var basePrice: BigDecimal? = null,
                    @Json(name = "onPromotion")
                    var onPromotion: Boolean? = null,
                    @Json(name = "hasPromotionalOfferButNotEligible")
                    var hasPromotionalOfferButNotEligible: Boolean? = null,
                    @Json(name = "requiredSOCMACList")
                    var requiredSOCMACList: List<MACInfo>? = null
            ) {
                // Has no @Json names, so the JSON must carry these constant names exactly.
                enum class SocStatus {
                    NEW, CARRY_FORWARD, SYSTEM_REMOVED, USER_REMOVED, UNKNOWN
                }

                // UNKNOWN_SOC and UNKNOWN are separate constants matched by their own names, so
                // code that checks for an unknown type may need to handle both.
                enum class SocType {
                    MRC_SOC, UPCHARGE_SOC, PROMOTIONAL_SOC, PLAN_INCLUDED_SOC, DEVICE_ACCESS_LEVEL_SOC, UNKNOWN_SOC, UNKNOWN;
                }
            }
        }

        /**
         * serviceCommerceItemId is read from "serviceCommerceItemID", which differs only in letter
         * case; its discounts reuse Plan.Discount.
         */
        data class Service(
                @Json(name = "name")
                var name: String? = null,
                @Json(name = "serviceCommerceItemID")
                var serviceCommerceItemId: String? = null,
                @Json(name = "serviceSOCSKU")
                var serviceSOCSKU: String? = null,
                @Json(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @Json(name = "serviceStatus")
                var serviceStatus: String? = null,
                @Json(name = "price")
                var price: BigDecimal? = null,
                @Json(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Plan.Discount>? = null,
                @Json(name = "mandatory")
                var mandatory: Boolean? = null,
                @Json(name = "mandatoryFromGroup")
                var mandatoryFromGroup: Boolean? = null,
                @Json(name = "showInCart")
                var showInCart: Boolean? = null,
                @Json(name = "chargeType")
                var chargeType: String? = null,
                @Json(name = "tiIndicator")
                var tiIndicator: Boolean? = null

        ) {
            /**
             * These are plain vals rather than const, so each is read through the companion at
             * runtime; from Java they are reached through getters such as
             * Service.Companion.getSTATUS_NEW().
             */
            companion object {
                val STATUS_NEW = "NEW"
                val MRC_CHARGE = "MRC_CHARGE"
                val ONE_TIME_CHARGE = "ONE_TIME_CHARGE"
            }
        }

        /**
         * Is a plain class, so equality is by identity. itemId is read from "itemID", and
         * catalogReferenceID keeps a capital ID, unlike the catalogReferenceId of Device and Plan.
         */
        class Accessories {
            @Json(name = "accessoriesCommerceItemId")
            var accessoriesCommerceItemId: String? = null

            @Json(name = "accessoryPrice")
            var accessoryPrice: AccessoryPrice? = null

            @Json(name = "catalogReferenceID")
            var catalogReferenceID: String? = null

            @Json(name = "imageURL")
            var imageURL: String? = null

            @Json(name = "imeiNumber")
            var imeiNumber: String? = null

            @Json(name = "itemID")
            var itemId: String? = null

            @Json(name = "name")
            var name: String? = null

            @Json(name = "portInNumber")
            var portInNumber: String? = null

            @Json(name = "quantity")
            var quantity: Int? = null

            @Json(name = "upsellAccessory")
            var upsellAccessory: Boolean? = null

            /**
             * Unlike DevicePrice, this class has no sort helper, so its discount lists keep the
             * order they were read in.
             */
            class AccessoryPrice {
                @Json(name = "discountedPrice")
                var discountedPrice: BigDecimal? = null

                @Json(name = "originalPrice")
                var originalPrice: BigDecimal? = null

                @Json(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Plan.Discount>? = null

                @Json(name = "prePurchaseDiscounts")
                var prePurchaseDiscounts: List<Plan.Discount>? = null
            }
        }

        /**
         * Holds basePrice and finalPrice as String rather than BigDecimal, so they need parsing
         * before any arithmetic; the nested devicePrice carries BigDecimal amounts.
         */
        class ByodDevice {

            @Json(name = "basePrice")
            var basePrice: String? = null

            @Json(name = "brandCode")
            var brandCode: String? = null

            @Json(name = "deviceCommerceItemID")
            var deviceCommerceItemID: String? = null

            @Json(name = "devicePrice")
            var devicePrice: DevicePrice? = null

            @Json(name = "existingSIMInfo")
            var existingSIMInfo: ExistingSimInfo? = null

            @Json(name = "finalPrice")
            var finalPrice: String? = null

            @Json(name = "imageURL")
            var imageURL: String? = null

            @Json(name = "itemId")
            var itemId: String? = null

            @Json(name = "name")
            var name: String? = null

            @Json(name = "newSimInfo")
            var newSimInfo: NewSimInfo? = null

            @Json(name = "preferredSerialNumber")
            var preferredSerialNumber: String? = null

            @Json(name = "preferredSerialType")
            var preferredSerialType: String? = null

            @Json(name = "promotionalIds")
            var promotionalIds: String? = null

            @Json(name = "serialNo")
            var serialNo: String? = null

            /**
             * Carries only the ICC id of the SIM already in use.
             */
            class ExistingSimInfo {
                @Json(name = "iccId")
                var iccId: String? = null
            }

            /**
             * Holds prices and promotional ids as Strings, like ByodDevice.
             */
            class NewSimInfo {
                @Json(name = "basePrice")
                var basePrice: String? = null

                @Json(name = "finalPrice")
                var finalPrice: String? = null

                @Json(name = "promotionalIds")
                var promotionalIds: String? = null

                @Json(name = "simID")
                var simID: String? = null
            }
        }

        /**
         * deviceMACList is read from "deviceMacList", so the JSON key and the property differ in
         * case.
         */
        class DevicePrice {

            @Json(name = "depositAmount")
            var depositAmount: BigDecimal? = null

            @Json(name = "deviceMacList")
            var deviceMACList: List<Plan.MACInfo>? = null

            @Json(name = "deviceServiceFee")
            var deviceServiceFee: DeviceServiceFee? = null

            @Json(name = "discountedPrice")
            var discountedPrice: BigDecimal? = null

            @Json(name = "firstMonthInstallmentPrice")
            var firstMonthInstallmentPrice: BigDecimal? = null

            @Json(name = "lastMonthInstallmentPrice")
            var lastMonthInstallmentPrice: BigDecimal? = null

            @Json(name = "originalPrice")
            var originalPrice: BigDecimal? = null

            @Json(name = "postPurchaseDiscounts")
            var postPurchaseDiscounts: List<Plan.Discount>? = null

            @Json(name = "prePurchaseDiscounts")
            var prePurchaseDiscounts: List<Plan.Discount>? = null

            /**
             * Each list of size 0 or 1 is left as the same instance, while a larger list is
             * replaced by a new one sorted by descending displayPriority. Because displayPriority
             * is Int?, nulls sort last. For example, priorities [2, null, 5] become [5, 2, null],
             * and equal priorities keep their order.
             */
            fun sortDiscountsByPriority() {
                // Inside run, size and sortedByDescending apply to the list taken before the
                // assignment, which then overwrites the property.
                prePurchaseDiscounts?.run {
                    if (size > 1) {
                        prePurchaseDiscounts = sortedByDescending { it.displayPriority }
                    }
                }

                postPurchaseDiscounts?.run {
                    if (size > 1) {
                        postPurchaseDiscounts = sortedByDescending { it.displayPriority }
                    }
                }
            }

            /**
             * serviceFeeDiscount is a separate amount; nothing in this class subtracts it from
             * serviceFeeBasePrice.
             */
            class DeviceServiceFee {
                @Json(name = "serviceFeeBasePrice")
                var serviceFeeBasePrice: BigDecimal? = null

                @Json(name = "serviceFeeDiscount")
                var serviceFeeDiscount: BigDecimal? = null

                @Json(name = "serviceFeeType")
                var serviceFeeType: DeviceServiceFeeType? = null

                enum class DeviceServiceFeeType {
                    UPGRADE_FEE, ACTIVATION_FEE, UNKNOWN
                }
            }
        }

        /**
         * tradeInChargeBackAmount is the only BigDecimal here; the other fields are text codes.
         */
        class OfferGroupInfo {
            @Json(name = "offerGroupCode")
            var offerGroupCode: String? = null

            @Json(name = "offerGroupDescription")
            var offerGroupDescription: String? = null

            @Json(name = "promoCode")
            var promoCode: String? = null

            @Json(name = "tradeInChargeBackAmount")
            var tradeInChargeBackAmount: BigDecimal? = null
        }

        /**
         * appleLocked is read from "appleLocked", while LoanDetails uses "appleLock". deviceEsn
         * also differs in case from LoanDetails.currentDeviceESN, so the two classes cannot share
         * JSON keys.
         */
        class TradeInInfo {
            @Json(name = "appleLocked")
            var appleLocked: Boolean? = null

            @Json(name = "deviceCarrier")
            var deviceCarrier: String? = null

            @Json(name = "deviceEsn")
            var deviceEsn: String? = null

            @Json(name = "deviceManufacturer")
            var deviceManufacturer: String? = null

            @Json(name = "deviceModel")
            var deviceModel: String? = null

            @Json(name = "productId")
            var productId: String? = null

            @Json(name = "subscriberDevice")
            var subscriberDevice: Boolean? = null
        }
    }
}
