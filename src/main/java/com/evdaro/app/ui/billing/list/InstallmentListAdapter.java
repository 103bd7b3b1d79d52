/*
 * Lists payment-arrangement installments and registers only PaymentArrangementDelegate, under view
 * type 0. getLatestDate scans the current items for AmountDateItem entries and returns the
 * greatest date among them. latestInstallmentDate and items simply pass through to getLatestDate
 * and getItems.
 */
package com.evdaro.app.ui.billing.list;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.payments.AmountDateItem;

public final class InstallmentListAdapter extends ListAdapter<ListItem> {
    public InstallmentListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new PaymentArrangementDelegate(0));
    }

    /**
     * Returns the latest date among the amount/date items, or today when there are none.
     */
    public final LocalDate getLatestDate() {
        Iterable<?> items = getItems();
        ArrayList<AmountDateItem> destination = new ArrayList<>();
        for (Object item : items) {
            // Items of other types are skipped, so they never affect the result.
            if (item instanceof AmountDateItem) {
                destination.add((AmountDateItem) item);
            }
        }
        // The capacity hint is the number of filtered items, since the list being mapped is a
        // collection.
        ArrayList<LocalDate> latestDate = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
        Iterator<AmountDateItem> it = destination.iterator();
        while (it.hasNext()) {
            AmountDateItem amountDateItem = it.next();
            latestDate.add(amountDateItem.getDateValue());
        }
        Iterator<LocalDate> iterator = latestDate.iterator();
        LocalDate latest;
        if (!iterator.hasNext()) {
            latest = null;
        } else {
            latest = iterator.next();
            while (iterator.hasNext()) {
                LocalDate next = iterator.next();
                // A date replaces latest only if it is strictly later, so among equal dates the
                // first one found is kept. For example, for dates in one month on days 12, 30 and
                // 3, latest becomes day 12, then day 30, and stays at day 30.
                if (latest.compareTo(next) < 0) {
                    latest = next;
                }
            }
        }
        LocalDate localDate2 = latest;
        // With no AmountDateItem present, the result comes from LocalDate.now() rather than being
        // null.
        if (localDate2 == null) {
            localDate2 = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(localDate2, "LocalDate.now()");
        }
        return localDate2;
    }

    public final LocalDate latestInstallmentDate() {
        return getLatestDate();
    }

    public final java.util.List<ListItem> items() {
        return getItems();
    }
}
