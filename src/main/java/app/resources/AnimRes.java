/*
 * Holds two slide animation ids from R as constants, and the private constructor blocks instances.
 */
package app.resources;

import io.galvito.customer.R;

/** Animation ids the code reads by these names, from the app's R. */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int slide_in_bottom = R.anim.slide_in_bottom;
    public static final int slide_out_bottom = R.anim.slide_out_bottom;
}
