package com.evdaro.core.sales.entities

import androidx.collection.ArrayMap as a_2
import com.squareup.moshi.Json as g_2
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.entities.lookup.MacDiscount
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * Every parameter has a default, so CartPackage also gets a no-arg constructor. Any field may be
 * null, including subpackages, and an empty instance is valid to construct.
 */
data class CartPackage(
        @g_2(name = "packageId")
        var packageId: String? = null,
        @g_2(name = "packageType")
        var packageType: CartPackageType? = null,
        @g_2(name = "packageSource")
        var packageSource: String? = null,
        @g_2(name = "packageSourceUrl")
        var packageSourceUrl: String? = null,
        @g_2(name = "oldCarrierInfo")
        var oldCarrierInfo: OldCarrierInfo? = null,
        @g_2(name = "subpackages")
        var subpackages: List<SubPackage>? = null,
        @g_2(name = "quantity")
        var quantity: Int? = null) {

    /**
     * Constant names differ from their g_2 names, for example UPGRADE pairs with "UPG" and
     * CHANGE_PLAN with "CP". Renaming a constant leaves that pairing intact; changing a g_2 name
     * does not. UNKNOWN carries no g_2 name.
     */
    enum class CartPackageType {
        @g_2(name = "GROSS_ADD")
        GROSS_ADD,

        @g_2(name = "UPG")
        UPGRADE,

        @g_2(name = "CP")
        CHANGE_PLAN,

        @g_2(name = "AO")
        ACCESSORIES_ONLY,

        UNKNOWN
    }

    /**
     * A plain class, so equals is identity. CartPackage instances holding separately built
     * OldCarrierInfo objects with the same values are not equal.
     */
    class OldCarrierInfo {
        @g_2(name = "gbLevel")
        var gbLevel: String? = null

        @g_2(name = "oldCarrier")
        var oldCarrier: String? = null

        @g_2(name = "oldCarrierPrice")
        var oldCarrierPrice: BigDecimal? = null
    }

    /**
     * Equality of a SubPackage includes accessories, byodDevice and device. Accessories,
     * ByodDevice, and the DevicePrice, OfferGroupInfo and TradeInInfo objects inside Device are
     * plain classes, so they compare by reference. Two SubPackages built from identical data are
     * not equal unless they share those instances.
     */
    data class SubPackage(
            @g_2(name = "subPackageId")
            var subPackageId: String? = null,
            @g_2(name = "subPackageType")
            var subPackageType: String? = null,
            @g_2(name = "serviceDeposit")
            var serviceDeposit: BigDecimal? = null,
            @g_2(name = "packageType")
            var packageType: String? = null,
            @g_2(name = "todaysTotalDue")
            var todaysTotalDue: BigDecimal? = null,
            @g_2(name = "monthlyTotalDue")
            var monthlyTotalDue: BigDecimal? = null,
            @g_2(name = "xp")
            var xp: Boolean? = null,
            @g_2(name = "device")
            var device: Device? = null,
            @g_2(name = "currentSubscriberInfo")
            var currentSubscriberInfo: CurrentSubscriberInfo? = null,
            @g_2(name = "plan")
            var plan: Plan? = null,
            @g_2(name = "services")
            var services: List<Service>? = null,
            @g_2(name = "accessories")
            var accessories: List<Accessories>? = null,
            @g_2(name = "effective")
            var effective: String? = null,
            @g_2(name = "byodDevice")
            var byodDevice: ByodDevice? = null,
            @g_2(name = "portInNeeded")
            var portInNeeded: Boolean? = null,
            @g_2(name = "macDiscounts")
            var macDiscounts: List<MacDiscount>? = null
    ) {

        /**
         * These lookup tables are body properties, not constructor parameters. They are therefore
         * left out of the data class equals, hashCode, toString and copy, and they are marked
         * transient so they are not treated as serialized state.
         */
        @Transient
        private val acceptedNewMacTypes = listOf(
                MacDiscount.MacType.EQUIPMENT,
                MacDiscount.MacType.DEVICE,
                MacDiscount.MacType.SOC)

        /**
         * Under CARRY_FORWARD_MAC, only DEVICE discounts pass getValidDiscounts.
         */
        @Transient
        private val acceptedCarryForwardMacTypes = listOf(MacDiscount.MacType.DEVICE)

        /**
         * Under SYSTEM_REMOVED_MAC, only SOC discounts pass getValidDiscounts.
         */
        @Transient
        private val acceptedSysRemovedMac = listOf(MacDiscount.MacType.SOC)

        // MAC types that are accepted for each MAC status
        @Transient
        private val acceptedMacs = a_2<MacDiscount.MacStatus, List<MacDiscount.MacType>>().apply {
            // These lists are declared above this map because property initializers run top to
            // bottom. If they were declared below, they would still be null when put runs here.
            put(MacDiscount.MacStatus.NEW_MAC, acceptedNewMacTypes)
            put(MacDiscount.MacStatus.CARRY_FORWARD_MAC, acceptedCarryForwardMacTypes)
            put(MacDiscount.MacStatus.SYSTEM_REMOVED_MAC, acceptedSysRemovedMac)
        }

        /**
         * Returns a new list holding only the discounts whose status has an entry in acceptedMacs
         * and whose type is listed under that status. Statuses with no entry are dropped. For
         * example, NEW_MAC with SOC is kept, CARRY_FORWARD_MAC with SOC is dropped, and
         * SYSTEM_REMOVED_MAC with DEVICE is dropped. The result is ordered by priority, highest
         * first.
         */
        fun getValidDiscounts(): List<MacDiscount> {
            return mutableListOf<MacDiscount>().also {
                // When macDiscounts is null or empty, nothing is sorted, macDiscounts is left as
                // it was, and the result is an empty list.
                if (!macDiscounts.isNullOrEmpty()) {
                    // Sorting has to come before the loop so the filtered result inherits priority
                    // order. It also replaces macDiscounts itself with the sorted list, so calling
                    // this getter reorders the property as a side effect.
                    sortMacDiscountsByPriority()
                    // it is the result list being filled and discount is the current element.
                    // Adding in iteration order preserves the priority order set just above.
                    macDiscounts?.forEach { discount ->
                        acceptedMacs[discount.macStatus]?.let { macTypeList ->
                            if (macTypeList.contains(discount.macType)) it.add(discount)
                        }
                    }
                }
            }
        }

        fun sortMacDiscountsByPriority() {
            // Assigns a new list rather than sorting in place. sortedByDescending is stable, so
            // discounts with equal priority keep their original relative order.
            macDiscounts = macDiscounts?.sortedByDescending { it.displayPriority }
        }

        companion object {
            /**
             * Same text as the g_2 name of CartPackageType.CHANGE_PLAN. SubPackage.packageType is
             * a plain String, so it is compared against this constant rather than against the
             * enum.
             */
            const val TYPE_CHANGE_PLAN = "CP"
        }

        /**
         * preOrder is paired with the g_2 name "isPreOrder" and itemId with "itemID". Property
         * renames leave these pairings intact; g_2 name changes do not.
         */
        data class Device(
                @g_2(name = "itemID")
                var itemId: String? = null,
                @g_2(name = "name")
                var name: String? = null,
                @g_2(name = "imageURL")
                var imageURL: String? = null,
                @g_2(name = "deviceCommerceItemID")
                var deviceCommerceItemID: String? = null,
                @g_2(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @g_2(name = "deviceNickName")
                var deviceNickName: String? = null,
                @g_2(name = "contractInfo")
                var contractInfo: ContractInfo? = null,
                @g_2(name = "offerGroupInfo")
                var offerGroupInfo: OfferGroupInfo? = null,
                @g_2(name = "devicePrice")
                var devicePrice: DevicePrice? = null,
                @g_2(name = "earlyUpgrade")
                var earlyUpgrade: Boolean? = null,
                @g_2(name = "tradeInRequired")
                var tradeInRequired: Boolean? = null,
                @g_2(name = "isPreOrder")
                var preOrder: Boolean? = null,
                @g_2(name = "tradeInInfo")
                var tradeInInfo: TradeInInfo? = null
        )

        /**
         * upgradeEligibilityDate is paired with the g_2 name "eligibilityDate", so the property
         * name and the g_2 name cannot be matched by text.
         */
        data class CurrentSubscriberInfo(
                @g_2(name = "subscriberID")
                var subscriberID: String? = null,
                @g_2(name = "ptn")
                var ptn: String? = null,
                @g_2(name = "loanDetails")
                var loanDetails: LoanDetails? = null,
                @g_2(name = "upgradeEligibilityStatus")
                var upgradeEligibilityStatus: UpgradeEligibilityStatus? = null,
                @g_2(name = "eligibilityDate")
                var upgradeEligibilityDate: LocalDate? = null
        ) {

            enum class UpgradeEligibilityStatus {
                @g_2(name = "UPGRADE_ELIGIBLE")
                UPGRADE_ELIGIBLE,

                @g_2(name = "EARLY_UPGRADE_ELIGIBLE")
                EARLY_UPGRADE_ELIGIBLE,

                @g_2(name = "NOT_UPGRADE_ELIGIBLE")
                NOT_UPGRADE_ELIGIBLE,
                UNKNOWN

            }

            data class LoanDetails(
                    @g_2(name = "loanStatus")
                    var loanStatus: String? = null,
                    @g_2(name = "deviceReturnMode")
                    var deviceReturnMode: DeviceReturnMode? = null,
                    @g_2(name = "deviceRemainingAmount")
                    var deviceRemainingAmount: BigDecimal? = null,
                    @g_2(name = "openContractSequenceNumber")
                    var openContractSequenceNumber: String? = null,
                    @g_2(name = "currentDeviceItemId")
                    var currentDeviceItemId: String? = null,
                    @g_2(name = "currentDeviceESN")
                    var currentDeviceESN: String? = null,
                    @g_2(name = "appleLock")
                    var appleLock: Boolean? = null,
                    @g_2(name = "contractTerminationDetails")
                    var contractTerminationDetails: ContractTerminationDetails? = null
            ) {
                enum class DeviceReturnMode {
                    @g_2(name = "BUY_FOR_LEASE")
                    BUY_FOR_LEASE,

                    @g_2(name = "WAIVED_TO_TERMINATE")
                    WAIVED_TO_TERMINATE,

                    @g_2(name = "LEASE_PAY_OFF")
                    LEASE_PAY_OFF,

                    @g_2(name = "TURN_IN_FOR_LEASE")
                    TURN_IN_FOR_LEASE,

                    @g_2(name = "LEASE_TURN_IN")
                    LEASE_TURN_IN,

                    @g_2(name = "BUY_FOR_INSTALLMENT_BILLING")
                    BUY_FOR_INSTALLMENT_BILLING,

                    @g_2(name = "LOAN_PAY_OFF")
                    LOAN_PAY_OFF,

                    @g_2(name = "GIVE_BACK_FOR_INSTALLMENT_BILLING")
                    GIVE_BACK_FOR_INSTALLMENT_BILLING,

                    @g_2(name = "LOAN_GIVE_BACK")
                    LOAN_GIVE_BACK,

                    @g_2(name = "CREATE_PPO_IB")
                    CREATE_PPO_IB,

                    @g_2(name = "RETAIN_PPO_IB")
                    RETAIN_PPO_IB,

                    @g_2(name = "NO_RETURN_DEVICE_FEE")
                    NO_RETURN_DEVICE_FEE,

                    UNKNOWN
                }
            }
        }

        /**
         * planCommerceItemID pairs with "planCommerceID" and planRequiredSoc with
         * "planRequiredSocs". The property names and g_2 names differ here.
         */
        data class Plan(
                @g_2(name = "name")
                var name: String? = null,
                @g_2(name = "planCommerceID")
                var planCommerceItemID: String? = null,
                @g_2(name = "planSOCSKU")
                var planSOCSKU: String? = null,
                @g_2(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @g_2(name = "price")
                var price: BigDecimal? = null,
                @g_2(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Discount>? = null,
                @g_2(name = "pricePlanMACList")
                var pricePlanMACList: List<MACInfo>? = null,
                @g_2(name = "planRequiredSocs")
                var planRequiredSoc: List<RequiredSoc>? = null,
                @g_2(name = "lineCorpDiscountApplied")
                var lineCorpDiscountApplied: Boolean? = null,
                @g_2(name = "tiIndicator")
                var tiIndicator: Boolean? = null,
                @g_2(name = "effectiveDate")
                var effectiveDate: LocalDate? = null
        ) {

            /**
             * dynamicPromo defaults to false, while every other field defaults to null. That
             * default applies only when the object is built through this constructor.
             */
            data class Discount(
                    @g_2(name = "amount")
                    var amount: BigDecimal? = null,
                    @g_2(name = "classification")
                    var classification: Classification? = null,
                    @g_2(name = "applyMethod")
                    var applyMethod: ApplyMethod? = null,
                    @g_2(name = "source")
                    var source: Source? = null,
                    @g_2(name = "webExclusive")
                    var webExclusive: Boolean? = null,
                    @g_2(name = "label")
                    var label: String? = null,
                    @g_2(name = "recurringInfo")
                    var recurringInfo: RecurringInfo? = null,
                    @g_2(name = "promotionId")
                    var promotionId: String? = null,
                    @g_2(name = "couponCode")
                    var couponCode: String? = null,
                    @g_2(name = "title")
                    var title: String? = null,
                    @g_2(name = "newTitle")
                    var newTitle: String? = null,
                    @g_2(name = "description")
                    var description: String? = null,
                    @g_2(name = "displayPriority")
                    var displayPriority: Int? = null,
                    @g_2(name = "legalese")
                    var legalese: String? = null,
                    @g_2(name = "instructions")
                    var instructions: String? = null,
                    @g_2(name = "dynamicpromo")
                    var dynamicPromo: Boolean? = false,
                    @g_2(name = "dynamicpromotitle")
                    var dynamicPromoTitle: String? = null,
                    @g_2(name = "dynamicpromoiconimagepath")
                    var dynamicPromoImagePath: String? = null
            ) {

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

                data class RecurringInfo(
                        @g_2(name = "recurringTerm")
                        var recurringTerm: Int? = null,
                        @g_2(name = "recurringTermDesc")
                        var recurringTermDesc: String? = null
                )
            }

            /**
             * associatedToDevicePurchaseMethod pairs with "isAssociatedToDevicePurchaseMethod".
             * macStatus is a String here, while MacDiscount filtering compares against the
             * MacStatus enum.
             */
            data class MACInfo(
                    @g_2(name = "macId")
                    var macId: String? = null,
                    @g_2(name = "macName")
                    var macName: String? = null,
                    @g_2(name = "macDescription")
                    var macDescription: String? = null,
                    @g_2(name = "macType")
                    var macType: MacDiscount.MacType? = null,
                    @g_2(name = "isAssociatedToDevicePurchaseMethod")
                    var associatedToDevicePurchaseMethod: Boolean? = null,
                    @g_2(name = "macStatus")
                    var macStatus: String? = null,
                    @g_2(name = "effectiveDate")
                    var effectiveDate: ZonedDateTime? = null,
                    @g_2(name = "expirationDate")
                    var expirationDate: ZonedDateTime? = null,
                    @g_2(name = "amount")
                    var amount: BigDecimal? = null,
                    @g_2(name = "duration")
                    var duration: Int? = null,
                    @g_2(name = "appliedCount")
                    var appliedCount: BigDecimal? = null,
                    @g_2(name = "relatedSoc")
                    var relatedSoc: String? = null,
                    @g_2(name = "macCartLegal")
                    var macCartLegal: String? = null,
                    @g_2(name = "macSequenceNumber")
                    var macSequenceNumber: Int? = null
            )

            /**
             * requiredSOCSKU is the only parameter here without a default. Because of that,
             * RequiredSoc has no no-arg constructor, and a new instance must supply a SKU.
             */
            data class RequiredSoc(
                    @g_2(name = "requiredSOCSKU")
                    var requiredSOCSKU: String,
                    @g_2(name = "requiredSOCDescription")
                    var requiredSOCDescription: String? = null,
                    @g_2(name = "socStatus")
                    var socStatus: SocStatus? = null,
                    @g_2(name = "socType")
                    var socType: SocType? = null,
                    @g_2(name = "price")
                    var price: BigDecimal? = null,
                    @g_2(name = "basePrice")
                    var basePrice: BigDecimal? = null,
                    @g_2(name = "onPromotion")
                    var onPromotion: Boolean? = null,
                    @g_2(name = "hasPromotionalOfferButNotEligible")
                    var hasPromotionalOfferButNotEligible: Boolean? = null,
                    @g_2(name = "requiredSOCMACList")
                    var requiredSOCMACList: List<MACInfo>? = null
            ) {
                enum class SocStatus {
                    NEW, CARRY_FORWARD, SYSTEM_REMOVED, USER_REMOVED, UNKNOWN
                }

                enum class SocType {
                    /**
                     * UNKNOWN_SOC and UNKNOWN are separate constants, so a check against one never
                     * matches the other.
                     */
                    MRC_SOC, UPCHARGE_SOC, PROMOTIONAL_SOC, PLAN_INCLUDED_SOC, DEVICE_ACCESS_LEVEL_SOC, UNKNOWN_SOC, UNKNOWN;
                }
            }
        }

        data class Service(
                @g_2(name = "name")
                var name: String? = null,
                @g_2(name = "serviceCommerceItemID")
                var serviceCommerceItemId: String? = null,
                @g_2(name = "serviceSOCSKU")
                var serviceSOCSKU: String? = null,
                @g_2(name = "catalogReferenceId")
                var catalogReferenceId: String? = null,
                @g_2(name = "serviceStatus")
                var serviceStatus: String? = null,
                @g_2(name = "price")
                var price: BigDecimal? = null,
                @g_2(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Plan.Discount>? = null,
                @g_2(name = "mandatory")
                var mandatory: Boolean? = null,
                @g_2(name = "mandatoryFromGroup")
                var mandatoryFromGroup: Boolean? = null,
                @g_2(name = "showInCart")
                var showInCart: Boolean? = null,
                @g_2(name = "chargeType")
                var chargeType: String? = null,
                @g_2(name = "tiIndicator")
                var tiIndicator: Boolean? = null

        ) {
            companion object {
                /**
                 * Unlike TYPE_CHANGE_PLAN these are plain vals, not const. serviceStatus and
                 * chargeType are Strings, so they are compared by text.
                 */
                val STATUS_NEW = "NEW"
                val MRC_CHARGE = "MRC_CHARGE"
                val ONE_TIME_CHARGE = "ONE_TIME_CHARGE"
            }
        }

        class Accessories {
            @g_2(name = "accessoriesCommerceItemId")
            var accessoriesCommerceItemId: String? = null

            @g_2(name = "accessoryPrice")
            var accessoryPrice: AccessoryPrice? = null

            @g_2(name = "catalogReferenceID")
            var catalogReferenceID: String? = null

            @g_2(name = "imageURL")
            var imageURL: String? = null

            @g_2(name = "imeiNumber")
            var imeiNumber: String? = null

            @g_2(name = "itemID")
            var itemId: String? = null

            @g_2(name = "name")
            var name: String? = null

            @g_2(name = "portInNumber")
            var portInNumber: String? = null

            @g_2(name = "quantity")
            var quantity: Int? = null

            @g_2(name = "upsellAccessory")
            var upsellAccessory: Boolean? = null

            class AccessoryPrice {
                @g_2(name = "discountedPrice")
                var discountedPrice: BigDecimal? = null

                @g_2(name = "originalPrice")
                var originalPrice: BigDecimal? = null

                @g_2(name = "postPurchaseDiscounts")
                var postPurchaseDiscounts: List<Plan.Discount>? = null

                @g_2(name = "prePurchaseDiscounts")
                var prePurchaseDiscounts: List<Plan.Discount>? = null
            }
        }

        /**
         * basePrice and finalPrice are Strings here and in NewSimInfo, while DevicePrice and other
         * prices in this file are BigDecimal. Arithmetic on these values needs a conversion first.
         */
        class ByodDevice {

            @g_2(name = "basePrice")
            var basePrice: String? = null

            @g_2(name = "brandCode")
            var brandCode: String? = null

            @g_2(name = "deviceCommerceItemID")
            var deviceCommerceItemID: String? = null

            @g_2(name = "devicePrice")
            var devicePrice: DevicePrice? = null

            @g_2(name = "existingSIMInfo")
            var existingSIMInfo: ExistingSimInfo? = null

            @g_2(name = "finalPrice")
            var finalPrice: String? = null

            @g_2(name = "imageURL")
            var imageURL: String? = null

            @g_2(name = "itemId")
            var itemId: String? = null

            @g_2(name = "name")
            var name: String? = null

            @g_2(name = "newSimInfo")
            var newSimInfo: NewSimInfo? = null

            @g_2(name = "preferredSerialNumber")
            var preferredSerialNumber: String? = null

            @g_2(name = "preferredSerialType")
            var preferredSerialType: String? = null

            @g_2(name = "promotionalIds")
            var promotionalIds: String? = null

            @g_2(name = "serialNo")
            var serialNo: String? = null

            class ExistingSimInfo {
                @g_2(name = "iccId")
                var iccId: String? = null
            }

            class NewSimInfo {
                @g_2(name = "basePrice")
                var basePrice: String? = null

                @g_2(name = "finalPrice")
                var finalPrice: String? = null

                @g_2(name = "promotionalIds")
                var promotionalIds: String? = null

                @g_2(name = "simID")
                var simID: String? = null
            }
        }

        class DevicePrice {

            @g_2(name = "depositAmount")
            var depositAmount: BigDecimal? = null

            @g_2(name = "deviceMacList")
            var deviceMACList: List<Plan.MACInfo>? = null

            @g_2(name = "deviceServiceFee")
            var deviceServiceFee: DeviceServiceFee? = null

            @g_2(name = "discountedPrice")
            var discountedPrice: BigDecimal? = null

            @g_2(name = "firstMonthInstallmentPrice")
            var firstMonthInstallmentPrice: BigDecimal? = null

            @g_2(name = "lastMonthInstallmentPrice")
            var lastMonthInstallmentPrice: BigDecimal? = null

            @g_2(name = "originalPrice")
            var originalPrice: BigDecimal? = null

            @g_2(name = "postPurchaseDiscounts")
            var postPurchaseDiscounts: List<Plan.Discount>? = null

            @g_2(name = "prePurchaseDiscounts")
            var prePurchaseDiscounts: List<Plan.Discount>? = null

            /**
             * Only lists with more than one entry are reassigned; shorter lists keep their
             * original instance. Entries with a null displayPriority sort after all non-null ones,
             * so priorities [1, null, 3] become [3, 1, null]. Ties keep their incoming order
             * because the sort is stable.
             */
            fun sortDiscountsByPriority() {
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

            class DeviceServiceFee {
                @g_2(name = "serviceFeeBasePrice")
                var serviceFeeBasePrice: BigDecimal? = null

                @g_2(name = "serviceFeeDiscount")
                var serviceFeeDiscount: BigDecimal? = null

                @g_2(name = "serviceFeeType")
                var serviceFeeType: DeviceServiceFeeType? = null

                enum class DeviceServiceFeeType {
                    UPGRADE_FEE, ACTIVATION_FEE, UNKNOWN
                }
            }
        }

        class OfferGroupInfo {
            @g_2(name = "offerGroupCode")
            var offerGroupCode: String? = null

            @g_2(name = "offerGroupDescription")
            var offerGroupDescription: String? = null

            @g_2(name = "promoCode")
            var promoCode: String? = null

            @g_2(name = "tradeInChargeBackAmount")
            var tradeInChargeBackAmount: BigDecimal? = null
        }

        class TradeInInfo {
            @g_2(name = "appleLocked")
            var appleLocked: Boolean? = null

            @g_2(name = "deviceCarrier")
            var deviceCarrier: String? = null

            @g_2(name = "deviceEsn")
            var deviceEsn: String? = null

            @g_2(name = "deviceManufacturer")
            var deviceManufacturer: String? = null

            @g_2(name = "deviceModel")
            var deviceModel: String? = null

            @g_2(name = "productId")
            var productId: String? = null

            @g_2(name = "subscriberDevice")
            var subscriberDevice: Boolean? = null
        }
    }
}
