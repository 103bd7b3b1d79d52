/*
 * Combines three results for one subscriber into the list of option items for the current-device
 * screen: the device summary, the account upgrade status and the upgrade-eligibility response.
 * Before it builds the list, it pushes header texts, the device summary, a jump-status message and
 * a possible device-mismatch message to the view. The contract termination status then chooses the
 * path. It may return no items and clear the saved SKU, or set the notEligible flag shared with
 * loadCurrentDeviceOptions, or build option items plus an optional continue-payment item. It
 * reaches the presenter through the TerminationInfoFlatMapper and SubscriberPairMapper that
 * created it.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.CurrentDeviceDetailVM;
import com.evdaro.app.ui.sales.evaluation.devicemodels.UpgradeOptionItem;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.SubscriptionInfo;
import com.evdaro.core.sales.entities.lookup.JumpIneligibilityReasonInfo;
import com.evdaro.core.sales.entities.lookup.SubscriberUpgradeInfo;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityDetails;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse;

import io.reactivex.functions.Function3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * The type parameters are only cast inside apply. The three inputs must arrive as
 * CurrentDeviceDetailVM, AccountUpgradeStatus and UpgradeEligibilityResponse in that order, which
 * matches the source order of the Single.zip in TerminationInfoFlatMapper. Any other order throws
 * ClassCastException.
 */
public final class EligibilityZipper<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
   final TerminationInfoFlatMapper flatMapper;
   final ContractSubscriptionTerminationInfo $contractTerminationInfo;

   public EligibilityZipper(TerminationInfoFlatMapper flatMapper, ContractSubscriptionTerminationInfo contractTerminationInfo) {
      this.flatMapper = flatMapper;
      this.$contractTerminationInfo = contractTerminationInfo;
   }

   @Override
   public final R apply(T1 t1, T2 t2, T3 t3) {
      UpgradeEligibilityResponse response = (UpgradeEligibilityResponse) t3;
      AccountUpgradeStatus status = (AccountUpgradeStatus) t2;
      CurrentDeviceDetailVM deviceDetails = (CurrentDeviceDetailVM) t1;
      // upgradeComponents is stored by the zipper in createUpgradeDetails, whose Single is the
      // first source of this zip. Single.zip calls apply only after every source has emitted, so
      // the page is already set here.
      CurrentDeviceOptionsComponentProperties properties = UpgradeCurrentDevicePresenter.access$getUpgradeComponents(this.flatMapper.pairMapper.presenter).findCurrentDeviceComponentProperties();
      UpgradeCurrentDevicePresenter.UpgradeDeviceView view = UpgradeCurrentDevicePresenter.access$getView(this.flatMapper.pairMapper.presenter);
      // Each missing CMS text becomes an empty string, so the view never receives null for these
      // four labels.
      if (view != null) {
         String detailsHeader = properties.getDetailsHeader();
         if (detailsHeader == null) {
            detailsHeader = "";
         }

         String detailsDescription = properties.getDetailsDescription();
         if (detailsDescription == null) {
            detailsDescription = "";
         }

         String optionsHeader = properties.getOptionsHeader();
         if (optionsHeader == null) {
            optionsHeader = "";
         }

         String continueButtonText = properties.getContinueButtonText();
         if (continueButtonText == null) {
            continueButtonText = "";
         }

         view.showDeviceDetails(detailsHeader, detailsDescription, optionsHeader, continueButtonText);
      }

      UpgradeCurrentDevicePresenter.UpgradeDeviceView summaryView = UpgradeCurrentDevicePresenter.access$getView(this.flatMapper.pairMapper.presenter);
      if (summaryView != null) {
         summaryView.showDeviceSummary(deviceDetails);
      }

      // The minimum amount to pay is worked out only for a jump-eligible status, and it starts at
      // zero.
      if (UpgradeCurrentDevicePresenter.access$isJumpUpgradeEligible(this.flatMapper.pairMapper.presenter, status)) {
         BigDecimal minimumAmount = new BigDecimal(0);
         // For each entry whose subscriber id equals the subscriber id of the pair, the amount
         // becomes that entry's minimum amount to be paid. If the eligibility details, the reason
         // info or the amount is missing, it becomes zero instead. When several entries match, the
         // last match wins, and with no match the amount stays zero.
         for (SubscriberUpgradeInfo upgradeInfo : response.getSubscriberUpgradeInfo()) {
            if (Objects.equals(upgradeInfo.getSubscriptionInfo().getSubscriberId(), (String) this.flatMapper.subscriberIdPair.getSecond())) {
               UpgradeEligibilityDetails eligibilityDetails = upgradeInfo.getUpgradeEligiblityInfo().getUpgradeEligibilityDetails();
               if (eligibilityDetails != null) {
                  JumpIneligibilityReasonInfo reasonInfo = eligibilityDetails.getJumpIneligibilityReasonInfo();
                  if (reasonInfo != null) {
                     minimumAmount = reasonInfo.getMinimumAmountToBePaid();
                     if (minimumAmount != null) {
                        continue;
                     }
                  }
               }

               minimumAmount = BigDecimal.ZERO;
            }
         }

         // showUpgradeStatus formats minimumAmount into its pay-to-become-eligible text.
         UpgradeCurrentDevicePresenter.access$showUpgradeStatus(this.flatMapper.pairMapper.presenter, status, this.$contractTerminationInfo, minimumAmount, properties);
      }

      // The mismatch message is shown for a JOD-eligible status when isDeviceMismatch finds that
      // the contract ESN differs from the current device ESN.
      if (UpgradeCurrentDevicePresenter.access$isJodUpgradeEligible(this.flatMapper.pairMapper.presenter, status)) {
         if (UpgradeCurrentDevicePresenter.access$isDeviceMismatch(this.flatMapper.pairMapper.presenter, this.$contractTerminationInfo)) {
            UpgradeCurrentDevicePresenter.access$showDeviceMismatchMessage(this.flatMapper.pairMapper.presenter, this.$contractTerminationInfo.getSubscriptionInfo(), properties);
         }
      }

      // items is held in a Ref because OptionClickAction gets the same holder. It starts as an
      // empty list, so the first two status branches return no items.
      Ref.ObjectRef items = new Ref.ObjectRef();
      items.element = new ArrayList<>();
      ContractTerminationInfo terminationInfo = this.$contractTerminationInfo.getContractTerminationInfo();
      // NO_NEED_TO_TERMINATE without jump eligibility gives no options and clears the saved
      // current-device SKU. loadCurrentDeviceOptions then sees an empty list with the flag clear
      // and opens device details at once.
      if (Objects.equals(terminationInfo.getContractTerminationStatus(), "NO_NEED_TO_TERMINATE") && !UpgradeCurrentDevicePresenter.access$isJumpUpgradeEligible(this.flatMapper.pairMapper.presenter, status)) {
         UpgradeCurrentDevicePresenter.access$getSalesInteractor(this.flatMapper.pairMapper.presenter).saveCurrentDeviceSKU(null);
      } else if (Objects.equals(terminationInfo.getContractTerminationStatus(), "NOT_ELIGIBLE_TO_TERMINATE")) {
         // Sets the flag shared with loadCurrentDeviceOptions, which then shows the not-eligible
         // state instead of treating the empty list as having no options.
         this.flatMapper.pairMapper.notEligible.element = true;
      } else {
         // Every other status gets items built from the termination options, and so does
         // NO_NEED_TO_TERMINATE for a jump-eligible account.
         items.element = UpgradeCurrentDevicePresenter.access$createOptionItems(this.flatMapper.pairMapper.presenter, terminationInfo, properties, status);
         // An extra continue-payment item is added only when termination is optional, continued
         // billing is flagged and the CMS has a mapping for CONTINUE_PAYMENT.
         if (Objects.equals(terminationInfo.getContractTerminationStatus(), "OPTIONAL_TO_TERMINATE") && terminationInfo.getShowContinueBilling()) {
            CurrentDeviceOptionsComponentProperties.OptionMapping mapping = properties.findOptionMapping(ContractTerminationDetails.TerminationOption.CONTINUE_PAYMENT.name());
            Ref.ObjectRef monthlyAmount = new Ref.ObjectRef();
            monthlyAmount.element = "";
            if (mapping != null) {
               List<SubscriptionInfo.OpenContracts> openContracts = this.$contractTerminationInfo.getSubscriptionInfo().getOpenContracts();
               if (openContracts != null) {
                  // Finds the open contract with the same sequence number. If several match, the
                  // last one's monthly amount is kept, and a matching contract with no monthly
                  // amount throws NullPointerException.
                  for (SubscriptionInfo.OpenContracts contracts : openContracts) {
                     if (Objects.equals(terminationInfo.getOpenContractSequenceNumber(), contracts.getOpenContractSequenceNumber())) {
                        String openContractMonthlyAmount = contracts.getOpenContractMonthlyAmount();
                        Objects.requireNonNull(openContractMonthlyAmount);
                        monthlyAmount.element = openContractMonthlyAmount;
                     }
                  }
               }

               Ref.ObjectRef detailsRef = new Ref.ObjectRef();
               // The item carries a new, empty ContractTerminationDetails instead of one from the
               // termination info. OptionClickAction applies this same object when the item is
               // clicked.
               detailsRef.element = new ContractTerminationDetails();
               Map<String, String> map = new LinkedHashMap<>();
               // An empty amount is formatted as zero; otherwise the string is parsed as a
               // BigDecimal, so a non-numeric amount throws NumberFormatException. For example,
               // "35.00" is formatted and put in place of {{price}`}`; this template uses
               // {{price}} rather than the ${...} form used elsewhere.
               map.put("{{price}}", Money.Companion.formatAmount(((String) monthlyAmount.element).isEmpty() ? BigDecimal.ZERO : new BigDecimal((String) monthlyAmount.element)).toString());
               String description = mapping.getDescription();
               Objects.requireNonNull(description);
               String priceDescription = ViewTextHelper.instance.substituteVariables(description, map);
               String displayName = mapping.getDisplayName();
               ((List) items.element).add(new UpgradeOptionItem(displayName != null ? displayName : "", null, "", priceDescription, null, null,
                       new ValueAction<>((ContractTerminationDetails) detailsRef.element,
                       new OptionClickAction(detailsRef, terminationInfo, monthlyAmount, items, properties, this)), null, null));
            }
         }
      }

      String modelName = deviceDetails.getModelName();
      // The analytics page is named with the model from the device summary and lists the
      // termination options shown.
      UpgradeCurrentDevicePresenter.access$trackCurrentDeviceOptions(this.flatMapper.pairMapper.presenter, modelName, terminationInfo);
      // Returns the list object held by the Ref, the same one OptionClickAction refers to.
      return (R) items.element;
   }
}
