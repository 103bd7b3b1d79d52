/*
 * Holds the data for one subscriber summary row as an immutable ListItem. Its sixteen fields are
 * set once in the constructor, exposed through getters, and used for value equality. equals and
 * hashCode cover every field, including the three Function0 actions. So two cards are equal only
 * when all texts, flags, numbers, nested data and action objects match under their own equals.
 * Click and selection behaviour is not stored here; the ListItem methods forward to
 * ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import android.text.Spannable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberSummaryCard implements ListItem {

  private final String nickname;
  private final String deviceName;
  private final String phoneNumber;
  private final String imageUrl;
  private final String contractName;
  private final String contractRemaining;
  /**
   * The only styled text field. Like the strings, it takes part in equals and hashCode through its
   * own equals and hashCode.
   */
  private final Spannable payNowText;
  private final String ownerOrMultipleText;
  private final boolean hasMultipleContracts;
  private final Function0<Unit> viewAgreementsAction;
  private final String actionButtonText;
  private final Function0<Unit> actionButtonAction;
  private final Function0<Unit> moreAction;
  /**
   * A plain int that is stored, compared and hashed; nothing in this class orders cards by it.
   */
  private final int sortPriority;
  private final CardNotificationData notificationData;
  private final CardOfferData offerData;

  /**
   * No argument is checked or copied, and nulls are stored as given; equals, hashCode and toString
   * all handle null fields.
   */
  public SubscriberSummaryCard(String nickname, String deviceName, String phoneNumber, String imageUrl, String contractName, String contractRemaining, Spannable payNowText, String ownerOrMultipleText, boolean hasMultipleContracts, Function0<Unit> viewAgreementsAction, String actionButtonText, Function0<Unit> actionButtonAction, Function0<Unit> moreAction, int sortPriority, CardNotificationData notificationData, CardOfferData offerData) {
    this.nickname = nickname;
    this.deviceName = deviceName;
    this.phoneNumber = phoneNumber;
    this.imageUrl = imageUrl;
    this.contractName = contractName;
    this.contractRemaining = contractRemaining;
    this.payNowText = payNowText;
    this.ownerOrMultipleText = ownerOrMultipleText;
    this.hasMultipleContracts = hasMultipleContracts;
    this.viewAgreementsAction = viewAgreementsAction;
    this.actionButtonText = actionButtonText;
    this.actionButtonAction = actionButtonAction;
    this.moreAction = moreAction;
    this.sortPriority = sortPriority;
    this.notificationData = notificationData;
    this.offerData = offerData;
  }

  /**
   * Forwards to ListItem.ListItemDefaults with this card, so the card holds no listener field of
   * its own.
   */
  @Override
  public ClickAction getClickListener() {
    return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
  }

  @Override
  public boolean isSelectable() {
    return ListItem.ListItemDefaults.isDefaultSelectable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    return ListItem.ListItemDefaults.getDefaultClickListener(this);
  }

  @Override
  public boolean equals(Object other) {
    // Returns true at once for the same instance. Any other type, including null, is then unequal,
    // since instanceof is false for null.
    if (this == other) return true;
    if (!(other instanceof SubscriberSummaryCard)) return false;
    SubscriberSummaryCard o2 = (SubscriberSummaryCard) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first value,
    // while the boolean and int fields are compared with ==. The && chain stops at the first field
    // that differs.
    return Intrinsics.areEqual(nickname, (o2.nickname)) && Intrinsics.areEqual(deviceName, (o2.deviceName)) && Intrinsics.areEqual(phoneNumber, (o2.phoneNumber)) && Intrinsics.areEqual(imageUrl, (o2.imageUrl)) && Intrinsics.areEqual(contractName, (o2.contractName)) && Intrinsics.areEqual(contractRemaining, (o2.contractRemaining)) && Intrinsics.areEqual(payNowText, (o2.payNowText)) && Intrinsics.areEqual(ownerOrMultipleText, (o2.ownerOrMultipleText)) && hasMultipleContracts == (o2.hasMultipleContracts) && Intrinsics.areEqual(viewAgreementsAction, (o2.viewAgreementsAction)) && Intrinsics.areEqual(actionButtonText, (o2.actionButtonText)) && Intrinsics.areEqual(actionButtonAction, (o2.actionButtonAction)) && Intrinsics.areEqual(moreAction, (o2.moreAction)) && sortPriority == (o2.sortPriority) && Intrinsics.areEqual(notificationData, (o2.notificationData)) && Intrinsics.areEqual(offerData, (o2.offerData));
  }

  /**
   * Returns the stored function without calling it; the caller decides when to invoke it.
   */
  public final Function0<Unit> getActionButtonAction() {
    return this.actionButtonAction;
  }

  public final String getActionButtonText() {
    return this.actionButtonText;
  }

  public final String getContractName() {
    return this.contractName;
  }

  @Override
  public int hashCode() {
    // Starts from nickname's hash, then for each later field in declaration order multiplies by 31
    // and adds that field's hash. Null adds 0, the boolean adds 1 or 0, and int overflow wraps.
    // Example: if every field is null, false or 0 except sortPriority 1, the hash is 1 after
    // sortPriority, then 31 and 961 after the last two fields. Equal cards hash alike because the
    // same fields are used.
    SubscriberSummaryCard card = this;
    return ((((((((((((((((((((((((((((((card.nickname != null ? card.nickname.hashCode() : 0) * 31) + ((card.deviceName != null ? card.deviceName.hashCode() : 0))) * 31) + ((card.phoneNumber != null ? card.phoneNumber.hashCode() : 0))) * 31) + ((card.imageUrl != null ? card.imageUrl.hashCode() : 0))) * 31) + ((card.contractName != null ? card.contractName.hashCode() : 0))) * 31) + ((card.contractRemaining != null ? card.contractRemaining.hashCode() : 0))) * 31) + ((card.payNowText != null ? card.payNowText.hashCode() : 0))) * 31) + ((card.ownerOrMultipleText != null ? card.ownerOrMultipleText.hashCode() : 0))) * 31) + ((card.hasMultipleContracts ? 1 : 0))) * 31) + ((card.viewAgreementsAction != null ? card.viewAgreementsAction.hashCode() : 0))) * 31) + ((card.actionButtonText != null ? card.actionButtonText.hashCode() : 0))) * 31) + ((card.actionButtonAction != null ? card.actionButtonAction.hashCode() : 0))) * 31) + ((card.moreAction != null ? card.moreAction.hashCode() : 0))) * 31) + Integer.hashCode(card.sortPriority)) * 31) + ((card.notificationData != null ? card.notificationData.hashCode() : 0))) * 31) + ((card.offerData != null ? card.offerData.hashCode() : 0));
  }

  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  public final String getContractRemaining() {
    return this.contractRemaining;
  }

  public final String getDeviceName() {
    return this.deviceName;
  }

  public final boolean isHasMultipleContracts() {
    return this.hasMultipleContracts;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final Function0<Unit> getMoreAction() {
    return this.moreAction;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final CardNotificationData getNotificationData() {
    return this.notificationData;
  }

  public final CardOfferData getOfferData() {
    return this.offerData;
  }

  public final String getOwnerOrMultipleText() {
    return this.ownerOrMultipleText;
  }

  public final Spannable getPayNowText() {
    return this.payNowText;
  }

  public final int getSortPriority() {
    return this.sortPriority;
  }

  public final Function0<Unit> getViewAgreementsAction() {
    return this.viewAgreementsAction;
  }

  /**
   * Lists every field in declaration order as name=value, with null fields printed as null and
   * payNowText and the actions printed through their own toString.
   */
  @Override
  public String toString() {
    return "SubscriberSummaryCard(" + "nickname=" + this.nickname + ", " + "deviceName=" + this.deviceName + ", " + "phoneNumber=" + this.phoneNumber + ", " + "imageUrl=" + this.imageUrl + ", " + "contractName=" + this.contractName + ", " + "contractRemaining=" + this.contractRemaining + ", " + "payNowText=" + this.payNowText + ", " + "ownerOrMultipleText=" + this.ownerOrMultipleText + ", " + "hasMultipleContracts=" + this.hasMultipleContracts + ", " + "viewAgreementsAction=" + this.viewAgreementsAction + ", " + "actionButtonText=" + this.actionButtonText + ", " + "actionButtonAction=" + this.actionButtonAction + ", " + "moreAction=" + this.moreAction + ", " + "sortPriority=" + this.sortPriority + ", " + "notificationData=" + this.notificationData + ", " + "offerData=" + this.offerData + ")";
  }
}
