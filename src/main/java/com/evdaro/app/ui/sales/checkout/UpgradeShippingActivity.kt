/*
 * Runs the delivery-options step of checkout. The user picks a shipping option, confirms or edits
 * an address, and for pickup chooses a store or retail partner store plus an appointment date and
 * time. The presenter drives the screen through the CheckoutView callbacks, and this activity
 * passes clicks and child-activity results back to it. Three BehaviorSubjects (option/date,
 * address, time section) feed the InputValidator, which sets the save button's state from their
 * latest values. skipNextResume stops onResume from reloading delivery data right after a
 * permission dialog or child activity returns, so the result just applied is not replaced.
 */
package com.evdaro.app.ui.sales.checkout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.core.mvp.dialog.DialogStyle
import com.evdaro.app.resources.CenterSnapHelper
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.checkout.choice.DateItem as AppointmentDateListItem
import com.evdaro.app.ui.sales.checkout.choice.TimeItem as AppointmentTimeListItem
import com.evdaro.app.ui.sales.checkout.items.CheckoutItemsAdapter
import com.evdaro.app.ui.sales.checkout.items.TimeSlotAdapter
import com.evdaro.app.ui.store.FindAStoreForPickupActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.createLinkSpannable
import com.evdaro.app.util.setSafeClickListener
import com.evdaro.care.R
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore
import com.evdaro.core.sales.entities.pickup.StoreInventory
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.activity_upgrade_shipping_info.*
import java.util.Locale

/**
 * The presenter is attached in onPostCreate and detached in onDestroy, so view callbacks only
 * arrive between those two points.
 */
class UpgradeShippingActivity : CartActivityBase(), DeliveryOptionsPresenter.CheckoutView {

    /**
     * Filled by component.inject in onCreate; reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DeliveryOptionsPresenter
    lateinit var validator: InputValidator

    /**
     * Sent with requestPermissions and matched again in onRequestPermissionsResult; any other
     * request code is ignored there.
     */
    private val locationPermissionRequestCode = 101
    /**
     * Each subject keeps the latest validity flag for one part of the form and replays it to the
     * validator registered in bindValidation. This one is also set to true when a shipping option
     * is clicked, so it covers the option choice and not only the date.
     */
    private val dateValidSubject = BehaviorSubject.create<Boolean>()
    private val addressValidSubject = BehaviorSubject.create<Boolean>()
    private val timeSectionSubject = BehaviorSubject.create<Boolean>()

    /**
     * Resolved once in onCreate. setAddressEditState switches the address texts between base and
     * disabled, and setFindStoreText paints the store prompt in the error colour.
     */
    private var baseTextColor: Int = 0
    private var disabledTextColor: Int = 0
    private var errorTextColor: Int = 0

    /**
     * Set on any activity result or a denied location permission. onResume clears it every time,
     * so it suppresses exactly one loadDelivery call.
     */
    private var skipNextResume: Boolean = false
    /**
     * Read from the "checkoutMode" extra, defaulting to false. It is passed to the presenter as
     * continue mode and decides in showSaveSuccess whether the summary screen opens or the
     * activity finishes.
     */
    private var checkoutMode: Boolean = false
    private lateinit var optionsAdapter: CheckoutItemsAdapter
    private lateinit var apptDateAdapter: TimeSlotAdapter
    private lateinit var apptTimeAdapter: TimeSlotAdapter
    private lateinit var locationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_shipping_info)
        component.inject(this)

        // Cancel is the default result. addressSaved and showBillingAddress may later change it to
        // OK.
        setResult(Activity.RESULT_CANCELED)

        baseTextColor = ContextCompat.getColor(this, R.color.colorBaseText)
        disabledTextColor = ContextCompat.getColor(this, R.color.colorDisabledText)
        errorTextColor = ContextCompat.getColor(this, R.color.colorError)

        locationClient = LocationServices.getFusedLocationProviderClient(this)

        checkoutMode = intent.getBooleanExtra("checkoutMode", false)
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onDestroy() {
        validator.clear()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    /**
     * The adapters below are lateinit and created by the setup calls. Any view callback that
     * touches apptTimeAdapter, such as hidePickupDetails or showAppointmentPicker, needs
     * setupTimeList to have run first.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.delivery_options_title))

        presenter.attachView(this)
        presenter.setContinueMode(checkoutMode)

        bindValidation()
        setupOptionsList()
        setupDateList()
        setupTimeList()
        setupActionButtons()
    }

    /**
     * Only grantResults[0] is read, so with the single permission requested the loop body acts
     * once. A grant fetches the last location. A denial asks for stores with a null location and
     * sets skipNextResume, so the resume after the dialog does not call loadDelivery. If the
     * request was interrupted and the arrays are empty, the loop does not run and no stores are
     * requested.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        for (i in 0 until minOf(permissions.size, grantResults.size)) {
            if (requestCode == locationPermissionRequestCode) {
                if (!grantResults.isEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                    fetchLastLocation()
                } else if (!grantResults.isEmpty() && grantResults[0] == PermissionChecker.PERMISSION_DENIED) {
                    AppLogger.logDebug("jnr", "Location permission denied. Will get stores list by billing zip.")
                    presenter.loadStoresNearLocation(null)
                    skipNextResume = true
                }
            }
        }
    }

    /**
     * Runs on the first resume after onPostCreate and on every later one, except the single resume
     * flagged by skipNextResume.
     */
    override fun onResume() {
        super.onResume()
        if (!skipNextResume) {
            presenter.loadDelivery()
        }
        skipNextResume = false
    }

    /**
     * In checkout mode the summary opens on top and this activity stays in the back stack;
     * otherwise the activity closes with whatever result was last set.
     */
    override fun showSaveSuccess() {
        if (checkoutMode) {
            startActivity(Intent(this, CheckoutSummaryActivity::class.java))
        }
        else {
            finish()
        }
    }

    /**
     * Every result, whatever its code, sets skipNextResume, so the data handled here is not
     * overwritten by loadDelivery on the following resume. Code 1 comes from the address and
     * profile screens, code 6 from the store finder and code 0 from the retail partner chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        skipNextResume = true

        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.loadBillingAddress()
            // After a successful address change the address counts as valid, and the option flag
            // is recomputed from the presenter's current delivery selection.
            addressValidSubject.onNext(true)
            dateValidSubject.onNext(presenter.hasSelectedDelivery())
        }

        if (requestCode == 6 && resultCode == RESULT_OK) {
            val currentStore = data?.getSerializableExtra("currentStore")
            val searchZip = data?.getStringExtra("searchZip") ?: ""
            // Missing extras arrive as an empty zip and a radius of -1 and are passed on
            // unchanged.
            val searchRadius = data?.getIntExtra("searchDistance", -1) ?: -1

            if (currentStore != null) {
                // The serializable extra is cast to StoreInventoryInfo; a value of any other type
                // would throw ClassCastException.
                presenter.selectStore(currentStore as StoreInventory.StoreInventoryInfo, searchZip, searchRadius)
            }
        }
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("currentStore")) {
                // The extra is cast to RetailPartnerStore; a value of any other type would throw
                // ClassCastException.
                val pickupStore = data.getSerializableExtra("currentStore") as RetailPartnerStore

                presenter.setPickupStore(pickupStore)
                presenter.showPickupStoreDetails(pickupStore)
            }
        }
    }

    /**
     * The time section is marked valid and the flag passed in becomes the address validity, so
     * only the address can keep the button disabled.
     */
    override fun setAddressAlterable(clearShippingFields: Boolean) {
        timeSectionSubject.onNext(true)
        addressValidSubject.onNext(clearShippingFields)

        shippingAddress_card.visibility = View.VISIBLE
    }

    override fun showContent() {
        content_container.visibility = View.VISIBLE
        button_bar.visibility = View.VISIBLE
    }

    override fun setIncompleteLabel(text: String) {
        incompleteLabel_tv.text = text
    }

    /**
     * The plain text is set first. Only a non-empty disclaimer is replaced by the link spannable,
     * and LinkMovementMethod is needed for the link span to receive taps.
     */
    override fun setAddressDisclaimer(disclaimer: String,
                                      disclaimerLinkText: String,
                                      linkAction: ClickAction
    ) {
        addressDisclaimer_tv.text = disclaimer

        if (disclaimer.isNotEmpty()) {
            addressDisclaimer_tv.text = createLinkSpannable(this, disclaimer, disclaimerLinkText, linkAction)
            addressDisclaimer_tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun addressSaved(success: Boolean) {
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    /**
     * Hiding the appointment picker also recomputes the time flag from the store information
     * card's visibility.
     */
    override fun setFindStoreText(message: String, buttonText: String) {
        storeAddress_tv.text = message
        storeAddress_tv.setTextColor(errorTextColor)

        hideAppointmentPicker()

        storeEdit_btn.text = buttonText
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    override fun setPickupLocationLabel(text: String) {
        storeHeader_tv.text = text
    }

    override fun setContinueButtonText(text: String) {
        save_button.text = text
    }

    /**
     * Makes the store information card visible. The address counts as valid, and the time section
     * is valid only when a time slot is selected, where -1 means none.
     */
    override fun hidePickupDetails() {
        addressValidSubject.onNext(true)
        timeSectionSubject.onNext(apptTimeAdapter.getSelectedPosition() > -1)

        storeInformation_card.visibility = View.VISIBLE
    }

    private fun setupActionButtons() {
        // The store finder receives the current store when one exists, plus the service id and
        // order type. Its result comes back as code 6.
        storeEdit_btn.setSafeClickListener {
            val findAStoreForPickupIntent = Intent(this@UpgradeShippingActivity, FindAStoreForPickupActivity::class.java)

            if (presenter.selectedStoreInfo != null) {
                findAStoreForPickupIntent.putExtra("currentStore", presenter.selectedStoreInfo)
            }

            findAStoreForPickupIntent.putExtra("deviceIds", presenter.serviceId)
            findAStoreForPickupIntent.putExtra("orderType", presenter.orderType)

            startActivityForResult(findAStoreForPickupIntent, 6)
        }

        retailPartnerEdit_btn.setSafeClickListener {
            val chooseStoreIntent = Intent(this@UpgradeShippingActivity, ChooseRetailPartnerStoreActivity::class.java)

            chooseStoreIntent.putExtra("searchZip", presenter.searchZip)
            startActivityForResult(chooseStoreIntent, 0)
        }

        // The button is disabled at once so that repeated taps do not start a second price check;
        // buildAnalyticsPair enables it again on the error path.
        save_button.setSafeClickListener {
            save_button.isEnabled = false
            presenter.checkShippingPriceChange()
        }

        addressEdit_btn.setSafeClickListener {
            val intent = Intent(this, ChangeAddressActivity::class.java)
            // For an order type X the page name becomes "X - Enter New Address".
            intent.putExtra("extraAnalyticsPageName", presenter.orderType + " - Enter New Address")

            startActivityForResult(intent, 1)
        }

        // Uses the same request code 1 as address editing, so returning from the profile screen
        // takes the same path in onActivityResult.
        addressDisclaimer_tv.setSafeClickListener {
            val intent = Intent(this, UpgradeChangeProfileActivity::class.java)

            startActivityForResult(intent, 1)
        }
    }

    /**
     * Tapping the selected date deselects it and collapses the time section. Tapping another date
     * scrolls to it and asks the presenter for its times, which come back through setTimeItems. In
     * both cases no time is chosen yet, so the time flag becomes false.
     */
    private fun setupDateList() {
        apptDateAdapter = TimeSlotAdapter()

        apptDateAdapter.setClickListener { _: ClickAction?, position: Int ->
            if (apptDateAdapter.getSelectedPosition() == position) {
                apptDateAdapter.setSelectedPosition(-1)
                hideTimeSection()
            } else {
                date_list.scrollToPosition(position)

                // Every item in the date adapter is expected to be an AppointmentDateListItem; any
                // other item type would throw ClassCastException.
                val dateItem = apptDateAdapter.getItems()[position] as AppointmentDateListItem

                presenter.loadTimesForDate(dateItem.date)
            }

            timeSectionSubject.onNext(false)
        }

        date_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        CenterSnapHelper().attachToRecyclerView(date_list)
        date_list.adapter = apptDateAdapter
        // With no item animator, selection changes redraw without change animations.
        date_list.itemAnimator = null
    }

    private fun setupOptionsList() {
        optionsAdapter = CheckoutItemsAdapter()

        // Clicks on items without an action do nothing. Otherwise the option flag becomes true
        // before the item's action runs.
        optionsAdapter.setClickListener { clickAction: ClickAction?, _: Int ->
            clickAction?.let { action ->
                dateValidSubject.onNext(true)
                action.execute()
            }
        }

        select_option_list.layoutManager = LinearLayoutManager(this)
        select_option_list.adapter = optionsAdapter
    }

    private fun setupTimeList() {
        apptTimeAdapter = TimeSlotAdapter()

        // Tapping the selected time clears it in both the adapter and the presenter and
        // invalidates the time section. Tapping another time stores it in the presenter and marks
        // the section valid.
        apptTimeAdapter.setClickListener { _: ClickAction?, position: Int ->
            if (apptTimeAdapter.getSelectedPosition() == position) {
                apptTimeAdapter.setSelectedPosition(-1)
                presenter.clearSelectedAppointmentTime()
                timeSectionSubject.onNext(false)
            }
            else {
                time_list.scrollToPosition(position)
                val timeItem: AppointmentTimeListItem = apptTimeAdapter.getItem(position) as AppointmentTimeListItem
                presenter.setSelectedAppointmentTime(timeItem.time)
                timeSectionSubject.onNext(true)
            }
        }

        time_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        CenterSnapHelper().attachToRecyclerView(time_list)
        time_list.adapter = apptTimeAdapter
        time_list.itemAnimator = null
    }

    /**
     * The button starts disabled. The keys 1 to 3 register each subject with the identity mapping,
     * so each boolean is used as emitted.
     */
    private fun bindValidation() {
        save_button.isEnabled = false

        validator.addObservableValidator(1, dateValidSubject, validator.identity)
        validator.addObservableValidator(2, addressValidSubject, validator.identity)
        validator.addObservableValidator(3, timeSectionSubject, validator.identity)

        validator.setButton(save_button)
        validator.updateButtonState()
    }

    /**
     * TransitionManager.go with a Scene on appointment_card animates the collapse caused by the
     * visibility changes below. Children of appointment_content are excluded from the transition,
     * and the collapse decelerates.
     */
    private fun hideTimeSection() {
        TransitionManager.go(
            Scene(appointment_card),
            androidx.transition.AutoTransition()
                .excludeChildren(appointment_content, true)
                .setInterpolator(DecelerateInterpolator(2f))
        )

        timeTitle_tv.visibility = View.GONE
        time_list.visibility = View.GONE
        timezoneDisclaimer_tv.visibility = View.GONE
    }

    /**
     * beginDelayedTransition animates the next layout pass, which is triggered by the visibility
     * changes that follow.
     */
    private fun showTimeSection() {
        TransitionManager.beginDelayedTransition(
            appointment_card,
            androidx.transition.AutoTransition()
                .excludeChildren(appointment_content, true)
        )

        timeTitle_tv.visibility = View.VISIBLE
        time_list.visibility = View.VISIBLE
        timezoneDisclaimer_tv.visibility = View.VISIBLE
    }

    /**
     * Every branch ends in loadStoresNearLocation. A null argument, used when location services
     * are off or no last location exists, makes the presenter search by billing zip, as the log
     * messages state.
     */
    private fun fetchLastLocation() {
        if (contextManager.isLocationEnabled()) {
            locationClient.lastLocation.addOnSuccessListener { location ->
                if (location == null) {
                    AppLogger.logDebug("jnr", "LastLocation received is null. Will get stores list by billing zip.")
                    presenter.loadStoresNearLocation(null)
                } else {
                    AppLogger.logDebug("jnr", "LastLocation received ${location.latitude}/${location.longitude}")
                    presenter.loadStoresNearLocation(location)
                }
            }
        } else {
            AppLogger.logDebug("jnr", "Location services not enabled on the device. Will get stores list by billing zip")
            presenter.loadStoresNearLocation(null)
        }
    }

    /**
     * Triggered by showPickupOption. Without the permission, the answer arrives later in
     * onRequestPermissionsResult; with it, the location is fetched at once.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationPermissionRequestCode
            )
        } else {
            fetchLastLocation()
        }
    }

    // region CheckoutView Implementation

    fun clearShippingFields() = super.refreshContent()

    override fun showStoreSection() {
        retailPartner_card.visibility = View.GONE
    }

    /**
     * The retail partner card is shown, the time section is valid, and the address counts as valid
     * only when a partner store name is already displayed.
     */
    override fun hideStoreSection() {
        timeSectionSubject.onNext(true)
        addressValidSubject.onNext(retailPartnerName_tv.text.isNullOrEmpty().not())

        retailPartner_card.visibility = View.VISIBLE
    }

    override fun onDisclaimerClicked() {
        val intent = Intent(this, UpgradeChangeProfileActivity::class.java)

        startActivityForResult(intent, 1)
    }

    override fun setShippingFormHeader(header: String) {
        addressHeader_tv.text = header
    }

    override fun setAppointmentText(text: String) {
        appointmentHeader_tv.text = text
    }

    override fun setPickDateText(text: String) {
        dateTitle_tv.text = text
    }

    override fun setPickTimeText(text: String) {
        timeTitle_tv.text = text
    }

    override fun setTimeZoneText(message: String) {
        timezoneDisclaimer_tv.text = message
    }

    /**
     * The time flag becomes true only when the store information card is not visible, so a visible
     * store card with a hidden picker keeps the button disabled.
     */
    override fun hideAppointmentPicker() {
        appointment_card.visibility = View.GONE
        timeSectionSubject.onNext(storeInformation_card.visibility != View.VISIBLE)
    }

    /**
     * Valid only if a time slot is already selected, for example after the picker is shown again
     * with position 2 still selected.
     */
    override fun showAppointmentPicker() {
        appointment_card.visibility = View.VISIBLE
        timeSectionSubject.onNext(apptTimeAdapter.getSelectedPosition() > -1)
    }

    override fun hideAppointments() {
        storeInformation_card.visibility = View.GONE
    }

    override fun hideShippingForm() {
        shippingAddress_card.visibility = View.GONE
    }

    /**
     * In editing mode the edit button shows and the disclaimer hides. Otherwise the enabled flag
     * toggles the disclaimer and switches the address colours between base and disabled.
     */
    override fun setAddressEditState(addressEditing: Boolean, enabled: Boolean) {
        addressEdit_btn.visibility = if (addressEditing) View.VISIBLE else View.GONE

        if (addressEditing) {
            disclaimer.visibility = View.GONE
        } else {
            if (enabled) {
                disclaimer.visibility = View.VISIBLE
                addressHeader_tv.setTextColor(baseTextColor)
                cardAddress_tv.setTextColor(baseTextColor)
            } else {
                disclaimer.visibility = View.GONE
                addressHeader_tv.setTextColor(disabledTextColor)
                cardAddress_tv.setTextColor(disabledTextColor)
            }
        }
    }

    override fun showPickupOption() {
        requestLocationPermission()
    }

    /**
     * An empty address shows the incomplete section and invalidates the address. A non-empty
     * address with enableContinue set but no delivery selected also invalidates it, yet sets the
     * result to OK. In every other case the address is valid.
     */
    override fun showBillingAddress(address: String, enableContinue: Boolean) {
        timeSectionSubject.onNext(true)
        if (address.isEmpty()) {
            incomplete_section.visibility = View.VISIBLE
            cardAddress_tv.visibility = View.GONE
            addressValidSubject.onNext(false)
        } else {
            cardAddress_tv.text = address
            incomplete_section.visibility = View.GONE
            cardAddress_tv.visibility = View.VISIBLE

            if (enableContinue && !presenter.hasSelectedDelivery()) {
                addressValidSubject.onNext(false)
                setResult(Activity.RESULT_OK)
            } else {
                addressValidSubject.onNext(true)
            }
        }
    }

    /**
     * Restores a full saved selection, so all three flags become true. Both indices are expected
     * to lie within their lists.
     */
    override fun showDateAndTimeSelection(dates: List<ListItem>, dateIndex: Int, times: List<ListItem>, timeIndex: Int) {
        apptDateAdapter.setItems(dates)
        apptDateAdapter.setSelectedPosition(dateIndex)
        dateTitle_tv.visibility = View.VISIBLE
        date_list.visibility = View.VISIBLE
        date_list.scrollToPosition(dateIndex)

        apptTimeAdapter.setItems(times)
        apptTimeAdapter.setSelectedPosition(timeIndex)
        showTimeSection()
        time_list.scrollToPosition(timeIndex)

        timeSectionSubject.onNext(true)
        dateValidSubject.onNext(true)
        addressValidSubject.onNext(true)
    }

    override fun showHalDetails(header: String, firstName: String, lastName: String, phoneNumber: String, storeName: String, address: String, buttonText: String, pickupInstructions: String) {
        retailPartnerHeader_tv.text = header
        firstName_tv.text = firstName
        lastName_tv.text = lastName
        phoneNumber_tv.text = phoneNumber
        retailPartnerName_tv.text = storeName
        retailPartnerAddress_tv.text = address
        retailPartnerEdit_btn.text = buttonText
        retailPartnerPickupInstructions_tv.text = pickupInstructions
    }

    override fun setShippingOptionsHeader(header: String) {
        options_title.text = header
    }

    /**
     * The option flag is only raised: a non-empty list with a selection other than NO_POSITION
     * (-1) sets it true, and any other input leaves its previous value.
     */
    override fun showShippingOptions(shippingOptions: List<ListItem>, selectedIndex: Int) {
        optionsAdapter.setItems(shippingOptions)
        optionsAdapter.setSelectedPosition(selectedIndex)

        if (optionsAdapter.itemCount > 0 && selectedIndex != RecyclerView.NO_POSITION) {
            dateValidSubject.onNext(true)
        }
    }

    /**
     * New times arrive with nothing selected, so the time flag set by the date click stays false
     * until the user taps a slot.
     */
    override fun setTimeItems(times: List<ListItem>) {
        apptTimeAdapter.setItems(times)
        apptTimeAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
        showTimeSection()
        time_list.scrollToPosition(0)
    }

    /**
     * The date selection is cleared before the new items are set, and all times are removed, so no
     * stale slot from an earlier date can stay selected.
     */
    override fun showAppointmentDates(dates: List<ListItem>) {
        apptDateAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
        apptDateAdapter.setItems(dates)
        apptTimeAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
        apptTimeAdapter.clearItems()
        dateTitle_tv.visibility = View.VISIBLE
        date_list.visibility = View.VISIBLE
        date_list.scrollToPosition(0)
        hideTimeSection()
    }

    /**
     * Cancel restores the presenter's initial selection and the previous option, then recomputes
     * the option flag. The previous date and time are restored only when both indices are 0 or
     * above; otherwise the time flag keeps its current value. Continue dismisses the dialog and
     * runs the given action.
     */
    override fun showPriceChangeDialog(title: String, message: String, cancelButtonText: String, continueButtonText: String,
                                        previousOptionIndex: Int, previousDateIndex: Int, previousTimeIndex: Int,
                                        continueAction: ClickAction) {
        val dialog = MessageDialog(this)
        dialog.setDialogType(DialogStyle.NORMAL)
        dialog.setTitle(title)
        dialog.setMessage(message)

        // Cancelling restores the previously selected option and appointment
        dialog.setNegativeButtonText(cancelButtonText) {
            dialog.cancel()
            presenter.restoreInitialSelection()
            optionsAdapter.setSelectedPosition(previousOptionIndex)
            optionsAdapter.notifyDataSetChanged()
            dateValidSubject.onNext(presenter.hasSelectedDelivery())

            if (previousDateIndex > -1 && previousTimeIndex > -1) {
                apptDateAdapter.setSelectedPosition(previousDateIndex)
                apptDateAdapter.notifyDataSetChanged()
                apptTimeAdapter.setSelectedPosition(previousTimeIndex)
                apptTimeAdapter.notifyDataSetChanged()
                timeSectionSubject.onNext(true)
            }
        }
        dialog.setPositiveButtonText(continueButtonText) {
            dialog.dismiss()
            continueAction.execute()
        }
        dialog.show()
    }

    /**
     * Delegates to the base class's progress dialog, whereas this class's own showProgressDialog
     * override shows the inline progress view that refreshContent hides.
     */
    override fun showProgress(message: String) = super.showProgressDialog(message)

    override fun showProgressDialog(message: String) {
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    override fun showLoading() {
        content_container.visibility = View.GONE
        button_bar.visibility = View.GONE
    }

    override fun showSelectedStore(address: String, buttonText: String) {
        storeAddress_tv.text = address
        storeAddress_tv.setTextColor(baseTextColor)
        storeEdit_btn.text = buttonText
    }

    /**
     * On an error this hides the inline progress, calls the base refreshContent and enables save
     * again. For ACCOUNT_ERROR or INTERNAL_SERVER_ERROR with a non-empty shared errorCode, the
     * code is upper-cased with Locale.US and matched. For example, "invalid_address" shows the
     * invalid-address dialog and returns ("Invalid Address", "invalid_address"), keeping the
     * original casing. An inventory code shows the presenter's low-inventory texts, and everything
     * else falls through to the base mapping.
     */
    override fun buildAnalyticsPair(globalError: GlobalError, isPaymentError: Boolean): Pair<String, String> {
        refreshContent()
        clearShippingFields()
        save_button.isEnabled = true

        when (globalError) {
            GlobalError.ACCOUNT_ERROR, GlobalError.INTERNAL_SERVER_ERROR -> when {
                GlobalError.errorCode.isNotEmpty() -> when (GlobalError.errorCode.toUpperCase(Locale.US)) {
                    "ADDRESS_IS_POBOX",
                        "INVALID_ADDRESS",
                        "INVALID_ADDRESS_CROSSING_MAX_FAILURES",
                        "ADDRESS_COULD_NOT_BE_VALIDATED" -> {
                            showErrorDialog(getString(R.string.address_invalid_title), GlobalError.errorMessage, null)

                            return Pair("Invalid Address", GlobalError.errorCode)
                        }

                    "INVENTORY_NOT_AVAILABLE" -> {
                        showErrorDialog(presenter.lowInventoryTitle, presenter.lowInventoryMessage, null)
                        return Pair("No Store Inventory", GlobalError.errorCode)
                    }
                }
            }
            else -> {}
        }

        return super.buildAnalyticsPair(globalError, isPaymentError)
    }

    // endregion
}
