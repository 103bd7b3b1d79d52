package com.evdaro.app.ui.deeplinking

import android.content.Intent
import android.os.Bundle
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.core.aem.entities.AEMConfig

/**
 * Receives deep links (mycarrier links and https links to carrier.example hosts, notification taps) and
 * hands each to DeepLinkRouter, which starts HomeActivity with the destination; the screen itself
 * shows nothing and finishes once the link is routed.
 */
class DeeplinkRouterActivity : BaseActivity(), DeeplinkPresenter.DeeplinkView {

    lateinit var mapper: DeepLinkRouter

    lateinit var presenter: DeeplinkPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildUiComponent().injectDeeplinkRouterActivity(this)
        presenter.attachView(this)
        presenter.loadConfig()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun route(aemConfig: AEMConfig) {
        mapper.routeIntent(this, intent, aemConfig)
        finish()
    }

    /**
     * The campaign a notification came from goes on with the routed intent, so that the start is
     * reported as one from a notification.
     */
    override fun startActivity(intent: Intent) {
        val source = getIntent().getStringExtra(EXTRA_SOURCE)
        if (source != null && !intent.hasExtra(EXTRA_SOURCE)) {
            intent.putExtra(EXTRA_SOURCE, source)
        }
        super.startActivity(intent)
    }

    companion object {
        private const val EXTRA_SOURCE = "com.evdaro.zone.source"
    }
}
