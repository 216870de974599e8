/*
 * A second holder of colour ids copied from R, covering the tag, high-demand and promo title
 * colours, with a private constructor that prevents instances.
 */
package app.resources;

import io.galvito.customer.R;

/** Colour ids the code reads by these names, from the app's R. */
public final class Colors {

    private Colors() {
    }

    public static final int economy_tag = R.color.economy_tag;
    public static final int high_demand_text = R.color.high_demand_text;
    public static final int high_demand_text_new_design = R.color.high_demand_text_new_design;
    public static final int premium_tag = R.color.premium_tag;
    /**
     * Two ids serve the promo title, one for the default state and one for when the promo is
     * applied.
     */
    public static final int promo_title_applied = R.color.promo_title_applied;
    public static final int promo_title_default = R.color.promo_title_default;
}
