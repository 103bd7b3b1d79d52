/*
 * Turns an AEM icon or image reference into an RxJava Maybe of a Drawable. downloadIcon passes an
 * ActionItem's icon to loadImage, which decides whether the reference can be fetched and, if so,
 * asks the BottomNavigationInteractor for the image. A null, empty or unresolvable reference
 * completes empty without a fetch. toMoneyString formats a BigDecimal through Money.
 */
package com.evdaro.app.util;

import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class AemImageUtils {
    public static final io.reactivex.Maybe<Drawable> downloadIcon(ActionItem actionItem, BottomNavigationInteractor bottomNavigationInteractor, EnvironmentsInteractor environmentsInteractor) {
        Intrinsics.checkNotNullParameter(actionItem, "$this$downloadIcon");
        Intrinsics.checkNotNullParameter(bottomNavigationInteractor, "bottomNavigationInteractor");
        Intrinsics.checkNotNullParameter(environmentsInteractor, "environmentsInteractor");
        return loadImage(actionItem.getIcon(), bottomNavigationInteractor, environmentsInteractor);
    }

    public static final io.reactivex.Maybe<Drawable> loadImage(String $this$loadImage, BottomNavigationInteractor bottomNavigationInteractor, EnvironmentsInteractor environmentsInteractor) {
        Intrinsics.checkNotNullParameter(bottomNavigationInteractor, "bottomNavigationInteractor");
        Intrinsics.checkNotNullParameter(environmentsInteractor, "environmentsInteractor");

        // A null reference ends here with an empty Maybe, so a missing icon gives no error.
        if ($this$loadImage == null) {
            io.reactivex.Maybe<Drawable> empty = io.reactivex.Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(empty, "Maybe.empty()");
            return empty;
        }

        // A path starting with '/' is resolved against the AEM base url
        boolean isAemPath = false;
        boolean isNetworkUrl = false;
        // An empty string leaves both flags false and falls through to an empty Maybe.
        if ($this$loadImage.length() > 0) {
            // For "/icons/home.png", the path is appended to the environment's AEM base URL and
            // accepted when the joined string is an http or https URL. A full http or https
            // reference is accepted directly by the next line.
            isAemPath = $this$loadImage.charAt(0) == '/'
                    && URLUtil.isNetworkUrl(environmentsInteractor.getEnvironment().getBaseAEMUrl() + $this$loadImage);
            isNetworkUrl = URLUtil.isNetworkUrl($this$loadImage);
        }

        io.reactivex.Maybe<Drawable> image;
        if (!isAemPath && !isNetworkUrl) {
            image = io.reactivex.Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(image, "Maybe.empty()");
        } else {
            // The reference is passed as given, not as the joined URL used for the check above.
            image = bottomNavigationInteractor.getAEMImage($this$loadImage).toMaybe();
            Intrinsics.checkNotNullExpressionValue(image, "bottomNavigationInteract\u2026               .toMaybe()");
        }

        return image;
    }

    public static final String toMoneyString(BigDecimal $this$toMoneyString) {
        Intrinsics.checkNotNullParameter($this$toMoneyString, "$this$toMoneyString");
        // Scales the amount to the default currency's fraction digits and renders it with the
        // Locale.US symbol, as Money.toString does.
        return Money.Companion.of($this$toMoneyString).toString();
    }
}
