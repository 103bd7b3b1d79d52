/*
 * Robolectric tests of the installment agreements screen. The first makes a PDF viewer resolvable,
 * then checks the card text and that tapping the contract button starts an ACTION_VIEW intent for
 * a PDF after a document request reaches the backend. The other two first sign a pending agreement
 * through the app's GetContractInteractor (signPendingAgreement), then drive the cancel button and
 * its dialogs. Because the work is asynchronous, every check waits through AppDriver.waitUntil
 * before it asserts.
 */
package com.evdaro.app.ui.account.flex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.ContractScreens;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.LoanContractCancel;
import com.evdaro.core.account.entities.LoanContractSubmit;
import com.evdaro.core.account.usecases.GetContractInteractor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ViewInstallAgreementsActivityTest {

    /**
     * Signs in and signs the lease's installment offer (as the own-your-device screen signs it), so
     * that an agreement is pending on line 10002.
     */
    private static GetContractInteractor signPendingAgreement() {
        AppDriver.signIn();
        GetContractInteractor contracts = App.Companion.get(RuntimeEnvironment.getApplication()).appComponent().getContractInteractor();
        AtomicBoolean signed = new AtomicBoolean();
        // The loan number from getLoanId feeds submitLoan through flatMap, so the submit runs only
        // after the lookup succeeds; any error in either step surfaces as an AssertionError from
        // the error callback.
        contracts.getLoanId("912345678", "10002", "2", false)
            .flatMap(loan -> contracts.submitLoan("912345678", "10002", new LoanContractSubmit(loan.getLoanNumber(), "2")))
            .subscribe(response -> signed.set(true), e -> { throw new AssertionError(e); });
        // subscribe returns before the chain finishes, so the flag is polled until the success
        // callback has set it.
        AppDriver.waitUntil("the installment agreement signed", signed::get);
        // Runs after the signing and before any screen is opened, so the tests that follow start
        // from what the backend now holds for this line.
        contracts.clearContractsByStatus("912345678", "10002");
        return contracts;
    }

    @Test
    public void job31_showsTheLinesAgreementAndOpensItsPdf() throws Exception {
        // The device has a PDF viewer.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // An activity with an ACTION_VIEW filter for application/pdf in the DEFAULT category,
        // which an implicit view intent needs in order to resolve; without it the package manager
        // has no handler for the document.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.ViewerActivity");
        shadowOf(pm).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(viewer, pdf);

        ViewInstallAgreementsActivity agreements = ContractScreens.openAgreements("Northwind X0");
        RecyclerView cards = agreements.findViewById(R.id.content_rv);
        String shown = ContractScreens.texts(cards);
        // Both expected strings are bounded by '|', so each must match whole fields of the joined
        // card text rather than part of a longer value.
        assertTrue(shown, shown.contains("|913-555-0101|"));
        assertTrue(shown, shown.contains("|Duration|24 months|Time remaining|10 months|Installment|$29.17|Payoff amount|$291.70|"));

        ContractScreens.forgetFileRoots();
        AppDriver.click(ContractScreens.shownView(cards, ViewIds.viewContractBtn));
        // peekNextStartedActivity only looks at the queue, so the intent is still there for
        // getNextStartedActivity to take afterwards.
        AppDriver.waitUntil("the PDF viewer opened", () -> {
            Intent next = shadowOf(agreements).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent view = shadowOf(agreements).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The download request the tap caused; its query must name the agreement's document id and
        // the LOAN type.
        BackendStandIn.Received document = AppDriver.backend().lastRequest("GET", "accounts/912345678/document");
        assertEquals("IB55012", document.query.get("documentId"));
        assertEquals("LOAN", document.query.get("type"));
    }

    @Test
    public void job32_cancelsAPendingInstallmentAgreement() {
        signPendingAgreement();
        ViewInstallAgreementsActivity agreements = ContractScreens.openAgreements("Harbor S10");
        RecyclerView cards = agreements.findViewById(R.id.content_rv);
        // The cancel button's text is present only while an agreement is pending, which
        // signPendingAgreement has just arranged.
        assertTrue(ContractScreens.texts(cards), ContractScreens.texts(cards).contains("Cancel agreement"));
        AppDriver.click(ContractScreens.shownView(cards, ViewIds.cancelAgreementBtn));
        // "Yes" answers the confirmation question, and only that sends the cancellation.
        ContractScreens.press(ContractScreens.dialog(), "Yes");

        AppDriver.waitUntil("the cancellation confirmed", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()).contains("was cancelled"));
        BackendStandIn.Received cancel = AppDriver.backend().lastRequest("PUT", "subscriptions/10002/loan");
        // The body carries the same lease sequence number ("2") that signPendingAgreement used for
        // both the lookup and the submit.
        assertEquals("{\"leaseSequenceNumber\":\"2\"}", cancel.body);
        // The reload clears the cached agreements and reads them again.
        AppDriver.inIoOrder(() -> {
            ContractScreens.press(ContractScreens.dialog(), "OK");
            // The reload must both drop the cancel button and show the purchase options; checking
            // only the first would also pass on an empty list.
            AppDriver.waitUntil("the agreements reloaded without the pending one", () -> !ContractScreens.texts(cards).contains("Cancel agreement")
                && ContractScreens.texts(cards).contains("Purchase options"));
        });
    }

    @Test
    public void anAgreementNoLongerPendingIsNotCancelledAndTheErrorIsShown() {
        // The interactor is kept so the agreement can be cancelled behind the screen's back.
        GetContractInteractor contracts = signPendingAgreement();
        ViewInstallAgreementsActivity agreements = ContractScreens.openAgreements("Harbor S10");
        RecyclerView cards = agreements.findViewById(R.id.content_rv);

        // Meanwhile the agreement was cancelled elsewhere.
        AtomicBoolean done = new AtomicBoolean();
        // Cancels directly through the interactor while the screen still shows the pending card
        // from before.
        contracts.cancelLoan("912345678", "10002", new LoanContractCancel("2")).subscribe(() -> done.set(true), e -> { throw new AssertionError(e); });
        AppDriver.waitUntil("the agreement cancelled elsewhere", done::get);

        AppDriver.click(ContractScreens.shownView(cards, ViewIds.cancelAgreementBtn));
        ContractScreens.press(ContractScreens.dialog(), "Yes");
        // The question gives way to the progress dialog first, then to the answer.
        AppDriver.waitUntil("the cancellation failed", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()).startsWith("Error|"));
        assertEquals("Error|There is no pending agreement to cancel.|OK|", ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()));
    }
}
