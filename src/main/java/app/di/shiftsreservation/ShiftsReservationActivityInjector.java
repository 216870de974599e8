/*
 * Declares one method through which an implementation supplies a shifts reservation activity with
 * its dependencies.
 */
package app.di.shiftsreservation;

import io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity;

public interface ShiftsReservationActivityInjector
{
	public abstract void inject(final ShiftsReservationActivity activity);
}
