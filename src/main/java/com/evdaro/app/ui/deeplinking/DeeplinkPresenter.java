package com.evdaro.app.ui.deeplinking;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.util.LocaleUtil;

/**
 * Loads the AEM config that DeepLinkRouter needs to route a link (the iconic and priority status
 * switches). When it cannot be loaded the link is routed with the default config.
 */
public final class DeeplinkPresenter extends BasePresenter<DeeplinkPresenter.DeeplinkView> {

	private final GetConfigInteractor configInteractor;

	public DeeplinkPresenter(GetConfigInteractor configInteractor) {
		this.configInteractor = configInteractor;
	}

	public final void loadConfig() {
		addDisposable(configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
				.subscribe(aemConfig -> {
					DeeplinkView view = getView();
					if (view != null) {
						view.route(aemConfig);
					}
				}, throwable -> {
					DeeplinkView view = getView();
					if (view != null) {
						view.route(new AEMConfig());
					}
				}));
	}

	@Override
	public void clearViewState() {
	}

	public interface DeeplinkView extends AccountView {

		void route(AEMConfig aemConfig);
	}
}
