/*
 * A modal dialog that builds an EbillDetailsLayout in its constructor, sets it as content, and has
 * showDetailMessage forward read-only text to it.
 */
package com.evdaro.app.ui.billing.ebill;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a Bill Details bottomsheet that displays read-only text.
 */
public final class EbillDetailsSheet extends ModalDialogBase<EbillDetailsLayout> {
  private EbillDetailsLayout layout;

  public EbillDetailsSheet(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    initLayout();
  }

  private void initLayout() {
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    EbillDetailsLayout detailsLayout = new EbillDetailsLayout(context);
    layout = detailsLayout;
    if (detailsLayout != null) {
      setContentView(detailsLayout);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("layout");
      throw null;
    }
  }

  /**
   * The constructor always runs initLayout, so layout is set for any constructed sheet. Each call
   * replaces the text shown before.
   */
  public final void showDetailMessage(String detailText) {
    Intrinsics.checkNotNullParameter(detailText, "detailText");
    EbillDetailsLayout ebillDetailsLayout = layout;
    if (ebillDetailsLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layout");
      throw null;
    }
    ebillDetailsLayout.setMessage(detailText);
  }
}
