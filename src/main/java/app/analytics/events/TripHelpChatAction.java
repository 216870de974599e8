package app.analytics.events;

import app.analytics.NamedItem;

/**
 * Singleton event with no payload.
 */
public final class TripHelpChatAction extends NamedItem {

    public static final TripHelpChatAction INSTANCE;

    static {
        TripHelpChatAction tripHelpChatAction = new TripHelpChatAction();
        INSTANCE = tripHelpChatAction;
    }

    private TripHelpChatAction() {
        super("action_trip_help_chat");
    }
}
