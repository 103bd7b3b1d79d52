/*
 * Chooses what the location policy screen shows from the device's network state and a persisted
 * "locationPolicyShown" flag. A connected device reads the flag and reports it to the view. An
 * offline device gets an airplane-mode or a no-network message with a matching icon. The
 * networkStatus field is set from outside after construction and must be set before
 * updateLocationPolicyStatus runs. Every view call first checks that a view is attached.
 */
package com.evdaro.app.ui.home.policy;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.datasource.network.NetworkStatus;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;

public final class PolicyMainPresenter extends BasePresenter<PolicyMainPresenter.PolicyMainView> {

	/**
	 * Assigned by PolicyMainPresenter_MembersInjector rather than the constructor. If it is still
	 * null, updateLocationPolicyStatus throws a NullPointerException on its first line.
	 */
	public NetworkStatus networkStatus;

	public interface PolicyMainView extends AccountView {
		void showPolicesStatus(boolean loaded, boolean networkOn, Boolean failedCall);

		void showNetworkStatus(String string, Drawable drawable, boolean networkOn);
	}

	private final SharedPreferences sharedPreferences;

	public PolicyMainPresenter(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}

	/**
	 * Updates the location policy status. When the network is connected, the
	 * stored status is read from the shared preferences; otherwise the network
	 * status is shown.
	 */
	public final void updateLocationPolicyStatus() {
		if (networkStatus.isNetworkConnected()) {
			// Defaults to false until markLocationPolicyShown has written the key once.
			final boolean loaded = sharedPreferences.getBoolean("locationPolicyShown", false);
			PolicyMainView view = getView();
			if (view != null)
				view.showPolicesStatus(loaded, false, Boolean.TRUE);
		} else {
			String status;
			Drawable drawable;
			PolicyMainView view;
			// Airplane mode is tested before the generic case, so a device that is both offline
			// and in airplane mode gets the airplane text and icon.
			if (networkStatus.isAirplaneModeOn()) {
				status = getResourceStringManager().getString(R.string.location_network_airplane_model);
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_airplane_mode);
				view = getView();
				if (view == null) return;
			} else {
				status = getResourceStringManager().getString(R.string.location_network_not_available);
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_network_check);
				view = getView();
				if (view == null) return;
			}
			view.showNetworkStatus(status, drawable, true);
		}
	}

	public final void markLocationPolicyShown(boolean locationPolicyShown) {
		// Writes true under the same key that updateLocationPolicyStatus reads, so later connected
		// calls report the policy as loaded.
		sharedPreferences.edit().putBoolean("locationPolicyShown", true).apply();
	}

	@Override
	public void clearViewState() {

	}
}
