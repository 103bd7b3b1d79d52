/*
 * Click function bound to one retail store item; each invocation runs that item's select action
 * and returns Unit, ignoring the clicked view.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;

import com.evdaro.app.ui.sales.checkout.RetailPartnerStoreVm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class StoreSelectClickListener implements Function1<View, Unit> {
  final RetailPartnerStoreVm storeVm;

  StoreSelectClickListener(RetailPartnerStoreVm storeVm) {
    this.storeVm = storeVm;
  }

  public final void onClick(View it) {
    storeVm.getSelectAction().execute();
  }

  @Override
  public Unit invoke(View view) {
    onClick(view);
    return Unit.INSTANCE;
  }
}
