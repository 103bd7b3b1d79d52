/*
 * Handles changing the address of several subscribers at once. validateAddress sends the entered
 * address for validation and keeps the first suggestion. It then warns about postal boxes, shows a
 * confirmation, or refuses when more than ten subscribers are chosen. saveSubscriberAddresses
 * stamps the chosen ids onto that kept address and submits it. The caller must assign
 * subscriberIdsToUpdate before either call, and validateAddress must have succeeded before saving,
 * since only it sets accountAddress.
 */
package com.evdaro.app.ui.account.profile

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.care.R
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.AccountAddressHolder
import com.evdaro.core.billing.entities.AddressType
import com.evdaro.core.billing.usecases.BillingAddressInteractor

class SubscriberAddressPresenter(
  private val billingAddressInteractor: BillingAddressInteractor
) : BasePresenter<SubscriberAddressPresenter.SubscriberAddressView>() {

  /**
   * Must be set by the caller before validateAddress or saveSubscriberAddresses runs. Its size
   * drives both the ten-subscriber limit and the success count.
   */
  lateinit var subscriberIdsToUpdate: List<String>
  /**
   * Assigned only when validateAddress receives a valid suggestion list.
   */
  private lateinit var accountAddress: AccountAddress

  private fun containsPostalBox(addresses: List<AccountAddress>): Boolean {
    var containsPOBox = false
    // Compares each enum value by identity and scans the whole list. The result is true if any
    // suggestion is a postal box.
    for (address in addresses) {
      if (address.addressType === AddressType.POSTAL_BOX) {
        containsPOBox = true
      }
    }
    return containsPOBox
  }

  fun saveSubscriberAddresses() {
    view?.showProgressDialog(resourceStringManager.getString(R.string.address_saving))
    // Mutates the kept suggestion in place: it attaches the target ids, clears the validation-only
    // fields and fixes the country before submitting.
    accountAddress.subscribers = subscriberIdsToUpdate.toTypedArray()
    accountAddress.addressType = null
    accountAddress.confidence = null
    accountAddress.country = "USA"

    val addressDisposable = userInteractor.accountId
        .flatMap { id -> accountInteractor.updateSubscriberAddress(id, AccountAddressHolder(accountAddress)) }
        .subscribe({ status ->
          view?.refreshContent()
          // 207: the update failed for some of the subscribers
          if (status == null || status != 207) {
            trackProfileUpdateSuccess()
            view?.showSubscriberUpdateCount(subscriberIdsToUpdate.size)
          } else {
            showErrorMessage(resourceStringManager.getString(R.string.some_subscriber_address_update_failed_message))
            view?.showSubscriberUpdateFailure()
          }
        }, { error ->
          view?.refreshContent()
          handleGlobalError(ErrorMapper.mapError(error), true)
        })
    addDisposable(addressDisposable)
  }

  private fun trackProfileUpdateSuccess() {
    val params = AnalyticsTracker.AnalyticsParams().apply {
      this.put("app.siteSection","MySprintApp")
      this.put("app.siteSubSection","Profile")
      this.put("app.selfServiceComplete","1")
      this.put("app.selfServiceType","Subscriber Addresses")
    }
    analytics.track("Profile Update Success", params.build())
  }

  fun validateAddress(subscriberAddress: AccountAddress) {
    view?.showProgressDialog(resourceStringManager.getString(R.string.address_validating))

    val addressValidatePostalBoxDisposable =
        billingAddressInteractor.validateAddress(subscriberAddress)
            .subscribe({ validateAddress ->
              view?.refreshContent()
              val suggestionsList = validateAddress.suggestions.toList()
              // Invalid lists have already shown their error inside validateSuggestions, so
              // nothing more happens here.
              if (validateSuggestions(suggestionsList)) {
                accountAddress = suggestionsList[0]
                // A postal-box suggestion takes priority: the user sees the suggestions again
                // instead of a confirmation, regardless of the subscriber count.
                if (containsPostalBox(suggestionsList)) {
                  showErrorMessage(
                      resourceStringManager.getString(R.string.po_box_warning_message))
                  view?.showAddressSuggestions(suggestionsList)
                } else {
                  // For example, 10 ids pass and 11 show the limit message.
                  if (subscriberIdsToUpdate.size <= 10) {
                    trackPageView("Update Subscriber Addresses")
                    view?.showSubscriberAddressConfirmation(
                        subscriberIdsToUpdate.size, suggestionsList[0].formattedAddress)
                  } else {
                    view?.showMaxSubscribersExceeded()
                  }
                }
              }
            }, { error ->
              handleGlobalError(ErrorMapper.mapError(error))
            })
    addDisposable(addressValidatePostalBoxDisposable)
  }

  fun trackPageView(pageName: String) {
    val params = AnalyticsTracker.AnalyticsParams().apply {
      this.put("app.siteSection","MySprintApp")
      this.put("app.siteSubSection","Profile")
    }
    analytics.track(pageName, params.build())
  }

  override fun clearViewState() {
    // Rebuilds the event used for error analytics, then sets its page name to this screen's name.
    analyticsObject = PageViewEvent(
        "MySprintApp",
        "Profile",
        null, "Error", null
    )
    analyticsObject.setPageName("Edit Subscriber Addresses")
  }

  private fun validateSuggestions(suggestionsList: List<AccountAddress>): Boolean {
    var valid = true
    val tryAgainMsg = resourceStringManager.getString(R.string.address_tryagain)
    // Lists with two or more suggestions are always valid. An empty list, or a single suggestion
    // whose confidence is exactly 0, fails. A null confidence passes.
    when {
      suggestionsList.isEmpty() -> {
        clearViewState()
        sendErrorToAnalytics(tryAgainMsg, null, analyticsObject)
        view?.showAddressError(tryAgainMsg)
        valid = false
      }
      suggestionsList.size == 1 -> {
        val validate = suggestionsList[0].confidence
        if (validate != null && validate == 0) {
          view?.showAddressError(tryAgainMsg)
          valid = false
        }
      }
    }
    return valid
  }

  /**
   * Shows nothing to the user. It resets analyticsObject and sends the message as an error event,
   * and it is also used for the partial-failure message.
   */
  private fun showErrorMessage(poBoxMessage: String) {
    clearViewState()
    sendErrorToAnalytics(poBoxMessage, null, analyticsObject)
  }

  interface SubscriberAddressView : AccountView {

    fun showAddressSuggestions(items: List<AccountAddress>)

    fun showSubscriberAddressConfirmation(subscriberIdsToUpdate: Int, address: String)

    fun showSubscriberUpdateFailure()

    fun showSubscriberUpdateCount(count: Int)

    fun showMaxSubscribersExceeded()

    fun showAddressError(message: String)
  }
}
