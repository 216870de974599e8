/*
 * Empty marker interface shared by most model enums and value items.
 */
package app.model2;

public interface SelectableItem {
}
