/*
 * Builds launch intents: a plain one for a given activity, and a deeplink one. The deeplink intent
 * packs the target activity with its login, 2FA, role and analytics settings into an inner intent,
 * which rides inside an outer intent to HomeActivity. Optional values are added only when present,
 * so a receiver sees an absent key rather than null or empty.
 */
package com.evdaro.app.ui.deeplinking;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdaro.app.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkIntentBuilder {
    public final Intent createIntent(Context context, Class<?> activityClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");
        Intent intent = new Intent(context, activityClass);
        // CLEAR_TOP means that if the activity already runs in the task, the activities above it
        // are finished and it is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final Intent createDeeplinkIntent(Context context, Class<?> destActivityClass, boolean requiresLogin, boolean requires2FA, List<String> requiredRoles, Class<?> invalidRoleActivityClass, String analyticsSubsection, String analyticsPageName, Bundle extraBundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(destActivityClass, "destActivityClass");
        Intent destinationIntent = new Intent(context, destActivityClass);
        Bundle deeplinkBundle = new Bundle();
        deeplinkBundle.putBoolean("deeplink.requires.login", requiresLogin);
        deeplinkBundle.putBoolean("deeplink.requires.2FA", requires2FA);
        // Null or empty role lists are left out; the copy is made because putStringArrayList takes
        // an ArrayList.
        if (requiredRoles != null && !requiredRoles.isEmpty()) {
            deeplinkBundle.putStringArrayList("deeplink.required.roles", new ArrayList<>(requiredRoles));
        }

        if (invalidRoleActivityClass != null) {
            // Stored as the class name string, so the receiver has to resolve it back to a class.
            deeplinkBundle.putString("deeplink.invalid.role.class", invalidRoleActivityClass.getName());
        }

        // An empty string is treated like null and omitted, here and for the page name below.
        if (analyticsSubsection != null && analyticsSubsection.length() > 0) {
            deeplinkBundle.putString("deeplink.analytics.subsection", analyticsSubsection);
        }

        if (analyticsPageName != null && analyticsPageName.length() > 0) {
            deeplinkBundle.putString("deeplink.analytics.pagename", analyticsPageName);
        }

        destinationIntent.putExtras(deeplinkBundle);
        if (extraBundle != null) {
            // Nested under its own key rather than merged, so its keys cannot overwrite the
            // deeplink keys above.
            destinationIntent.putExtra("deeplink.additional.extras", extraBundle);
        }

        // The destination is launched through HomeActivity, which receives it as a nested intent.
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.putExtra("deeplink.destination.class", destinationIntent);
        // HomeActivity is exported: it honours the destination only next to a PendingIntent this
        // app created, whose creator package no other app can forge.
        homeIntent.putExtra("deeplink.sender", PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE));
        homeIntent.putExtra("com.evdaro.extra.LaunchType", 1);
        // NEW_TASK together with CLEAR_TASK discards the task that would hold HomeActivity and
        // starts a fresh one rooted at it.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return homeIntent;
    }
}
