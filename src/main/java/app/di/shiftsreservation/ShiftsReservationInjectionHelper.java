/*
 * Writes dependencies directly into a shifts reservation activity's fields: one method sets the
 * date formatter and the other sets the view model. Because they touch separate fields, they can
 * be called in either order, and repeating a call replaces that field's value.
 */
package app.di.shiftsreservation;

import app.shift.ShiftsReservationViewModel;

import biometric.DateFormatter;

import io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity;

public abstract class ShiftsReservationInjectionHelper
{
	public static void injectSecondaryCallback(final ShiftsReservationActivity activity, final DateFormatter callback)
	{
		activity.dateFormatter = callback;
	}

	public static void injectPrimaryListener(final ShiftsReservationActivity activity, final ShiftsReservationViewModel callback)
	{
		activity.viewModel = callback;
	}
}
