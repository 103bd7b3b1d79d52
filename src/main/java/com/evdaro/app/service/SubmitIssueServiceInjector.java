/*
 * Sets three dependencies of a SubmitIssueService (a platform helper, a report-issue interactor
 * and shared preferences) by writing its package-visible fields directly.
 */
package com.evdaro.app.service;

import android.content.SharedPreferences;

import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.core.support.usecases.ReportissueInteractor;


public final class SubmitIssueServiceInjector {
    /**
     * The PlatformHelper is stored in the field named contextManager.
     */
    public static void injectHelper(SubmitIssueService instance, PlatformHelper helper) {
        instance.contextManager = helper;
    }

    public static void injectReportIssueInteractor(SubmitIssueService instance, ReportissueInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectPreferences(SubmitIssueService instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }
}
