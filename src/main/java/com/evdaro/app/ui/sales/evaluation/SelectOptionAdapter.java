/*
 * Function2 bound to one ProtectDevicePresenter that forwards a SOC SKU and a protection response
 * to that presenter's selectOption. Each line item's PairAction holds one, so tapping the item
 * records that option as the current selection; invoke returns Unit.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.ProtectDeviceResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SelectOptionAdapter
  extends FunctionReferenceImpl
  implements Function2
{
  SelectOptionAdapter(ProtectDevicePresenter presenter)
  {
    super(2, presenter, ProtectDevicePresenter.class, "selectOption",
        "selectOption(Ljava/lang/String;Lcom/evdaro/core/aem/entities/ProtectDeviceResponse;)V", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2)
  {
    onOptionSelected((String) p1, (ProtectDeviceResponse) p2);
    return Unit.INSTANCE;
  }

  public final void onOptionSelected(String selectedSocSku, ProtectDeviceResponse protectionResponse)
  {
    ((ProtectDevicePresenter)receiver).selectOption(selectedSocSku, protectionResponse);
  }
}
