/*
 * Holds one font id from R, for avatar initials, as a constant.
 */
package app.resources;

import io.galvito.customer.R;

/** Font ids the code reads by these names, from the app's R. */
public final class Fonts {

    private Fonts() {
    }

    public static final int avatar_initials = R.font.avatar_initials;
}
