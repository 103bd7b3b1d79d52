/*
 * Builds launcher shortcuts that open HomeActivity at a chosen tab or open the store finder, then
 * publishes them as the app's dynamic shortcuts on Android O and later. Each tab intent carries a
 * tab index extra and is wrapped in a TaskStackBuilder that puts the activity's declared parents
 * underneath it. The finished ShortcutInfo objects go to ShortcutManager in one call that replaces
 * any dynamic shortcuts published before.
 */
package com.evdaro.app.service;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.care.R;

import java.util.Arrays;

public final class AppShortcutsPublisher {
    

    /**
     * Can be called repeatedly: the shortcut ids are fixed strings, so each call overwrites the
     * same entries instead of adding new ones.
     */
    public static final void publishDynamicShortcuts(Context context) {

        // Below Android O (API 26) nothing is built or published, even though ShortcutManager
        // itself exists from API 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Billing
            final Intent billingIntent = new Intent(context, HomeActivity.class);
            // ShortcutInfo.Builder rejects an intent that has no action, so every intent handed to
            // a shortcut gets one set.
            billingIntent.setAction(Intent.ACTION_MAIN);
            // HomeActivity takes the tab index from this extra; the tab intents here use indexes
            // 0, 1, 2 and 4, and all of them pass LaunchType 2.
            billingIntent.putExtra("com.evdaro.app.intent.extra.SelectedTab", 0);
            billingIntent.putExtra("com.evdaro.extra.LaunchType", 2);

            // addParentStack adds the parents declared for HomeActivity in the manifest and
            // addNextIntent appends the target, so getIntents later yields an array whose last
            // entry is the screen shown.
            final TaskStackBuilder accountStackBuilder = TaskStackBuilder.create(context);
            accountStackBuilder.addParentStack(HomeActivity.class);
            accountStackBuilder.addNextIntent(billingIntent);

            //Account
            final Intent accountIntent = new Intent(context, HomeActivity.class);
            accountIntent.setAction(Intent.ACTION_MAIN);
            accountIntent.putExtra("com.evdaro.app.intent.extra.SelectedTab", 1);
            accountIntent.putExtra("com.evdaro.extra.LaunchType", 2);

            final TaskStackBuilder billingStackBuilder = TaskStackBuilder.create(context);
            billingStackBuilder.addParentStack(HomeActivity.class);
            billingStackBuilder.addNextIntent(accountIntent);

            //Shop Device
            final Intent shopDeviceIntent = new Intent(context, HomeActivity.class);
            shopDeviceIntent.setAction(Intent.ACTION_MAIN);
            shopDeviceIntent.putExtra("com.evdaro.app.intent.extra.SelectedTab", 2);
            shopDeviceIntent.putExtra("com.evdaro.extra.LaunchType", 2);

            final TaskStackBuilder shopDevicestackBuilder = TaskStackBuilder.create(context);
            shopDevicestackBuilder.addParentStack(HomeActivity.class);
            shopDevicestackBuilder.addNextIntent(shopDeviceIntent);

            //Location Services
            final Intent findStoreIntent = new Intent(context, ImoFindAStoreActivity.class);
            // Uses ACTION_SEARCH instead of ACTION_MAIN and gets no parent stack, so its shortcut
            // is published with this single intent.
            findStoreIntent.setAction(Intent.ACTION_SEARCH);


            //Support
            final Intent supportIntent = new Intent(context, SupportActivity.class);
            supportIntent.setAction(Intent.ACTION_MAIN);

            //More
            final Intent moreIntent = new Intent(context, HomeActivity.class);
            moreIntent.setAction(Intent.ACTION_MAIN);
            moreIntent.putExtra("com.evdaro.app.intent.extra.SelectedTab", 4);
            moreIntent.putExtra("com.evdaro.extra.LaunchType", 2);

            final TaskStackBuilder moreStackBuilder = TaskStackBuilder.create(context);
            moreStackBuilder.addParentStack(HomeActivity.class);
            moreStackBuilder.addNextIntent(moreIntent);
            moreStackBuilder.addNextIntent(supportIntent);
            moreStackBuilder.addNextIntent(findStoreIntent);

            // getSystemService can return null, which is why publishing below is guarded.
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            // Short and long labels share one string resource; setIntents takes the whole stack
            // array, so pressing back from the opened tab walks up the declared parents.
            ShortcutInfo billInfo = new ShortcutInfo.Builder(context, "appShortcutIDBill")
                    .setShortLabel(context.getString(R.string.billing_shortcut_title))
                    .setLongLabel(context.getString(R.string.billing_shortcut_title))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_billing_shortcut))
                    .setIntents(billingStackBuilder.getIntents())
                    .build();

            ShortcutInfo accountInfo = new ShortcutInfo.Builder(context, "appShortcutIDAccount")
                    .setShortLabel(context.getString(R.string.account_shortcut_title))
                    .setLongLabel(context.getString(R.string.account_shortcut_title))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_account_shortcut))
                    .setIntents(accountStackBuilder.getIntents())
                    .build();

            // Takes a single intent, so no parent activities sit beneath HomeActivity when this
            // shortcut opens.
            ShortcutInfo shopDeviceInfo = new ShortcutInfo.Builder(context, "appShortcutShopDevice")
                    .setShortLabel(context.getString(R.string.shop_device_shortcut_title))
                    .setLongLabel(context.getString(R.string.shop_device_shortcut_title))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shop_device_shortcut))
                    .setIntent(shopDeviceIntent)
                    .build();

            ShortcutInfo findALocation = new ShortcutInfo.Builder(context, "appShortcutIDFindStore")
                    .setShortLabel(context.getString(R.string.find_store_shortcut_title))
                    .setLongLabel(context.getString(R.string.find_store_shortcut_title))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_support_shortcut))
                    .setIntent(findStoreIntent)
                    .build();

            if (manager != null) {
                // Replaces the whole dynamic set with these four; it throws
                // IllegalArgumentException if the list exceeds the per-activity shortcut limit.
                manager.setDynamicShortcuts(Arrays.asList(new ShortcutInfo[]{billInfo, accountInfo, shopDeviceInfo, findALocation}));
            }
        }
    }    
}
