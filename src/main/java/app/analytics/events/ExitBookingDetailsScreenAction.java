/*
 * Records leaving the booking details screen, together with how many bus location pings arrived,
 * under the fixed name "action_exit_booking_details_screen". Unlike the singleton events, a new
 * instance is built for each exit to carry its count. Equality, hashing and the text form all
 * derive from that count alone.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ExitBookingDetailsScreenAction extends NamedItem {

    private final int busLocationPingsReceived;

    public ExitBookingDetailsScreenAction(int busLocationPingsReceived) {
        super("action_exit_booking_details_screen");
        this.busLocationPingsReceived = busLocationPingsReceived;
    }

    public final int getBusLocationPingsReceived() {
        return this.busLocationPingsReceived;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the ping count is compared, because the constructor always gives every instance the
        // same event name.
        if (obj instanceof ExitBookingDetailsScreenAction) {
            if (this.busLocationPingsReceived == ((ExitBookingDetailsScreenAction) obj).busLocationPingsReceived) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the count itself as the hash, so an event with 7 pings hashes to 7, which stays
        // consistent with equals comparing only this field.
        return this.busLocationPingsReceived;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionExitBookingDetailsScreen(busLocationPingsReceived=");
        sb.append(this.busLocationPingsReceived);
        sb.append(")");
        return sb.toString();
    }
}
