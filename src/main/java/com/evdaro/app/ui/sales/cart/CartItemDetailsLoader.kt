/*
 * Collects the item ids that a sales cart refers to and fetches a detail record for each id
 * through the injected interactors. Each load method first walks the cart's packages into a set of
 * ids. It then starts one fetch per id and gathers the id and response pairs into a single list. A
 * failed fetch is logged and replaced by an empty response, so one bad lookup does not fail the
 * whole list.
 */
package com.evdaro.app.ui.sales.cart

import com.evdaro.app.util.AppLogger
import com.evdaro.core.aem.entities.AccessoryDetailsResponse
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DevicePaymentOption
import com.evdaro.core.aem.entities.ServiceDetailsResponse
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashSet

class CartItemDetailsLoader(
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val serviceDetailsInteractor: GetServiceDetailsInteractor,
    private val paymentOptionsInteractor: GetDevicePaymentOptionsInteractor
) {
    /**
     * Yields one pair per distinct id, and a null cart gives an empty list. Every non-accessory
     * package must have a first subpackage with a device item id, or the get(0) or !! throws
     * before any fetch starts.
     */
    fun loadCartDevices(cart: Cart?): Single<List<Pair<String, DeviceDetailsResponse>>> {
        // A set, so a device that is both the cart device and the subscriber's current loan device
        // is fetched only once.
        val ids = mutableSetOf<String>()
        // Accessory-only packages carry accessories, no device.
        cart?.packages?.filter { it.packageType != CartPackage.CartPackageType.ACCESSORIES_ONLY }?.forEach { pkg ->
            val sub = pkg.subpackages?.get(0)!!
            ids += sub.device?.itemId!!
            // When loan details exist, the current device is fetched as well, and its item id must
            // then be present.
            sub.currentSubscriberInfo?.loanDetails?.let { ids += it.currentDeviceItemId!! }
            // Trade-in ids that are null or empty are skipped.
            sub.device?.tradeInInfo?.productId?.takeIf { it.isNotEmpty() }?.let { ids += it }
        }
        // flatMap merges results as the fetches complete, so the list order may differ from the
        // set's order.
        return Observable.fromIterable(ids)
            .flatMap { id ->
                fetchDeviceDetails(id).toObservable().map { response -> id to response }
            }
            .toList()
    }

    fun loadCartAccessories(cart: Cart?): Single<List<Pair<String, AccessoryDetailsResponse>>> {
        val ids = HashSet<String>()
        // Reads only accessory-only packages, the opposite of the filter in loadCartDevices. Only
        // the first subpackage's accessories are used, and accessories without an itemId are
        // dropped.
        cart?.packages?.filter { it.packageType == CartPackage.CartPackageType.ACCESSORIES_ONLY }
            ?.forEach { pkg ->
                pkg.subpackages?.firstOrNull()?.accessories?.forEach { accessory ->
                    accessory.itemId?.also { ids += it }
                }
            }
        return Observable.fromIterable(ids)
            .flatMap { itemId ->
                fetchAccessoryDetails(itemId).toObservable().map { response -> itemId to response }
            }
            .toList()
    }

    fun loadCartServices(cart: Cart?): Single<List<Pair<String, ServiceDetailsResponse>>> {
        val ids = HashSet<String>()
        // Unlike the other loaders, this scans every package, accessory-only ones included, and
        // each package needs a first subpackage.
        cart?.packages?.forEach { pkg ->
            val sub = pkg.subpackages?.get(0)!!
            sub.services?.forEach { ids += it.serviceSOCSKU!! }
            // Required plan SOCs join the selected services in one set, so a SOC that appears in
            // both is fetched once.
            sub.plan?.planRequiredSoc?.forEach { ids += it.requiredSOCSKU }
        }
        return Observable.fromIterable(ids)
            .flatMap { id ->
                fetchServiceDetails(id).toObservable().map { response -> id to response }
            }
            .toList()
    }

    fun loadPaymentOptions(): Single<List<DevicePaymentOption>> {
        return paymentOptionsInteractor.getDevicePaymentOptions()
    }

    private fun fetchDeviceDetails(itemId: String): Single<DeviceDetailsResponse> {
        return deviceDetailsInteractor.getDeviceDetails(itemId)
            .onErrorReturn {
                AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
                it.printStackTrace()
                DeviceDetailsResponse()
            }
    }

    private fun fetchAccessoryDetails(itemId: String): Single<AccessoryDetailsResponse> {
        return deviceDetailsInteractor.getAccessoryDetails(itemId)
            .onErrorReturn {
                AppLogger.logError("jnr", "Error retrieving AEM accessory details for itemId=$itemId")
                it.printStackTrace()
                AccessoryDetailsResponse()
            }
    }

    private fun fetchServiceDetails(itemId: String): Single<ServiceDetailsResponse> {
        return serviceDetailsInteractor.getServiceDetails(itemId)
            .onErrorReturn {
                AppLogger.logError("jnr", "Error retrieving AEM service details for itemId=$itemId")
                it.printStackTrace()
                ServiceDetailsResponse()
            }
    }
}

/** The name of the payment option whose key equals the device's contract id; empty when none matches. */
fun List<DevicePaymentOption>.nameForContract(contractId: String?): String =
    firstOrNull { it.adminPage?.optionKey == contractId }?.adminPage?.optionName ?: ""
