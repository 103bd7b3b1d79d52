/*
 * Turns a ContentItems payload into a Maybe holding the action items whose id matches the label
 * captured at construction, for use as a flatMapMaybe step. A list is emitted only when at least
 * one item matches. When items is null, empty or has no match, the Maybe completes without a value
 * rather than emitting an empty list.
 */
package com.evdaro.app.ui.account;

import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ContentItems;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeaturedServiceFilter<T, R> implements Function<ContentItems, MaybeSource<? extends List<? extends ActionItem>>> {
    /**
     * Each item's id is compared to this label with ==.
     */
    final ActionItem.ActionItemId $aemLabel;

    FeaturedServiceFilter(ActionItem.ActionItemId actionItemId) {
        super();
        this.$aemLabel = actionItemId;
    }

    @Override
    public final MaybeSource<List<ActionItem>> apply(ContentItems contents) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        List<ActionItem> items = contents.getItems();
        if (items != null) {
            boolean condition = false;
            // A List is always a Collection, so this guard skips the search only when the list is
            // empty.
            if (!(items instanceof Collection) || !items.isEmpty()) {
                for (ActionItem item : items) {
                    if (item.getId() == $aemLabel) {
                        condition = true;
                        break;
                    }
                }
            }
            // Example: ids [A, B, A] with label A emit a list of the first and third items. With
            // label C nothing matches and the result is Maybe.empty().
            if (condition) {
                List<ActionItem> destination = new ArrayList<>();
                for (ActionItem element : items) {
                    if (element.getId() == $aemLabel) {
                        destination.add(element);
                    }
                }
                return Maybe.just(destination);
            }
        }
        return Maybe.empty();
    }
}
