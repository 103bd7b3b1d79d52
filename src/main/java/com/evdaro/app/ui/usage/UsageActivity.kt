/*
 * Bottom-navigation tab that shows unbilled usage for the selected subscriber, driven by
 * UnbilledUsagePresenter. The presenter is injected and attached in onCreate and detached in
 * onDestroy. onPostCreate binds contentAdapter to usageContent and hooks up taps on the subscriber
 * selector. Each onResume reloads the usage screen and the cart count, and the presenter then
 * calls back into the view methods to fill the subscriber header, switch the selector on or off
 * and replace the list.
 */
package com.evdaro.app.ui.usage

import android.os.Bundle
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.ui.base.list.ListBinder
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.usage.adapter.UsageListAdapter
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.SubscriberSelectionController
import com.evdaro.care.R
import com.evdaro.core.account.entities.SelectedSubscriber
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_usage.*

class UsageActivity : BottomNavActivity(), UnbilledUsagePresenter.UnbilledUsageView {

    @Inject lateinit var presenter: UnbilledUsagePresenter

    override fun getPresenter(): com.evdaro.app.mvp.BasePresenter<*>? = presenter
    // ListBinder wrapping the usage adapter; attachTo binds it to usageContent in onPostCreate,
    // and showUsageItems writes through its listAdapter.
    private val contentAdapter = ListBinder<ListItem>(UsageListAdapter())

    override fun getLayoutResId(): Int {
        return R.layout.activity_usage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun getSelectedItemId() = R.id.navigation_usage

    override fun getAnalyticsPageName() = "Unbilled Usage"

    override fun getAnalyticsSiteSubsection() = "Usage"

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        contentAdapter.attachTo(this, usageContent)
        val title = getString(R.string.usage_tab_title)
        setActionBarTitle(title)

        // setOnClickListener makes the view clickable again, so setSubscriberSelectorVisible(false) only
        // holds if it runs after this.
        select_subscriber_container.setOnClickListener {
            presenter.onSelectUserClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so data changed elsewhere shows up when the
        // user comes back to the tab.
        presenter.loadUnbilledUsageScreen()
        presenter.refreshCartCount()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun showSelectedSubscriber(subscriberMdnText: String, subscriberNickname: String?) {
        val animation = TransitionSet()
        animation.addTransition(AutoTransition())
        animation.duration = 300L
        // The delayed transition must begin before the texts change so that the resulting layout
        // change is animated over 300 ms.
        TransitionManager.beginDelayedTransition(select_subscriber_container, animation)

        val formattedPhoneNumber = PhoneNumbers.formatPhoneNumber(subscriberMdnText)
        subscriber_phone.text = formattedPhoneNumber
        subscriber_nickname.text = subscriberNickname
    }

    // When canSwitch is true the header is tappable and shows the expand arrow and the owner icon;
    // when false, taps are blocked, the arrow is hidden and the device-user icon is shown.
    override fun setSubscriberSelectorVisible(canSwitch: Boolean) {
        select_subscriber_container.isClickable = canSwitch
        expand_icon.visibility = if (canSwitch) View.VISIBLE else View.GONE
        subscriber_role_icon.setImageResource(
            if (canSwitch) R.drawable.ic_selector_account_owner else R.drawable.ic_selector_device_user
        )
    }

    override fun hideSelectedSubscriber() {
        select_subscriber_container.visibility = View.GONE
    }

    override fun showSubscriberSelector(selectedSubscriberManager: SubscriberSelectionController, action: (SelectedSubscriber) -> Unit) {
        // The controller shows the picker, and action receives the chosen subscriber.
        selectedSubscriberManager.showSubscriberPicker(this, presenter, action)
    }

    override fun showUsageItems(contentItems: List<ListItem>) {
        // Replaces the whole list, then starts a 300 ms fade-in on usageContent.
        contentAdapter.listAdapter.setItems(contentItems)
        TransitionManager.beginDelayedTransition(
            usageContent,
            Fade(Fade.IN).setDuration(300L)
        )
    }

    override fun setSwipeEnabled(canSwipe: Boolean) {
        // The swipe flag is passed straight to updateCartMenu.
        updateCartMenu(canSwipe)
    }
}
