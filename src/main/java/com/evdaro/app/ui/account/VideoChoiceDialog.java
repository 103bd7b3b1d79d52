/*
 * Progress dialog that serves as the view for a VideoChoicePresenter, showing loading, popup text,
 * a resend option and errors. The constructor attaches the presenter to this dialog, and a dismiss
 * listener detaches it. The presenter is therefore linked to this view from construction until the
 * dialog is dismissed, by any path.
 */
package com.evdaro.app.ui.account;

import android.content.DialogInterface;
import android.view.View;

import com.evdaro.app.mvp.BaseActivity;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.dialog.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoChoiceDialog extends ProgressDialog implements VideoChoicePresenter.VideoChoiceView {
  private final BaseActivity activity;
  private final VideoChoicePresenter videoChoiceManager;

  public VideoChoiceDialog(BaseActivity activity,
      VideoChoicePresenter videoChoiceManager) {
    super(activity);
    this.activity = activity;
    this.videoChoiceManager = videoChoiceManager;

    // Registered before attach, so every later dismissal, including the one in showError, detaches
    // the presenter.
    this.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public final void onDismiss(DialogInterface it) {
        VideoChoiceDialog.getVideoChoiceManager(VideoChoiceDialog.this).detach();
      }
    });
    videoChoiceManager.attach(this);
  }

  @Override
  public void showError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Errors are not shown inside the dialog. The activity handles a CUSTOM_ERROR, and the dialog
    // closes, which also detaches the presenter through the dismiss listener.
    this.activity.handleGlobalError(GlobalError.CUSTOM_ERROR, false);
    this.dismiss();
  }

  @Override
  public void showResendPopup(boolean showResendButton, String resendText,
      String okayText) {
    Intrinsics.checkNotNullParameter(resendText, "resendText");
    Intrinsics.checkNotNullParameter(okayText, "okayText");
    ButtonDialog.setOptionalButtonTextDefault(this, resendText, null, 2, null);
    ButtonDialog.setPositiveButtonTextDefault(this, okayText, null, 2, null);


    class RetryAction extends Lambda implements kotlin.jvm.functions.Function0 {
      public void retry() {
        VideoChoiceDialog.getVideoChoiceManager(VideoChoiceDialog.this).resendLink();
      }

      @Override
      public Object invoke() {
        retry();
        return Unit.INSTANCE;
      }

      RetryAction() {
        super(0);
      }
    }

    // Tapping the optional button calls resendLink on the presenter.
    this.setOptionalAction(new RetryAction());
    // Both buttons share this flag, so hiding resend also hides the okay button.
    int visibility = showResendButton ? View.VISIBLE : View.GONE;
    this.getOptionalButton().setVisibility(visibility);
    this.getPositiveButton().setVisibility(visibility);
  }


  @Override
  public void showPopup(String title, String text) {
    this.setTitle((CharSequence) title);
    // A null message is shown as an empty string.
    this.setMessage(text != null ? text : "");
  }

  @Override
  public void showLoading(boolean loading) {
    if (loading) {
      this.showProgress();
    } else if (!loading) {
      this.hideProgress();
    }

  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after super, so every setContentView call resets the positive button to
    // android.R.string.ok. showResendPopup later replaces that text with its own.
    ButtonDialog.setPositiveButtonDefault(this, android.R.string.ok, null, 2, null);
  }

  public static final VideoChoicePresenter getVideoChoiceManager(VideoChoiceDialog $this) {
    return $this.videoChoiceManager;
  }
}
