package com.evdaro.app.ui.billing.ebill;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;

import kotlin.i0.d.k;

/**
 * Shows a Bill Details bottomsheet that displays read-only text.
 */
public final class EbillDetailsSheet extends ModalDialogBase<EbillDetailsLayout> {
  private EbillDetailsLayout layout;

  public EbillDetailsSheet(Context context) {
    super(context);
    k.e(context, "context");
    initLayout();
  }

  /**
   * Runs from the constructor, so layout is set before showDetailMessage can be called. The else
   * branch cannot be reached, because new never yields null.
   */
  private void initLayout() {
    Context context = getContext();
    k.d(context, "context");
    EbillDetailsLayout detailsLayout = new EbillDetailsLayout(context);
    layout = detailsLayout;
    if (detailsLayout != null) {
      setContentView(detailsLayout);
    } else {
      k.q("layout");
      throw null;
    }
  }

  public final void showDetailMessage(String detailText) {
    k.e(detailText, "detailText");
    EbillDetailsLayout ebillDetailsLayout = layout;
    if (ebillDetailsLayout == null) {
      k.q("layout");
      throw null;
    }
    ebillDetailsLayout.setMessage(detailText);
  }
}
