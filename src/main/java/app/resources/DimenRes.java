/*
 * Exposes two dimension ids from R as static constants in a class that cannot be instantiated.
 */
package app.resources;

import io.galvito.customer.R;

/** Dimension ids the code reads by these names, from the app's R. */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int compound_drawable_padding = R.dimen.compound_drawable_padding;
    public static final int last_item_margin_end = R.dimen.last_item_margin_end;
}
