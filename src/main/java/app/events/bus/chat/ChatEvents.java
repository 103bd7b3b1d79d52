package app.events.bus.chat;

import app.events.bus.EventBus;

/** The name the login presenter uses for the chat events of {@link EventBus}. */
public final class ChatEvents {
    private ChatEvents() {
    }

    public static final class Type {
        public static final EventBus.BusEvent CHAT_ACTIVE = EventBus.BusEvent.CHAT_ACTIVE;

        private Type() {
        }
    }
}
