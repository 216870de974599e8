/*
 * Three limit states, with NO_LIMIT distinct from PERMITTED and UNPERMITTED.
 */
package app.model2;

public enum LimitStatus implements SelectableItem {
    PERMITTED, UNPERMITTED, NO_LIMIT;
}
