package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.care.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 29: the service address of the selected lines, a PO box refused. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberAddressTest {

    private static void type(ChangeSubscriberAddressConfirmationActivity screen, String street) {
        ((EditText) screen.findViewById(R.id.billingAddressTextField)).setText(street);
        ((EditText) screen.findViewById(R.id.cityTextField)).setText("Overland Park");
        ((EditText) screen.findViewById(R.id.stateTextField)).setText("KS");
        ((EditText) screen.findViewById(R.id.zipTextField)).setText("66223");
        Button next = screen.findViewById(R.id.continue_button);
        AppDriver.waitUntil("continue enabled", next::isEnabled);
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<BackendStandIn.Received> since(int before) {
        List<BackendStandIn.Received> all = AppDriver.backend().requests();
        return all.subList(before, all.size());
    }

    @Test
    public void selectedLinesGetTheNewAddressButNotAPoBox() {
        AppDriver.startApp();
        AppDriver.signIn();
        ChangeSubscriberAddressConfirmationActivity screen = AppDriver.start(ChangeSubscriberAddressConfirmationActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChangeSubscriberAddressConfirmationActivity.class)
                .putExtra("subscribersToUpdate", new ArrayList<>(Arrays.asList("10002"))));

        int before = AppDriver.backend().requests().size();
        type(screen, "PO Box 12");
        AppDriver.click(screen.findViewById(R.id.continue_button));
        AppDriver.waitUntil("the validation", () -> since(before).stream().anyMatch(r -> r.path.endsWith("addresses/validation")));
        AppDriver.waitUntil("the refusal shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("PO box"));
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, "8300 W 135th Street");
        AppDriver.click(screen.findViewById(R.id.continue_button));
        String update = screen.getString(R.string.update);
        AppDriver.waitUntil("the confirmation", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && button(d.getWindow().getDecorView(), update) != null;
        });
        assertNull(AppDriver.backend().lastRequest("PUT", "subscriber-contact"));
        AppDriver.click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), update));
        AppDriver.waitUntil("the update", () -> AppDriver.backend().lastRequest("PUT", "subscriber-contact") != null);
        String body = AppDriver.backend().lastRequest("PUT", "subscriber-contact").body;
        assertTrue(body, body.contains("10002") && body.contains("8300 W 135TH ST"));
    }
}
