/*
 * Opens the device contracts list as a signed-in user and reads it as '|'-joined texts through
 * ContractScreens. The list must start with its introduction and show each contract under its
 * line's heading, with term, months remaining and monthly amount. It must have no section for
 * agreements outside the lines.
 */
package com.evdaro.app.ui.account.continuedbilling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.account.ContractScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsActivityTest {

    @Test
    public void job30_listsEveryDeviceContractUnderItsLine() {
        ContractsActivity contracts = ContractScreens.openContracts();
        RecyclerView list = contracts.findViewById(R.id.contractsList);
        String shown = ContractScreens.texts(list);
        assertTrue(shown, shown.startsWith("These are the device agreements on your account.|"));
        assertTrue(shown, shown.contains("|Line 913-555-0101|"));
        // The row is found by device name, and its texts must hold the term, the remaining months,
        // the payment and "monthly" in this order.
        assertTrue(shown, ContractScreens.texts(ContractScreens.row(list, "Northwind X0"))
            .contains("24 months total Installment billing|10 months remaining|$29.17|monthly|"));
        assertTrue(shown, shown.contains("|Line 913-555-0102|"));
        assertTrue(shown, ContractScreens.texts(ContractScreens.row(list, "Harbor S10"))
            .contains("18 months total Flex lease|2 months remaining|$22.50|monthly|"));
        // No agreement stands on the account outside its lines.
        assertFalse(shown, shown.contains("Other agreements"));
    }
}
