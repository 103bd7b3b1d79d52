/*
 * Supplies the account screen's featured-service items and their icons as Maybe streams.
 * getFeaturedServices fetches the account tab's content for the current language-country code and
 * content channel, then narrows it to one label with FeaturedServiceFilter. loadIcon downloads an
 * item's icon and pairs it with the item through IconPairMapper. Both methods use only the two
 * interactors given to the constructor.
 */
package com.evdaro.app.ui.account;

import android.graphics.drawable.Drawable;

import com.evdaro.app.util.AemImageUtils;
import com.evdaro.app.util.AppUtils;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Maybe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public class FeaturedServiceHelper {

    private final BottomNavigationInteractor bottomNavigation;
    private final EnvironmentsInteractor environments;

    public FeaturedServiceHelper(BottomNavigationInteractor bottomNavigationInteractor, EnvironmentsInteractor environmentsInteractor) {
        Intrinsics.checkNotNullParameter(bottomNavigationInteractor, "bottomNavigationInteractor");
        Intrinsics.checkNotNullParameter(environmentsInteractor, "environmentsInteractor");
        this.bottomNavigation = bottomNavigationInteractor;
        this.environments = environmentsInteractor;
    }

    public final Maybe<Pair<ActionItem, Drawable>> loadIcon(final ActionItem actionItem) {
        Intrinsics.checkNotNullParameter(actionItem, "actionItem");
        // If the download completes without a drawable, defaultIfEmpty still emits the item paired
        // with null, so subscribers get a pair either way. An error from the download is not
        // replaced and reaches the subscriber.
        Maybe icon = AemImageUtils.downloadIcon(actionItem, bottomNavigation, environments).map(new IconPairMapper<>(actionItem)).defaultIfEmpty(new Pair<>(actionItem, null));
        Intrinsics.checkNotNullExpressionValue(icon, "actionItem.downloadIcon(\u2026able?>(actionItem, null))");
        return icon;
    }

    public final Maybe<List<ActionItem>> getFeaturedServices(final ActionItem.ActionItemId featuredServiceAemLabel) {
        Intrinsics.checkNotNullParameter(featuredServiceAemLabel, "featuredServiceAemLabel");
        // Completes with no value when no content item carries the requested label.
        Maybe featuredServices = bottomNavigation.getAEMContentForTab(ApplicationTabContent.TabId.account, LocaleUtil.getLanguageCountryCode(), AppUtils.getContentChannel()).flatMapMaybe(new FeaturedServiceFilter<>(featuredServiceAemLabel));
        Intrinsics.checkNotNullExpressionValue(featuredServices, "bottomNavigationInteract\u2026)\n            }\n        }");
        return featuredServices;
    }
}
