/*
 * Shows the confirmation of a placed order and sends the user back to the shop when they leave.
 * The presenter is injected and attached in onCreate; onPostCreate then sets up the list, title
 * and OK button before asking the presenter to load the confirmation, whose results arrive through
 * the view methods below (items, button text and banner). Leaving by OK or by back always resets
 * the cart count to 0, opens the shop and closes this screen. While chat is enabled, menu
 * indicators come from stored preferences and from bus events subscribed in onResume.
 */
package com.evdaro.app.ui.sales.checkout

import android.os.Bundle
import com.evdaro.app.mvp.BasePresenter
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.bus.EventBus
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.dialog.CheckoutAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.checkout.OrderConfirmationPresenter.OrderConfirmationView
import com.evdaro.app.ui.sales.shop.ShopActivity
import com.evdaro.app.util.clicked
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_sales_order_confirmation.*

class OrderConfirmationActivity : CartActivityBase(), OrderConfirmationView {

    @Inject
    lateinit var presenter: OrderConfirmationPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    private val adapter = CheckoutAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_order_confirmation)
        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier would throw UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here stops the presenter from reaching this view once it is destroyed.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(false)
        setActionBarTitle(getString(R.string.order_confirmation_title))

        confirmation_rv.layoutManager = LinearLayoutManager(this)
        confirmation_rv.isNestedScrollingEnabled = false
        confirmation_rv.adapter = adapter

        ok_btn.clicked { goToShopAndFinish() }

        // Loading starts only after the adapter and button are wired, so items passed to showItems
        // land in a ready list.
        presenter.loadOrderConfirmation()
    }

    fun goToShopAndFinish() {
        // Both the OK button and back end up here, so the cart count is zeroed on every way out of
        // this screen.
        presenter.updateCartCount(0)
        startActivity(intentHelper.createIntent(this, ShopActivity::class.java))
        // Finishing removes the confirmation from the back stack, so back from the shop does not
        // reopen it.
        finish();
    }

    // Back never returns into checkout; it behaves exactly like OK.
    override fun onBackPressed() = goToShopAndFinish()

    override fun showItems(items: List<ListItem>) = adapter.setItems(items)

    override fun setOkButtonText(text: String?) {
        ok_btn.text = text
    }

    override fun showDefaultBanner() {
        // The default banner is no banner: the view is simply hidden.
        iconicBanner.visibility = View.GONE
    }

    override fun showBanner(imagePath: String, title: String) {
        iconicBanner.visibility = View.VISIBLE
        iconicBanner.findViewById<TextView>(ViewIds.bannerText).text = title

        // A blank path skips the image load but keeps the title, leaving the image view with
        // whatever it already holds.
        if (!imagePath.isBlank()) {
            Picasso.get().load(imagePath).into(iconicBanner.findViewById<ImageView>(ViewIds.bannerImage))
        }
    }

    // An empty page name and subsection are reported for analytics.
    override fun getAnalyticsPageName(): String = ""

    override fun getAnalyticsSiteSubsection(): String = ""

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is stored so that bus events received after onResume can add items to it later.
        this.optionsMenu = menu
        presenter.runIfChatEnabled {
            // Chat indicators are only shown while a chat engagement is stored
            val storedEngagementId = prefs.getString("engagementID", chatEngagementInteractor.getAsyncEngagementId())
            // The stored ID falls back to the interactor's ID when the preference is absent. An
            // empty ID means no engagement and shows nothing; otherwise a new message wins over an
            // active conversation.
            if (storedEngagementId != "") {
                if (prefs.getBoolean("chatNewMessage", false)) addNotificationMenuItem(menu)
                else if (prefs.getBoolean("hasActiveConversation", false)) addActiveChatMenuItem(menu)
            }
        }
        // Returning true keeps the menu displayed.
        return true
    }

    override fun onResume() {
        super.onResume()

        presenter.runIfChatEnabled {
            // These callbacks read optionsMenu when they fire, so they act on the menu last stored
            // by onPrepareOptionsMenu, which may still be null.
            disposables.add(
                eventBus.subscribe(EventBus.BusEvent.CHAT_ACTIVE) { addActiveChatMenuItem(optionsMenu) }
            )

            disposables.add(
                eventBus.subscribe(EventBus.BusEvent.CHAT_ACTIVE_MESSAGE) { addNotificationMenuItem(optionsMenu) }
            )
        }
    }
}
