/*
 * Copies plural string ids from R into constants meant for quantity-aware lookup such as
 * Resources.getQuantityString, which picks the grammatical form from a count.
 */
package app.resources;

import io.galvito.customer.R;

/** Plural text ids the code reads by these names, from the app's R. */
public final class PluralRes {

    private PluralRes() {
    }

    public static final int available_promo_codes = R.plurals.available_promo_codes;
    public static final int bookingLimit = R.plurals.bookingLimit;
    /**
     * The days, hours and minutes ids are separate, one per time unit.
     */
    public static final int days = R.plurals.days;
    public static final int flatFeeCommission = R.plurals.flatFeeCommission;
    public static final int hours = R.plurals.hours;
    public static final int maxBookingsPerDay = R.plurals.maxBookingsPerDay;
    public static final int minutes = R.plurals.minutes;
    public static final int seats_left = R.plurals.seats_left;
    public static final int selectedSeatsCount = R.plurals.selectedSeatsCount;
}
