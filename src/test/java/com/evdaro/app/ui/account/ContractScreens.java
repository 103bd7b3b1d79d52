package com.evdaro.app.ui.account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity;
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivity;
import com.evdaro.care.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers for the device-contract screens' tests: reading lists and dialogs, opening a line's agreements. */
public final class ContractScreens {
    private ContractScreens() {
    }

    /** Signs in, opens the contracts list and waits until it shows the contracts. */
    public static ContractsActivity openContracts() {
        AppDriver.signIn();
        ContractsActivity contracts = AppDriver.start(ContractsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ContractsActivity.class));
        RecyclerView list = AppDriver.shown(contracts, R.id.contractsList);
        AppDriver.waitUntil("contracts listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return contracts;
    }

    /** From the contracts list, opens the agreements of the contract row that shows this text. */
    public static ViewInstallAgreementsActivity openAgreements(String rowText) {
        ContractsActivity contracts = openContracts();
        AppDriver.click(row(contracts.findViewById(R.id.contractsList), rowText));
        ViewInstallAgreementsActivity agreements = AppDriver.follow(contracts, ViewInstallAgreementsActivity.class);
        RecyclerView cards = AppDriver.shown(agreements, R.id.content_rv);
        AppDriver.waitUntil("agreements shown", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        return agreements;
    }

    /** The texts shown under a view, separated by '|', after laying a list out tall enough for all its rows. */
    public static String texts(View root) {
        layOut(root);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The list's row (a direct child) that shows this text. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The first shown view under root that has this id. */
    public static <V extends View> V shownView(View root, int id) {
        layOut(root);
        View found = find(root, v -> v.getId() == id && v.getVisibility() == View.VISIBLE);
        assertNotNull("no shown view " + id + " in " + texts(root), found);
        @SuppressWarnings("unchecked") V view = (V) found;
        return view;
    }

    /** The dialog shown last, once it is showing. */
    public static Dialog dialog() {
        AppDriver.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the dialog's button that shows this text. */
    public static void press(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(),
            v -> v instanceof TextView && v.isClickable() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no button " + text + " in " + texts(dialog.getWindow().getDecorView()), button);
        AppDriver.click(button);
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, and each test's application has
     * a new files directory: the cache is emptied so that the roots are read for this one.
     */
    public static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's own content. */
    public static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static void layOut(View root) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                layOut(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
