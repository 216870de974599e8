/*
 * Provides one shared action event named "action_booking_details_cancellation_policy". It is
 * created in the static block, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class BookingDetailsCancellationPolicyAction extends NamedItem {

    public static final BookingDetailsCancellationPolicyAction INSTANCE;

    static {
        BookingDetailsCancellationPolicyAction cancellationPolicyAction = new BookingDetailsCancellationPolicyAction();
        INSTANCE = cancellationPolicyAction;
    }

    private BookingDetailsCancellationPolicyAction() {
        super("action_booking_details_cancellation_policy");
    }
}
