/*
 * Drives the billing address change: a list of suggested addresses is built, the user picks one,
 * and the choice is either saved straight onto the account's billing contact or, for the "M"
 * update type, applied to subscribers picked from a checklist. confirmAddressUpdate loads that
 * checklist and fills accountSubscribers. The row and header actions then keep
 * selectedSubscriberIds and the header count in step. setBillingContact and buildAddressItems must
 * run before saveBillingAddress, because saving copies addressToSave into the stored contact and
 * works out the update type from the current selection.
 */
package com.evdaro.app.ui.account.profile

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.base.viewmodel.LabelActionItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.account.adapter.AccountAdapter
import com.evdaro.app.ui.account.card.PlanSubscriberListItem
import com.evdaro.app.ui.account.card.SelectedSubscriberCountViewModel
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.RxTransformers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.BillingContact
import com.evdaro.core.billing.usecases.BillingAddressInteractor
import io.reactivex.Observable

class BillingAddressPresenter(
  private val billingAddressInteractor: BillingAddressInteractor,
  private val accountSubscriptionsInteractor: GetAccountSubscriptionsInteractor
) : BasePresenter<BillingAddressPresenter.BillingAddressView>() {

  /**
   * Holds one SelectedSubscriberCountViewModel header followed by one PlanSubscriberListItem per
   * subscriber, once confirmAddressUpdate has loaded them.
   */
  val subscriberAdapter: ListAdapter<ListItem> = AccountAdapter()
  private var billingContact: BillingContact? = null
  /**
   * Toggling removes an id that is already present, so an id appears at most once and the size can
   * be compared with accountSubscribers.size.
   */
  private val selectedSubscriberIds = ArrayList<String>()
  /**
   * Assigned only while confirmAddressUpdate loads subscribers. The toggle methods and
   * resolveSubscriberUpdateType read its size, so calling them before that load throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var accountSubscribers: List<AccountSubscription>
  /**
   * Set to the first suggestion by buildAddressItems and replaced by selectAddress. Reading it
   * before either has run throws.
   */
  private lateinit var addressToSave: AccountAddress

  // "O" when no subscriber is selected, "A" when all are; otherwise the selected ids go on the address
  private fun resolveSubscriberUpdateType(): String? {
    when {
      selectedSubscriberIds.isEmpty() -> return "O"
      selectedSubscriberIds.size == accountSubscribers.size -> return "A"
      else -> {
        // This writes to the address that prepareBillingContact has just placed on billingContact,
        // so that assignment must come first. The method still returns null here, so
        // addressUpdateType ends up null.
        billingContact!!.address!!.subscribers = selectedSubscriberIds.toTypedArray()
      }
    }
    return null
  }

  private fun toggleSelectAll() {
    // With 3 subscribers and 1 selected, the sizes differ, so all 3 become selected. With 3 of 3
    // selected, the list is only cleared. With no subscribers at all, 0 equals 0 and nothing gets
    // selected.
    val hasNewSelectAll = accountSubscribers.size != selectedSubscriberIds.size
    selectedSubscriberIds.clear()

    if (hasNewSelectAll) {
      for (subscriber in accountSubscribers) {
        selectedSubscriberIds.add(subscriber.id)
      }
    }

    // Rows and the header are updated in place, and one notifyDataSetChanged call then redraws
    // them all.
    for (listItem in subscriberAdapter.getItems()) {
      if (listItem is PlanSubscriberListItem) {
        listItem.setSelected(hasNewSelectAll)
      }

      if (listItem is SelectedSubscriberCountViewModel) {
        listItem.setAllSelected(hasNewSelectAll)
        listItem.setSelectedSubscribers(selectedSubscriberIds.size)
      }
    }

    subscriberAdapter.notifyDataSetChanged()
  }

  private fun toggleSubscriberSelection(id: String) {
    if (selectedSubscriberIds.contains(id)) {
      selectedSubscriberIds.remove(id)
    } else {
      selectedSubscriberIds.add(id)
    }

    // Save stays enabled only while at least one subscriber is chosen. For example, deselecting
    // the last of 1 leaves 0 and disables it.
    val listCount = selectedSubscriberIds.size
    view?.setSaveEnabled(listCount > 0)
    // With 4 subscribers, selecting the fourth gives 4 == 4, so the header shows all selected.
    val hasAllSelected = listCount == accountSubscribers.size

    for (listItem in subscriberAdapter.getItems()) {
      if (listItem is SelectedSubscriberCountViewModel) {
        listItem.setAllSelected(hasAllSelected)
        listItem.setSelectedSubscribers(selectedSubscriberIds.size)
      }
    }
    subscriberAdapter.notifyDataSetChanged()
  }

  private fun isMultipleSubscriberType(addressUpdateType: String?): Boolean {
    return addressUpdateType == "M"
  }

  private fun trackBillingUpdateSuccess() {
    val params = AnalyticsTracker.AnalyticsParams().apply {
      this.put("app.siteSection","MySprintApp")
      this.put("app.siteSubSection","Profile")
      this.put("app.selfServiceComplete","1")
      this.put("app.selfServiceType","Billing Address")
    }
    analytics.track("Profile Update Success", params.build())
  }

  private fun trackPage(pageName: String) {
    val params = AnalyticsTracker.AnalyticsParams().apply {
      this.put("app.siteSection","MySprintApp")
      this.put("app.siteSubSection","Profile")
    }
    analytics.track(pageName, params.build())
  }

  private fun prepareBillingContact() {
    // Replaces the contact's address with the chosen one. The update type is then resolved against
    // this new object, and the validation-only fields are cleared before sending.
    billingContact!!.address = addressToSave
    billingContact!!.address!!.addressUpdateType = resolveSubscriberUpdateType()
    billingContact!!.address!!.addressType = null
    billingContact!!.address!!.confidence = null
  }

  fun buildAddressItems(confirmAddresses: ArrayList<AccountAddress>): List<ListItem> {
    // The list must hold at least one address, because index 0 becomes the default choice. An
    // empty list throws IndexOutOfBoundsException.
    addressToSave = confirmAddresses[0]
    val addressItems = ArrayList<ListItem>(confirmAddresses.size)
    for (address in confirmAddresses) {
      // Each item captures its own address, so tapping it makes that address the one to save.
      addressItems.add(LabelActionItem(address.formattedAddress, RunnableAction {
        selectAddress(address)
      }))
    }
    return addressItems
  }

  fun saveMultipleAddresses() {
    // With any subscriber selected, the user confirms the count and address first. With none, the
    // save runs at once and resolveSubscriberUpdateType yields "O".
    if (selectedSubscriberIds.size > 0) {
      view?.showMultipleAddressConfirm(
          selectedSubscriberIds.size, addressToSave.formattedAddress)
      trackPage("Update Multiple Subscriber Address")
    } else {
      saveBillingAddress()
    }
  }

  fun confirmAddressUpdate(addressUpdateType: String?) {
    if (isMultipleSubscriberType(addressUpdateType)) {
      // Resolves the account id, fetches its subscriptions and turns each one into an unselected
      // row. The header is prepended, and the whole list is collected before it goes to the
      // adapter in one setItems call.
      val subscriberDisposable = userInteractor.accountId
          .flatMap(accountSubscriptionsInteractor::getSubscriptions)
          .flatMapObservable { subscriptions ->
            accountSubscribers = subscriptions
            return@flatMapObservable Observable.fromIterable(subscriptions)
          }
          .map { subscriber ->
            return@map PlanSubscriberListItem(
                subscriber.nickName ?: "",
                PhoneNumbers.formatPhoneNumber(subscriber.phoneNumber),
                subscriber.address?.formattedAddress ?: "",
                false,
                RunnableAction {
                  toggleSubscriberSelection(subscriber.id)
                }) as ListItem
          }
          .startWith(SelectedSubscriberCountViewModel(0, false, RunnableAction {
            toggleSelectAll()
          }))
          .toList()
          .subscribe({ items ->
            subscriberAdapter.setItems(items.toMutableList())
            trackPage("Change Subscriber Accounts Billing Address")
          }, { error ->
            handleGlobalError(ErrorMapper.mapError(error))
          })
      addDisposable(subscriberDisposable)
    } else {
      // Any type other than "M", including null, skips the subscriber list and goes straight to
      // the confirmation.
      view?.showConfirmAddress()
      trackPage("Confirm Address Update")
    }
  }

  fun saveBillingAddress() {
    view?.showProgressDialog(resourceStringManager.getString(R.string.address_saving))
    // The progress dialog is already showing here. clearViewState resets analyticsObject before
    // the error is sent, so the event carries this page's details.
    if (billingContact == null) {
      clearViewState()
      val tryAgainMsg = resourceStringManager.getString(R.string.address_tryagain)
      sendErrorToAnalytics(tryAgainMsg, null, analyticsObject)
      view?.showAddressError(tryAgainMsg)
      return
    }

    prepareBillingContact()
    // A null status, or any status other than 207, counts as success. Only exactly 207 shows the
    // failure.
    val addressDisposable = userInteractor.accountId
        .flatMap { id -> billingAddressInteractor.updateBillingContact(id, billingContact!!) }
        .subscribe({ status ->
          view?.refreshContent()
          // 207: the update did not fully succeed
          if (status == null || status != 207) {
            view?.showBillingUpdateSuccess()
            trackBillingUpdateSuccess()
          } else {
            view?.showBillingUpdateFailure()
          }
        }, { error ->
          view?.refreshContent()
          // Rebuilds the analytics page event before handleGlobalError runs.
          clearViewState()
          handleGlobalError(ErrorMapper.mapError(error))
        })
    addDisposable(addressDisposable)
  }

  fun setBillingContact(billingContact: BillingContact) {
    this.billingContact = billingContact
  }

  fun selectAddress(address: AccountAddress) {
    addressToSave = address
  }

  override fun clearViewState() {
    // Rebuilds the page event that the error reporting in this presenter passes to
    // sendErrorToAnalytics.
    analyticsObject = PageViewEvent(
        "MySprintApp",
        "Profile",
        null, "Change Billing Address", null
    )
  }

  interface BillingAddressView : AccountView {

    fun showMultipleAddressConfirm(selectedSubscribers: Int, address: String)

    fun setSaveEnabled(enabled: Boolean)

    fun showBillingUpdateSuccess()

    fun showConfirmAddress()

    fun showBillingUpdateFailure()

    fun showAddressError(message: String)
  }
}
