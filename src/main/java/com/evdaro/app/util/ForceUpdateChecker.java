/*
 * Decides whether the installed app is older than the version the AEM config requires, and can
 * open the update screen. isUpdateRequired loads the config for the current language-country code
 * and compares its version number with the installed long version code. openUpdateScreen starts
 * UpdateActivity from the stored context.
 */
package com.evdaro.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.evdaro.app.ui.common.maintenance.UpdateActivity;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.util.LocaleUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ForceUpdateChecker {

    private final GetConfigInteractor configInteractor;
    private final Context appContext;

    public ForceUpdateChecker(Context context, GetConfigInteractor configInteractor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configInteractor, "configInteractor");
        this.appContext = context;
        this.configInteractor = configInteractor;
    }

    public final io.reactivex.Single<Boolean> isUpdateRequired() {
        io.reactivex.Single<Boolean> updateRequired = this.configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
                .map(new io.reactivex.functions.Function<AEMConfig, Boolean>() {
                    @Override
                    public final Boolean apply(AEMConfig config) {
                        Intrinsics.checkNotNullParameter(config, "config");
                        long versionCode = ForceUpdateChecker.this.getAppVersionNumber();
                        // An empty versionNum counts as 0, so no update is required. Text that is
                        // not a whole number makes parseLong throw, and RxJava's map turns that
                        // into an error of the Single. For example, a required "120" against an
                        // installed 118 gives true.
                        long requiredVersion = config.getVersionNum().length() > 0
                                ? Long.parseLong(config.getVersionNum()) : 0L;
                        return requiredVersion > versionCode;
                    }
                });
        Intrinsics.checkNotNullExpressionValue(updateRequired, "configInteractor.getAEMC\u2026ionCode\n                }");
        return updateRequired;
    }

    public final void openUpdateScreen() {
        Intent intent = new Intent(this.appContext, UpdateActivity.class);
        intent.setFlags(335577088);
        this.appContext.startActivity(intent);
    }


    private final long getAppVersionNumber() {
        long versionNumber = 0L;

        // Any failure while reading package info is logged and the method returns 0, so any
        // positive required version then triggers an update.
        try {
            Context applicationContext = this.appContext.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            versionNumber = PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (Exception e) {
            AppLogger.logException("care", "ForceUpdateUtil.getAppVersionNumber()", e);
        }

        return versionNumber;
    }
}
