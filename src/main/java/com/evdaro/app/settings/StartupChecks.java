package com.evdaro.app.settings;

import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor;

import kotlin.i0.d.k;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Holds no state: the constructor receives three interactors but keeps no reference to any of them
 * once it returns.
 */
public final class StartupChecks {

    static {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    }

    public StartupChecks(
            PermissionPreferencesInteractor permissionPreferencesInteractor,
            UserInteractor userInteractor,
            GetConfigInteractor configInteractor
    ) {
        k.e(permissionPreferencesInteractor, "permissionPreferencesInteractor");
        k.e(userInteractor, "userInteractor");
        k.e(configInteractor, "configInteractor");
    }
}
