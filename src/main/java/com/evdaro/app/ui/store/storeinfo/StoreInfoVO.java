/*
 * Immutable value object holding one store's address, phone, id, coordinates, distance, hours,
 * service flags and optional extra info, shown both as a list row and as a map marker through
 * StoreMarkerItem. The constructor rejects null for address, name, phone, storeId, salesHours,
 * peopleInLine, selectAction and markerType, while distance, repairHours, todayHours,
 * covidDisclaimerText and imoStoreInfo may be null. equals, hashCode and toString cover all twenty
 * fields, so two instances are equal only when every field, including the select action, matches.
 * Long clicks return the stored select action, whereas plain clicks and selectability defer to
 * StoreMarkerItem's defaults.
 */
package com.evdaro.app.ui.store.storeinfo;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.findAStore.entities.ImoStoreInfo;

import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoVO implements StoreMarkerItem, ListItem {

  private final String address;
  private final String name;
  private final String phone;
  private final String storeId;
  private final double latitude;
  private final double longitude;
  /**
   * Boxed so it can be null; hashCode then contributes 0, and equals treats two null distances as
   * equal.
   */
  private final Double distance;
  private final boolean isFavorite;
  private final String salesHours;
  private final String peopleInLine;
  private final boolean isSales;
  private final boolean isRepair;
  private final boolean isSpanish;
  private final boolean isBillPay;
  private final String repairHours;
  /**
   * Returned as the long-click listener and included in equals and hashCode, so equality of two
   * instances depends on ClickAction's own equals.
   */
  private final ClickAction selectAction;
  private final MarkerType markerType;
  private final String todayHours;
  private final String covidDisclaimerText;
  private final ImoStoreInfo imoStoreInfo;

  public StoreInfoVO(
            String address,
            String name,
            String phone,
            String storeId,
            double latitude,
            double longitude,
            Double distance,
            boolean isFavorite,
            String salesHours,
            String peopleInLine,
            boolean isSales,
            boolean isRepair,
            boolean isSpanish,
            boolean isBillPay,
            String repairHours,
            ClickAction selectAction,
            MarkerType markerType,
            String todayHours,
            String covidDisclaimerText,
            ImoStoreInfo imoStoreInfo
  ) {
    // Each of these eight checks throws at construction when its argument is null; the other
    // reference parameters are stored as given, null included.
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(storeId, "storeId");
    Intrinsics.checkNotNullParameter(salesHours, "salesHours");
    Intrinsics.checkNotNullParameter(peopleInLine, "peopleInLine");
    Intrinsics.checkNotNullParameter(selectAction, "selectAction");
    Intrinsics.checkNotNullParameter(markerType, "markerType");
    this.address = address;
    this.name = name;
    this.phone = phone;
    this.storeId = storeId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.distance = distance;
    this.isFavorite = isFavorite;
    this.salesHours = salesHours;
    this.peopleInLine = peopleInLine;
    this.isSales = isSales;
    this.isRepair = isRepair;
    this.isSpanish = isSpanish;
    this.isBillPay = isBillPay;
    this.repairHours = repairHours;
    this.selectAction = selectAction;
    this.markerType = markerType;
    this.todayHours = todayHours;
    this.covidDisclaimerText = covidDisclaimerText;
    this.imoStoreInfo = imoStoreInfo;
  }

  /**
   * Mixes getters and direct field reads, but prints every field in declaration order, with
   * nullable fields printed as "null".
   */
  public String toString() {
    return "StoreInfoVO(address=" + getAddress() + ", name=" + getName() + ", phone=" + getPhone()
        + ", storeId=" + getStoreId() + ", latitude=" + getLatitude() + ", longitude="
        + getLongitude() + ", distance=" + getDistance() + ", isFavorite=" + isFavorite()
        + ", salesHours=" + getSalesHours() + ", peopleInLine=" + peopleInLine + ", isSales="
        + isSales + ", isRepair=" + isRepair + ", isSpanish=" + isSpanish + ", isBillPay="
        + isBillPay + ", repairHours=" + repairHours + ", selectAction=" + selectAction
        + ", markerType=" + getMarkerType() + ", todayHours=" + todayHours + ", covidDisclaimerText=" + covidDisclaimerText + ", imoStoreInfo=" + imoStoreInfo +  ")";
  }

  @Override
  public int hashCode() {
    String addressValue = getAddress();
    // Each field's hash is added and the sum multiplied by 31, with null counting as 0; after the
    // name step the value is (hash(address) * 31 + hash(name)) * 31.
    int result = (addressValue != null ? addressValue.hashCode() : 0) * 31;
    String nameValue = getName();
    result = (result + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
    String phoneValue = getPhone();
    result = (result + (phoneValue != null ? phoneValue.hashCode() : 0)) * 31;
    String storeIdValue = getStoreId();
    // storeId, latitude and longitude are folded in one expression with the same add-then-times-31
    // pattern; Double.hashCode agrees with the Double.compare test in equals, so NaN and -0.0 hash
    // consistently with how they compare.
    result = (((result + (storeIdValue != null ? storeIdValue.hashCode() : 0)) * 31
        + Double.hashCode(getLatitude())) * 31 + Double.hashCode(getLongitude())) * 31;
    Double distanceValue = getDistance();
    result = (result + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
    // Booleans add 1 or 0 before the multiply, so a favourite store adds 1 here and a
    // non-favourite adds nothing.
    result = (result + (isFavorite() ? 1 : 0)) * 31;
    String salesHoursValue = getSalesHours();
    result = (result + (salesHoursValue != null ? salesHoursValue.hashCode() : 0)) * 31;
    result = (result + (peopleInLine != null ? peopleInLine.hashCode() : 0)) * 31;
    result = (result + (isSales ? 1 : 0)) * 31;
    result = (result + (isRepair ? 1 : 0)) * 31;
    result = (result + (isSpanish ? 1 : 0)) * 31;
    result = (result + (isBillPay ? 1 : 0)) * 31;
    result = (result + (repairHours != null ? repairHours.hashCode() : 0)) * 31;
    result = (result + (selectAction != null ? selectAction.hashCode() : 0)) * 31;
    MarkerType markerTypeValue = getMarkerType();
    result = (result + (markerTypeValue != null ? markerTypeValue.hashCode() : 0)) * 31;
    result = (result + (todayHours != null ? todayHours.hashCode() : 0)) * 31;
    result = (result + (covidDisclaimerText != null ? covidDisclaimerText.hashCode() : 0)) * 31;
    // The last field is added without a trailing multiply; intermediate products may overflow and
    // wrap around in int, which still yields a valid hash.
    return result + (imoStoreInfo != null ? imoStoreInfo.hashCode() : 0);
  }

  public boolean equals(Object other) {
    // Same reference short-circuits to true; anything that is not a StoreInfoVO, null included,
    // falls through to false.
    if (this != other) {
      if (other instanceof StoreInfoVO) {
        StoreInfoVO that = (StoreInfoVO) other;
        // Intrinsics.areEqual is a null-safe equals, and the coordinates use Double.compare, so
        // NaN equals NaN while 0.0 and -0.0 differ, matching hashCode.
        if (Intrinsics.areEqual(getAddress(), that.getAddress()) && Intrinsics.areEqual(getName(), that.getName()) && Intrinsics
            .areEqual(getPhone(), that.getPhone()) && Intrinsics.areEqual(getStoreId(), that.getStoreId()) && Double
            .compare(getLatitude(), that.getLatitude()) == 0 && Double
            .compare(getLongitude(), that.getLongitude()) == 0 && Intrinsics
            .areEqual(getDistance(), that.getDistance()) && isFavorite() == that.isFavorite() && Intrinsics
            .areEqual(getSalesHours(), that.getSalesHours()) && Intrinsics.areEqual(peopleInLine, that.peopleInLine)
            && isSales == that.isSales && isRepair == that.isRepair && isSpanish == that.isSpanish
            && isBillPay == that.isBillPay && Intrinsics.areEqual(repairHours, that.repairHours) && Intrinsics
            .areEqual(selectAction, that.selectAction) && Intrinsics.areEqual(getMarkerType(), that.getMarkerType()) && Intrinsics
            .areEqual(todayHours, that.todayHours) && Intrinsics.areEqual(covidDisclaimerText, that.covidDisclaimerText) && Intrinsics.areEqual(imoStoreInfo, that.imoStoreInfo)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public String getAddress() {
    return this.address;
  }

  @Override
  public String getName() {
    return this.name;
  }

  public String getPhone() {
    return this.phone;
  }

  @Override
  public String getStoreId() {
    return this.storeId;
  }

  @Override
  public double getLatitude() {
    return this.latitude;
  }

  @Override
  public double getLongitude() {
    return this.longitude;
  }

  public Double getDistance() {
    return this.distance;
  }

  @Override
  public boolean isFavorite() {
    return this.isFavorite;
  }

  public String getSalesHours() {
    return this.salesHours;
  }

  public final boolean isSales() {
    return this.isSales;
  }

  public final boolean isRepair() {
    return this.isRepair;
  }

  public final boolean isSpanish() {
    return this.isSpanish;
  }

  public final boolean isBillPay() {
    return this.isBillPay;
  }

  public final String getRepairHours() {
    return this.repairHours;
  }

  @Override
  public ClickAction getClickListener() {
    // Plain clicks use StoreMarkerItem's default, which forwards to ListItem's default.
    return StoreMarkerItem.DefaultImpls.getClickListener(this);
  }

  @Override
  public boolean isSelectable() {
    // Selectability comes from the default clickability rule, not from any field here.
    return StoreMarkerItem.DefaultImpls.isClickable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    // Returns the constructor's select action, which the null check there keeps non-null.
    return this.selectAction;
  }

  @Override
  public MarkerType getMarkerType() {
    return this.markerType;
  }

  public final String getTodayHours() {
    return this.todayHours;
  }

  public final String getCovidDisclaimerText() {
    return this.covidDisclaimerText;
  }

  public final ImoStoreInfo getImoStoreInfo() {
    return this.imoStoreInfo;
  }
}
