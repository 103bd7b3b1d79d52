/*
 * Immutable value object for a store carrying an inventory description: address, phone, id,
 * coordinates, distance, sales hours, a chosen flag, a select action and a marker type, usable as
 * a list row and a map marker. The main constructor rejects null for every reference parameter
 * except distance; a second constructor takes a bit mask and substitutes SPRINT for the marker
 * type when bit 0x800 is set. equals, hashCode and toString cover all twelve fields, and
 * isFavorite is fixed at false with no backing field. Long clicks return the select action, while
 * plain clicks and selectability come from StoreMarkerItem's defaults.
 */
package com.evdaro.app.ui.store.storeinfo;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInventoryInfoVO implements StoreMarkerItem, ListItem {

  private final String address;
  private final String name;
  private final String phone;
  private final String storeId;
  private final double latitude;
  private final double longitude;
  /**
   * The only nullable field; hashCode counts null as 0 and equals treats two nulls as equal.
   */
  private final Double distance;
  private final String salesHours;
  /**
   * Has no getter, but takes part in toString, equals and hashCode.
   */
  private final boolean isChosen;
  private final String inventoryDescription;
  private final ClickAction selectAction;
  private final MarkerType markerType;

  public StoreInventoryInfoVO(
            String address,
            String name,
            String phone,
            String storeId,
            double latitude,
            double longitude,
            Double distance,
            String salesHours,
            boolean isChosen,
            String inventoryDescription,
            ClickAction selectAction,
            MarkerType markerType
  ) {
    // Each check throws at construction when its argument is null, so getters other than
    // getDistance never return null.
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(storeId, "storeId");
    Intrinsics.checkNotNullParameter(salesHours, "salesHours");
    Intrinsics.checkNotNullParameter(inventoryDescription, "inventoryDescription");
    Intrinsics.checkNotNullParameter(selectAction, "selectAction");
    Intrinsics.checkNotNullParameter(markerType, "markerType");
    this.address = address;
    this.name = name;
    this.phone = phone;
    this.storeId = storeId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.distance = distance;
    this.salesHours = salesHours;
    this.isChosen = isChosen;
    this.inventoryDescription = inventoryDescription;
    this.selectAction = selectAction;
    this.markerType = markerType;
  }

  // Default-argument constructor: bit 0x800 of the mask selects the default marker type.
  public StoreInventoryInfoVO(String address, String name, String phone, String storeId,
      double latitude, double longitude, Double distance, String salesHours, boolean isChosen,
      String inventoryDescription, ClickAction selectAction, MarkerType markerType, int mask,
      DefaultConstructorMarker marker) {
    // Only bit 0x800 is tested: a mask of 0x800 with TMOBILE passed yields SPRINT, a mask of 0
    // keeps TMOBILE, and other mask bits change nothing.
    this(address, name, phone, storeId, latitude, longitude, distance, salesHours, isChosen,
        inventoryDescription, selectAction, (mask & 0x800) != 0 ? MarkerType.SPRINT : markerType);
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

  public String getSalesHours() {
    return this.salesHours;
  }

  public final String getInventoryDescription() {
    return this.inventoryDescription;
  }

  /**
   * Plain clicks use StoreMarkerItem's default, which forwards to ListItem's default.
   */
  @Override
  public ClickAction getClickListener() {
    return StoreMarkerItem.DefaultImpls.getClickListener(this);
  }

  @Override
  public boolean isSelectable() {
    return StoreMarkerItem.DefaultImpls.isClickable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    // Returns the select action given to the constructor, so long-click behaviour is set per
    // instance.
    return this.selectAction;
  }

  @Override
  public MarkerType getMarkerType() {
    return this.markerType;
  }

  public String toString() {
    return "StoreInventoryInfoVO(address=" + getAddress() + ", name=" + getName() + ", phone=" + getPhone() + ", storeId=" + getStoreId() + ", latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", distance=" + getDistance() + ", salesHours=" + getSalesHours() + ", isChosen=" + this.isChosen + ", inventoryDescription=" + this.inventoryDescription + ", selectAction=" + this.selectAction + ", markerType=" + getMarkerType() + ")";
  }

  @Override
  public int hashCode() {
    // Same scheme as the other store value object: each field's hash is added then multiplied by
    // 31, null counts as 0, isChosen adds 1 or 0, and the marker type is added last without a
    // multiply.
    String addressValue = getAddress();
    int result = (addressValue != null ? addressValue.hashCode() : 0) * 31;
    String nameValue = getName();
    result = (result + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
    String phoneValue = getPhone();
    result = (result + (phoneValue != null ? phoneValue.hashCode() : 0)) * 31;
    String storeIdValue = getStoreId();
    // Double.hashCode for the coordinates agrees with the Double.compare test in equals, keeping
    // NaN and -0.0 consistent between the two methods.
    result = (((result + (storeIdValue != null ? storeIdValue.hashCode() : 0)) * 31
        + Double.hashCode(getLatitude())) * 31 + Double.hashCode(getLongitude())) * 31;
    Double distanceValue = getDistance();
    result = (result + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
    String salesHoursValue = getSalesHours();
    result = (result + (salesHoursValue != null ? salesHoursValue.hashCode() : 0)) * 31;
    result = (result + (this.isChosen ? 1 : 0)) * 31;
    result = (result + (this.inventoryDescription != null ? this.inventoryDescription.hashCode() : 0)) * 31;
    result = (result + (this.selectAction != null ? this.selectAction.hashCode() : 0)) * 31;
    MarkerType markerTypeValue = getMarkerType();
    return result + (markerTypeValue != null ? markerTypeValue.hashCode() : 0);
  }

  public boolean equals(Object other) {
    // Same reference returns true at once; a null or a different type returns false.
    if (this != other) {
      if (other instanceof StoreInventoryInfoVO) {
        StoreInventoryInfoVO that = (StoreInventoryInfoVO) other;
        // Intrinsics.areEqual is a null-safe equals, and the coordinates use Double.compare rather
        // than ==, so NaN equals NaN here.
        if (Intrinsics.areEqual(getAddress(), that.getAddress()) && Intrinsics.areEqual(getName(), that.getName()) && Intrinsics.areEqual(getPhone(), that.getPhone()) && Intrinsics.areEqual(getStoreId(), that.getStoreId()) && Double.compare(getLatitude(), that.getLatitude()) == 0 && Double.compare(getLongitude(), that.getLongitude()) == 0 && Intrinsics.areEqual(getDistance(), that.getDistance()) && Intrinsics.areEqual(getSalesHours(), that.getSalesHours()) && this.isChosen == that.isChosen && Intrinsics.areEqual(this.inventoryDescription, that.inventoryDescription) && Intrinsics.areEqual(this.selectAction, that.selectAction) && Intrinsics.areEqual(getMarkerType(), that.getMarkerType())) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public boolean isFavorite() {
    // A constant, not a field, so it plays no part in equals, hashCode or toString.
    return false;
  }
}
