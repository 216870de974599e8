/*
 * Contact channel kinds, with UNKNOWN as a separate third constant.
 */
package app.model2;

public enum ContactChannel implements SelectableItem {
    TEXT, EMAIL, UNKNOWN
}
