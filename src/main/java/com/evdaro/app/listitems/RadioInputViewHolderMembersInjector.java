/*
 * Assigns the ResourceHelper to RadioInputViewHolder's public resourceStringManager field, which
 * validateInput reads for its error messages.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.resources.ResourceHelper;

import org.jetbrains.annotations.NotNull;

public final class RadioInputViewHolderMembersInjector {

    public static void injectResourceStringManager(
            @NotNull RadioInputDelegate.RadioInputViewHolder radioInputViewHolder, @NotNull ResourceHelper resourceHelper) {
        radioInputViewHolder.resourceStringManager = resourceHelper;
    }
}
