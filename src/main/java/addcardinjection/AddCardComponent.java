/*
 * A one-method contract; whatever implements it fills the given AddCardActivity's injected
 * members.
 */
package addcardinjection;

import io.galvito.customer.features.booking.payment.add.AddCardActivity;

/** Injects the add-card screen; the activity component implements it. */
public interface AddCardComponent {
    void injectAddCardActivity(AddCardActivity activity);
}
