/*
 * Click handler for a package row's details button. It passes the row's package id to the
 * show-details action that the row itself carries.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.CartPackageRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PackageDetailsClickListener extends Lambda<Unit> implements Function1<View, Unit> {
   final CartPackageRow data;

   PackageDetailsClickListener(CartPackageRow data) {
      super(1);
      this.data = data;
   }

   @Override
   public Unit invoke(View it) {
      // The clicked view is ignored. Only the row captured at bind time decides which package is
      // shown.
      data.getShowCartPackageDetailsAction().invoke(data.getPackageId());
      return Unit.INSTANCE;
   }
}
