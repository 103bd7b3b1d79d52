/*
 * Keeps the location chosen for an issue report as stored coordinates plus a selected address. The
 * address is filled by reverse geocoding coordinates or by forward geocoding a search query with
 * the context manager's geocoder. loadLocation and searchLocation run the lookup on the
 * computation scheduler with a 60-second timeout and hand the result to the view on the main
 * thread, while resetToDefault does its lookup on the calling thread. selectedAddress is written
 * both by background lookups and by main-thread setters.
 */
package com.evdaro.app.ui.support.reportissue;

import android.location.Address;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.AddressFormatter;
import com.evdaro.app.util.AppLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the ReportIssueLocationMap page
 */

public final class ReportIssueLocationMapPresenter extends BasePresenter<ReportIssueLocationMapPresenter.ReportIssueLocationMapView> {

	/**
	 * showLocation receives null when a lookup fails or times out; its flag is true for search
	 * results and for loadLocation(true), and false only for loadLocation(false).
	 */
	public interface ReportIssueLocationMapView extends AccountView {

		void showAddressOnMap(Address address);

		void showLocation(Address address, boolean calledFromMap);

	}

	// 999 lies outside the valid coordinate range and marks an unset value
	private double latitude = 999.0d;
	private double longitude = 999.0d;
	private Address selectedAddress;

	/**
	 * Asks for up to five matches and keeps only the first; returns null when geocoding failed or
	 * found nothing.
	 */
	private final Address geocodeFirstAddress(String query) {
		List<Address> list = geocode(query, 5);
		if (list == null || list.isEmpty()) {
			return null;
		}
		Address address = list.get(0);
		AppLogger.logDebug("ReportIssue", "return Address = " + AddressFormatter.INSTANCE.formatAddress(address));
		return address;
	}

	/**
	 * Returns null instead of throwing when the geocoder raises an IOException, so callers only
	 * need to test for null or empty.
	 */
	private final List<Address> reverseGeocode(double lat, double lng, int maxResults) {
		List<Address> list;
		try {
			list = getContextManager().getGeocoder().getFromLocation(lat, lng, maxResults);
		} catch (IOException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	private final List<Address> geocode(String query, int maxResults) {
		List<Address> list;
		try {
			list = getContextManager().getGeocoder().getFromLocationName(query, maxResults);
			if (list != null) {
				Iterator<Address> it = list.iterator();
				while (it.hasNext()) {
					Address next = it.next();
					AppLogger.logDebug("ReportIssue", "Address = " + AddressFormatter.INSTANCE.formatAddress(next));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Looks up whatever coordinates were last set through setLatitude and setLongitude, or by
	 * resetToDefault.
	 */
	private final Address lookupCurrentAddress() {
		return reverseGeocodeAndStore(latitude, longitude);
	}

	/**
	 * Takes the single best match. Only a found address replaces selectedAddress; a failed or
	 * empty lookup leaves it unchanged and returns null.
	 */
	private final Address reverseGeocodeAndStore(double lat, double lng) {
		Address address;
		List<Address> reverseGeocode = reverseGeocode(lat, lng, 1);
		if (reverseGeocode != null && (!reverseGeocode.isEmpty())) {
			address = reverseGeocode.get(0);
			selectedAddress = address;
		} else {
			address = null;
		}
		return address;
	}

	@Override
	public void clearViewState() {

	}

	public final double getLatitude() {
		return latitude;
	}

	/**
	 * With showOnMap the stored coordinates are looked up. Otherwise the selected address's
	 * coordinates are used, and latitude and longitude each fall back on their own to the fixed
	 * pair when no address is selected.
	 */
	public final void loadLocation(final boolean showOnMap ) {

		Single<Address> singleCurrentLoc = Single.fromCallable( new Callable<Address>() {

			@Override
			public final Address call() {

				Address ret = null;
				if (showOnMap) {
					ret = lookupCurrentAddress();
				} else {

					// Fallback coordinates used when no address is selected
					double latitude = 38.9156d;
					Address address = ReportIssueLocationMapPresenter.this.getSelectedAddress();
					if (address != null) {
						latitude = address.getLatitude();
					}
					double longitude = -94.6587d;
					Address selectedAddress = ReportIssueLocationMapPresenter.this.getSelectedAddress();
					if (selectedAddress != null) {
						longitude = selectedAddress.getLongitude();
					}
					ret = reverseGeocodeAndStore(latitude, longitude);
				}
				return ret;
			}

		});

		// RxJava 2 signals a null from fromCallable as an error. A lookup with no result therefore
		// ends in the error consumer with a null location, just as a timeout after 60 seconds
		// does.
		Disposable disposable = singleCurrentLoc.subscribeOn(Schedulers.computation())
			.timeout(60, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<Address>() {

				@Override
				public final void accept(Address address) {

					AppLogger.logDebug( "ReportIssue", "Address=" + AddressFormatter.INSTANCE.formatAddress(address) );


					// On the non-map path the result also becomes the selected address here, on
					// the main thread.
					if (!showOnMap) {
						setSelectedAddress(address);
					}

					ReportIssueLocationMapView view = getView();
					if (view != null) {
						view.showLocation(address, showOnMap);
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public final void accept(Throwable error) {
					AppLogger.logError( "ReportIssue","Cant get Current location");
					ReportIssueLocationMapView view = getView();
					if (view != null) {
						view.showLocation(null, showOnMap);
					}
				}
				
			});
		addDisposable(disposable);
		
		
	}

	public final double getLongitude() {
		return longitude;
	}


	public final Address getSelectedAddress() {
		return selectedAddress;
	}

	public final void setShowOnMapEnabled(boolean enabled) {
	}
	

	/**
	 * Passes the current selection to the view as it stands, which may be null before any lookup
	 * succeeds.
	 */
	public final void showSelectedOnMap() {

		ReportIssueLocationMapView view = getView();
		if(view != null) {
			view.showAddressOnMap(selectedAddress);
		}
	}


	/**
	 * Forward-geocodes the free-text query off the main thread; an address that is found becomes
	 * the selection and is shown with the map flag set.
	 */
	public final void searchLocation(final String query) {

		Single<Address> singleGeoCode = Single.fromCallable( new Callable<Address>() {
			@Override
			public final Address call() {
				return geocodeFirstAddress(query);
			}
		});

		Disposable disposable = singleGeoCode.subscribeOn(Schedulers.computation())
			.timeout(60L, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<Address>() {
				@Override
				public final void accept(Address address) {
					if (address != null) {
						ReportIssueLocationMapPresenter.this.setSelectedAddress(address);
						AppLogger.logDebug("ReportIssue", "Address= " + AddressFormatter.INSTANCE.formatAddress(address));
						ReportIssueLocationMapView view = getView();
						if (view != null) {
							view.showLocation(address, true);
						}
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public final void accept(Throwable error) {
					AppLogger.logError("ReportIssue", "Cant get Current location");
					ReportIssueLocationMapView view = getView();
					if (view != null) {
						view.showLocation(null, true);
					}
				}
			});
		addDisposable(disposable);
	}

	/**
	 * Moves the coordinates to the fallback pair and reverse-geocodes them on the calling thread.
	 * The assignment stores the result even when it is null, which clears any earlier selection.
	 */
	public final void resetToDefault() {
		latitude = 38.9156d;
		longitude = -94.6587d;
		selectedAddress = reverseGeocodeAndStore(latitude, longitude);
	}

	public final void setLatitude(double value) {
		latitude = value;
	}

	public final void setLongitude(double value) {
		longitude = value;
	}

	public final void setSelectedAddress(Address address) {

		selectedAddress = address;
	}

	public final void trackPage(String pageName, String subSection) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSubSection", subSection);
		String name = ReportIssueLocationMapPresenter.class.getName();
		params.add("app.pageURL", name);
		tracker.trackPage(pageName, params.build());
	}

	/**
	 * Only builds an id and writes it to the debug log; for example, "Broken" gives
	 * "Support_Report an Issue_Broken".
	 */
	public final void trackSymptom(String issueSymptom) {
		String reportId = "Support_Report an Issue_" + issueSymptom;
		AppLogger.logDebug("REPORT ISSUE", "reportId = " + reportId);
	}
}
