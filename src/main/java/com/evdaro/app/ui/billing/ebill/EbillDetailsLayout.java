/*
 * A bottom-sheet view for eBill details. It hides its header button when built and shows
 * caller-supplied text in its content view. Both lookups go through findCachedView, which memoizes
 * views by id.
 */
package com.evdaro.app.ui.billing.ebill;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.BottomSheetView;
import com.evdaro.care.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom Sheet that contains the detailed information for the eBill details
 *
 * @see EbillDetailsSheet
 */
public final class EbillDetailsLayout extends BottomSheetView {

  private HashMap viewCache;

  public EbillDetailsLayout(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    // This runs during construction, so the header button must be findable once super returns; a
    // null result throws at the check.
    Button button = (Button) findCachedView(ViewIds.headerButton);
    Intrinsics.checkNotNullExpressionValue(button, "headerButton");
    button.setVisibility(View.GONE);
  }

  /**
   * The cache is created on the first call. A lookup that returns null is stored as null, so it is
   * repeated on every later call.
   */
  @Override public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override public int getLayoutResId() {
    return R.layout.bottomsheet_ebill_details;
  }

  public final void setMessage(String detailText) {
    Intrinsics.checkNotNullParameter(detailText, "detailText");
    TextView textView = (TextView) findCachedView(ViewIds.contentText);
    Intrinsics.checkNotNullExpressionValue(textView, "this.contentText");
    textView.setText(detailText);
  }
}
