/*
 * Builds the JSON Moshi instance from a builder the caller supplies, adding type adapters in a
 * fixed order and returning the built result. Moshi consults registered adapters and factories in
 * the order they were added, and only then its built-in ones, so the list reads as a priority.
 * BigDecimal, boolean and ThreeTen date-time adapters come first, then one DefaultValueAdapter
 * registration per listed type, then the custom adapter factories. KotlinJsonAdapterFactory comes
 * last, as the reflective fallback for Kotlin classes that nothing earlier claimed. Anything the
 * caller added to the builder beforehand is consulted ahead of all of these.
 */
package app.di.providers;

import com.evdaro.core.account.entities.AccountPlanAddon;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.BillLanguage;
import com.evdaro.core.account.entities.BillType;
import com.evdaro.core.account.entities.CallStatus;
import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.account.entities.EbillDeliveryMethod;
import com.evdaro.core.account.entities.EbillRequest;
import com.evdaro.core.account.entities.EbillResponse;
import com.evdaro.core.account.entities.LoanContractStatus;
import com.evdaro.core.account.entities.PaperBillFormat;
import com.evdaro.core.account.entities.UpgradeEligibilityStatus;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.aem.entities.MerchandisingOfferType;
import com.evdaro.core.aem.entities.ShopDeviceType;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.billing.entities.AddressType;
import com.evdaro.core.chat.entities.Datapass2IE;
import com.evdaro.core.payments.entities.FuturePayment;
import com.evdaro.core.payments.entities.MacTypes;
import com.evdaro.core.payments.entities.MinMaxAmount;
import com.evdaro.core.payments.entities.MinMaxInfo;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.arrangement.OptionLabelCode;
import com.evdaro.core.sales.entities.AddressStatusType;
import com.evdaro.core.sales.entities.AgreementTemplate;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.ContractInfo;
import com.evdaro.core.sales.entities.CreditCardOptionsType;
import com.evdaro.core.sales.entities.CreditCardType;
import com.evdaro.core.sales.entities.CreditRange;
import com.evdaro.core.sales.entities.CreditSource;
import com.evdaro.core.sales.entities.CustomerType;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.MessagingAddOnStatus;
import com.evdaro.core.sales.entities.NumberSetup;
import com.evdaro.core.sales.entities.OfferContractInfo;
import com.evdaro.core.sales.entities.OrderStatusFieldName;
import com.evdaro.core.sales.entities.PaymentType;
import com.evdaro.core.sales.entities.PlanType;
import com.evdaro.core.sales.entities.ServiceType;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;
import com.evdaro.core.sales.entities.iconic.IconicStatus;
import com.evdaro.core.sales.entities.lookup.Accessory;
import com.evdaro.core.sales.entities.lookup.DeviceItem;
import com.evdaro.core.sales.entities.lookup.MacDiscount;
import com.evdaro.core.sales.entities.lookup.NonMacDiscount;
import com.evdaro.core.sales.entities.lookup.SalesDeviceType;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityDetails;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityInfo;
import com.evdaro.core.sales.entities.lookup.XpEligibilityCriteria;
import com.evdaro.core.sales.entities.pickup.OperationalHours;
import com.evdaro.core.usage.entity.UnitOfMeasure;
import com.evdaro.core.usage.usecases.UsageInteractor;
import com.evdaro.core.util.telephony.TelephonyFeature;
import com.evdaro.data.di.jsonadapters.BigDecimalAdapter;
import com.evdaro.data.di.jsonadapters.BooleanAdapter;
import com.evdaro.data.di.jsonadapters.DashboardSubscriberTargeterAdapter;
import com.evdaro.data.di.jsonadapters.DashboardTargeterAdapter;
import com.evdaro.data.di.jsonadapters.DefaultValueAdapter;
import com.evdaro.data.di.jsonadapters.DeviceWallTargeterAdapter;
import com.evdaro.data.di.jsonadapters.InstantAdapter;
import com.evdaro.data.di.jsonadapters.LocalDateAdapter;
import com.evdaro.data.di.jsonadapters.LocalDateTimeAdapter;
import com.evdaro.data.di.jsonadapters.LocalTimeAdapter;
import com.evdaro.data.di.jsonadapters.OffsetDateTimeAdapter;
import com.evdaro.data.di.jsonadapters.OffsetTimeAdapter;
import com.evdaro.data.di.jsonadapters.PlanIconBulletsAdapter;
import com.evdaro.data.di.jsonadapters.PlanServicesAdapter;
import com.evdaro.data.di.jsonadapters.ServiceIconBulletsAdapter;
import com.evdaro.data.di.jsonadapters.ShopTargeterAdapter;
import com.evdaro.data.di.jsonadapters.UpgradeComponentAdapter;
import com.evdaro.data.di.jsonadapters.ZonedDateTimeAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.math.BigDecimal;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;
import org.threeten.bp.ZonedDateTime;

/**
 * Holds only the static buildMoshi and keeps no state, so every call configures whatever builder
 * it is given.
 */
public final class MoshiConfig {
    /**
     * Returns builder.build() after chaining every add onto the given builder. Moshi.Builder.add
     * returns that same builder, so the builder passed in is itself modified, and reusing it
     * afterwards carries these registrations along. A null builder fails with NullPointerException
     * at the first add.
     */
    public static final Moshi buildMoshi(Moshi.Builder builder) {
        // nullSafe() wraps each value adapter so that a JSON null reads as Java null, and a null
        // value writes as JSON null, without reaching the wrapped adapter. BooleanAdapter is left
        // unwrapped and is keyed to the primitive boolean.class. Type-keyed registrations match
        // only that exact type with no qualifier annotations, so lookups for boxed Boolean do not
        // reach it. Each DefaultValueAdapter.Factory.create call pairs a type with one of that
        // type's own constants, spelled as the type declares it, for example UNKNOWN, UNDEFINED,
        // DEFAULT_VALUE, unknown, Unknown or DEFAULT.
        return builder.add(BigDecimal.class, new BigDecimalAdapter().nullSafe())
                .add(boolean.class, new BooleanAdapter())
                .add(LocalDate.class, new LocalDateAdapter().nullSafe())
                .add(LocalDateTime.class, new LocalDateTimeAdapter().nullSafe())
                .add(LocalTime.class, new LocalTimeAdapter().nullSafe())
                .add(OffsetDateTime.class, new OffsetDateTimeAdapter().nullSafe())
                .add(OffsetTime.class, new OffsetTimeAdapter().nullSafe())
                .add(ZonedDateTime.class, new ZonedDateTimeAdapter().nullSafe())
                .add(Instant.class, new InstantAdapter().nullSafe())

                .add(DefaultValueAdapter.Factory.create(ActionItem.ActionItemId.class, ActionItem.ActionItemId.DEFAULT_VALUE))
                .add(DefaultValueAdapter.Factory.create(ActionItem.ActionItemType.class, ActionItem.ActionItemType.DEFAULT_VALUE))
                .add(DefaultValueAdapter.Factory.create(DeviceItem.InventoryStatus.class, DeviceItem.InventoryStatus.DEFAULT_VALUE))
                .add(DefaultValueAdapter.Factory.create(AccountSubscription.DeviceType.class, AccountSubscription.DeviceType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(AccountSubscription.NetworkChoice.class, AccountSubscription.NetworkChoice.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(com.evdaro.core.sales.entities.lookup.DeviceItem.PurchaseMechanism.class,
                        com.evdaro.core.sales.entities.lookup.DeviceItem.PurchaseMechanism.DEFAULT_VALUE))
                .add(DefaultValueAdapter.Factory.create(com.evdaro.core.sales.entities.lookup.DeviceItem.InventoryStatus.class,
                        com.evdaro.core.sales.entities.lookup.DeviceItem.InventoryStatus.DEFAULT_VALUE))
                .add(DefaultValueAdapter.Factory.create(AddressType.class, AddressType.UNDEFINED))
                .add(DefaultValueAdapter.Factory.create(PaymentType.class, PaymentType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.DevicePrice.DeviceServiceFee.DeviceServiceFeeType.class,
                        CartPackage.SubPackage.DevicePrice.DeviceServiceFee.DeviceServiceFeeType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.CurrentSubscriberInfo.UpgradeEligibilityStatus.class,
                        CartPackage.SubPackage.CurrentSubscriberInfo.UpgradeEligibilityStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.class,
                        CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.Plan.Discount.Classification.class,
                        CartPackage.SubPackage.Plan.Discount.Classification.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.Plan.Discount.Source.class,
                        CartPackage.SubPackage.Plan.Discount.Source.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.Plan.Discount.ApplyMethod.class,
                        CartPackage.SubPackage.Plan.Discount.ApplyMethod.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.Plan.RequiredSoc.SocStatus.class,
                        CartPackage.SubPackage.Plan.RequiredSoc.SocStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.SubPackage.Plan.RequiredSoc.SocType.class,
                        CartPackage.SubPackage.Plan.RequiredSoc.SocType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(ApplicationTabContent.TabId.class, ApplicationTabContent.TabId.unknown))
                .add(DefaultValueAdapter.Factory.create(Datapass2IE.Datapass2IEAuthTypeEnum.class, Datapass2IE.Datapass2IEAuthTypeEnum.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(TelephonyFeature.class, TelephonyFeature.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CartPackage.CartPackageType.class, CartPackage.CartPackageType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(AddressStatusType.class, AddressStatusType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CreditCardType.class, CreditCardType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CreditCardOptionsType.class, CreditCardOptionsType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(OrderStatusFieldName.class, OrderStatusFieldName.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CreditRange.class, CreditRange.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CreditSource.class, CreditSource.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CustomerType.class, CustomerType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(ContractInfo.PurchaseMethod.class, ContractInfo.PurchaseMethod.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(OfferContractInfo.PurchaseType.class, OfferContractInfo.PurchaseType.DEFAULT))
                .add(DefaultValueAdapter.Factory.create(AgreementTemplate.AgreementTemplateKey.class, AgreementTemplate.AgreementTemplateKey.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(Cart.CartCharacteristic.class, Cart.CartCharacteristic.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(NonMacDiscount.DiscountType.class, NonMacDiscount.DiscountType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MacDiscount.MacStatus.class, MacDiscount.MacStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MacDiscount.MacType.class, MacDiscount.MacType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(UpgradeEligibilityDetails.UpgradeEligibilityStatus.class,
                        UpgradeEligibilityDetails.UpgradeEligibilityStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(UpgradeEligibilityInfo.FailureCode.class, UpgradeEligibilityInfo.FailureCode.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(ContractTerminationDetails.TerminationOption.class,
                        ContractTerminationDetails.TerminationOption.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(UnitOfMeasure.class, UnitOfMeasure.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(UsageInteractor.BucketType.class, UsageInteractor.BucketType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(EbillRequest.BillDeliveryMethod.class, EbillRequest.BillDeliveryMethod.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(EbillResponse.BillDeliveryType.class, EbillResponse.BillDeliveryType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(BillLanguage.class, BillLanguage.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(CallStatus.class, CallStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(BillType.class, BillType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(PaperBillFormat.class, PaperBillFormat.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(EbillDeliveryMethod.class, EbillDeliveryMethod.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(Contract.Type.class, Contract.Type.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(Contract.FlexPreference.class, Contract.FlexPreference.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(LoanContractStatus.class, LoanContractStatus.unknown))
                .add(DefaultValueAdapter.Factory.create(AccountPlanAddon.Status.class, AccountPlanAddon.Status.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(AccountPlanAddon.Type.class, AccountPlanAddon.Type.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(AccountSubscription.SubscriptionStatus.class, AccountSubscription.SubscriptionStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(FuturePayment.PaymentType.class, FuturePayment.PaymentType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MacTypes.class, MacTypes.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(PaymentMethod.TypeEnum.class, PaymentMethod.TypeEnum.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(PaymentMethod.PoofType.class, PaymentMethod.PoofType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(PaymentMethod.CreditCardType.class, PaymentMethod.CreditCardType.Unknown))
                .add(DefaultValueAdapter.Factory.create(PaymentMethod.DebitCardTypeEnum.class, PaymentMethod.DebitCardTypeEnum.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(User.Role.class, User.Role.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(User.Permission.class, User.Permission.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(ServiceType.class, ServiceType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MessagingAddOnStatus.class, MessagingAddOnStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(SalesDeviceType.class, SalesDeviceType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(NumberSetup.PortInAccount.AccountType.class, NumberSetup.PortInAccount.AccountType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(NumberSetup.SubscriptionPortInInfo.SelectedLineType.class,
                        NumberSetup.SubscriptionPortInInfo.SelectedLineType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(PlanType.class, PlanType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(ShopDeviceType.class, ShopDeviceType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(FlowType.class, FlowType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(IconicStatus.class, IconicStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(OperationalHours.class, OperationalHours.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(OptionLabelCode.class, OptionLabelCode.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MinMaxInfo.PaymentMethodType.class, MinMaxInfo.PaymentMethodType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MinMaxAmount.TransactionType.class, MinMaxAmount.TransactionType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(Contract.DeviceAccessoryType.class, Contract.DeviceAccessoryType.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(UpgradeEligibilityStatus.class, UpgradeEligibilityStatus.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(MerchandisingOfferType.class, MerchandisingOfferType.unknown))
                .add(DefaultValueAdapter.Factory.create(XpEligibilityCriteria.class, XpEligibilityCriteria.UNKNOWN))
                .add(DefaultValueAdapter.Factory.create(Accessory.InventoryStatus.class, Accessory.InventoryStatus.UNKNOWN))
                .add(UpgradeComponentAdapter.Companion.create())
                .add(new PlanServicesAdapter())
                .add(new PlanIconBulletsAdapter())
                .add(new ServiceIconBulletsAdapter())
                .add(new DashboardTargeterAdapter())
                .add(new DeviceWallTargeterAdapter())
                .add(new ShopTargeterAdapter())
                .add(new DashboardSubscriberTargeterAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();
    }
}
