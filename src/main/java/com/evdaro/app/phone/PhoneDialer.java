package com.evdaro.app.phone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Starts phone intents from the context it is given.
 */
public final class PhoneDialer {
    private final Context context;

    public PhoneDialer(Context context) {
        this.context = context;
    }

    private Intent buildIntent(boolean forUserToSendRequest, String phoneNumber) {

        // ACTION_CALL requires permission: <uses-permission android:name="android.permission.CALL_PHONE" />
        //    Requires runtime permission as well for targetVersion 23 and above
        //    But it will initiate the phone call right away
        //
        // ACTION_DIAL does not require any permission.  It will bring up pre-filled "call" activity for user to press call button
        String action = forUserToSendRequest ?
                Intent.ACTION_DIAL :
                Intent.ACTION_CALL;

        // Expected Intent data "tel:<phone number>"
        Uri uri = Uri.parse(toTelUri(phoneNumber));

        Intent intent = new Intent(action, uri);
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private @NonNull String toTelUri(String phoneNumber){
        // The number is appended as given, without any encoding.
        return "tel:" + phoneNumber;
    }

    /** Returns true when CALL_PHONE has not been granted. */
    public boolean hasCallPermission() {
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        return permission != PackageManager.PERMISSION_GRANTED;
    }

    /*
     * Opens the dialer pre-filled with the number; no permission is needed.
     */
    public void call(@NonNull String phoneNumber) {
        // ACTION_DIAL needs no permission, so this does not throw SecurityException.
        Intent i = buildIntent(true, phoneNumber);
        context.startActivity(i);
    }

    /*
     * Starts the call right away, falling back to the dialer when CALL_PHONE is not granted.
     */
    public void dial(@NonNull String phoneNumber) {
        try {
            // ACTION_CALL throws SecurityException when CALL_PHONE is not granted.
            Intent i = buildIntent(false, phoneNumber);
            context.startActivity(i);
        } catch (SecurityException e) {
            // Falls back to the pre-filled dialer so the user can still place the call.
            call(phoneNumber);
        }
    }
}
