/*
 * Declares the method a component implements to inject a ManageReservationsActivity, the
 * manage-reservations screen.
 */
package reservations;

import io.galvito.customer.features.business.reservations.ManageReservationsActivity;

/**
 * Injection entry point that the activity component implements for the manage-reservations
 * screen (its base casts the generated component to it).
 */
public interface ManageReservationsComponent {

  void injectManageReservationsActivity(ManageReservationsActivity activity);
}
