package app.analytics;

/**
 * Read-only description of a counted, versioned event.
 */
public interface EventInfo {
    int getEventCount();

    String getEventName();

    int getEventVersion();

    String getId();
}
