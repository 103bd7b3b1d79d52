/*
 * Side effect run when the add-package Single is subscribed: it shows the progress dialog with the
 * localized progress message, using the view and presenter held by AddPackageToCartFunction.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.care.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowProgressConsumer<T> implements Consumer<Disposable> {
   final AddPackageToCartFunction function;

   ShowProgressConsumer(AddPackageToCartFunction function) {
      this.function = function;
   }

   @Override
   public final void accept(Disposable disposable) {
      // Runs once per subscription, not when the Single is built, so the dialog appears only for
      // Singles that are actually subscribed.
      this.function.view.showProgressDialog(this.function.loader.getResourceStringManager().getString(R.string.progress_message));
   }
}
