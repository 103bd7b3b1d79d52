/*
 * Supplies a CartItemDetailsLoader that AppModule builds from device details, service details and
 * device payment option interactors. The instance path stores one provider per interactor and, on
 * each get, resolves all three and forwards them to the static provideCartDetails. That static
 * method delegates to the module's provideCartPresenter and can be used on its own when the
 * interactors are already at hand.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDetailsFactory implements Provider<CartItemDetailsLoader> {
  private final AppModule component;

  private final Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor;

  private final Provider<GetServiceDetailsInteractor> serviceDetailsInteractor;

  private final Provider<GetDevicePaymentOptionsInteractor> devicePaymentOptionsInteractor;

  public CartDetailsFactory(AppModule component,
      Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor,
      Provider<GetServiceDetailsInteractor> serviceDetailsInteractor,
      Provider<GetDevicePaymentOptionsInteractor> devicePaymentOptionsInteractor) {
    this.component = component;
    this.deviceDetailsInteractor = deviceDetailsInteractor;
    this.serviceDetailsInteractor = serviceDetailsInteractor;
    this.devicePaymentOptionsInteractor = devicePaymentOptionsInteractor;
  }

  @Override
  public CartItemDetailsLoader get() {
    // Providers are resolved in the order device, service, then payment options, and a new loader
    // is requested from the module on every call.
    return provideCartDetails(component, deviceDetailsInteractor.get(), serviceDetailsInteractor.get(), devicePaymentOptionsInteractor.get());
  }

  public static CartDetailsFactory create(AppModule component,
      Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor,
      Provider<GetServiceDetailsInteractor> serviceDetailsInteractor,
      Provider<GetDevicePaymentOptionsInteractor> devicePaymentOptionsInteractor) {
    return new CartDetailsFactory(component, deviceDetailsInteractor, serviceDetailsInteractor, devicePaymentOptionsInteractor);
  }

  public static CartItemDetailsLoader provideCartDetails(AppModule component,
      GetDeviceDetailsInteractor deviceDetailsInteractor,
      GetServiceDetailsInteractor serviceDetailsInteractor,
      GetDevicePaymentOptionsInteractor devicePaymentOptionsInteractor) {
    // The module method is named provideCartPresenter, but its result is returned as a
    // CartItemDetailsLoader; a null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(component.provideCartPresenter(deviceDetailsInteractor, serviceDetailsInteractor, devicePaymentOptionsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
