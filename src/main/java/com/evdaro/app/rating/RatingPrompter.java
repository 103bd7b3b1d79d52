/*
 * Decides when to ask the user to rate the app and records the user's choice through a
 * RatingInteractor. shouldAskForRating asks whenever no data is stored, and otherwise compares the
 * stored asked-at date with now and checks the show-later flag. openStoreForRating and
 * postponeRating each store a freshly created entity whose show-later flag steers the next check;
 * openStoreForRating also opens the app's store page. The report methods only write debug logs.
 */
package com.evdaro.app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evdaro.app.util.AppLogger;
import com.evdaro.core.rating.RatingEntity;
import com.evdaro.core.rating.RatingInteractor;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public final class RatingPrompter {

    private final Context context;
    private final RatingInteractor ratingInteractor;


    public RatingPrompter(Context context, RatingInteractor ratingInteractor) {
        this.context = context;
        this.ratingInteractor = ratingInteractor;
    }

    /**
     * When data is missing or has no asked-at date, it is replaced by a newly created entity
     * flagged show-later, which is saved and returned.
     */
    private RatingEntity ensureRatingData() {
        RatingEntity ratingData = ratingInteractor.getRatingData();
        if (ratingData == null || ratingData.getAskedAtDate() == null) {
            AppLogger.logDebug("amk","RATING ENTITY exists and old!");
            ratingData = RatingEntity.Companion.create();
            ratingData.setShowLater(true);
            AppLogger.logDebug("amk", "Saving new rating entity...");
            ratingInteractor.setRatingData(ratingData);
        }
        return ratingData;
    }

    private void reportRateNowChoice(boolean rateNow) {
        if (rateNow) {
            AppLogger.logDebug("amk", "Report - rate now");
        } else {
            AppLogger.logDebug("amk", "Report - rate later");
        }
    }

    private void reportAskForRatingChoice(boolean askForIt) {
        if (askForIt) {
            AppLogger.logDebug("amk", "Report - Ask for rating : first time");
        } else {
            AppLogger.logDebug("amk", "Report - Ask for rating : again");
        }

    }

    public boolean shouldAskForRating() {
        boolean res;

        if (ratingInteractor.hasRatingData()) {
            RatingEntity ratingData = ensureRatingData();

            // Counts whole days from the asked-at date to now; fewer than 90 never asks.
            if (ChronoUnit.DAYS.between(ratingData.getAskedAtDate(), LocalDateTime.now()) < 90) {
                // TOO EARLY!!!! less than 3 month
                res = false;
                AppLogger.logDebug("amk", "Ask for rating is TOO EARLY!!!! less than 3 month");
            }

            else if (ChronoUnit.DAYS.between(ratingData.getAskedAtDate(), LocalDateTime.now()) > 180 ||
                    ratingData.isShowLater()) {
                // Asks when more than 180 days have passed, or from 90 to 180 days if the user
                // chose later. For example, 120 days with showLater asks, 120 days without it does
                // not, and 200 days asks either way.
                res = true;
                reportAskForRatingChoice(false);
            } else {
                res = false;
                AppLogger.logDebug("amk", "Ask for rating is TOO EARLY!!!! rated less than 6 month ago");
            }
        } else {
            // No stored data means the user was never asked.
            res = true;
            reportAskForRatingChoice(true);
        }

        return res;
    }

    public void openStoreForRating() {
        RatingEntity entity = RatingEntity.Companion.create();
        // With showLater false, shouldAskForRating returns true only once more than 180 days have
        // passed since this entity's asked-at date.
        entity.setShowLater(false);
        ratingInteractor.setRatingData(entity);
        reportRateNowChoice(true);

        Uri uri = Uri.parse("market://details?id=" + "com.evdaro.care");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback to browser when google play app is missing
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.evdaro.care"));
            // Opens the same app page in a browser; NEW_TASK is needed here for the same reason.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    public void postponeRating() {

        RatingEntity entity = RatingEntity.Companion.create();
        // With showLater true, shouldAskForRating returns true again once 90 days have passed
        // since this entity's asked-at date.
        entity.setShowLater(true);
        AppLogger.logDebug("amk", "TIME SET to LATER " + entity.isShowLater());
        ratingInteractor.setRatingData(entity);
        reportRateNowChoice(false);
    }
}
