/*
 * Stores a BmwReport in the data store under the key "BMW_REPORT" and posts it through BmwService.
 * Adding an action reads the stored report, changes it and writes it back. Posting loads the
 * report, attaches the given variables and sends it only when it holds at least one action.
 */
package app.analytics;

import app.datasource.Logger;
import app.datasource.RxExtensionsKt;

import com.evdaro.core.analytics.BmwRepository;
import com.evdaro.core.analytics.entities.BmwReport;
import com.evdaro.core.analytics.entities.BmwVariables;
import com.evdaro.core.analytics.entities.ReportAction;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Completable;

import kotlin.jvm.internal.Reflection;

/**
 * Keeps the BMW report in the data store, adds actions to it and posts it when it has any.
 */
public final class BmwReportRepository implements BmwRepository {
   private final DataStoreAccessor dataStore;
   private final BmwService bmwService;



    public BmwReportRepository(DataStoreAccessor dataStore, BmwService bmwService) {
        this.dataStore = dataStore;
        this.bmwService = bmwService;
    }

    private final BmwReport loadReport() {
        // blockingGet blocks the calling thread until the data store answers, so both public
        // methods block their caller. A missing entry yields a fresh empty report.
        BmwReport report = (BmwReport) this.dataStore.getEntityOfType("BMW_REPORT", Reflection.getOrCreateKotlinClass(BmwReport.class), false).blockingGet();
        return report == null ? new BmwReport() : report;
    }

    @Override
    public void addReportAction(ReportAction reportAction) {
        BmwReport report = this.loadReport();
        report.addReportAction(reportAction);
        this.dataStore.put("BMW_REPORT", report, CacheDuration.defaultDuration());
    }

    @Override
    public Completable postBmwReport(BmwVariables bmwVariables) {
        BmwReport report = this.loadReport();
        report.setVariables(bmwVariables);
        Completable completable;
        if (report.getReportActionCount() > 0) {
            Logger.debug("dln", "bmwPostReport - bri - count > 0");
            // The same "BMW_REPORT" key is passed to clearCacheOnComplete, so the key here and in
            // loadReport and addReportAction must stay in step.
            completable = RxExtensionsKt.applyCommonSchedulersCompletable(RxExtensionsKt.clearCacheOnComplete(RxExtensionsKt.checkNetworkCompletable(this.bmwService.postReport(report)), "BMW_REPORT"));
        } else {
            Logger.debug("dln", "bmwPostReport - bri - count < 0 - no actions");
            // With no actions nothing is sent, and the Completable finishes at once.
            completable = Completable.complete();
        }

        return completable;
    }
}
