/*
 * Two tab constants, typed as SelectableItem like the other model enums.
 */
package app.model2;

public enum HomeSearchTab implements SelectableItem {
    HOME, SEARCH
}
