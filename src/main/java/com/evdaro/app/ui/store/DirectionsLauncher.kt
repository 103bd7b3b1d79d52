package com.evdaro.app.ui.store

import android.content.Intent
import android.net.Uri
import com.evdaro.app.mvp.AccountView

/**
 * Opens a maps app with directions to a store's address (the order confirmation's directions
 * row), in the same maps URL form as the store finder's directions button.
 */
object DirectionsLauncher {

    fun openDirections(view: AccountView?, address: String) {
        view?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address))))
    }
}
