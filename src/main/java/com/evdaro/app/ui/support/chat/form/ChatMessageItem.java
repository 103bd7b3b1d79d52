/*
 * An immutable chat list row holding a header, agent name, message text, sender and read flags,
 * and a map from strings to clickable spans. Selection and click behaviour come from the ListItem
 * default implementations, and the static FACTORY builds a blank placeholder row.
 */
package com.evdaro.app.ui.support.chat.form;

import android.text.style.ClickableSpan;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ChatMessageItem implements ListItem {

    public static final Factory FACTORY = new Factory();

    private final String header;

    private final String agentName;

    private final String messageText;

    private final boolean isFromAgent;

    private final boolean isRead;

    /**
     * Keys are strings paired with the span to attach to them. The map is stored as passed,
     * without copying, so later changes by the caller show through getLinks.
     */
    private final Map<String, ClickableSpan> links;

    @Override
    public boolean isSelectable() {
        // Delegating to DefaultImpls gives this row the standard ListItem behaviour instead of
        // custom selection or click handling.
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }


    /**
     * The argument order is agent name, text, then header, which differs from the field order, so
     * positional callers must follow this signature.
     */
    public ChatMessageItem(
            String agentName,
            String messageText,
            String header,
            boolean isFromAgent,
            boolean isRead,
            Map<String, ? extends ClickableSpan> links
    ) {
        this.agentName = agentName;
        this.messageText = messageText;
        this.header = header;
        this.isFromAgent = isFromAgent;
        this.isRead = isRead;
        // The unchecked cast lets the wildcard map be held as Map<String, ClickableSpan>, and
        // every value read from it is still a ClickableSpan.
        this.links = (Map<String, ClickableSpan>) links;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getAgentName() {
        return this.agentName;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final Map<String, ClickableSpan> getLinks() {
        return this.links;
    }

    public final String getMessageText() {
        return this.messageText;
    }

    public final boolean isFromAgent() {
        return this.isFromAgent;
    }

    public static final class Factory {

        /**
         * Returns a placeholder with blank text, both flags false and links from MapsKt.emptyMap().
         */
        public final ChatMessageItem create() {
            return new ChatMessageItem("", "", "", false, false, MapsKt.emptyMap());
        }

        /**
         * A private constructor leaves FACTORY as the only Factory instance.
         */
        private Factory() {
        }
    }
}
