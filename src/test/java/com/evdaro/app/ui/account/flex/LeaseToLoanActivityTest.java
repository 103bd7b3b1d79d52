/*
 * Follows a lease from the contracts list into its agreements and presses the lease-to-loan
 * button. It checks the installment terms shown for the device, continues to the confirmation, and
 * checks the request the backend recorded. Each screen is reached with AppDriver.follow and read
 * as '|'-joined texts.
 */
package com.evdaro.app.ui.account.flex;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.ContractScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaseToLoanActivityTest {

    @Test
    public void job36_convertsTheLeaseToALoan() {
        ViewInstallAgreementsActivity agreements = ContractScreens.openAgreements("Harbor Tab 8");
        RecyclerView cards = agreements.findViewById(R.id.content_rv);
        // shownView skips views with this id that are not visible, so the button clicked is one a
        // card actually shows.
        AppDriver.click(ContractScreens.shownView(cards, ViewIds.leaseToLoanBtn));
        LeaseToLoanActivity conversion = AppDriver.follow(agreements, LeaseToLoanActivity.class);
        AppDriver.waitUntil("the loan terms shown", () -> conversion.findViewById(ViewIds.leaseToLoanInfo).isShown());
        String shown = ContractScreens.texts(ContractScreens.content(conversion));
        assertTrue(shown, shown.contains("|Harbor Tab 8|"));
        // The installment section's heading and rows must appear next to each other in this order.
        assertTrue(shown, shown.contains("|Installment terms|Term|12 months|Monthly installment|$15.00|"));
        AppDriver.click(conversion.findViewById(ViewIds.continue_btn));
        LeaseToLoanConfirmationActivity confirmation = AppDriver.follow(conversion, LeaseToLoanConfirmationActivity.class);
        RecyclerView labels = confirmation.findViewById(ViewIds.confirmation_content);
        AppDriver.waitUntil("the confirmation shown", () -> labels.getAdapter().getItemCount() > 0);
        assertTrue(ContractScreens.texts(ContractScreens.content(confirmation)).startsWith("Your lease was converted to an installment loan.|"));
        // The loan number is matched as LN followed by any digits. The lease sequence number and
        // lease number must match exactly.
        assertTrue(AppDriver.backend().lastRequest("POST", "subscriptions/10003/lease-to-ib").body
            .matches("\\{\"leaseSequenceNumber\":\"4\",\"leaseNumber\":\"LS44090\",\"loanNumber\":\"LN\\d+\"\\}"));
    }
}
