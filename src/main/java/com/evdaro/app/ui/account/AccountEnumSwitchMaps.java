/*
 * Holds lookup tables that turn enum constants into small case numbers, so switches over
 * Contract.Type, ActionItem.ActionItemId, AccountSubscription.SubscriptionStatus and OfferOutcome
 * can branch on plain ints. Each table is indexed by a constant's ordinal and sized by
 * values().length, and all of them are filled once when the class initializes. A constant a table
 * does not list reads 0, which no case uses, so the switch takes its default branch.
 */
package com.evdaro.app.ui.account;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.sales.entities.promotions.OfferOutcome;

public final class AccountEnumSwitchMaps {
    /**
     * Sized from values().length at class load, so the table fits every current ordinal even if
     * constants are added to the enum or reordered.
     */
    public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type = new int[Contract.Type.values().length];
    /**
     * Declared without an initializer, so each of these final tables must be assigned exactly once
     * in the static block below, before its entries are written.
     */
    public static final int[] $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId;
    public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type$;
    public static final int[] $SwitchMap$com$sprint$core$account$entities$AccountSubscription$SubscriptionStatus;
    public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type$$;
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$promotions$OfferOutcome;
    public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type$$$;

    static {
        // Only LEASE and LOAN get cases here; a SUBSIDY contract reads 0 from this table and goes
        // to default.
        $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LOAN.ordinal()] = 2;
        // ActionItemId constants get cases 1 to 14 in the order written; any id not listed maps to
        // 0.
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId = new int[ActionItem.ActionItemId.values().length];
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.VIEW_AGREEMENT.ordinal()] = 1;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.PURCHASE_OPTIONS.ordinal()] = 2;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.FLEX_PREFERENCE.ordinal()] = 3;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.BUY_CONTRACT.ordinal()] = 4;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.PROFILE.ordinal()] = 5;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.FAQ_FLEX_LEASE.ordinal()] = 6;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.FAQ_LEASE.ordinal()] = 7;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.FAQ_LOAN.ordinal()] = 8;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.CALL_TELESALES.ordinal()] = 9;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.MANAGE_ORDERS.ordinal()] = 10;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.REFERRAL_PROGRAM.ordinal()] = 11;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.AGREEMENT.ordinal()] = 12;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.PLANS_SERVICES.ordinal()] = 13;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.IB_PPO.ordinal()] = 14;
        // A separate table with the same two entries as the first one; changing one does not
        // change the other.
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$ = new int[Contract.Type.values().length];
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$[Contract.Type.LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$[Contract.Type.LOAN.ordinal()] = 2;
        // Only SUSPENDED, INACTIVE and CANCELED get cases, numbered 1 to 3; any other status reads
        // 0.
        $SwitchMap$com$sprint$core$account$entities$AccountSubscription$SubscriptionStatus = new int[AccountSubscription.SubscriptionStatus.values().length];
        $SwitchMap$com$sprint$core$account$entities$AccountSubscription$SubscriptionStatus[AccountSubscription.SubscriptionStatus.SUSPENDED.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$AccountSubscription$SubscriptionStatus[AccountSubscription.SubscriptionStatus.INACTIVE.ordinal()] = 2;
        $SwitchMap$com$sprint$core$account$entities$AccountSubscription$SubscriptionStatus[AccountSubscription.SubscriptionStatus.CANCELED.ordinal()] = 3;
        // Unlike the two earlier Contract.Type tables, this one also maps SUBSIDY, to 3: a SUBSIDY
        // contract yields 3 here but 0 in those two.
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$ = new int[Contract.Type.values().length];
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$[Contract.Type.LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$[Contract.Type.LOAN.ordinal()] = 2;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$[Contract.Type.SUBSIDY.ordinal()] = 3;
        // Only ACCEPTED is mapped, so a switch on this table has one real case and every other
        // outcome reads 0 and goes to default.
        $SwitchMap$com$sprint$core$sales$entities$promotions$OfferOutcome = new int[OfferOutcome.values().length];
        $SwitchMap$com$sprint$core$sales$entities$promotions$OfferOutcome[OfferOutcome.ACCEPTED.ordinal()] = 1;
        // Has the same three entries as the previous three-type table but is kept as its own
        // array.
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$$ = new int[Contract.Type.values().length];
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$$[Contract.Type.LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$$[Contract.Type.LOAN.ordinal()] = 2;
        $SwitchMap$com$sprint$core$account$entities$Contract$Type$$$[Contract.Type.SUBSIDY.ordinal()] = 3;
    }
}
