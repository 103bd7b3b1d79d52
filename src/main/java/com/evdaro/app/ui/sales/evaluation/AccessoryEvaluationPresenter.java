/*
 * Loads one SIM-card accessory with its localized sales labels, formats its price and quantity
 * text for the view, and can add the chosen quantity to the cart. updateQuantity zips the account
 * id with the sales content and stores the accessory details in a field. It then looks up the
 * accessory for that account, and the subscriber reads those stored labels, records the accessory
 * id and tracks a page view. addToCart sends whatever accessoryId and quantity are held at that
 * moment, so before a lookup succeeds it uses the constructor's starting values. Every
 * subscription is passed to addDisposable.
 */
package com.evdaro.app.ui.sales.evaluation;

import android.text.Spannable;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.salescontent.AccessoryDetails;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.PackageRequest;
import com.evdaro.core.sales.usecases.LookupAccessoriesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Singles;

import java.math.BigDecimal;
import java.util.Collections;

public final class AccessoryEvaluationPresenter
		extends BasePresenter<AccessoryEvaluationPresenter.AccessoryEvaluationView>
{

	private final LookupAccessoriesInteractor accessoriesInteractor;
	private final EnvironmentsInteractor environmentsInteractor;
	private final AEMContentInteractor aemContentInteractor;

	/**
	 * Replaced on each successful lookup in updateQuantity, then read by addToCart and
	 * trackPageView.
	 */
	private String accessoryId;
	/**
	 * Written in doOnSuccess before the accessory lookup runs, so the subscriber always reads the
	 * labels from the same load.
	 */
	private AccessoryDetails aemTmoSimContent;
	/**
	 * Starts at 1 and is set before the request starts, so the label and the total computed when
	 * the result arrives use the newest value.
	 */
	private int quantity;

	public AccessoryEvaluationPresenter(LookupAccessoriesInteractor accessoriesInteractor,
										EnvironmentsInteractor environmentsInteractor,
										AEMContentInteractor aemContentInteractor)
	{
		this.accessoriesInteractor = accessoriesInteractor;
		this.environmentsInteractor = environmentsInteractor;
		this.aemContentInteractor = aemContentInteractor;
		accessoryId = "";
		quantity = 1;
	}

	@Override
	public void clearViewState()
	{
		// Resets the page's analytics object to the accessory page event whenever the view state
		// is cleared.
		setAnalyticsObject(new PageViewEvent("MyCarrierApp", "eStore", "Device", "Accessory Carrier SIM Card", null));
	}

	/**
	 * @param updatedQuantity the selected quantity
	 */
	public void updateQuantity(int updatedQuantity)
	{
		quantity = updatedQuantity;
		// If either zipped source fails, the accessory lookup is skipped and the error handler
		// runs. The pair's first item is the account id used for the lookup, and its second is the
		// sales content.
		Disposable accessoryDisposable = Singles.INSTANCE.zip(
				getUserInteractor().getAccountId(),
				aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode())
		).doOnSuccess(pair -> aemTmoSimContent = pair.getSecond().getAccessoryDetails())
				.flatMap(pair -> accessoriesInteractor.getTmoSimAccessory(pair.getFirst()))
				.doOnSubscribe(disposable -> {
					// The view can be detached while a request is in flight, so every view call is
					// null-checked.
					if(getView() != null)
						getView().showLoading();
					if(getView() != null)
						getView().showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
				})
				.doFinally(() -> {
					// Runs after success, error or disposal, so the content refreshes in every
					// case.
					if(getView() != null)
						getView().refreshContent();
				})
				.subscribe(accessory -> {
					// Uses the add-to-cart label by default and swaps in the out-of-stock label
					// when the item is not in stock.
					String addToCartLabel = aemTmoSimContent.getAddCartButton();
					if(!accessory.isInStock())
					{
						addToCartLabel = aemTmoSimContent.getOutOfStockLabel();
						if(getView() != null)
							getView().showOutOfStock();
					}
					// A label of "Quantity" with quantity 2 gives "Quantity: 2".
					final String quantitySelected =
							String.format(aemTmoSimContent.getQuantityLabel() + ": " + quantity);
					// BigDecimal compareTo ignores scale, so 10.0 and 10.00 count as equal and no
					// struck-through price is shown. Any real difference shows the list price
					// struck through.
					Spannable originalPrice =
							accessory.getFinalPrice().compareTo(accessory.getPrice()) == 0 ? null :
									ViewTextHelper.instance.strikethrough(Money.Companion.of(accessory.getPrice()).toString());

					// Must be set before trackPageView below, which encodes this id.
					accessoryId = accessory.getId();
					if(getView() != null)
					{
						// The image path is appended to the environment's base URL. The due-today
						// amount is the final price times quantity, so 9.99 × 3 gives 29.97 before
						// Money formats it.
						getView().showAccessory(
								accessory.getCmsDisplayName(),
								environmentsInteractor.getEnvironment().getBaseAEMUrl() + accessory.getImage(),
								aemTmoSimContent.getRetailPriceLabel(),
								originalPrice,
								addToCartLabel,
								aemTmoSimContent.getYourPriceLabel(),
								aemTmoSimContent.getDueTodayLabel(),
								Money.Companion.of(accessory.getFinalPrice().multiply(BigDecimal.valueOf(quantity))).toString(),
								quantitySelected
						);
					}
					if(getView() != null)
						getView().showContent();
					trackPageView();
				}, throwable -> {
					if(getView() != null)
						getView().handleGlobalError(ErrorMapper.toGlobalError(throwable), true);
				});
		addDisposable(accessoryDisposable);
	}

	/**
	 * Add to cart the SIM card accessory
	 */
	public void addToCart()
	{

		// Builds one sub-package that holds a single accessory line with the current id and
		// quantity.
		CartPackage.SubPackage subPackage = new CartPackage.SubPackage();

		CartPackage.SubPackage.Accessories accessories = new CartPackage.SubPackage.Accessories();
		accessories.setItemId(accessoryId);
		accessories.setQuantity(quantity);
		subPackage.setAccessories(Collections.singletonList(accessories));

		// Wraps the sub-package in an accessories-only cart package.
		final CartPackage cartPackage = new CartPackage(null, CartPackage.CartPackageType.ACCESSORIES_ONLY, "ECMA", null,
				null, Collections.singletonList(subPackage), null);

		// Posts the package request against the "CURRENT" cart, showing progress while it runs.
		Disposable cartDisposable = getCartInteractor().addPackage("CURRENT", null,
				new PackageRequest(Collections.singletonList(cartPackage)))
				.doOnSubscribe(disposable ->
						{
							if(getView() != null)
								getView().showProgress(getResourceStringManager().getString(R.string.progress_message));
						}
				)
				.doFinally(() -> {
					// Hides progress on success, error or disposal alike.
					if(getView() != null)
						getView().hideProgress();
				})
				.subscribe(packageResponse ->
				{
					if(getView() != null)
						getView().showAddedToCart();
				}, throwable ->
				{
					if(getView() != null)
						getView().handleGlobalError(ErrorMapper.toGlobalError(throwable));
				});
		addDisposable(cartDisposable);
	}

	/**
	 * Reports the page with its section fields and the current accessory id as the product.
	 */
	private void trackPageView()
	{
		final AnalyticsTracker.AnalyticsParams pageParams = new AnalyticsTracker.AnalyticsParams();
		pageParams.put("app.siteSection", "MyCarrierApp");
		pageParams.put("app.siteSubSection", "eStore");
		pageParams.put("app.siteSubSubSection", "Device");
		// Only the accessory id is filled in; every other encoder argument is null.
		pageParams.put("&&products",
				CoreDataProvider.UrlEncoder.encode(null, accessoryId, null, null, null, null, null, null));
		pageParams.put("app.prodView", "1");
		getAnalytics().trackPage("Accessory Carrier SIM Card", pageParams.build());
	}

	/**
	 * Screen contract the presenter drives: loading and progress states, the formatted accessory
	 * details, the out-of-stock state and the added-to-cart result.
	 */
	public interface AccessoryEvaluationView extends AccountView
	{
		void showProgress(String message);

		void hideProgress();

		void showLoading();
		void showContent();

		void showAccessory(String contentName,
						   String imageUrl,
						   String retailPriceLabel,
						   Spannable originalPrice,
						   String buttonLabel,
						   String yourPriceLabel,
						   String dueTodayLabel,
						   String finalPrice,
						   String quantitySelected);

		void showAddedToCart();

		void showOutOfStock();
	}

}
