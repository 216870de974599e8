/*
 * Gathers app colour resource ids from R into static int fields under the names the code uses, and
 * the class holds only constants and cannot be instantiated.
 */
package app.resources;

import io.galvito.customer.R;

/** Colour ids the code reads by these names, from the app's R. */
public final class ColorRes {

    /**
     * The constructor is private and empty, so the class is never instantiated and serves only as
     * a holder of constants.
     */
    private ColorRes() {
    }

    /**
     * Each field copies its id from R, so removing or renaming a colour resource fails compilation
     * here rather than at the places that use it.
     */
    public static final int accent = R.color.accent;
    public static final int avatar_background = R.color.avatar_background;
    public static final int dateTextColor = R.color.dateTextColor;
    public static final int economy_tag_text = R.color.economy_tag_text;
    public static final int errorStroke = R.color.errorStroke;
    public static final int highlight = R.color.highlight;
    public static final int inactiveBar = R.color.inactiveBar;
    public static final int inactiveUnderline = R.color.inactiveUnderline;
    public static final int launchStatusBar = R.color.launchStatusBar;
    public static final int linkText = R.color.linkText;
    public static final int optionSubtext = R.color.optionSubtext;
    public static final int optionText = R.color.optionText;
    public static final int placeholderTextColor = R.color.placeholderTextColor;
    public static final int priceHighlight = R.color.priceHighlight;
    /**
     * This class holds no threshold and only gives the two colour ids for either side of it.
     */
    public static final int ratingAboveThresholdColor = R.color.ratingAboveThresholdColor;
    public static final int ratingBelowThresholdColor = R.color.ratingBelowThresholdColor;
    public static final int routeColor = R.color.routeColor;
    public static final int seat_code_text = R.color.seat_code_text;
    public static final int selectedOptionText = R.color.selectedOptionText;
    public static final int status_negative_text = R.color.status_negative_text;
    public static final int status_positive_text = R.color.status_positive_text;
    public static final int toolbar = R.color.toolbar;
    public static final int top_up_card_default = R.color.top_up_card_default;
    public static final int top_up_card_selected = R.color.top_up_card_selected;
}
