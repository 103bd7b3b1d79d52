/*
 * Builds a settings startup-check object from three interactors, and the constructor only verifies
 * through Intrinsics that none of them is null. The static block builds a date-time formatter
 * once, when the class is first loaded.
 */
package com.evdaro.app.settings;

import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.format.DateTimeFormatter;

public final class StartupChecks {

    static {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    }

    public StartupChecks(
            PermissionPreferencesInteractor permissionPreferencesInteractor,
            UserInteractor userInteractor,
            GetConfigInteractor configInteractor
    ) {
        // Each check throws with the named parameter in its message when that argument is null,
        // before the object exists.
        Intrinsics.checkNotNullParameter(permissionPreferencesInteractor, "permissionPreferencesInteractor");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        Intrinsics.checkNotNullParameter(configInteractor, "configInteractor");
    }
}
